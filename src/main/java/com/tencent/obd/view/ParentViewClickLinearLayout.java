/*
 * A LinearLayout that copies its pressed state onto its parent's background drawable, so the
 * parent takes the pressed look while this child is pressed.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ParentViewClickLinearLayout extends android.widget.LinearLayout {

    int pressedState = android.R.attr.state_pressed;
    int[] pressedStateArray = {pressedState};
    int[] emptyStateArray = {};

    public ParentViewClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        View v = (View) getParent();
        if (v != null) {
            if (pressed) {
                // The parent must be a View with a non-null background, or this line throws.
                v.getBackground().setState(this.pressedStateArray);
            } else {
                v.getBackground().setState(this.emptyStateArray);
            }
        }
        super.setPressed(pressed);
    }
}
