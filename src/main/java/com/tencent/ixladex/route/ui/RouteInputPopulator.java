/*
 * Draws each item of the start/end drop-down as a plain TextView built in code, with large black
 * text, padding and a popup background.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;

class RouteInputPopulator implements Populator {

    final RouteSearchInputBox inputBox;

    RouteInputPopulator(RouteSearchInputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public View populate(int position, View view, ViewGroup parent, Object data) {
        TextView textView;
        // Styling is applied only when a view is created. A recycled view must be a TextView from
        // an earlier call, because it is cast directly.
        if (view == null) {
            textView = new TextView(inputBox.getContext());
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because that method
            // returns pixels.
            textView.setTextSize(0, inputBox.getContext().getResources().
                getDimension(R.dimen.font_huge));
            textView.setTextColor(inputBox.getContext().getResources().
                getColor(R.color.black));

            int padding = inputBox.getContext().getResources().getDimensionPixelSize(
                R.dimen.interval_middle);
            textView.setBackgroundResource(R.drawable.routesearch_popup_bg);
            textView.setPadding(padding, padding, padding, padding);
            // The row is neither clickable nor focusable, so taps reach the list's item click
            // listener instead of being taken by the row.
            textView.setClickable(false);
            textView.setFocusable(false);
        } else {
            textView = (TextView)view;
        }
        // data must be a String.
        textView.setText((String)data);
        return textView;
    }

}
