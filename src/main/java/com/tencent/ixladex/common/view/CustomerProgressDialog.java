/*
 * Shows a progress-style dialog inflated from its own layout; the message text, set through
 * setMessage, is the only part callers can change.
 */
package com.tencent.ixladex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.R;

public class CustomerProgressDialog extends Dialog {
    protected Context  context;
    protected TextView contentText;
    private View dialogView;

    public CustomerProgressDialog(Context context) {
        super(context, R.style.transparent_background_dialog);
        this.context = context;
        initView();
    }

    public CustomerProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    /**
     * Titles are dropped: this override does nothing.
     */
    @Override
    public void setTitle(CharSequence title) {}
    
    public void setMessage(String message) {
        // contentText is null when the layout has no content_msg view, and the message is then
        // discarded.
        if (contentText != null) {
            contentText.setText(message);
        }
    }
    
    @Deprecated
    public Button getNegativeButton() {
        // Each call returns a new button that is not attached to the dialog, so changes to it
        // never show.
        return new Button(context);
    }

    private void initView() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.customer_progress_dialog, null);
        contentText = (TextView) dialogView.findViewById(R.id.content_msg);
        setContentView(dialogView);
    }
}
