/*
 * Deferred task that hides the route favorite state's tip text, reaching the state through the
 * traffic callback that created it.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

class HideTrafficViewRunnable implements Runnable
{
        HideTrafficViewRunnable(RouteTrafficCallback theCallback)
        {
                this.callback = theCallback;
        }
        
        final RouteTrafficCallback callback;
        public void run()
        {
                callback.routeFavoriteState.tipText.setVisibility(View.GONE);
        }
}
