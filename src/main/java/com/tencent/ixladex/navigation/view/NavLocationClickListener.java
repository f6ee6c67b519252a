/*
 * Click listener that forwards any tap on its view to the owning NavigationView as a
 * LOCATION_CLICK callback; the clicked view is ignored.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NavLocationClickListener implements View.OnClickListener
{
    final NavigationView navigationView;

    NavLocationClickListener(NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v)
    {
        this.navigationView.doCallback(NavigationView.ViewClick.LOCATION_CLICK);
    }

}
