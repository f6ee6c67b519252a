/*
 * Singleton that drives the app self-upgrade. checkUpgrade answers straight from the cached
 * AppUpgradeInfo when it already says an upgrade is needed; otherwise it runs an
 * AppUpgradeQueryCommand with an UpgradeCommandCallback bound to this manager. performUpgrade
 * downloads into ixladex.apk under the app directory with a FileDownloader, and the listener
 * methods update or cancel one shared notification. Results reach the caller as Handler messages
 * using the MSG_ codes. The Handler is held weakly and each call replaces it, so only the latest
 * caller is told.
 */
package com.tencent.ixladex.upgrade;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.NotificationOperator;
import com.tencent.ixladex.net.download.FileDownloadListener;
import com.tencent.ixladex.net.download.FileDownloader;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class AppUpgradeMgr implements FileDownloadListener{
	
	public static final int MSG_NEED = 1;
	public static final int MSG_UNNEED = 2;
	public static final int MSG_QUERY_FAIL = 3;
	public static final int MSG_DOWNLOAD_FAIL = 4;
	public static final int MSG_FILEIO_FAIL = 5;
	public static final int MSG_PERFORM_INSTALL = 6;

	
	private static AppUpgradeMgr instance;
	
	/**
	 * Weak so this process-wide singleton does not keep the caller's Handler reachable.
	 */
	WeakReference<Handler> handler;
	
	/**
	 * Echoed back as msg.obj with MSG_UNNEED so the caller can tell which check finished.
	 */
	private String upgradeTag = "";
	
	private static Notification notification;

    /**
     * Taken from createNotification's out-array when the notification is first built; static so
     * later downloads reuse the same id.
     */
    private static int notificationId;
    
	private AppUpgradeMgr(){
		
	}
	
	public static AppUpgradeMgr getInstance(){
		if(instance == null){
			instance = new AppUpgradeMgr();
		}
		return instance;
	}
	
    /**
     * 检查app升级：若缓存的升级信息需要升级则直接返回，否则向后台查询。
     * 检查结果通过Handler返回
     * 
     * @param upgradeTag String 不需要升级时随结果返回的值
     * @param handler Handler 接收检查结果
     */
    public void checkUpgrade( String upgradeTag, Handler handler){
    	this.handler = new WeakReference<Handler>(handler);
    	this.upgradeTag = upgradeTag;
    	//缓存的升级信息
    	if(AppUpgradeInfo.getInstance().isNeedUpgrade()){
    		notifyResult(AppUpgradeInfo.getInstance());
    		Log.d("AppUpgradeMgr", "non-auto checkUpgrade");
    		
    	} else {
    		Log.d("AppUpgradeMgr", "auto checkUpgrade");
    		//新建AppUpgradeQueryCommand命令，传入参数(android)
    		AppUpgradeQueryCommand command = new AppUpgradeQueryCommand(AppUpgradeQueryCommand.PF_ANDROID);
    		//给命令设置回调函数
    		command.setCallback(new UpgradeCommandCallback(this));
    		//执行命令
    		command.execute();
    	}
    }
    
    /*
     * set好UpgradeInfo类后，通过handler调用该函数，返回升级信息
     */
	final void notifyResult(UpgradeInfo uinfo) {
		// handler is null until checkUpgrade or performUpgrade sets it, and its referent may
		// already be collected; in both cases the result is dropped.
		if(handler != null){
			Handler handler = this.handler.get();
			if(handler != null){
				boolean needUpgrade = uinfo.isNeedUpgrade();
				Message msg = handler.obtainMessage();
				if(!needUpgrade){
					//未升级
					msg.what = MSG_UNNEED;
					// obj is a String tag for MSG_UNNEED but an UpgradeInfo for MSG_NEED, so the
					// receiver must check what before casting.
					msg.obj = upgradeTag;
					handler.sendMessage(msg);
				}else{
					//升级
					msg.what = MSG_NEED;
					msg.obj = uinfo;
					handler.sendMessage(msg);
				}

			}
		}
	}

    /*
     * 执行升级，建立FileDownloader
     */
    public void performUpgrade(String uri, Handler handler){
    	if(notification == null){
    		// createNotification writes the new id into element 0 of this one-element array.
    		int[] notificationIds = new int[1];
        	Context context = MapApplication.getContext();
        	String title = context.getResources().getString(R.string.app_name);
        	notification = NotificationOperator.getInstance().createNotification(title, null, notificationIds);
        	notificationId = notificationIds[0];
    	}
    	this.handler = new WeakReference<Handler>(handler);
    	File dir = getApkFile();
    	// getApkFile returns null only when the file was missing and could not be created; no
    	// download starts then.
    	if(dir == null){
    		//存储错误
    		handler.sendEmptyMessage(MSG_FILEIO_FAIL);
    		return;
    	}
    	// This manager is passed as the FileDownloadListener, so the callbacks below belong to
    	// this download.
    	FileDownloader downloader = new FileDownloader(uri, dir, this);
        downloader.start();
    }
    
    /*
     * 构建升级文件
     */
    private File getApkFile(){
    	File appDir = FileStorageUtil.getAppDir();
    	String apkName = "ixladex.apk";
    	File upgradeFile = new File(appDir, apkName);
    	// An existing file is reused as is, and every download uses the same name.
    	if(!upgradeFile.exists()){
    		try {
				upgradeFile.createNewFile();
			} catch (IOException e) {
				upgradeFile = null;
			}
    	}
    	return upgradeFile;
    }



	@Override
	public void onStart() {
    	Context context = MapApplication.getContext();
    	String title = context.getResources().getString(R.string.app_name);
		NotificationOperator.getInstance().updateNotification(notificationId, notification, title, "", null);
	}



	@Override
	public void onProgress(long receivesize, long totalsize) {
    	Context context = MapApplication.getContext();
    	String title = context.getResources().getString(R.string.app_name);
    	String msg = "进度 - ";
		msg += StringUtil.byte2MBFormat(receivesize) + " / " + StringUtil.byte2MBFormat(totalsize);
		NotificationOperator.getInstance().updateNotification(notificationId, notification, title, msg, null);
	}



	@Override
	public void onFinished(File file) {
		// The notification is removed before the Handler check, so it goes away even when nobody
		// is listening.
		NotificationOperator.getInstance().cancelNotification(notificationId);
		if(handler ==null || handler.get() == null){
			return;
		}
		Handler aHandler = handler.get();
		// MSG_PERFORM_INSTALL carries a file-scheme Uri of the downloaded package in obj.
		Uri fileUri = Uri.fromFile(file);
		Message msg = aHandler.obtainMessage(MSG_PERFORM_INSTALL);
		msg.obj = fileUri;
		aHandler.sendMessage(msg);
	}



	@Override
	public void onDataFinished() {
		
	}



	@Override
	public void onFail(int failcode) {
		NotificationOperator.getInstance().cancelNotification(notificationId);
		if(handler ==null || handler.get() == null){
			return;
		}
		Handler aHandler = handler.get();
		Message msg = aHandler.obtainMessage();
		// Only failcode 2 becomes MSG_DOWNLOAD_FAIL; every other code maps to MSG_FILEIO_FAIL.
		if(failcode == 2){
			msg.what = MSG_DOWNLOAD_FAIL;
		} else {
			msg.what = MSG_FILEIO_FAIL;
		}
		aHandler.sendMessage(msg);
	}



	@Override
	public void onCancel() {
		// Cancelling only clears the notification; no message is sent to the Handler.
		NotificationOperator.getInstance().cancelNotification(notificationId);
	}

}
