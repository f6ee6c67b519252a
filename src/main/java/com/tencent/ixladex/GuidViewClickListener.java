/*
 * Forwards a click to the guide view's listener as an enter click, and does nothing while that
 * listener is null.
 */
package com.tencent.ixladex;

import android.view.View;

class GuidViewClickListener implements View.OnClickListener{
    final ImageGuidView guidView;

    GuidViewClickListener(ImageGuidView guidView){
        this.guidView = guidView;
    }

    @Override
    public void onClick(View v) {
        if (guidView.listener != null)
        	guidView.listener.onEnterClick();
    }
    
}
