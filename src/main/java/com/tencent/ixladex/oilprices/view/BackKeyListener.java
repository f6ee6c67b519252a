package com.tencent.ixladex.oilprices.view;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements android.view.View.OnKeyListener {
    final MultipleOilNumPop pop;
    BackKeyListener(MultipleOilNumPop multipleoilnumpop) {

        pop = multipleoilnumpop; 

    }

    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        boolean consumed = false;
        // Back saves the chosen default before dismissing, then notifies
        // backListener. Other keys are not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pop.saveDefaultOilNum();
            pop.dismissPopup();
            if (pop.backListener != null) {
                pop.backListener.onClick();
            }
            consumed = true;
        }
        return consumed;
    }
}
