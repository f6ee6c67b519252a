/*
 * A pull-to-refresh list with a CustomLoadingLayout header and a separate load-more footer.
 * handleStyledAttributes builds a FrameLayout holding a footer layout already in refreshing state.
 * setAdapter attaches that FrameLayout to the inner ListView. The class registers itself as the
 * library's last-item listener. When the end shows while no load is running and loadOver is false,
 * it reveals the footer, scrolls to it and calls the caller's listener. loadingMore then blocks
 * further loads until onRefreshCompleteWithFooter.
 */
package com.tencent.icarlive.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.pulltorefresh.library.PullToRefreshBase.Mode;
import com.tencent.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.tencent.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.tencent.pulltorefresh.library.PullToRefreshListView;
import com.tencent.pulltorefresh.library.internal.LoadingLayout;

public class CustomPullRefreshList extends PullToRefreshListView implements OnLastItemVisibleListener{

    private FrameLayout footerContainer;
    private CustomLoadingLayout loadingLayout;
    private OnLastItemVisibleListener lastItemVisibleListener;

    private boolean loadingMore = false;
    private boolean loadOver = false;

    public CustomPullRefreshList(Context context, AttributeSet attrs){
        super(context, attrs);
        // Calls the super method directly because the override below only stores the caller's
        // listener.
        super.setOnLastItemVisibleListener(this);
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout layout = null;

        // The header gets the custom layout; the bottom gets an EmptyFooterView because the list
        // footer shows the loading state.
        if (Mode.PULL_FROM_START == mode) {
            layout = new CustomLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
        } else if(Mode.PULL_FROM_END == mode){
            layout = new EmptyFooterView(context);
        }

        layout.setVisibility(View.INVISIBLE);

        return layout;
    }

    @Override
    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.lastItemVisibleListener = listener;
    }

    @Override
    public void onLastItemVisible() 
    {
        // Blocks repeat callbacks while a load runs and after setLoadOver(true).
        if( !loadOver && !loadingMore )
        {
            IxlaDexLog.d( "PULL_REFRESH" , "onLastItemVisible  count = " + getRefreshableView().getFooterViewsCount() );
            loadingLayout.refreshing();

            footerContainer.setVisibility( View.VISIBLE );

            loadingLayout.setVisibility( View.VISIBLE );
            
            // Scrolls to the end of the adapter so the footer spinner comes into view.
            getRefreshableView().setSelection( getRefreshableView().getAdapter().getCount() );

            if(null != lastItemVisibleListener ){
                lastItemVisibleListener.onLastItemVisible();
            }

            // Set after the caller's listener has run.
            loadingMore = true;
        }
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) 
    {
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

        footerContainer = new FrameLayout(getContext());
        // Passes null attributes. The footer is put into refreshing state once, so it shows the
        // progress bar whenever it is made visible.
        loadingLayout = new CustomLoadingLayout(getContext(), Mode.PULL_FROM_END, Orientation.VERTICAL, null);
        loadingLayout.refreshing();

        footerContainer.setVisibility( View.GONE );
        loadingLayout.setVisibility( View.GONE );
        footerContainer.addView(loadingLayout, fl);
        
        // The footer is built before the base class handles the attributes.
        super.handleStyledAttributes(a);
    }
    
    @Override
    public void setAdapter(ListAdapter adapter) 
    {
        // Re-add the footer before the adapter is set
        try{
            // Removing first keeps repeated setAdapter calls from stacking footers. Any exception
            // from these calls is ignored, and the adapter is still set. The footer is added with
            // null data and is not selectable.
            getRefreshableView().removeFooterView( footerContainer );
            getRefreshableView().addFooterView( footerContainer, null, false );
        }catch(Exception e){}

        getRefreshableView().setAdapter( adapter );
    }
    
    public void onRefreshCompleteWithFooter()
    {
        // Ends the library's refresh, then hides the footer and clears loadingMore so the next
        // end-of-list can load again.
        onRefreshComplete();
        loadingLayout.setVisibility( View.GONE );
        footerContainer.setVisibility( View.GONE );

        if( loadingMore )
        {
            loadingMore = false;
        }
    }

    public void onRefreshErrorWithFooter( String strErrInfo )
    {
        // Puts the error text on the footer and on the library's loading layouts.
        // setLastUpdatedLabel ignores it while the footer's views are hidden.
        loadingLayout.setLastUpdatedLabel( strErrInfo );
        getLoadingLayoutProxy().setLastUpdatedLabel( strErrInfo );

        final Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, and the runnable fires there after 3000 ms.
        handler.postDelayed( new PullListRefreshRunnable( this ), 3000 );
    }

    public void setLoadOver(boolean loadOver)
    {
        // True stops onLastItemVisible from starting more loads until it is set back to false.
        this.loadOver = loadOver;
    }

    public void onRefreshOver() 
    {
        final Handler handler = new Handler();
        // Posted to run later on the calling thread's Looper, not right away.
        handler.post( new PullListFooterRefreshRunnable(this) );
    }

}
