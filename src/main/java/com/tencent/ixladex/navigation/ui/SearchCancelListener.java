/*
 * Click handler that aborts a route search and leaves navigation: it stops the shared
 * RouteSearcher, dismisses the progress dialog if there is one, finishes the nav record and calls
 * exitNav(true, true, null).
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;

import com.tencent.ixladex.route.search.RouteSearcher;

class SearchCancelListener
    implements android.view.View.OnClickListener
{

    SearchCancelListener(final MapStateNavigation myActivtiy) {
        navigation = myActivtiy;
        

    }

    public void onClick(View view)
    {
        RouteSearcher.getInstance().stopSearch();
        if(navigation.searchProgressDialog != null)
            navigation.searchProgressDialog.dismiss();
        navigation.finishNavRecord(true);
        navigation.exitNav(true, true, null);
    }

    final MapStateNavigation navigation;
}
