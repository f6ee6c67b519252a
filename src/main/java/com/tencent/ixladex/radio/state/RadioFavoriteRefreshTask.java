/*
 * Runnable that turns on the favorites list's refreshing indicator and then calls
 * refreshFavorite(0), the same call a pull from the start makes.
 */
package com.tencent.ixladex.radio.state;

class RadioFavoriteRefreshTask implements Runnable {

    final MapStateRadioFavorite favorite;

    RadioFavoriteRefreshTask(final MapStateRadioFavorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public void run() {
        this.favorite.favoriteList.setRefreshing(true);
        this.favorite.presenter.refreshFavorite(0);
    }
};
