/*
 * Loader callback tied to one item view. It shows that view's loading indicator when an image is
 * fetched from the server and hides it again when loading completes. On completion it also resets
 * the image view's tag to 0, which clears the busy flag that GlobalLayoutRefreshListener sets to
 * 1.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ResizedImageView;
import com.tencent.ixladex.sns.util.SmartImageLoader;

class ImageLoadListener implements SmartImageLoader.SmartImageLoaderListener {
    final DragLinearView dragView;
    final View itemView;
    final ResizedImageView imageView;

    ImageLoadListener(DragLinearView dragView, View itemView, ResizedImageView imageView) {
        this.dragView = dragView;
        this.itemView = itemView;
        this.imageView = imageView;
    }

    @Override
    public void onPreLoad(int i) {
        // Other loader types leave the indicator untouched.
        if (i == SmartImageLoader.LoaderType.FROM_SERVER) {
            itemView.findViewById(R.id.favorite_loading).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadComplete(int i) {
        if (i == SmartImageLoader.LoaderType.LOAD_COMPLETE) {
            Log.d(DragLinearView.TAG, "onLoadComplete LoaderType.FROM_SERVER");
            itemView.findViewById(R.id.favorite_loading).setVisibility(View.GONE);
            // 0 marks the image as no longer refreshing
            imageView.setTag(Integer.valueOf(0));
        }
    }
}
