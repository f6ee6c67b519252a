/*
 * Shows radio channels by category in a ViewPager with one pull-to-refresh grid page per category,
 * using categories read through the presenter. The pager opens on the page whose category id
 * matches the constructor's categoryId, or on page 0 if none matches. Each page asks the presenter
 * for its channels only the first time it is selected, tracked in pageLoaded. The presenter
 * answers through updateChannelGridView and ShowLoadingView, which toggle the grid, loading and
 * empty layouts. With no categories, createView returns null and no view is built.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.presenter.RadioCategoryPresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.sns.util.PullToAppearForGridView;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *<ul>
 *<li>功能说明：电台</li>
 *</ul>
 */
public class MapStateRadioCategory extends MapState implements View.OnClickListener,IRadioCategoryState{
	private View rootView;
	private View contentView;
	private ImageView backButton;
	private ImageView playingButton;
	private LinearLayout playingWidgetLayout;
	private ViewPager viewPager;
	private CustomerProgressDialog progressDialog;
    
    /**
     * The per-page arrays are indexed by page position and sized to categoryCount, so every index
     * must pass isCurrentIndexLegal.
     */
    private List<View> pageViews;
    private View[] pageRoots;  //页面
    private PullToAppearForGridView[] pullToAppearGrids;
    private PullToRefreshGridView[] refreshGrids;
    private GridView[] gridViews;
    private RadioChannelAdapter[] gridAdapters;
    private View[] headerViews;//搜索框
    boolean[] pageLoaded;
    private int categoryCount;
    
	
	
    private TextView titleView;


	private RadioPlayingWidgetPresenter playingPresenter;
	private Animation loadingAnimation;
	List<CategoryBean> categories;
	int currentIndex;
	long currentCategoryId;
	private MapState previousState;
	private long categoryId;
	
	RadioCategoryPresenter presenter;
	
	/**
	 * currentIndex is set before the legality check, so an out-of-range position is still stored
	 * while nothing else changes.
	 */
	public class ChannelOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currentIndex=position;
			if(!isCurrentIndexLegal(currentIndex)){
				return ;
			}

			recordCategoryId(currentIndex);
			updateCategoryTitle(currentIndex);
			//第一次切换到该页时请求数据
			if(!pageLoaded[currentIndex]){

				presenter.getChannelByCategory(currentCategoryId,false,currentIndex);

				pageLoaded[currentIndex]=true;
			}
		}
		
	}
public MapStateRadioCategory(MapActivity activity, MapState previousState, long categoryId){
		
		super(activity);
		this.previousState = previousState;
		this.categoryId=categoryId;
		presenter=new RadioCategoryPresenter(this);
	}
	
	
public View createView(){
		// hasCategories must run first because it sets categories and categoryCount, which size
		// every array built below.
		if(hasCategories()){		
			rootView = LayoutInflater.from(mMapActivity).inflate(R.layout.radio_category, null);
			titleView=(TextView)rootView.findViewById(R.id.radio_categroy_title);
			backButton = (ImageView) rootView.findViewById(R.id.radio_channel_download_detail_back);
			backButton.setOnClickListener(this);
			playingButton=(ImageView)rootView.findViewById(R.id.radio_categroy_rocket);
			playingButton.setOnClickListener(this);
			playingWidgetLayout=(LinearLayout)rootView.findViewById(R.id.widget_layout);
			playingPresenter=new RadioPlayingWidgetPresenter(playingButton,playingWidgetLayout);
			loadingAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.radio_loading_animation);
			initViewPager();
			pageLoaded=new boolean[categoryCount];
			
			// The opening page is requested here because the page listener is attached after
			// setCurrentItem and does not fire for it.
			if(categories!=null&&categories.size()>0&&isCurrentIndexLegal(currentIndex)){
				CategoryBean category=categories.get(currentIndex);
				if(category!=null){
					presenter.getChannelByCategory(category.getCategoryId(),false,currentIndex);
				}
				
			}
			return rootView;
		}else{
			
			return null;
		}
	}
	private boolean hasCategories(){
		// Categories come from the presenter's database call; categoryCount is only set when at
		// least one category exists.
		categories=presenter.getDBCategoryInfo();             //从数据库中获取分类信息
		if(categories!=null&&categories.size()>0){
			categoryCount=categories.size();
			return true;
		}
		return false;
	}
	
	
	private void initViewPager() {
        viewPager = (ViewPager)rootView.findViewById(R.id.info_pager);
        initPages();   //初始化分页页面

        viewPager.setAdapter(new ChannelCategoryPagerAdapter(pageViews));  //设置viewpage的适配器
        //设置第一页
        int index=findCategoryIndex(categoryId);
		// Runs after initPages, so it overwrites the currentIndex and currentCategoryId that the
		// page loop left pointing at the last category.
		viewPager.setCurrentItem(index);
		currentIndex=index;
		recordCategoryId(currentIndex);//设置第一页的id
		updateCategoryTitle(currentIndex);
        viewPager.setOnPageChangeListener(new ChannelOnPageChangeListener());//增加page监听事件
	}
	/**
	 * 计算跳转到选中分类所在的位置
	 */
	private int findCategoryIndex(long categoryId){
		// Returns the first matching position, or 0 if none matches. For category ids [3, 7, 9],
		// id 7 gives 1 and id 5 gives 0.
		if(categories!=null&&categories.size()>0){
			for(int i=0;i<categories.size();i++){
				CategoryBean category=categories.get(i);
				if(category!=null){
					if(categoryId==category.getCategoryId()){
						return i;
					}
				}
			}
		}
		return 0;
	}
	private void initPages(){
		pageViews=new ArrayList<View>();
		pageRoots=new View[categoryCount];
		pullToAppearGrids=new PullToAppearForGridView[categoryCount];
		refreshGrids=new PullToRefreshGridView[categoryCount];
		gridViews=new GridView[categoryCount];
		gridAdapters=new RadioChannelAdapter[categoryCount];
		headerViews=new View[categoryCount];
		// Each page gets an empty adapter, a search header routed to onClick, a load-more listener
		// for the last visible item and its own item-click listener.
		for(int i=0;i<categoryCount;i++){
			currentIndex=i;
			recordCategoryId(currentIndex);
			pageRoots[i]=LayoutInflater.from(mMapActivity).inflate(R.layout.grid_content_layout, null);
			pullToAppearGrids[i]=(PullToAppearForGridView)pageRoots[i].findViewById(R.id.grid);
	    	headerViews[i]=LayoutInflater.from(mMapActivity).inflate(R.layout.search_header, null, false);
	    	((LinearLayout)headerViews[i].findViewById(R.id.search_layout)).setOnClickListener(this);//设置监听事件，点击跳转到搜索界面
	    	pullToAppearGrids[i].setHeaderView(headerViews[i]);
	    	pullToAppearGrids[i].setPullToAppearEnabled(true);
	    	refreshGrids[i]=pullToAppearGrids[i].getPullToRefreshGridView();
	    	gridViews[i]=refreshGrids[i].getRefreshableView();
	    	refreshGrids[i].setPullToRefreshOverScrollEnabled(false);
	    	refreshGrids[i].setOnLastItemVisibleListener(new RadioCategoryLoadMoreListener(this));
	    	gridAdapters[i]=new RadioChannelAdapter(mMapActivity, new ArrayList<>());
	    	gridViews[i].setAdapter(gridAdapters[i]);
	    	gridViews[i].setOnItemClickListener(new RadioCategoryItemClickListener(this,gridViews[i]));
	    	
	    	pageViews.add(pageRoots[i]);
		}
		
	}
	
	@Override
	 /**
     * 更新电台列表显示
     */
    public void  updateChannelGridView(int index,ArrayList<ChannelBean> channels,boolean keepOldData,boolean cancleLastItemVisible,int updateType,boolean moveToself){
    	ShowLoadingView(false);
    	if(channels!=null&&channels.size()>0){
    		setEmptyViewVisible(false);
    		if(isCurrentIndexLegal(index)){
	    		if(refreshGrids[index]!=null){
	    			refreshGrids[index].onRefreshComplete();
	    		}
	    		
	    		if(gridAdapters[index]!=null){
	    			// Changes the caller's list: remove(null) drops the first null entry, then one
	    			// null is appended as the last item unless cancleLastItemVisible is true.
	    			channels.remove(null);
	    			if(!cancleLastItemVisible){
	    				channels.add(null);
	    			}
	    			gridAdapters[index].replaceChannels(channels);
	    			gridAdapters[index].notifyDataSetChanged();
	    		}
	    		if(!moveToself){
	    			if(gridViews[index]!=null){
	    				// Scrolls back to the first row unless moveToself asks to keep the current
	    				// position.
	    				gridViews[index].setSelection(0);//显示列表第一行
	    		}
	    		}	   			
    		}
    		
    	}else{
    		setEmptyViewVisible(true);
    	}
    }
    private void setEmptyViewVisible(boolean visible){
    	// This method and ShowLoadingView call each other only with the opposite flag (true here
    	// calls ShowLoadingView(false), which does not call back), so there is no recursion.
    	LinearLayout emptyLayout=(LinearLayout)pageRoots[currentIndex].findViewById(R.id.empty_layout);
    	if(visible){
    		ShowLoadingView(false);
    		emptyLayout.setOnClickListener(new RadioCategoryClickListener(this));
    		emptyLayout.setVisibility(View.VISIBLE);
    		pullToAppearGrids[currentIndex].setVisibility(View.GONE);
    	}else{
    		emptyLayout.setVisibility(View.GONE);
    		pullToAppearGrids[currentIndex].setVisibility(View.VISIBLE);
    	}
    }
    @Override
    public void ShowLoadingView(boolean show){
    	// Like setEmptyViewVisible, this acts on the page at currentIndex, so it requires the
    	// pages to have been built by initPages.
    	LinearLayout loadingLayout=(LinearLayout)pageRoots[currentIndex].findViewById(R.id.loading_layout);
    	ImageView loadingView=(ImageView)loadingLayout.findViewById(R.id.radio_loading);
    	if(show){
    		setEmptyViewVisible(false);
    		loadingLayout.setVisibility(View.VISIBLE);
    		pullToAppearGrids[currentIndex].setVisibility(View.GONE);
    		loadingView.startAnimation(loadingAnimation);
    	}else{
    		loadingLayout.setVisibility(View.GONE);
    		pullToAppearGrids[currentIndex].setVisibility(View.VISIBLE);
    		loadingView.clearAnimation();
    	}
    }

    
    /**
     * 根据页码记录分类id
     * @param index
     */
    private void recordCategoryId(int index){
		// An illegal index or a null category leaves the previous currentCategoryId in place.
		if(!isCurrentIndexLegal(index)){
			return;
		}
    	if(categories!=null&&categories.size()>0){
    		if(index<categories.size()){
    			CategoryBean category=categories.get(index);
    			if(category!=null){
    				currentCategoryId=category.getCategoryId();
    			}
    		}
    	}	
    }

	
	final void updateCategoryTitle(int index){
		if(!isCurrentIndexLegal(index)){
			return;
		}
		if(categories!=null&&categories.size()>0){
    		if(index<categories.size()){
    			CategoryBean category=categories.get(index);
    			if(category!=null){
    				String categoryName=category.getCategoryName();
    				if(categoryName!=null){
    					titleView.setText(categoryName);
    				}
    			}
    		}
    	}
	}
	public boolean isCurrentIndexLegal(int index){
		// With four categories the legal indexes are 0 to 3; categoryCount is 0 until
		// hasCategories finds categories, so every index fails before then.
		if(index>=0&&index<categoryCount){
			return true;
		}else{
			return false;
		}
	}
@Override
public void onClick(View view) {
	switch(view.getId()){
		case R.id.radio_channel_download_detail_back:
			onBackKey();
			break;
		case R.id.radio_categroy_rocket:
			if(mMapActivity!=null){
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_CATEGORY_BROADCASTING_ICON_CLICK);
				RadioBroadcastingActivity.startActivity(mMapActivity);
			}		
			break;
		// Every page's search header shares this id, so a tap from any page opens the search
		// state.
		case R.id.search_layout:
			if(mMapActivity!=null){
				mMapActivity.setState(new MapStateRadioSearch(mMapActivity, this));
			}
			break;
		default:
			break;
	}
}
@Override
public Context getApplicationContext() {
	return MapApplication.getContext();
}
	
	private CustomerProgressDialog getProgressDialog(){
		if(progressDialog == null){
			progressDialog = new CustomerProgressDialog(mMapActivity);
			progressDialog.getNegativeButton().setOnClickListener(this);
			progressDialog.setTitle(R.string.confirm_dialog_title);
		}
		return progressDialog;
	}

	@Override
	public void progressDismiss() {
		getProgressDialog().dismiss();
	}

	@Override
	public void progressShow() {
		getProgressDialog().show();
	}

	/**
	 * 只会生成布局，但是有可能返回空view
	 */
	@Override
	public View inflateContentView(int orientation) {
		// If createView returned null, contentView stays null and the categories are read again on
		// the next call.
		if(contentView == null){			
			contentView = this.createView();
		}
		return contentView;
	}

	@Override
	public void onRatationScreen(int orientation) {
		super.onRatationScreen(orientation);
		if(this.inflateContentView(orientation) != null) {
			mMapActivity.getContainer().bringChildToFront(this.inflateContentView(orientation));
		}
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void populate() {
		if(playingPresenter!=null){
			playingPresenter.refreshPlaying();
		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onBackKey() {
		// The previous state is restored first, then the playing widget presenter is destroyed and
		// the pager's pages are removed.
		if(mMapActivity != null&&previousState!=null ) {
			mMapActivity.setState(previousState);
		}
		if(playingPresenter!=null){
			playingPresenter.destory();
		}
		if(viewPager!=null){
			viewPager.removeAllViews();
			viewPager=null;
		}
		
	}
	
	@Override
	public MapActivity getMapActivity() {
		return null;
	}
	@Override
	public void onResume() {
		super.onResume();
		// playingPresenter exists only after createView has built the view, so nothing is
		// refreshed before that.
		if(playingPresenter!=null){
			playingPresenter.refreshPlaying();
		}
	}
}
