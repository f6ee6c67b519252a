package com.tencent.ixladex.routefavorite.ui;

/**
 * Pairs a location_id with its name.
 */
public class CityCongestionAddFavoriteState$LocationIdName {
    public String location_id;
    public String name;
    final CityCongestionAddFavoriteState owner;

    public CityCongestionAddFavoriteState$LocationIdName(
            CityCongestionAddFavoriteState owner, String location_id, String name) {
        this.owner = owner;
        this.location_id = location_id;
        this.name = name;
    }
}
