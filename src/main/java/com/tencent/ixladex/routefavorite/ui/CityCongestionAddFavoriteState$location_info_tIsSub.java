package com.tencent.ixladex.routefavorite.ui;

// 在location_info_t的基础上添加了isSub属性
public class CityCongestionAddFavoriteState$location_info_tIsSub {
    /**
     * Flipped in place by onStarClick and syncSubscribeState, then shown by the adapter.
     */
    public boolean isSub;
    public String location_id;
    public String name;
    public int type;
    final CityCongestionAddFavoriteState owner;

    public  CityCongestionAddFavoriteState$location_info_tIsSub(
            CityCongestionAddFavoriteState owner, int type, String location_id, String name , boolean isSub) {
        this.owner = owner;
        this.type = type;
        this.location_id = location_id;
        this.name = name;
        this.isSub = isSub;
    }
}
