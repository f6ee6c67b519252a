/*
 * Screen state listing the radio download queue held by RadioDownloadListManager; each item can be
 * paused, resumed, queued or deleted. inflateContentView does all the setup. It initialises the
 * downloader, registers this state as an observer, loads the head tip and builds the list and
 * adapter. On a mobile connection it then either asks the first-time Wi-Fi question or warns that
 * Wi-Fi-only is on. clickDownload moves a program between the CACHE_DOING, CACHE_PAUSE and
 * CACHE_WAITING statuses through the downloader and list manager. Downloader results pass through
 * onResult to a handler; onBackKey stops observing and returns to the state given at construction.
 */
package com.tencent.ixladex.radio.state;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.bean.RadioDownloadListManager;
import com.tencent.ixladex.radio.presenter.RadioDowningListPresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.FileNotFoundException;
import java.util.List;

/**
 *@ClassName : MapStateRadioDowningList
 *@Description : 离线缓存状态控制类
 */
public class MapStateRadioDowningList extends MapState implements View.OnClickListener, Observer {
    // 父状态
    private MapState backState;
    private View rootView;
    private RadioDowningListPresenter presenter;
    // 状态UI
    private TextView titleText;
    private ListView listView;
    private List<ProgramBean> programList;
    private ImageView backButton;
    private TextView headTextView;
    RadioDowningAdapter downingAdapter;
    // 当前选择项
    ProgramBean selectedProgram;
	/**
	 * Filled by getHeadTip(String); shown in the head row when the view is built and again by
	 * showHead.
	 */
	private String headTip;
	/**
	 * Created in inflateContentView; onResult drops results until then.
	 */
	private Handler handler;
	private RadioPlayingWidgetPresenter playingWidget=null;
   /**
    * @Description 构造函数
    */
	public MapStateRadioDowningList(MapActivity mapActivity, MapState backState) {
		super(mapActivity);
		this.backState = backState;
		presenter = new RadioDowningListPresenter(this);
	}
	private void initDownloader() throws FileNotFoundException {
		// If init throws FileNotFoundException, registration and the head-tip request are skipped
		// and the caller logs the exception.
		RadioDataDownloader.getInstance().init();
		RadioDataDownloader.getInstance().registerObserver(this);
		presenter.getHeadTip();
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_btn:			
			onBackKey();
			break;
		case R.id.radio_btn:
			if (mMapActivity != null) {
				RadioBroadcastingActivity.startActivity(mMapActivity);			
			}
			break;
		}
	}
	@Override
	public void onRatationScreen(int screen) {
		super.onRatationScreen(screen);
		// Each call to inflateContentView rebuilds the view and adapter and reruns downloader
		// setup; no view is cached, so rotation brings a fresh tree to the front.
		View contentView = inflateContentView(screen);
		if(contentView!=null){
			mMapActivity.getContainer().bringChildToFront(contentView);
		}
	}
	
	/**
	 * 创建视图
	 * */
	@Override
	protected View inflateContentView(int screen) {
		try {
			// If setup throws, the view still builds, but registration or the head tip may be
			// missing.
			initDownloader();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		initHandler();
		// The adapter receives the manager's own list, so updateAllAdapter only needs to notify it
		// for queue changes to show.
		programList = RadioDownloadListManager.getInstance().getDownloadList();
		rootView = LayoutInflater.from(mMapActivity).inflate(R.layout.map_state_radio_downing_list, null);
		titleText = (TextView) rootView.findViewById(R.id.main_top_title);
		titleText.setText("正在缓存");
		backButton = (ImageView) rootView.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		
		ImageView radioBtn = (ImageView) rootView.findViewById(R.id.radio_btn);
		radioBtn.setOnClickListener(this);
		View radioWidgetView= rootView.findViewById(R.id.radio_play_widget);
		playingWidget= new RadioPlayingWidgetPresenter(radioBtn, radioWidgetView);
		
		listView = (ListView) rootView.findViewById(R.id.channel_list);
		headTextView = (TextView) rootView.findViewById(R.id.down_head_tip);
		// headTip holds whatever the presenter call in initDownloader left there; it may be null.
		headTextView.setText(headTip);
		downingAdapter = new RadioDowningAdapter(mMapActivity, programList, presenter);
		listView.setAdapter(downingAdapter);
		/** 非wifi下是否要继续下载 */
		if (!NetUtil.isWifi() && NetUtil.isNetAvailable()) {
			if (isFirstDownload()) {
				showFirstDownloadDialog();
			}else {
				if(SettingActivity.isOnlyWifiDownload){
					ToastHelper.showCustomToast(MapActivity.getInstance().getContext(), MapActivity.getInstance().getContext().getString(R.string.download_by_wifi), 3000);						
				}
			}
		}
		return rootView;
	}
	/**
	 * 数据处理方法
	 * */
	public void showHead() throws FileNotFoundException {
		presenter.getHeadTip();
		headTextView.setText(headTip);
	}
	/**
	 * 页面刷新方法
	 */
	@Override
	public void populate() {
		if(playingWidget!= null){
			playingWidget.refreshPlaying();
		}
	}
	@Override
	public void onBackKey() {
		if(playingWidget!= null){
			playingWidget.destory();
		}
		RadioDataDownloader.getInstance().unregisterObserver(this);
		mMapActivity.setState(backState);
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	private void initHandler() {
		handler = new RadioDowningListHandler(this);
	}
	/**
	 * @Description: 下载item点击处理
	 */
	public void clickDownload(ProgramBean program) {
		if (program == null ) {
			return;
		}
		// An active download is paused; every other status goes through the storage check and the
		// queue rules below.
		if (program.getDownLoadStatus() == ProgramBean.CACHE_DOING) {
			RadioDataDownloader.getInstance().pauseDownload(program);
		}else {
			// Captured before any status changes, so the branches below decide from the queue as
			// it was at the click.
			boolean downing = RadioDownloadListManager.getInstance().hasDowningOrWait();
			// Storage is not checked for a waiting program while another is downloading, because
			// that case only pauses it: a WAITING program with a current download goes straight to
			// CACHE_PAUSE. Every other case stops with a toast when space is short.
			if ((program.getDownLoadStatus() != ProgramBean.CACHE_WAITING || RadioDownloadListManager.getInstance().getDowningProgram() == null)
					&& !hasEnoughStorage(program)) {
				ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.radio_channel_no_storage), 3000);
				return;
			}
			if (program.getDownLoadStatus() == ProgramBean.CACHE_PAUSE) {
				// While anything is downloading or waiting, a paused program joins the queue as
				// waiting instead of starting at once.
				if (downing) {
					RadioDownloadListManager.getInstance().setProgramDownloadStatus(program, ProgramBean.CACHE_WAITING);
				}else {
					// The Wi-Fi-only gate applies only when a non-Wi-Fi network is available; with
					// no network at all, startDownload is still called.
					if(!NetUtil.isWifi() && SettingActivity.isOnlyWifiDownload && NetUtil.isNetAvailable()){
						ToastHelper.showCustomToast(MapActivity.getInstance().getContext(), MapActivity.getInstance().getContext().getString(R.string.download_by_wifi), 3000);						
					}else {
						RadioDataDownloader.getInstance().startDownload(program);
					}
				}
			}else if (program.getDownLoadStatus() == ProgramBean.CACHE_WAITING) {
				/** 等待中时点击：如果没有正在下载的节目，直接开始下载 */
				ProgramBean downingBean = RadioDownloadListManager.getInstance().getDowningProgram();
				// A waiting program starts now if nothing is active; if another download is
				// active, the click switches it to paused.
				if (downingBean == null) {
					if(!NetUtil.isWifi() &&  SettingActivity.isOnlyWifiDownload && NetUtil.isNetAvailable()){
						ToastHelper.showCustomToast(MapActivity.getInstance().getContext(), MapActivity.getInstance().getContext().getString(R.string.download_by_wifi), 3000);						
					}else {
						RadioDataDownloader.getInstance().startDownload(program);
					}
				}else {
					RadioDownloadListManager.getInstance().setProgramDownloadStatus(program, ProgramBean.CACHE_PAUSE);
				}
			}
				else {
				// Any other status follows the same rule as a paused program.
				if (downing) {
					RadioDownloadListManager.getInstance().setProgramDownloadStatus(program, ProgramBean.CACHE_WAITING);
				}else {
					if(!NetUtil.isWifi() && SettingActivity.isOnlyWifiDownload && NetUtil.isNetAvailable()){
						ToastHelper.showCustomToast(MapActivity.getInstance().getContext(), MapActivity.getInstance().getContext().getString(R.string.download_by_wifi), 3000);						
					}else {
						RadioDataDownloader.getInstance().startDownload(program);
					}
				}				
			}
		}
		// The list is refreshed after every branch that may change a program's status.
		updateAllAdapter();
	}
	
	/**
	 * @Description:  检测剩余空间是否足够下载当前电台节目
	 * @param programBean  当前要下载的节目
	 * @return boolean  true ：够 ； false ：不够
	 */
	private boolean hasEnoughStorage(ProgramBean programBean) {
		boolean hasEnoughStorage = false;
		long programSize = programBean.getProgramSize();
		long availStorage = QStorageManager.getInstance().getAvailStorage(QStorageManager.getInstance().getCurRootPath());
		// Zero or negative free space fails at once.
		if (availStorage <1) {
			hasEnoughStorage = false;			
		}else {
			// 除节目大小外需预留 80MB 空间
			if (availStorage > (programSize+83886080L)) {
				hasEnoughStorage = true;
			}else {
				hasEnoughStorage = false;
			}
		}
		return hasEnoughStorage;
	}
	/**
	 * @Description:  显示第一次加入下载任务时判断wifi下载
	 * @param void
	 * @return void
	 */
	private void showFirstDownloadDialog() {
		LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(mMapActivity).inflate(R.layout.radio_down_menu, null);
		Dialog dialog = new AlertDialog.Builder(mMapActivity).create();
		// The custom layout is set after show() so that it replaces the content AlertDialog
		// installs when first shown.
		dialog.show();
		dialog.setContentView(dialogLayout);
		TextView titleText = (TextView) dialogLayout.findViewById(R.id.sub_title);
		titleText.setText(R.string.first_download_tip);
		TextView cancel = (TextView) dialogLayout.findViewById(R.id.title);
		cancel.setText(R.string.wifi_only);
		TextView confirm = (TextView) dialogLayout.findViewById(R.id.btn_cancel);
		confirm.setText(R.string.any_way);
		// btn_cancel is labelled any_way and clears the Wi-Fi-only flag; the title view is
		// labelled wifi_only, sets the flag and confirms with a toast. The flag is a static field
		// on SettingActivity, so clickDownload reads the new value at once.
		dialogLayout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.isOnlyWifiDownload = false;
				dialog.dismiss();
			}
		});
		dialogLayout.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.isOnlyWifiDownload =true;
				ToastHelper.showCustomToast(MapActivity.getInstance().getContext(), MapActivity.getInstance().getContext().getString(R.string.download_by_wifi), 2000);						
				dialog.dismiss();
			}
		});
	}
	public void updateAllAdapter() {
		if(downingAdapter!=null){
			downingAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onResult(int baseCode, Object object) {
		// Null payloads are dropped, as is any result that arrives before inflateContentView
		// creates the handler.
		if(handler!= null && object!=null){
			handler.sendMessage(Message.obtain(handler, baseCode, object));
		}
	}
	public Context getApplicationContext() {
		return MapApplication.getContext();
	}
	public void getHeadTip(String headTip) {
		this.headTip = headTip;
		
	}
	/**
	 * @Description: 判断是否选中第一次下载
	 */
	public boolean isFirstDownload() {

		// Reads the activity's private preferences; the key defaults to true when absent.
		SharedPreferences preferences = MapActivity.getInstance().getPreferences(MapActivity.getInstance().MODE_PRIVATE);
		boolean firstDownload = preferences.getBoolean("isFirstDownload", true);
		if (firstDownload) {
			preferences.edit().putBoolean("isFirstDownload", false).commit();
		}
		// After any call the stored flag is false, so only the first call on a given preferences
		// file returns true.
		preferences.edit().putBoolean("isFirstDownload", false).commit();
		return firstDownload;
	}
	/**
	 * @Description:  显示ProgramBean 下载的删除弹窗
	 * @param bean ProgramBean对象
	 * @return void
	 */
	public void showDeleteDialog(ProgramBean bean) {
		selectedProgram = bean;
		LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(mMapActivity).inflate(R.layout.radio_down_menu, null);
		Dialog dialog = new AlertDialog.Builder(mMapActivity).create();
		dialog.show();
		dialog.setContentView(dialogLayout);
		TextView titleText = (TextView) dialogLayout.findViewById(R.id.sub_title);
		titleText.setText(R.string.delete_program);
		TextView cancel = (TextView) dialogLayout.findViewById(R.id.title);
		cancel.setText(R.string.confirm);
		TextView confirm = (TextView) dialogLayout.findViewById(R.id.btn_cancel);
		confirm.setText(R.string.cancel);
		// The title view is labelled confirm and deletes; btn_cancel is labelled cancel and only
		// dismisses. The handler reads selectedProgram at click time.
		dialogLayout.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delProgramData(selectedProgram);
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
	public void delProgramData(ProgramBean programBean) {
		if (programBean == null) {
			return;
		}
		selectedProgram = programBean;
		// An active download is paused before removal, and its id is reported back as a program
		// deletion. MapStateRadioDown passes that on only when its own back state is a
		// MapStateChannelDownLoadDetail.
		if (selectedProgram.getDownLoadStatus() == ProgramBean.CACHE_DOING) {
			RadioDataDownloader.getInstance().pauseDownload(selectedProgram);
			if(backState!= null && selectedProgram!=null && backState instanceof MapStateRadioDown){
				((MapStateRadioDown) backState).updateBackStateAfterDel(selectedProgram.getProgramId(),MapStateChannelDownLoadDetail.DEL_PROGRAM);
			}
		}else if (selectedProgram.getDownLoadStatus() == ProgramBean.CACHE_COMPLETE) {
			// Finished programs are left as they are, with no database or queue change and no list
			// refresh.
			return;
		}
		// Paused and waiting programs skip the pause step and go straight to deletion from the
		// database and from the queue by id.
		presenter.delProgramFromDB(selectedProgram);
		/** 从下载队列中删除 */
		RadioDownloadListManager.getInstance().removeProgramFromDownList(selectedProgram.getProgramId());
		// The adapter shares the manager's list, so notifying it drops the row; this expects
		// inflateContentView to have run.
		downingAdapter.notifyDataSetChanged();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Brings the playing widget up to date when the activity resumes; the widget exists only
		// after the view is built.
		if(playingWidget!= null){
			playingWidget.refreshPlaying();
		}
	}
	
}
