/*
 * Row tap handler that records the selection and redraws the list, then either closes the window
 * after a delay or, for list type 4, updates the price text.
 */
package com.tencent.obd.view;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class ListWindowItemClickListener implements AdapterView.OnItemClickListener {

    final ListWindow window;
    final int listType;

    ListWindowItemClickListener(ListWindow listwindow, int i) {
        window = listwindow;
        listType = i;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Clearing dismissable stops the oilType highlight and makes the button save the tapped
        // row instead.
        window.dismissable = false;
        window.adapter.setSelectedIndex(i);
        window.adapter.notifyDataSetInvalidated();
        if(listType != 4)
        {
            (new Handler()).postDelayed(new DismissWindowRunnable(this), 300L);
        } else
        {
            window.updatePriceText(window.normalizeOilType((String)window.dataList.get(i)));
        }
        if(window.showPopupWindowListener != null)
            window.showPopupWindowListener.onClick(i);
    }
}
