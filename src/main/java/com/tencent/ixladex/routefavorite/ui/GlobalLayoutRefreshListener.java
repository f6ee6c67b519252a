/*
 * One-shot layout callback that starts loading a favorite item's map image once the item view has
 * been laid out. On its first callback it unregisters itself, then uses the image view's Integer
 * tag as a busy flag. If the tag is 1, it does nothing. Otherwise it sets the tag to 1 and asks
 * the drag view to load the image with the supplied loader listener. ImageLoadListener and
 * IndexedImageLoadListener set the tag back to 0 on completion.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.ixladex.routefavorite.data.AddressFavoriteData;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ResizedImageView;
import com.tencent.ixladex.sns.util.SmartImageLoader;

class GlobalLayoutRefreshListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DragLinearView dragView;
    final View itemView;
    final ResizedImageView imageView;
    final AddressFavoriteData data;
    final SmartImageLoader.SmartImageLoaderListener loadListener;

    GlobalLayoutRefreshListener(DragLinearView dragView, View itemView, ResizedImageView imageView,
            AddressFavoriteData data, SmartImageLoader.SmartImageLoaderListener loadListener) {
        this.dragView = dragView;
        this.itemView = itemView;
        this.imageView = imageView;
        this.data = data;
        this.loadListener = loadListener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so removing the listener first keeps one
        // registration from starting repeated loads.
        itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        Log.d(DragLinearView.TAG, "onGlobalLayout");
        // a tag of 1 means the image is currently being refreshed
        final Integer isRefreshing = (Integer) imageView.getTag();
        // A null tag means no load has been started yet, and it is treated the same as 0.
        if (isRefreshing != null && isRefreshing.intValue() == 1) {
            Log.d(DragLinearView.TAG, "is already refreshing");
        } else {
            imageView.setTag(Integer.valueOf(1));
            dragView.loadMapImage(imageView, data, loadListener, false);
        }
    }
}
