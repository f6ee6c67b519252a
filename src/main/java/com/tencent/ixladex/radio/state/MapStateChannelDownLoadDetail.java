/*
 * Shows the programs of one radio channel for download. It has a badge counting programs that are
 * downloading or waiting, a "more" menu whose batch option queues every uncached program, and an
 * entry to MapStateRadioDown. Programs either come from the constructor list or are requested
 * through the presenter. Results reach the UI through onResult, which posts to a handler created
 * only when the content view is first built. The state registers with RadioDataDownloader on
 * construction and with QNetStateReceiver on view creation, and leaving through onBackKey with the
 * menu closed removes both.
 */
package com.tencent.ixladex.radio.state;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.bean.RadioDownloadListManager;
import com.tencent.ixladex.radio.presenter.ChannelDownLoadDetailPresenter;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

import java.util.List;

/**
 *<ul>
 *<li>功能说明：电台</li>
 *</ul>
 */
public class MapStateChannelDownLoadDetail extends MapState implements View.OnClickListener, Observer, QNetStateReceiver.QNetStateChangedListener, IChannelDownLoadDetailState{
	private View rootView;
	private View contentView;
	private ImageView backButton;
	private ImageView downloadMoreButton;
	private RelativeLayout downloadLayout;
	private RelativeLayout moreMenuLayout;
	private TextView cancelMoreButton;
	private LinearLayout batchDownloadButton;
	private LinearLayout listLayout;
	private LinearLayout emptyLayout;
	private TextView downloadCountView;//下载数量
	private TextView channelNameView;         //电台名字
	private TextView programNumView;   //节目数量
	private CustomerProgressDialog progressDialog;

	ListView programListView;
	ProgramListAdapter programAdapter;
	MapState previousState;
	ChannelBean channel;
	/**
	 * Recomputed by countPendingPrograms and shown on downloadCountView; the badge is hidden
	 * whenever it is zero or less.
	 */
	private int pendingCount;                   //下载中和等待中的节目数
	private Handler handler;
	private List<ProgramBean> programs;
	private ChannelDownLoadDetailPresenter presenter;

	/**
	 * Delete kinds for updateProgramsAfterDel: DEL_CHANNEL compares the id with this channel's id,
	 * DEL_PROGRAM with each program's id.
	 */
	public static final int DEL_CHANNEL=0;
	public static final int DEL_PROGRAM=1;

	/**
	 * With a channel, the program list is requested by channel id through the presenter; programs
	 * stays null until refreshProgramList assigns it.
	 */
	public MapStateChannelDownLoadDetail(MapActivity activity,MapState previousState,ChannelBean channel){
		super(activity);
		this.previousState = previousState;
		this.channel=channel;
		presenter=new ChannelDownLoadDetailPresenter(this);
		if(channel!=null){
			presenter.getProgramsFromNet(channel.getChannelId());
		}
		RadioDataDownloader.getInstance().registerObserver(this);
	}


	
	/**
	 * Starts from a known program list, so no request is made; createContentView binds this list
	 * to the adapter.
	 */
	public MapStateChannelDownLoadDetail(MapActivity activity, MapState previousState, ChannelBean channel, List<ProgramBean> programs){
		super(activity);
		this.previousState = previousState;
		this.channel=channel;
		this.programs=programs;
		presenter=new ChannelDownLoadDetailPresenter(this);
		RadioDataDownloader.getInstance().registerObserver(this);
	}
	/**
	 * Runs once, since inflateContentView caches the result. The handler and network listener are
	 * created here, so onResult and onNetChanged do nothing before the view exists.
	 */
	private View createContentView(){
		rootView = LayoutInflater.from(mMapActivity).inflate(R.layout.radio_channel_download_detail, null);
		backButton = (ImageView) rootView.findViewById(R.id.radio_channel_download_detail_back);
		backButton.setOnClickListener(this);
		
		downloadMoreButton = (ImageView) rootView.findViewById(R.id.radio_channel_download_detail_more);
		downloadMoreButton.setOnClickListener(this);
		channelNameView=(TextView)rootView.findViewById(R.id.radio_channel_download_detail_title);
		programNumView=(TextView)rootView.findViewById(R.id.radio_channel_download_programs_num);
		
		if(channel!=null){
			if(channel.getChannelName() != null){
				channelNameView.setText(channel.getChannelName());
				
			}
			// A channel with 12 programs shows "(12个节目)" beside the title.
			programNumView.setText("("+channel.getProgramNum()+"个节目)");
		}
		
		
		downloadLayout = (RelativeLayout) rootView.findViewById(R.id.radio_channel_download_detail_downloading);
		downloadLayout.setOnClickListener(this);
		
		moreMenuLayout = (RelativeLayout) rootView.findViewById(R.id.radio_channel_download_detail_more_menu_layout);
		moreMenuLayout.setOnClickListener(this);
		cancelMoreButton = (TextView) rootView.findViewById(R.id.radio_channel_download_more_cancel);
		cancelMoreButton.setOnClickListener(this);
		batchDownloadButton = (LinearLayout) rootView.findViewById(R.id.radio_channel_download_detail_batch_download_layout);
		batchDownloadButton.setOnClickListener(this);
		
		
		downloadCountView = (TextView) rootView.findViewById(R.id.radio_channel_download_detail_downloading_count);
		
		listLayout=(LinearLayout)rootView.findViewById(R.id.content_layout);
		emptyLayout=(LinearLayout)rootView.findViewById(R.id.empty_layout);

		
		// Runs before the list is bound; with programs still null, pendingCount keeps its default
		// of 0 and the badge stays hidden.
		refreshDownloadCount();
		programListView=(ListView)rootView.findViewById(R.id.radio_channel_download_detail_listview);
		
		if(programs!=null){
			programAdapter=new ProgramListAdapter(getApplicationContext(),programs);
			programListView.setAdapter(programAdapter);
			// The adapter already exists at this point, so refreshProgramList only switches
			// between the empty and list layouts and hands the programs to the adapter.
			refreshProgramList(programs);
		}
		programListView.setOnItemClickListener(new ChannelDownDetailItemClickListener(this));
		initHandler();
		QNetStateReceiver.getInstance().addListener(this);
		
		// Runs on view creation and again on each network change; see startWifiPromptIfNeeded for
		// when the one-time flag is consumed.
		startWifiPromptIfNeeded();
		return rootView;
	}



	@Override
	public void onClick(View view) {
		// The statistics event depends on whether this state was opened from MapStateRadioDetail;
		// any other previous state logs the FROM_RECCOMAND variant.
		switch(view.getId()){
			case R.id.radio_channel_download_detail_back:
				onBackKey();
				break;
			case R.id.radio_channel_download_detail_more:
				initDownloadMoreView();
				break;
			case R.id.radio_channel_download_detail_downloading:
				gotoDownLoad();
				break;
			case R.id.radio_channel_download_detail_more_menu_layout:
				moreMenuLayout.setVisibility(View.GONE);
				break;
			case R.id.radio_channel_download_more_cancel:
				if(previousState!=null&&previousState instanceof MapStateRadioDetail){
					StatServiceUtil.trackEvent(StatisticsKey.RADIO_DOWNLOAD_DETAIL_CANCEL_CLICK);
				}else{
					StatServiceUtil.trackEvent(StatisticsKey.RADIO_DOWNLOAD_DETAIL_FROM_RECCOMAND_CANCEL_CLICK);
				}
				moreMenuLayout.setVisibility(View.GONE);
				break;
			case R.id.radio_channel_download_detail_batch_download_layout:	
				if(previousState!=null&&previousState instanceof MapStateRadioDetail){
					StatServiceUtil.trackEvent(StatisticsKey.RADIO_DOWNLOAD_DETAIL_ALL_CLICK);
				}else{
					StatServiceUtil.trackEvent(StatisticsKey.RADIO_DOWNLOAD_DETAIL_FROM_RECCOMAND_ALL_CLICK);
				}
				// The menu is hidden before queuing so the list is visible while the adapter
				// refreshes.
				moreMenuLayout.setVisibility(View.GONE);
				downloadAllPrograms();
				break;
			default:
				break;
		}
	}

	
	public void initDownloadMoreView(){
		moreMenuLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 刷新下载节目数量
	 */
	final void refreshDownloadCount(){
		countPendingPrograms();
		if(pendingCount <= 0){
			downloadCountView.setVisibility(View.GONE);
		}else{
			downloadCountView.setVisibility(View.VISIBLE);
			downloadCountView.setText(""+ pendingCount);
		}
	}
	
	/**
	 * 计算下载和等待中的节目个数
	 */
	private void  countPendingPrograms(){
		// Counts programs whose status is neither CACHE_COMPLETE nor CACHE_NO, e.g. five programs
		// with two complete, one uncached and two in other states give 2. The count is left
		// untouched when the list is null or empty.
		if(programs!=null&&programs.size()>0){
			pendingCount=0;
			for(int i=0;i<programs.size();i++){
				ProgramBean program=programs.get(i);
				if(program!=null&&program.getDownLoadStatus()!=ProgramBean.CACHE_COMPLETE&&program.getDownLoadStatus()
						!=ProgramBean.CACHE_NO){
					pendingCount++;
				}
			}
			Log.d("radio", "wholeNum"+pendingCount);
		}
		
	}
	
	/**
	 * 跳转至下载节目状态
	 */
	public void gotoDownLoad(){
		if(mMapActivity!=null){
			MapStateRadioDown mapStateRadioDown = new MapStateRadioDown(mMapActivity,this);
			mMapActivity.setState(mapStateRadioDown);
		}
	}
	

	
	
	private void initHandler(){
		handler=new ChannelDownDetailHandler(this);
	}

	/**
	 * 更新节目列表中指定节目
	 */
	final void replaceProgram(ProgramBean program){
		// Replaces the first entry with the same programId at the same index, keeping list order;
		// the adapter is not notified here.
		if(program==null||(programs==null||programs.size()<=0)){
			return;
		}
		for(int i=0;i<programs.size();i++){
			if(programs.get(i)!=null&&programs.get(i).getProgramId()==program.getProgramId()){
				programs.remove(i);
				programs.add(i, program);
				break;
			}
		}
	}
	
	/**
	 * 下载全部节目
	 */
	private void downloadAllPrograms() {
		// Only programs in CACHE_NO are queued, so finished or pending programs are never added
		// twice. The adapter is refreshed after each program the manager accepts, then the network
		// toast and badge are updated once.
		if(programs==null||programs.size()<=0){
			return;
		}

		for(int i=0;i<programs.size();i++){
			ProgramBean program=programs.get(i);
			if(program!=null&&program.getDownLoadStatus()==ProgramBean.CACHE_NO){
				boolean b=RadioDownloadListManager.getInstance().putProgramInDownList(program,channel);
				if(b&&programAdapter!=null){
					programAdapter.notifyDataSetChanged();
				}
			}
		}
		showNetworkToast();
		refreshDownloadCount();
	}
	
	@Override
	public Context getApplicationContext() {
		return MapApplication.getContext();
	}

	@Override
	public void progressDismiss() {
		getProgressDialog().dismiss();
	}


	private CustomerProgressDialog getProgressDialog(){
		if(progressDialog == null){
			progressDialog = new CustomerProgressDialog(mMapActivity);
			// The dialog's negative button is routed through onClick like the other controls.
			progressDialog.getNegativeButton().setOnClickListener(this);
			progressDialog.setTitle(R.string.confirm_dialog_title);
		}
		return progressDialog;
	}

	@Override
	public void progressShow() {
		getProgressDialog().show();
	}

	@Override
	public View inflateContentView(int screenType) {
		// screenType is ignored; the same cached view is returned for every orientation.
		if(contentView==null){
			contentView = createContentView();
		}
		return contentView;
	}

	@Override
	public void onRatationScreen(int orientation) {
		super.onRatationScreen(orientation);
		// Both calls return the same cached view, which is moved to the front of the activity
		// container after rotation.
		if(this.inflateContentView(orientation) != null) {
			mMapActivity.getContainer().bringChildToFront(this.inflateContentView(orientation));
		}
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void populate() {
		// Recounts pending programs and redraws the list when the state is shown again, picking up
		// status changes made elsewhere.
		refreshDownloadCount();
		if(programAdapter!=null){
			programAdapter.notifyDataSetChanged();
		}
	}



	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onBackKey() {
		// Back first closes the more menu if it is open. Only when the menu is already hidden does
		// it unregister from the downloader and return to previousState. The network listener is
		// removed in both cases.
		QNetStateReceiver.getInstance().removeListener(this);
		if(moreMenuLayout.getVisibility() == View.VISIBLE){
			moreMenuLayout.setVisibility(View.GONE);
		}else{
			RadioDataDownloader.getInstance().unregisterObserver(this);
			if(mMapActivity!=null&&previousState!=null) {
				mMapActivity.setState(previousState);
			}
		}
	}
	

	
	@Override
	public MapActivity getMapActivity() {
		return null;
	}

	@Override
	public void onResult(int msg,Object obj){
		// Messages sent while handler is still null, i.e. before the view is built, are dropped.
		if(handler!=null){
			handler.sendMessage(Message.obtain(handler, msg,obj));
		}
	}

    @Override
	public void refreshProgramList(List<ProgramBean> programs){
    	// Requires the content view to exist, since it uses programListView and both layouts. A
    	// null or empty list shows the empty layout and skips the adapter update.
    	this.programs=programs;
    	if(programAdapter==null){
			programAdapter=new ProgramListAdapter(getApplicationContext(),programs);
			programListView.setAdapter(programAdapter);
		}
    	if(programs==null||programs.size()<=0){
			emptyLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			return;
		}
		emptyLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.VISIBLE);
		programAdapter.addPrograms(programs);
		programAdapter.notifyDataSetChanged();
    }
    
    private  boolean startWifiPromptIfNeeded(){
    	// The first-download check is evaluated last, so the stored flag is consumed only when the
    	// Wi-Fi-only setting is on and a non-Wi-Fi connection exists.
    	if(SettingActivity.isOnlyWifiDownload&&(SystemUtil.hasNetworkConnection()&&!NetUtil.isWifi())&&isFirstDownload()){
    		showWifiDownloadDialog();
    		return true;
    	}
    	return false;
    }
    private boolean isFirstDownload(){
    	// Reads and clears the flag in one step: true on the first call, false on every later
    	// call, because false is committed before returning.
    	SharedPreferences preferences =MapActivity.getInstance().getPreferences(Context.MODE_PRIVATE);
    	boolean flag = preferences.getBoolean("isFirstDownload",  true);
    	preferences.edit().putBoolean("isFirstDownload", false).commit();
    	return flag;
    }
    private void showWifiDownloadDialog(){
    	LinearLayout confirmView=(LinearLayout)LayoutInflater.from(mMapActivity).inflate(R.layout.confirm_view, null);
		Dialog dialog = new AlertDialog.Builder(mMapActivity).create();
		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown, which would replace a view set earlier.
		dialog.show();
		dialog.setContentView(confirmView);
		TextView titleView=(TextView)confirmView.findViewById(R.id.title);
		titleView.setText(R.string.wifi_download);
		TextView cancleView=(TextView)confirmView.findViewById(R.id.negativeButton);
		cancleView.setText(R.string.dialog_button_cancel);
		((TextView)confirmView.findViewById(R.id.positiveButton)).setText(R.string.dialog_button_setting);//立即设置
		confirmView.findViewById(R.id.positiveButton).setOnClickListener(new ChannelDownDetailSettingListener(this,dialog));
		confirmView.findViewById(R.id.negativeButton).setOnClickListener(new ChannelDownDetailDismissListener(this,dialog));
		
    }
	@Override
	public void onNetChanged(int netState) {
		startWifiPromptIfNeeded();
	}
	

    /**
     * 显示网络提示
     */
    final void showNetworkToast(){
    	// Having no network at all takes precedence; the mobile-network warning appears only when
    	// a connection exists, it is not Wi-Fi, and the Wi-Fi-only setting is on.
    	if(!NetUtil.isNetAvailable()){
			ToastHelper.showCustomToast(getApplicationContext(),getApplicationContext().getString(R.string.network_break_info),1000);
    	}else if(!NetUtil.isWifi()&&SettingActivity.isOnlyWifiDownload){
    		ToastHelper.showCustomToast(getApplicationContext(),getApplicationContext().getString(R.string.download_network_is_2g_or_3g),1000);
    	}
    }
	
    /**
     * 删除后更新节目列表
     */
    public void updateProgramsAfterDel(long Id,int delType){
    	// DEL_CHANNEL resets only completed programs to CACHE_NO, and only when the id is this
    	// channel's. DEL_PROGRAM resets the first program with that id, whatever its status. The
    	// adapter is refreshed in either case.
    	if(programs==null||programs.size()<=0){
    		return;
    	}
    	if(delType==DEL_CHANNEL){
    		if(channel!=null&&channel.getChannelId()==Id){
    			for(int i=0;i<programs.size();i++){
    				if(programs.get(i)!=null&&programs.get(i).getDownLoadStatus()==ProgramBean.CACHE_COMPLETE){
    					programs.get(i).setDownLoadStatus(ProgramBean.CACHE_NO);
    				}
    			}
    		}
    	}else if(delType==DEL_PROGRAM){
    		for(int i=0;i<programs.size();i++){
    			if(programs.get(i)!=null&&programs.get(i).getProgramId()==Id){
    				programs.get(i).setDownLoadStatus(ProgramBean.CACHE_NO);
    				break;
    			}
    		}
    	}
    	if(programAdapter!=null){
    		programAdapter.notifyDataSetChanged();
    	}
    }

}
