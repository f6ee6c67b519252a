package com.tencent.ixladex.navigation.view;

import android.view.View;

class Callback20ClickListener implements View.OnClickListener
{
    final NavigationView navigationView;

    Callback20ClickListener(NavigationView navigationView)
    {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v)
    {
        // Passes the fixed code 20 to the navigation view; no other state changes.
        this.navigationView.doCallback(20);
    }

}
