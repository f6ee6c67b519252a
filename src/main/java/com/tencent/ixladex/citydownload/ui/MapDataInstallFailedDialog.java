/*
 * Shows a one-button dialog for a failed map-data install. The constructor stores the caller's
 * message and then fills the view that initContentView inflated: the message is shown with a fixed
 * failure string appended, the cancel button is hidden and OK only dismisses the dialog.
 */
package com.tencent.ixladex.citydownload.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerDialog;

public class MapDataInstallFailedDialog extends CustomerDialog {

    private String mMessage;
    private View mContentView;

    public MapDataInstallFailedDialog(Context context, String message) {
        super(context);
        mMessage = message;
        // initViews reads mContentView, which only initContentView assigns, so that override must
        // already have run by this point.
        this.initViews();
    }

    @Override
    protected View initContentView() {
        mContentView = View.inflate(context, R.layout.map_data_install_failed_dialog_m_content_view_layout, null);
        return mContentView;
    }

    private void initViews() {
        TextView messageView = (TextView) mContentView
                .findViewById(R.id.title);
        Button buttonOK = getPositiveButton();
        Button buttonCancel = getNegativeButton();
        messageView.setText(mMessage + context.getString(R.string.city_download_install_failed));
        buttonCancel.setVisibility(View.GONE);
        buttonOK.setText(context.getString(R.string.city_download_dialog_i_known));
        buttonOK.setOnClickListener(new DismissDialogListener(this));
    }
}
