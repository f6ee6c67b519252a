/*
 * Same indicator and busy-flag handling as ImageLoadListener, except that the item view is looked
 * up in the drag view's itemViews array by the index given at construction. The index is read on
 * each callback, so the entry at that index must still be the right row when the loader reports
 * back. The image view is held directly, and its tag is reset to 0 on completion.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ResizedImageView;
import com.tencent.ixladex.sns.util.SmartImageLoader;

class IndexedImageLoadListener implements SmartImageLoader.SmartImageLoaderListener {
    final DragLinearView dragView;
    final int index;
    final ResizedImageView imageView;

    IndexedImageLoadListener(DragLinearView dragView, int i, ResizedImageView imageView) {
        this.dragView = dragView;
        this.index = i;
        this.imageView = imageView;
    }

    @Override
    public void onPreLoad(int i) {
        if (i == SmartImageLoader.LoaderType.FROM_SERVER) {
            dragView.itemViews[index].findViewById(R.id.favorite_loading).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadComplete(int i) {
        if (i == SmartImageLoader.LoaderType.LOAD_COMPLETE) {
            Log.d(DragLinearView.TAG, "onLoadComplete LoaderType.FROM_SERVER");
            dragView.itemViews[index].findViewById(R.id.favorite_loading).setVisibility(View.GONE);
            // 0 marks the image as no longer refreshing
            imageView.setTag(Integer.valueOf(0));
        }
    }
}
