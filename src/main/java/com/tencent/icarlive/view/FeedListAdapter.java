/*
 * Binds a cursor of Feed rows to list items and turns item actions into navigation or presenter
 * calls. It starts with no cursor; FeedListLoaderCallbacks swaps cursors in and out. newView
 * builds a FeedItemHelper per row view and bindView reads that helper back from the view's tag,
 * handing it the row's Feed model. The adapter is each helper's listener, so item clicks open
 * FeedH5Activity and like changes go to the activity's presenter.
 */
package com.tencent.icarlive.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.icarlive.bean.Feed;
import com.tencent.icarlive.view.FeedItemHelper.IFeedItemListener;
import com.tencent.obd.provider.util.ObjectCursor;

/**
 * 用于显示 车友信息的adapter
 */
class FeedListAdapter extends CursorAdapter implements IFeedItemListener
{
    private final FeedListActivity activity;

    public FeedListAdapter(FeedListActivity activity, Context context)
    {
        // No cursor and no auto-requery; data arrives only through swapCursor.
        super(context, null, false);
        this.activity = activity;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the positioned ObjectCursor, not a Feed; callers call getModel() on it.
        return getFeedCursor(position);
    }

    @Override
    public int getCount()
    {
        return super.getCount();
    }

    public ObjectCursor<Feed> getFeedCursor(int position)
    {
        // super.getItem moves the one shared cursor to the position and returns it, so every
        // position yields the same object, valid only until the cursor moves again.
        return (ObjectCursor<Feed>) super.getItem(position);
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.support.v4.widget.CursorAdapter#bindView(android.view.View, android.content.Context,
     * android.database.Cursor)
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        ObjectCursor<Feed> objectCursor = (ObjectCursor<Feed>) cursor;
        Feed feed = (Feed) objectCursor.getModel();

        // The tag must be the FeedItemHelper attached when newView inflated this view, or the cast
        // fails.
        FeedItemHelper helper = (FeedItemHelper) view.getTag();
        helper.bind(feed);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        FeedItemHelper helper = new FeedItemHelper(context);
        helper.setListener(this);
        View convertView = helper.inflateView(context);
        return convertView;
    }

    /*
     * （非 Javadoc）
     * 
     * @see com.tencent.icarlive.view.FeedItemHelper.IFeedItemListener#onItemClick(com.tencent.icarlive.bean.Feed,
     * android.graphics.Bitmap)
     */
    @Override
    public void onItemClick(Feed feed, Bitmap avatar)
    {
        // 车友信息的 mWebUrl为空则跳出执行
        String mWebUrl = feed.mWebUrl;
        // Items without a web URL ignore clicks instead of opening an empty page.
        if (TextUtils.isEmpty(mWebUrl))
        {
            return;
        }
        FeedH5Activity.startActivity(activity, mWebUrl, feed.mTitle, feed.mDesc, feed.mWebIconUrl);
    }

    /*
     * （非 Javadoc）
     * 
     * @see com.tencent.icarlive.view.FeedItemHelper.IFeedItemListener#onLikeTypeUpdata(int, com.tencent.icarlive.bean.Feed)
     */
    @Override
    public void onLikeTypeUpdata(int likeType, Feed feed)
    {
        // The like type (Feed.LIKE_TYPE from the like button) is passed on to the presenter.
        activity.presenter.updataFeedInfo(feed, likeType);
    }
}
