package com.tencent.ixladex.route.fastentry;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

/**
 * Row for one fast-entry slot. It shows the entry's name or address, or the add-address prompt
 * when the entry is empty or invalid.
 */
public class QRouteFastEntryView extends LinearLayout {

    private TextView titleView = null;
    private TextView addressView = null;
    private int entryType;
    private QRouteFastEntryView$QRouteFastEntryInfo info;

    private Context context;
    
    public QRouteFastEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title_view);
        addressView = (TextView) findViewById(R.id.address_view);
    }

    public QRouteFastEntryView$QRouteFastEntryInfo getCurrentInfo() {
        return info;
    }
    
    public void init(int type) {
        // Only stored here; refresh reads the type from the info it is given.
        entryType = type;
    }

    public void refresh(QRouteFastEntryView$QRouteFastEntryInfo entryInfo) {
        // This branch does not null-check addressView, so refresh must come after onFinishInflate.
        if (null == entryInfo) {
            addressView.setText(R.string.nav_entry_add_address);
            info = null;
            return;
        } 
        
        if (!entryInfo.valid) {
            if (addressView != null) {
                // An invalid entry of any type other than 1 or 2 leaves the text unchanged.
                if (entryInfo.entryType == 1) {
                    addressView.setText(R.string.nav_entry_add_address);
                } else if (entryInfo.entryType == 2) {
                    addressView.setText(R.string.nav_entry_add_address);
                }
            }
        } else {
            if (addressView != null && entryInfo.poi != null) {
                String text = TextUtils.isEmpty(entryInfo.poi.name) ? entryInfo.poi.addr : entryInfo.poi.name;
                addressView.setText(text);
            }
            // A valid entry enables the row, but an invalid one never disables it again.
            setEnabled(true);
            setClickable(true);
        }
        info = entryInfo;
    }
}
