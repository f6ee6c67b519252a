/*
 * Loads Feed rows for FeedListActivity through a cursor loader and feeds each result into the
 * activity's adapter. onCreateLoader reads the content URI from the args bundle, so whoever starts
 * the loader must pass a bundle carrying the URI under com.tencent.obd.EXTRA_URI. Each finished
 * load swaps the new cursor into the adapter, and a reset swaps in null.
 */
package com.tencent.icarlive.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.icarlive.bean.Feed;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

/**
 * FeedList 的Loader回调实现
 */
class FeedListLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
    private final FeedListActivity activity;

    FeedListLoaderCallbacks(FeedListActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        onFeedCursorLoaded(loader, (ObjectCursor<Feed>) data);
    }

    /*
     * （非 Javadoc）
     * 
     * @see
     * android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int,
     * android.os.Bundle)
     */
    @Override
    public Loader<ObjectCursor<Feed>> onCreateLoader(int id, Bundle args)
    {
        // args must not be null; a bundle without this key gives a null URI.
        Uri uri = (Uri) args.getParcelable("com.tencent.obd.EXTRA_URI");
        IxlaDexLog.d("FeedListActivity", "FeedsLoader::uri=" + uri);
        ObjectCursorLoader<Feed> loader = new ObjectCursorLoader<Feed>(activity, uri,
                null, null, null, null, Feed.FACTORY);
        // A zero throttle delivers each content change to the list without delay.
        loader.setUpdateThrottle(0L);

        return loader;
    }

    /**
     * 下载车友信息数据回来回调该方法进行展示
     * 
     * @param loader
     * @param result
     */
    public void onFeedCursorLoaded(Loader<ObjectCursor<Feed>> loader, ObjectCursor<Feed> result)
    {
        // swapCursor replaces the cursor without closing the old one; the loader manages the
        // cursors it delivers.
        activity.adapter.swapCursor(result);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Drops the adapter's reference before the loader's cursor goes away.
        activity.adapter.swapCursor(null);
    }
}
