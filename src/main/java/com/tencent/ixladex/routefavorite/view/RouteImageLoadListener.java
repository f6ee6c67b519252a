/*
 * Receives cached snapshot bitmaps for route subscriptions, keyed by sub_id as a string. It finds
 * the row through the holderMap entry that the adapter stored in getView. It shows the image and
 * requests a new snapshot when none exists or the cached one predates the last network success.
 * When route data is present it fills the header with travel time, roads and traffic status.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;

import com.tencent.ixladex.sns.util.Log;

import ixladex.single_route_info_t;

class RouteImageLoadListener implements BitmapCacheHelper.OnLoadImage {
    final SubscribeRoutePage page;
    RouteImageLoadListener(SubscribeRoutePage page){
        this.page = page;
    }
    @Override
    public void onLoadImage(String key, Bitmap bmp) {
        SubscribePage.SnapFlagData f = page.snapFlag.get(key);
        RouteSubscribeInfo info = (RouteSubscribeInfo) page.holderMap.get(key);
        // The holder is the one most recently bound for this sub_id, because getView replaces the
        // holderMap entry on each bind.
        RouteItemHolder h = info.viewHolder;
        if (bmp != null && !bmp.isRecycled()) {
            h.snapImage.setImageBitmap(bmp);
            Log.d("smart", "route:" + key + ",flag:"
                    + (f == null ? "null" : f.status));
            if (f != null && f.lastSnapTime < f.lastNetSucTime)
                page.requestRouteSnapshot(info.subRes, key);
        } else {
            h.snapImage.setImageBitmap(null);
            page.requestRouteSnapshot(info.subRes, key);
        }
        if (info.subRes != null) {
            // Only the first route in the result feeds the header.
            single_route_info_t route = info.subRes.routes.get(0);
            // set header
            h.titleView.setText(page.formatDuration(route.traffic_time));
            h.timeView.setText(page.formatRouteNames(route.roads)
                    + page.getTrafficStatusText(route.traffic_status));
            if (bmp == null)
                page.requestRouteSnapshot(info.subRes, key);
        }
    }
}
