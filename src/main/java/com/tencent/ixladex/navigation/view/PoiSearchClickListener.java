/*
 * Click listener whose only action is asking the owning NavigationView to enter its POI search map
 * state.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class PoiSearchClickListener implements View.OnClickListener
{
    final NavigationView navigationView;

    PoiSearchClickListener(NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v)
    {
        this.navigationView.startMapStatePoiSearch();
    }

}
