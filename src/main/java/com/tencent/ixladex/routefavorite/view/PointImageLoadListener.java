/*
 * Handles the result of a cached bitmap lookup for a subscribed location. It finds the row tag
 * that the adapter stored under the same key. Only if that row still shows this location does it
 * set the image and decide whether to ask loadPointImage for a fresh one.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;

import com.tencent.ixladex.sns.util.Log;

class PointImageLoadListener implements BitmapCacheHelper.OnLoadImage {
         final SubscribePointPage page;
         PointImageLoadListener(SubscribePointPage page){
             this.page = page;
         }
        @Override
        public void onLoadImage(String key, Bitmap bmp){
            SubscribePage.SnapFlagData f = page.snapFlag.get(key);
            PointTag tag = (PointTag) page.itemMap.get(key);
            // Rows are recycled, so the holder may now belong to another location; this check
            // drops results for a row that has moved on.
            if (key.equals(tag.holder.locationId)) {
                PointItemHolder h = (PointItemHolder) tag.holder.imageView.getTag();
                Log.d("smart","id:"+key);
                if (f == null) {
                    Log.d("smart","load img f = null");
                } else {
                    Log.d("smart","f.s:"+f.status+"f.net:"+f.lastNetSucTime+",f.snap:"+f.lastSnapTime);
                }
                if (bmp != null && !bmp.isRecycled()) {
                    h.imageView.setImageBitmap(bmp);
                    // A cached image older than the last successful network update is shown but
                    // also reloaded. For example, lastSnapTime 100 and lastNetSucTime 200 triggers
                    // loadPointImage.
                    if (f != null && f.lastSnapTime < f.lastNetSucTime)
                        page.loadPointImage(tag.location, key);
                } else {
                    // With no usable bitmap the image is cleared, so the old picture of a recycled
                    // row does not linger, and a load is requested.
                    Log.d("smart","point:"+key);
                    h.imageView.setImageBitmap(null);
                    page.loadPointImage(tag.location, key);
                }
            }
        }
    }
