/*
 * Button handler for the list window that, for list type 4, saves a price value and then closes
 * the window and notifies the back listener.
 */
package com.tencent.obd.view;

import android.view.View;

class ListWindowButtonClickListener implements View.OnClickListener {

    final ListWindow window;
    final int listType;

    ListWindowButtonClickListener(ListWindow listwindow, int i) {
        window = listwindow;
        listType = i;
    }

    public void onClick(View view) {
        if(listType == 4)
        {
            // dismissable stays true only while no row has been tapped, so the current oilType is
            // saved; once a row is tapped, that row's text is saved.
            if(window.dismissable)
                window.savePriceValue(window.normalizeOilType(window.oilType));
            else
                window.savePriceValue(window.normalizeOilType((String)window.dataList.get(window.adapter.selectedIndex)));
        }
        window.dismissWindow();
        if(window.backListener != null)
            window.backListener.onClick();
    }
}
