/*
 * Reacts to a choice in the start/end drop-down. The chosen item is matched by its display text
 * against string resources. The active side is the end when focusIndex is TO_WHERE and the start
 * otherwise, and it is set to my location, to a point still to be picked on the map, or to a
 * favorite chosen from a dialog. Each click and each choice also increments a usage counter.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.statistics.UserOpDataManager;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final RouteSearchInputBox inputBox;

    PopupItemClickListener(RouteSearchInputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        UserOpDataManager.accumulate("A_R_SE");
        String item = inputBox.popupItems[position];
        // Items are compared by text, so popupItems must hold these exact strings. An item that
        // matches none of the three only increments the first counter.
        if (item.equals(inputBox.getContext().getString(R.string.from_my_location))) {
            UserOpDataManager.accumulate("A_RS_DDM_ML");//我的位置
            if (inputBox.focusIndex == RouteSearchInputBox.TO_WHERE) {
                inputBox.searchParams.changeToInfo(
                    0,
                    inputBox.getContext().getString(R.string.from_my_location),"","");
            } else {
                inputBox.searchParams.changeFromInfo(
                    0,
                    inputBox.getContext().getString(R.string.from_my_location),"","");
            }
            // populate() copies the new params back into the edit boxes. For example, it writes
            // the my-location label into the start box when that box shows something else.
            inputBox.populate();
        } else if (item.equals(inputBox.getContext().getString(R.string.from_by_click))) {
            UserOpDataManager.accumulate("A_RS_DDM_FM");
            if (inputBox.focusIndex == RouteSearchInputBox.TO_WHERE) {
                // Here the edit box is set directly with setTextAndSelectEnd instead of through
                // populate().
                inputBox.searchParams.changeToInfo(
                        1,
                        inputBox.getContext().getString(R.string.from_by_click), "", "");
                inputBox.setTextAndSelectEnd(inputBox.toEditText,
                        inputBox.getContext().getString(R.string.from_by_click));
            } else {
                inputBox.searchParams.changeFromInfo(
                        1,
                        inputBox.getContext().getString(R.string.from_by_click), "", "");
                inputBox.setTextAndSelectEnd(inputBox.fromEditText,
                        inputBox.getContext().getString(R.string.from_by_click));
            }
            // The listener starts the map pick for the active side. With no listener set, only the
            // params and the label change.
            if (inputBox.inputListener != null) {
                inputBox.inputListener.onPickPoint(inputBox.focusIndex);
            }
        } else if (item.equals(inputBox.getContext().getString(R.string.favorite_poi))) {
            UserOpDataManager.accumulate("A_RS_DDM_FF");//收藏
            // The favorite dialog shows a toast instead of opening when there are no favorites.
            inputBox.showFavoritePoiDialog();
        }
    }

}
