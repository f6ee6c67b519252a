/*
 * Singleton that runs at most one program download at a time through HalleyFileDownloader and
 * picks the next one from the list kept by RadioDownloadListManager. startDownload checks storage,
 * creates the target file and starts the task; RadioDownloadListener then reports back, clears the
 * downloader field on cancel or failure, and calls gotoNextDownload. Network changes and the
 * wifi-only setting (forwarded through WifiMessageHandler on the main looper) pause the running
 * program or resume the queue. Observers are told of changes with the MSG_ codes through
 * notifyStateChanged.
 */
package com.tencent.ixladex.radio.bean;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.OtherSettingActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.NotificationOperator;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.net.download.HalleyFileDownloader;
import com.tencent.ixladex.net.download.HalleyFileDownloader.HalleyFileDownloadListener;
import com.tencent.ixladex.radio.util.SettingObserver;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class RadioDataDownloader extends Observable implements QNetStateReceiver.QNetStateChangedListener, SettingObserver {
	/**
	 * Message types handed to observers through notifyStateChanged; the listener sends these same
	 * codes.
	 */
	public static final int MSG_REFRESH_LIST = 0;
	public static final int MSG_REFRESH_DOWNINFO = 1;
	public static final int MSG_REFRESH_DOWN_CHANNEL_LIST = 2;
	public static final int MSG_DOWNLOADING = 3;
	public static final int MSG_DOWN_COMPELETED = 4;
	public static final int MSG_REFRESH_DOWNINFO_DOWNFIRST = 5;
	/**
	 * The notification fields are filled once by init and read directly by RadioDownloadListener
	 * when it updates progress.
	 */
	Notification notification;
	NotificationOperator notifier;
	String notificationTitle;
	int notificationId;
	/**
	 * The active task; gotoNextDownload treats null as "nothing running", and the listener sets it
	 * to null after a cancel or a failure.
	 */
	HalleyFileDownloader downloader;
	/**
	 * A single listener instance is shared by every download this class starts.
	 */
	private HalleyFileDownloadListener downloadListener = new RadioDownloadListener(this);
	private static RadioDataDownloader instance;
	private Handler handler;
	
	private RadioDataDownloader() {
		OtherSettingActivity.registerObserver(this);
		initHandler();
	}
	/**
	 * instance is assigned before the inner getInstance call, so that call returns the new object
	 * instead of constructing again.
	 */
	public static RadioDataDownloader getInstance() {
		if(instance==null) {
			instance = new RadioDataDownloader();
			QNetStateReceiver.getInstance().addListener(getInstance());
		}
		return instance;
	}
	/**
	 * Hands the type and payload to onResult inherited from Observable.
	 */
	public void notifyStateChanged(int type,Object addtional){
		onResult(type, addtional);
	}
	/**
	 * On low storage the program is set to paused and a toast is shown instead of starting.
	 */
	public void startDownload(ProgramBean program){
		File saveFile;
		if( !isDownloadable(program)) {
			RadioDownloadListManager.getInstance().setProgramDownloadStatus(program.getProgramId(), ProgramBean.CACHE_PAUSE);
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.download_failed_no_sdcard), 3000);
			return;
		}
		try {
			if (false) {
				throw new FileNotFoundException();
			}
			saveFile = prepareTempFile(program);
		} catch (FileNotFoundException e) {
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.program_download_error), Toast.LENGTH_SHORT);
			return;
		}
		String url = program.getDownAddr();
		// The task id is the program id as text; RadioDownloadListener parses it back with
		// Integer.valueOf to find the program.
		downloader = new HalleyFileDownloader(2, program.getProgramId() + "", url, null, null, saveFile, null, 0, 0, downloadListener, false, Looper.getMainLooper());
		downloader.startDownload();
		//状态2：下载中
		RadioDownloadListManager.getInstance().setProgramDownloadStatus(program.getProgramId(), ProgramBean.CACHE_DOING);
		notifyStateChanged(MSG_REFRESH_LIST, "");
	}
	/**
	 * The task is cancelled only when this program is the first CACHE_DOING entry (ids compared as
	 * strings); the status becomes paused either way.
	 */
	public void pauseDownload(ProgramBean program){
		ProgramBean downing = RadioDownloadListManager.getInstance().getDowningProgram();
		if(downloader!=null && downing!=null
				&& String.valueOf(downing.getProgramId()).equals(String.valueOf(program.getProgramId())))
		{
			downloader.cancelDownload();
		}
		RadioDownloadListManager.getInstance().setProgramDownloadStatus(program, ProgramBean.CACHE_PAUSE);
	}
	/**
	 * Does nothing without a network, or on a non-wifi network while wifi-only downloading is on.
	 */
	public void gotoNextDownload(){
		if(!NetUtil.isNetAvailable())
			return ;
		if(!NetUtil.isWifi() && isOnlyWifiDownload())
			return;
		List<ProgramBean> proList = RadioDownloadListManager.getInstance().getDownloadList();
		// An empty queue also removes the progress notification.
		if(proList==null || proList.size()==0) {
			if(notifier != null) {
				notifier.cancelNotification(notificationId);
			}
			return;
		}
		boolean isDowning = false;
		// A CACHE_DOING entry with no active task (for example a status loaded from the database)
		// is restarted; if a task exists, one is already running and nothing new starts.
		for(int i=0;i<proList.size();i++){
			ProgramBean en = proList.get(i);
			if((en.getDownLoadStatus()== ProgramBean.CACHE_DOING)&&downloader == null){//下载中
				startDownload(en);
				isDowning = true;
				break;
			}
			if((en.getDownLoadStatus()== ProgramBean.CACHE_DOING)&&downloader!=null) {
				isDowning = true;
				break;
			}
		}
		// Otherwise the first waiting entry starts; e.g. statuses [paused, waiting, waiting] with
		// no task start index 1.
		if(!isDowning) {
			for (int i = 0; i < proList.size(); i++) {
				ProgramBean en = proList.get(i);
				if ((en.getDownLoadStatus() == ProgramBean.CACHE_WAITING)) {//等待中
					startDownload(en);
					break;
				}
			}
		}
	}
	/**
	 * The file name is channelId_programName plus the URL's suffix; isDownloadable and
	 * deleteProgramFile build the same name, so the three must stay in step. An IOException from
	 * createNewFile is only printed and the file is still returned.
	 */
	public File prepareTempFile(ProgramBean program) throws FileNotFoundException {
	    String suffixStr = Utils.getSuffixStr(program.getDownAddr());
	    File file = new File(prepareDir(), program.getChannelId() + "_" + program.getProgramName()+suffixStr);
	    if (!file.exists()) {
	        try {
	            file.createNewFile();
	        } catch (IOException e) {
	        	e.printStackTrace();
	        }
	    }
	    return file;
	}
	/**
	 * The ".bdcfg" companion file is removed only when the main file exists; the result reports
	 * whether the main file was found.
	 */
	public boolean deleteProgramFile(ProgramBean program) throws FileNotFoundException {
		String suffixStr = Utils.getSuffixStr(program.getDownAddr());
		File file = new File(prepareDir(), program.getChannelId() + "_" + program.getProgramName()+suffixStr);
		File file2 = new File(prepareDir(), program.getChannelId() + "_" + program.getProgramName()+suffixStr+".bdcfg");
		boolean delete = false;
		if(file.isFile() && file.exists()){
			file.delete();
			delete = true;
			if(file2.isFile() && file2.exists()){
				file2.delete();
			}
		}
		return delete;
	}
	public static File prepareDir() throws FileNotFoundException {
		return getProgramDataDir();
	}
	/**
	 * A "radio" folder under the storage data directory, created with mkdirs when missing.
	 */
	public static File getProgramDataDir() throws FileNotFoundException {
		File file = new File(QStorageManager.getInstance().getDataDir(), "radio");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	/**
	 * Runs only while notifier is null, so repeated calls from putProgramInDownList reuse one
	 * notification; the id is written into arr[0] by createNotificationWithPogress.
	 */
	public void init(){
		if(notifier == null) {
			notifier = NotificationOperator.getInstance();
			notificationTitle = MapApplication.getContext().getString(R.string.notification_title_radio_update);
			int[] arr = new int[2];
			notification = notifier.createNotificationWithPogress(notificationTitle,createRadioIntent(), arr);
			notificationId = arr[0];
		}
	}
	private Intent createRadioIntent() {
		Intent notificationIntent = new Intent(MapApplication.getContext(), MapActivity.class);
		notificationIntent.setAction("RADIO");
		// SINGLE_TOP with CLEAR_TOP brings an existing MapActivity forward rather than stacking a
		// new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return notificationIntent;
	}
	/**
	 * Reads the preference from MapActivity's private preferences with default true; with no
	 * MapActivity instance it returns false, so the wifi-only restriction is not applied.
	 */
	public boolean isOnlyWifiDownload(){
		boolean ishasnetSet = false;
		if( MapActivity.getInstance() != null){
			ishasnetSet = MapActivity.getInstance().getPreferences(MapApplication.getInstance().MODE_PRIVATE).getBoolean("isOnlyWifiDownload", true);
			return ishasnetSet;
		}else{
			return ishasnetSet;
		}
	}
	@Override
	public void onNetChanged(int type) {
		// Leaving wifi while wifi-only is on pauses the running program.
		if(!NetUtil.isWifi() && isOnlyWifiDownload() && NetUtil.isNetAvailable()) {
			ProgramBean programBean = RadioDownloadListManager.getInstance().getDowningProgram();
			if(programBean != null){
				pauseDownload(programBean);
				RadioDownloadListManager.getInstance().setProgramDownloadStatus(programBean, ProgramBean.CACHE_PAUSE);
				notifyStateChanged(MSG_REFRESH_LIST, "");
			}
		}
		// When that restriction applies, gotoNextDownload returns at once, so nothing restarts on
		// the mobile network.
		if(NetUtil.isNetAvailable()) {
			gotoNextDownload();
		}
	}
	/**
	 * An already existing file counts as downloadable so a partial download can resume without a
	 * space check.
	 */
	private boolean isDownloadable(ProgramBean program){
		try {
			if (false) {
				throw new FileNotFoundException();
			}
			String suffixStr = Utils.getSuffixStr(program.getDownAddr());
			File file = new File(prepareDir(), program.getChannelId() + "_" + program.getProgramName() + suffixStr);
			boolean isFileExist = file.exists();
			if( isFileExist)
				return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		long programSize = program.getProgramSize();
		long storageAvailSize = QStorageManager.getInstance().getAvailStorage(QStorageManager.getInstance().getCurRootPath());
		if (storageAvailSize < 1) {
			return false;
		}
		// 预留空间
		long filterSize = 83886080L;
		if (storageAvailSize <= filterSize + programSize) {
			return false;
		}
		return true;
	}
	/**
	 * The setting type becomes the message's what, dispatched on the main thread by
	 * WifiMessageHandler.
	 */
	@Override
	public void onSettingResult(int type, Object addtional) {
		if(handler != null )
			handler.sendMessage(Message.obtain(handler, type,addtional));
	}
	private void initHandler(){
		 handler =new WifiMessageHandler(this,Looper.getMainLooper());
	}
	/**
	 * Same pause as onNetChanged, but without the list refresh.
	 */
	public void onSettingWifiDownload() {
		if(!NetUtil.isWifi() && isOnlyWifiDownload() && NetUtil.isNetAvailable()) {
			ProgramBean programBean = RadioDownloadListManager.getInstance().getDowningProgram();
			if(programBean != null){
				pauseDownload(programBean);
				RadioDownloadListManager.getInstance().setProgramDownloadStatus(programBean, ProgramBean.CACHE_PAUSE);
			}
		}
	}
	/**
	 * Turning wifi-only off lets the queue continue on any network.
	 */
	public void onSettingNoWifiDownload() {
		gotoNextDownload();
	}
}
