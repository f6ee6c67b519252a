/*
 * A Poi offered as a route endpoint candidate, with a flag that marks it as a city.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.poi.data.Poi;

/***
 * 路线起终点候选
 * 
 */
public class RouteEndChoice extends Poi {
    public boolean isCity = false; // 是否为城市

}
