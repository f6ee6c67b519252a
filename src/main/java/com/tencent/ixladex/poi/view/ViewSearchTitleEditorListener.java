/*
 * Turns the keyboard's search or done action into a click on the owning bar's search control, but
 * only when the field holds text and that control exists. Both actions are reported as handled
 * even when no click happens, so the default editor handling does not run; other actions return
 * false.
 */
package com.tencent.ixladex.poi.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ViewSearchTitleEditorListener implements  TextView.OnEditorActionListener{
    final ViewSearchTitle sbView;
    
    ViewSearchTitleEditorListener (ViewSearchTitle  sb) {
        sbView = sb;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if((actionId == EditorInfo.IME_ACTION_SEARCH)
                || (actionId == EditorInfo.IME_ACTION_DONE)){
            if (!TextUtils.isEmpty(sbView.mViewEdit.getText().toString())
                    && sbView.mViewSearch != null) {
                sbView.mViewSearch.performClick();
            }
            handled = true;
        }
        return handled;
    }
}
