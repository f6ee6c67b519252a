/*
 * Delivers an address favorite subscription outcome to RouteFavoriteCommand's callback through
 * onSubRouteResult, the same callback method the route alarm and name handlers use, passing the
 * stored code and AddressFavoriteData.
 */
package com.tencent.ixladex.routefavorite.search;

import com.tencent.ixladex.routefavorite.data.AddressFavoriteData;

class AddressSubRouteRunnable implements Runnable {
    final RouteFavoriteCommand command;
    final int resultCode;
    final AddressFavoriteData data;

    AddressSubRouteRunnable(RouteFavoriteCommand routefavoritecommand, int i, AddressFavoriteData addressfavoritedata) {
        command = routefavoritecommand;
        resultCode = i;
        data = addressfavoritedata;
    }

    @Override
    public void run() {
        command.callback.onSubRouteResult(resultCode, data);
    }
}
