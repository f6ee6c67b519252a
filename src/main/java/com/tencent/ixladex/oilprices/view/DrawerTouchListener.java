/*
 * Lets a tap on an open simple drawer close it: the listener records the press point and closes
 * the drawer on release if the finger moved less than the touch slop on both axes.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.MotionEvent;
import android.view.View;

class DrawerTouchListener implements View.OnTouchListener {

    DrawerTouchListener(ViewDrawerSimple viewdrawersimple) {
        super();
        drawer = viewdrawersimple;
        downX = 0;
        downY = 0;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // A closed drawer returns false so the touch passes on; an open one consumes every event,
        // and moves are otherwise ignored.
        if (drawer.mExpandState == ViewDrawerSimple.CLOSE) {
            return false;
        } else {
            int i = motionevent.getAction();
            int j = (int) motionevent.getX();
            int k = (int) motionevent.getY();
            switch (i) {
                // The press point is kept for the slop check on release.
                case MotionEvent.ACTION_DOWN:
                    downX = j;
                    downY = k;
                    break;

                case MotionEvent.ACTION_UP:
                    // A tap that stays within the touch slop closes the drawer
                    i = Math.abs(downX - j);
                    j = Math.abs(downY - k);
                    // Example: down at (100, 200) and up at (104, 203) with a slop of 8 give
                    // offsets 4 and 3, both under 8, so close() runs.
                    if (i < drawer.mTouchSlop && j < drawer.mTouchSlop) {
                        drawer.close();
                    }
                    break;
            }
            return true;
        }
    }

    final ViewDrawerSimple drawer;
    int downX;
    int downY;
}
