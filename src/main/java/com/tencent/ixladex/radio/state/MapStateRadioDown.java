/*
 * Screen state for the offline radio cache. It shows a summary row for the download in progress,
 * the list of channels with cached content, and a category grid when neither exists. The view is
 * built once, by createView through inflateContentView. populate refreshes it by rerunning
 * updateDowninfo, updateChannelList, updateCategory and isDisplayHead in that order. Data lands in
 * the programList, channelList, categoryList and headTip fields, either read from
 * RadioDownloadListManager or stored by the get… setters. Downloader results reach onResult from
 * initData, where this state registers as an observer, until onBackKey unregisters it.
 */
package com.tencent.ixladex.radio.state;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.bean.RadioDownloadListManager;
import com.tencent.ixladex.radio.presenter.RadioDownPresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.io.FileNotFoundException;
import java.util.List;

/**
 *@ClassName : MapStateRadioDown
 *@Description : 离线缓存状态控制类
 */
public class MapStateRadioDown extends MapState implements View.OnClickListener, Observer, ICategoryHostState {
   // 父状态返回状态
    private MapState backState;
    private View rootView;
    /**
     * Built on the first inflateContentView call and returned on every later call, so rotation
     * reuses the same view tree and its listeners.
     */
    private View cachedView;
    private RadioDownPresenter presenter;
    // 状态UI
    private TextView titleText;
    private LinearLayout headLayout;
    private ListView channelListView;
    private List<ProgramBean> programList;
    private List<ChannelBean> channelList;
    private List<CategoryBean> categoryList;
    private ImageView backButton;
    private TextView headTextView;
    private LinearLayout downingLayout;
    private TextView downingCountText;
    private TextView downingSpeedText;
    private TextView downingNameText;
    private ProgressBar downingProgress;
    private RadioDownAdapter channelAdapter;
    // 当前选择项
    ChannelBean selectedChannel;
    private View categoryContainer;	
	private LinearLayout categoryParent;
	/**
	 * Text for the head row; set by getHeadTip(String) and shown by isDisplayHead and
	 * updateChannelList.
	 */
	private String headTip;
	/**
	 * Stays null until createView runs initHandler, so until then onResult drops every result.
	 */
	private Handler handler;
	private RadioPlayingWidgetPresenter playingWidget;//播放悬浮窗
   /**
    * @Description 构造函数
    */
	public MapStateRadioDown(MapActivity mapActivity, MapState backState) {
		super(mapActivity);
		this.backState = backState;
		presenter = new RadioDownPresenter(this);
	}
	/**
	 * 创建视图
	 * */
	public View createView() {
		// A failure while registering or loading categories is swallowed, so the view still
		// builds; with no data both lists stay null and updateCategory shows the category grid.
		try {
			initData();
		} catch (Exception e) {
		}
		initHandler();
		rootView = LayoutInflater.from(mMapActivity).inflate(R.layout.map_state_radio_category_down, null);
		titleText = (TextView) rootView.findViewById(R.id.main_top_title);
		titleText.setText(R.string.radio_channel_down_download);
		backButton = (ImageView) rootView.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		
		ImageView radioBtn = (ImageView) rootView.findViewById(R.id.radio_btn);
		radioBtn.setOnClickListener(this);
		View radioWidgetView= rootView.findViewById(R.id.radio_play_widget);
		playingWidget= new RadioPlayingWidgetPresenter(radioBtn, radioWidgetView);
		headLayout= (LinearLayout) rootView.findViewById(R.id.head_layout);
		
		downingLayout = (LinearLayout) rootView.findViewById(R.id.down_item);
		downingLayout.setOnClickListener(this);
		
		channelListView = (ListView) rootView.findViewById(R.id.channel_list);
		categoryContainer = rootView.findViewById(R.id.category_container);
		categoryParent = (LinearLayout) rootView.findViewById(R.id.category_parent);
		headTextView = (TextView) rootView.findViewById(R.id.down_head_tip);
		// The refresh order matches populate; isDisplayHead runs last, so its result decides the
		// final visibility of the head row.
		updateDowninfo();
		updateChannelList();
		updateCategory();
		isDisplayHead();
		return rootView;
	}
	/**
	 * @Description:  显示频道目录
	 */
	public void updateCategory() {
		// The category grid appears only when nothing is downloading and no channel has cached
		// content, e.g. a programList of size 0 and a null channelList show the grid. The old grid
		// is removed before the new one is added, so repeated refreshes never stack views.
		if ((programList ==null ||programList.size() ==0) && (channelList==null || channelList.size() ==0)) {
 			View categoryView = new RadioCategoryView(categoryList, this).createRadioCategoryView(MapApplication.getContext(), categoryParent);
 			categoryView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
 			categoryParent.removeAllViews();
 			categoryParent.addView(categoryView);
 			categoryContainer.setVisibility(View.VISIBLE);
		}else {
			categoryContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * @Description:  是否显示Head类别
	 */
	public void isDisplayHead() {
		// Uses the same emptiness test as updateCategory, so the head row and the category grid
		// are never both visible.
		if ((programList ==null ||programList.size() ==0) && (channelList==null || channelList.size() ==0)) {
			headLayout.setVisibility(View.GONE);
		}else {
			try {
				// If this throws, headTip keeps its previous value (null before any tip arrives),
				// and that value is what gets shown.
				presenter.getHeadTip();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			headTextView.setText(headTip);
			headLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_btn:
			onBackKey();
			break;
		case R.id.radio_btn:
			if (mMapActivity != null) {
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_OFFLINE_DOWNLOAD_CACHE_QUICKPLAY);
				RadioBroadcastingActivity.startActivity(mMapActivity);			
			}
			break;
		case R.id.down_item:
			gotoDownInfo();
			break;
		}
	}

	public void gotoDownInfo() {
		// The state that is active when the row is clicked becomes the back target of the
		// downloading list.
		MapStateRadioDowningList gotoDowning = new MapStateRadioDowningList(mMapActivity,mMapActivity.getState());
		mMapActivity.setState(gotoDowning);	
	}
	/**
	 * 数据处理方法
	 * */
	public void initData() {
		// Registration made here is undone only in onBackKey.
		RadioDataDownloader.getInstance().registerObserver(this);
		presenter.getCategoriesFromDB();
	}
	
	/**
	 * These get… methods are setters: they store what they receive, and the update… methods read
	 * the fields afterwards.
	 */
	public void getChannelList(List<ChannelBean> channelList){		
		this.channelList = channelList;
	}
	public void getDownloadingProgram() {
		programList = RadioDownloadListManager.getInstance().getDownloadList();
	}
	public void getCategories(List<CategoryBean> categoryList) {
		this.categoryList = categoryList;
	}
	public void getHeadTip(String headTip) {
		this.headTip = headTip;
	}
	public void goToChannelDetail(ChannelBean channel) {
		if (channel != null) {
			// Null channels are ignored; otherwise the current state becomes the back target of
			// the detail screen.
			MapStateRadioDetailDown gotoDownInfo = new MapStateRadioDetailDown(mMapActivity,mMapActivity.getState(), channel);
			mMapActivity.setState(gotoDownInfo);
		}
		
	}
	@Override
	public void onRatationScreen(int screen) {
		super.onRatationScreen(screen);
		// inflateContentView returns cachedView after its first call, so both calls here yield the
		// same view.
		if(inflateContentView(screen)!=null){
			mMapActivity.getContainer().bringChildToFront(inflateContentView(screen));
		}
	}
	@Override
	public View inflateContentView(int screen) {
		if (cachedView ==null) {
			cachedView = createView();
		}
		return cachedView;
	}
	/**
	 * 页面刷新方法
	 */
	@Override
	public void populate() {
		// The widget exists only after createView, hence the null check.
		if(playingWidget!= null){
			playingWidget.refreshPlaying();
		}
		updateDowninfo();
		updateChannelList();
		updateCategory();
		isDisplayHead();		
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}
	public Context getApplicationContext() {
		return MapApplication.getContext();
	}

	/**
	 * @Description:  调用方法前必须对 handler 进行初始化
	 */
	private void initHandler() {
		handler = new RadioDownHandler(this);
	}
	/**
	 * @Description:  更新正在下载信息
	 */
	public void updateDowninfo() {
		// Refreshes programList first; the rest of the method works from that list and the
		// manager's current state.
		getDownloadingProgram();
		if (programList ==null || programList.size() ==0) {
			downingLayout.setVisibility(View.GONE);
		}else {
			// The summary-row views are looked up on each refresh that has a queue; they stay null
			// while the queue is empty.
			downingCountText = (TextView) rootView.findViewById(R.id.downing_count_text);
			downingSpeedText = (TextView) rootView.findViewById(R.id.downing_speed_text);
			downingNameText = (TextView) rootView.findViewById(R.id.downing_name_text);
			downingProgress = (ProgressBar) rootView.findViewById(R.id.channel_detail_progressbar);
			/*** 获取正在下载的数量 */
			int count = RadioDownloadListManager.getInstance().getDowningNum();
	    	/*** 获取正在下载的节目信息 */
	    	ProgramBean downingProgramBean = RadioDownloadListManager.getInstance().getDowningProgram();
	    	List<ProgramBean> downList = RadioDownloadListManager.getInstance().getDownloadList();
	    	if(downList==null||downList.size()==0){
	    		downingLayout.setVisibility(View.GONE);
	    	}
	    	downingCountText.setText(""+count);
	    	// A missing current program, or one whose size is 0, counts as waiting: only the name
	    	// changes, and the speed text and progress bar keep their last values. The size-0
	    	// check also keeps the division below from dividing by zero.
	    	if (downingProgramBean ==null || downingProgramBean.getProgramSize() ==0) {
	    		/*** 当下载任务为等待中的时候，提示设置显示"等待" */
	    		if(downList.size()>0){
	    		downingNameText.setText(R.string.radio_waiting);
	    		}
			}else {
		    	downingSpeedText.setText( Formatter.formatFileSize(mMapActivity, downingProgramBean.getSpeed()) + "/s");
		    	downingNameText.setText(downingProgramBean.getProgramName());	
		    	// The product is taken as a long before the integer division, so large byte counts
		    	// cannot overflow an int. The quotient is truncated: 3,000,000 of 12,000,000 bytes
		    	// gives 300,000,000 / 12,000,000 = 25, and 2 of 3 bytes gives 66.
		    	int  progressNum = Math.round(100L * downingProgramBean.getCompletedDownSize() / downingProgramBean.getProgramSize());
		    	downingProgress.setProgress(progressNum);
			}
	    	downingLayout.setVisibility(View.VISIBLE);
		}
		
		/** 是否显示头提示信息 */
		isDisplayHead();
	}
	public void updateChannelList() {
		// The check below reads channelList as it stands once this presenter call returns.
		presenter.getDownChannelsFromDB();
		if (channelList ==null || channelList.size() ==0) {
			channelListView.setVisibility(View.GONE);
		}else {
			headTextView.setText(headTip);
			channelListView.setVisibility(View.VISIBLE);
			// The adapter is created once; later refreshes swap in the current list and presenter
			// and notify the adapter instead of setting a new one on the ListView.
			if(channelAdapter == null){
				channelAdapter = new RadioDownAdapter(mMapActivity, channelList, presenter);
				channelListView.setAdapter(channelAdapter);
			}else{
				channelAdapter.channelList = channelList;
				channelAdapter.presenter = presenter;
				channelAdapter.notifyDataSetChanged();;
			}
		}
		isDisplayHead();
	}
	/**
	 * @Description:  显示ChannelBean 下载的删除弹窗
	 * @param bean ChannelBean对象
	 * @return void
	 */
	public void showDeleteDialog(ChannelBean bean) {
		selectedChannel =bean;
		LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(mMapActivity).inflate(R.layout.radio_down_menu, null);
		// show() comes before setContentView so that the custom layout replaces the content
		// AlertDialog installs when it is first shown.
		Dialog dialog = new AlertDialog.Builder(mMapActivity).create();
		dialog.show();
		dialog.setContentView(dialogLayout);
		TextView titleText = (TextView) dialogLayout.findViewById(R.id.sub_title);
		titleText.setText(R.string.delete_channel);
		TextView cancel = (TextView) dialogLayout.findViewById(R.id.title);
		cancel.setText(R.string.confirm);
		TextView confirm = (TextView) dialogLayout.findViewById(R.id.btn_cancel);
		confirm.setText(R.string.cancel);
		// The view with id title is labelled confirm and runs the delete; btn_cancel is labelled
		// cancel and only dismisses. This handler reads selectedChannel when clicked, not the bean
		// passed in when the dialog opened.
		dialogLayout.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delChannelData(selectedChannel);
				dialog.dismiss();
			}
		});
		dialogLayout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	public void delChannelData(ChannelBean channelBean) {
		// Clears the channel's download flag and counts and deletes the channel row. It then marks
		// each cached program of that channel as not cached and deletes the program's record and
		// file. A missing file is logged, and the loop goes on to the next program.
		selectedChannel =channelBean;
		selectedChannel.setDownLoad(false);
		selectedChannel.setDownLoadProgramNum(0);
		selectedChannel.setDownLoadProgramSize(0);
		presenter.delChannelFromDB(selectedChannel);
		List<ProgramBean> downlist = presenter.getDownChannelDetailFromDB(selectedChannel.getChannelId());
		for (int i = 0; i < downlist.size(); i++) {
			ProgramBean item = downlist.get(i);
			item.setDownLoadStatus(ProgramBean.CACHE_NO);
			presenter.delProgramDownload(item);
			try {
				RadioDataDownloader.getInstance().deleteProgramFile(item);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// The summary row refreshes before the channel leaves the list. Removing the last channel
		// makes updateCategory show the grid and isDisplayHead hide the head row. The method
		// expects channelAdapter to exist; updateChannelList creates it once channelList is
		// non-empty.
		updateDowninfo();
		channelList.remove(selectedChannel);
		channelAdapter.notifyDataSetChanged();
		updateCategory();
		isDisplayHead();
		// Tells a MapStateChannelDownLoadDetail back state which channel went away; any other back
		// state is not told.
		updateBackStateAfterDel(selectedChannel.getChannelId(), MapStateChannelDownLoadDetail.DEL_CHANNEL);
	}
	
	@Override
	public void onResult(int baseCode, Object object) {
		if(handler!= null){
			// Each result is queued as a message, with baseCode as what and the payload as obj, so
			// RadioDownHandler handles it after this call returns.
			handler.sendMessage(Message.obtain(handler, baseCode, object));
		}
	}
	@Override
	public void goToCategoryState(long categoryId) {
		if(mMapActivity!=null){
			mMapActivity.setState(new MapStateRadioCategory(mMapActivity,this, categoryId));
		}
		
	}
	@Override
	public void onBackKey() {
		// Tears down the widget and stops observing before switching state, so no further results
		// reach this state once it is left.
		if(playingWidget!= null){
			playingWidget.destory();
		}
		RadioDataDownloader.getInstance().unregisterObserver(this);
		mMapActivity.setState(backState);
	}
	@Override
	public void setCategoryGone() {
	
	}
	@Override
	public void onResume() {
		super.onResume();
		if(playingWidget!= null){
			playingWidget.refreshPlaying();
		}
	}
	
	public void updateBackStateAfterDel(long id, int delType){
		if(backState!= null && backState instanceof MapStateChannelDownLoadDetail){
			((MapStateChannelDownLoadDetail) backState).updateProgramsAfterDel(id, delType);
		}
		
	} 
	@Override
	public String getHostClass() {
		return "MapStateRadioDown";
	} 
}
