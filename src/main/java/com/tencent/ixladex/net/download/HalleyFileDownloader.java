/*
 * Drives one file download through a Halley Downloader, splitting the work across two loopers.
 * Public calls such as startDownload, cancelDownload and deleteDownload only post command messages
 * to a CommandHandler on the main looper. initGlobalHalley must store that looper first. The
 * handler then runs startTask, pauseTask, deleteTask or quit. Halley reports task events to a
 * TaskEventListener, which posts them to a DownloadEventHandler on the callback looper. That
 * looper is either the one passed in or a private HandlerThread, and there the events reach the
 * HalleyFileDownloadListener. The static taskMap is shared by all instances, so a new instance for
 * the same save path or offline-map key resumes the paused task instead of adding another.
 */
package com.tencent.ixladex.net.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.halley.downloader.Downloader;
import com.tencent.halley.downloader.DownloaderConfig;
import com.tencent.halley.downloader.DownloaderFactory;
import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskPriority;
import com.tencent.ixladex.sns.util.Log;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件下载器
 * 
 */
public class HalleyFileDownloader {

	static final String TAG = "HalleyFileDownloader";

	private String saveName;
	/**
	 * Package-visible because TaskEventListener reads its path to remove the task from taskMap on
	 * completion.
	 */
	File saveFile;
	
	/**
	 * 控制消息的ID
	 */
	static final int cmdid_startTask = 7;
	static final int cmdid_cancelTask = 8;
	static final int cmdid_deleteTask = 9;
	/**
	 * Command IDs 6 to 9 go to CommandHandler and event IDs 0 to 5 go to DownloadEventHandler; the
	 * two ranges do not overlap.
	 */
	static final int cmdid_quit = 6;

	/**
	 * 事件消息ID
	 */
	static final int msgid_started = 0;
	static final int msgid_progress = 1;
	static final int msgid_failed = 2;
	static final int msgid_finished = 3;
	static final int msgid_cancelling = 4;
	static final int msgid_cancelled = 5;

	/**
	 * Stays -1 until TaskEventListener.onTaskDetected stores the length Halley detected.
	 */
	long totalLength = -1;
	/**
	 * Null until initGlobalHalley runs. Every constructor passes it to CommandHandler through
	 * setup, so initGlobalHalley has to be called before any instance is built.
	 */
	private static Looper mainLooper;//保存主looper的引用，用于创建commandHandler

	// 文件下载URL
	private String url;
	private List<String> backupUrls;

	private int type = 0;
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_OFFLINE_MAP = 1;
	public static final int TYPE_PARK_ON_LINE = 2;
	public static final int TYPE_CAR_MUSIC = 2;
	/**
	 * With TYPE_OFFLINE_MAP and a non-empty value, it replaces the save path as the taskMap key.
	 * It is also passed to Halley and removed from taskMap on delete or completion.
	 */
	String taskKey;
	private DownloaderTaskPriority priority = DownloaderTaskPriority.NORMAL;
	/**
	 * Both range bounds default to 0 and are only set by the long constructor; startTask passes
	 * them to addNewTask unchanged.
	 */
	private long rangeEnd = 0;
	private long rangeStart = 0;
	public static final String HALLEY_CONTINUE_DOWNLOAD_CONFIG_FILE_POSTFIX = ".bdcfg";

	/**
	 * Downloader是否绑定在外部指定的 looper
	 */
	private volatile boolean usesExternalLooper = true;
	
	/**
	 * mDownloaderTask:
	 * 	startTask中新建或恢复的任务，出错时为空
	 */
	private DownloaderTask task = null;

	/**
	 * Halley任务事件的监听器，把事件转变为 msg 发送给eventHandler
	 */
	private TaskEventListener taskListener;

	/**
	 * 事件处理，在回调looper中把事件 msg 分发给listener
	 */
	DownloadEventHandler eventHandler;

	/**
	 * 控制处理，比如：开始、暂停、删除任务和退出
	 */
	private Handler commandHandler;
	
	/**
	 * 事件回调
	 */
	HalleyFileDownloadListener listener;
	
	/**
	 * Downloader 对象，在setup中创建
	 */
	Downloader downloader;

	/**
	 * 回调looper
	 */
    private Looper callbackLooper;

	/**
	 * 所有任务的管理列表
	 * 		键为 保存路径或taskKey
	 */
	static Map<String, DownloaderTask> taskMap = Collections.synchronizedMap(new HashMap<String, DownloaderTask>()); 

	static public void initGlobalHalley(Context context)
	{
		initDownloaderFactory(context);
		
		mainLooper = context.getMainLooper();
	}
	
	private static void initDownloaderFactory(Context context)
	{
		// Failures are only logged, so a later createDownloader may also fail and leave downloader
		// null.
		try
		{
			// 初始化下载工厂
			DownloaderFactory.init(context, 
					new DownloaderConfig(5, 3, 5));
		}catch(Exception e)
		{
			Log.e(TAG,  Log.getStackTraceString(e));
		}
	}

	/**
	 * 
	 * @param type 为TYPE_OFFLINE_MAP且taskKey不为空时，以taskKey作为任务管理列表的键
	 * @param priority 为null时使用NORMAL
	 * @param saveDir 完整的文件位置，其父目录为保存目录
	 * @param saveName 如果为空，则使用saveDir的文件名
	 * @param useExternalLooper 为true时使用EaseDownloader，否则使用MassDownloader
	 * @param looper 如果为null，启用另一个回调线程，回调在这个回调线程里面
	 */
	public HalleyFileDownloader(int type, String taskKey,
			String url, List backupUrls, DownloaderTaskPriority priority, File saveDir, String saveName,
			long rangeStart, long rangeEnd,
			HalleyFileDownloadListener listener, boolean useExternalLooper, Looper looper) {

		// setup works only from its own arguments, so setting the remaining fields afterwards is
		// safe. A null priority is replaced with NORMAL in startTask.
		setup(url, saveDir, listener, useExternalLooper, looper);
		this.type = type;
		this.taskKey = taskKey;
		this.backupUrls = backupUrls;
		this.priority = priority;
		this.saveName = saveName;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;

	}
	
	/**
	 * 
	 * @param url
	 *            文件下载网站url
	 * @param saveFile
	 * 			  完整的文件位置
	 * 			  /sdcard/navigation/test.mp3
	 * @param listener
	 *            回调监听对象
	 * @param useExternalLooper
	 *            为true时使用EaseDownloader，否则使用MassDownloader
	 * @param looper
	 * 		       如果为null，启用另一个回调线程，回调在这个回调线程里面
	 */
	public HalleyFileDownloader(String url, File saveFile,
			HalleyFileDownloadListener listener, boolean useExternalLooper,
			Looper looper) {

		setup(url, saveFile, listener, useExternalLooper, looper);
	}
	
	private void createDownloader(boolean ease)
	{
		try
		{
			// On any exception downloader stays null. startTask then throws inside its try block
			// when it needs a new task, and it ends with task null.
			if(ease){
				downloader = DownloaderFactory.getEaseDownloader();
			}else{
				downloader = DownloaderFactory.getMassDownloader();
			}
		}catch(Exception e)
		{
			Log.e(TAG,  Log.getStackTraceString(e));
			downloader = null;
		}
	}

	

	private void setup(String url, File saveFile,
			HalleyFileDownloadListener listener, boolean useExternalLooper,
			Looper looper)
	{
		// saveFile must not be null, because getPath is called on it here.
		Log.d(TAG, "url="+url+", saveFile="+saveFile.getPath());
		
		this.url = url;
		this.saveFile = saveFile;
		this.listener = listener;
		
		// This flag only chooses the downloader kind. The usesExternalLooper field is set
		// separately by initCallbackLooper from whether a looper was passed.
		createDownloader(useExternalLooper);

		// 初始化Halley事件监听
		taskListener = new TaskEventListener(this);

		commandHandler = new CommandHandler(this, mainLooper);

		initCallbackLooper(looper);
	}
	
	public File getSaveFile() {
		return this.saveFile;
	}

	private void initCallbackLooper(Looper looper)
	{

		Looper handlerLooper;
		// HandlerThread.getLooper blocks until the new thread has created its looper, so the
		// handler below always gets a usable looper.
		if (looper == null)
		{
			HandlerThread handlerThread = new HandlerThread(
					"HalleyFileDownloader:CallbackThread");
			handlerThread.start();
			handlerLooper = handlerThread.getLooper();
			callbackLooper = handlerLooper;

			usesExternalLooper = false;
		}//在一个独立的线程里面

		else
		{
			handlerLooper = looper;
			callbackLooper = handlerLooper;

			usesExternalLooper = true;
		}//使用传入的looper

		// The event handler is bound to the callback looper, so listener calls never run on the
		// main looper unless that is the looper passed in.
		eventHandler = new DownloadEventHandler(this, handlerLooper);
	}

	/**
	 * 开始下载(任务添加esle任务恢复)
	 */
	public void startDownload() {
		// The message comes from eventHandler's pool, but sendMessage retargets it to
		// commandHandler, so startTask runs on the main looper.
		Message msg = eventHandler.obtainMessage(cmdid_startTask);

		// 开始下载任务
		commandHandler.sendMessage(msg);
	}

	/**
	 *真正的downloader操作
	 */
	final void startTask() {
		try
		{
			if(priority == null)
			{
				priority = DownloaderTaskPriority.NORMAL;
			}
			
			// A non-empty saveName overrides the file name. The default is stored, so later
			// restarts reuse it.
			String saveDir = saveFile.getParent();
			if(TextUtils.isEmpty(saveName))
			{
				saveName = saveFile.getName();
			}
			
			// The key is the full save path, for example "/sdcard/navigation/test.mp3". With
			// TYPE_OFFLINE_MAP and taskKey "k1" the key is "k1" instead. deleteTask and
			// onTaskCompleted remove both forms.
			String mapKey = saveFile.getPath();
			if(type == TYPE_OFFLINE_MAP && !TextUtils.isEmpty(taskKey))
			{
				mapKey = taskKey;
			}
			
			Log.d(TAG, "url="+url+", saveDir="+saveDir+", saveName="+saveName);
			
			task = taskMap.get(mapKey);
			// A task left in the map by an earlier pause is resumed, and this instance's listener
			// is attached so its events arrive here.
			if(task != null){//恢复暂停的task
				task.resume();
				task.addListener(taskListener);
			}else
			{
				task = downloader.addNewTask(type, taskKey,url, 
					backupUrls, priority, saveDir, saveName, rangeStart, rangeEnd, taskListener);
				// Only a successfully created task is registered, so a null result leaves the map
				// unchanged and task null.
				if(task != null){
					
					taskMap.put(mapKey, task);
				}else
				{
					Log.e(TAG, "mDownloaderTask == null");
				}
			}
		} catch (Exception e) {
			Log.e(TAG,  Log.getStackTraceString(e));
			task = null;
		}
	}
	
	public int getRealTimeSpeed(String taskKey) {
		// The argument is used directly as the map key, so it must be the taskKey or the save path
		// the task was registered under; an unknown key yields 0.
		DownloaderTask downloaderTask = taskMap.get(taskKey);
		if(downloaderTask != null) {
			return downloaderTask.getRealTimeSpeed();
		}
		return 0;
	}
	
	public int getAverageSpeed(String taskKey) {
		DownloaderTask downloaderTask = taskMap.get(taskKey);
		if(downloaderTask != null) {
			return downloaderTask.getAverageSpeed();
		}
		return 0;
	}
	
	public long getTotalLength(String taskKey) { 
		DownloaderTask downloaderTask = taskMap.get(taskKey);
		if(downloaderTask != null) {
			return downloaderTask.getTotalLength();
		}
		return 0;
	}
	
	public int getPercentage(String taskKey) { 
		DownloaderTask downloaderTask = taskMap.get(taskKey);
		if(downloaderTask != null) {
			return downloaderTask.getPercentage();
		}
		return 0;
	}
	
	public int getRestScheduleTime(String taskKey) {//剩余时间
		DownloaderTask downloaderTask = taskMap.get(taskKey);
		if (downloaderTask != null) {
			// Divides the remaining bytes by the speed, using integer division, and falls back to
			// the average speed when the real-time speed is 0. For example, total 1,000,000 with
			// 400,000 received at speed 20,000 gives 30. It returns -1 when there is no task, the
			// remaining length is negative, or both speeds are 0.
			long length = downloaderTask.getTotalLength()
					- downloaderTask.getReceivedLength();
			int realTimeSpeed = downloaderTask.getRealTimeSpeed();
			if (length >= 0) {
				int speed = 0;
				if (realTimeSpeed == 0) {
					speed = downloaderTask.getAverageSpeed();
				} else {
					speed = realTimeSpeed;
				}
				if (speed != 0) {
					return (int) (length / speed);
				}
			}
		}
		return -1;
	}

	/**
	 * 取消(pause)下载
	 */
	public void cancelDownload() {
		// Runs pauseTask on the main looper. The task stays in taskMap, so a later startDownload
		// resumes it.
		commandHandler.sendMessage(eventHandler
				.obtainMessage(cmdid_cancelTask));
	}

	/**
	 * 具体的cancel 方法，被commandHandler调用
	 */
	final void pauseTask() {
		Log.d(TAG, "cancelDownload");
		// When startTask failed or never ran, task is null and the pause does nothing.
		if (task != null) {
			task.pause();
		}
	}
	
	public void deleteDownload(){
		commandHandler.sendMessage(eventHandler
				.obtainMessage(cmdid_deleteTask));
	}
	/**
	 * Removes both possible map keys, because startTask may have registered the task under either,
	 * and then asks Halley to delete the task.
	 */
	final void deleteTask(){
		Log.d(TAG, "deleteDownload");
		if(saveFile != null){
			String mapKey = saveFile.getPath();
			taskMap.remove(mapKey);
		}
		if(taskKey != null){
			taskMap.remove(taskKey);
		}
		if(downloader != null){
			downloader.deleteTask(task, true);
		}
	}
	/**
	 * 请求退出
	 */
	final void requestQuit() {
		// Sent by TaskEventListener after a failure, completion or cancellation, so quit runs on
		// the main looper after those events.
		commandHandler.sendMessage(eventHandler.obtainMessage(cmdid_quit));
	}

	final void quit() {
		Log.i(TAG, "quit");
		
		if (taskListener != null) {
			task.removeListener(taskListener);
			taskListener = null;
		}
		
		// With an external looper the caller owns it, so only the private callback thread is
		// stopped here.
		if (!usesExternalLooper) {//使用独立回调线程时退出回调looper(主looper除外)
			quitCallbackLooper();
		}
	}
	
	private void quitCallbackLooper()
	{
		try
		{
			// Quitting the main looper throws, so it is skipped. quitSafely still delivers the
			// finish or failure event posted just before the quit.
			if (callbackLooper != null
					&& callbackLooper != Looper.getMainLooper())
			{
				// Before API 18 only quit exists, and it discards queued messages instead of
				// delivering them.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
					callbackLooper.quitSafely();
				else
					callbackLooper.quit();
			}
		} catch (Exception e)
		{
			Log.e(TAG,  Log.getStackTraceString(e));
		}
	}

	/**
	 * 文件下载回调类
	 */
	public interface HalleyFileDownloadListener {
		/**
		 * HalleyFileDownloader calls every method on the callback looper through
		 * DownloadEventHandler, never directly from Halley.
		 */
		public void onStarted(DownloaderTask task);
		/**
		 * 
		 * @param bytesReceived 已下载长度
		 * @param bytesTotal 总长度
		 */
		public void onProgress(DownloaderTask task, long bytesReceived, long bytesTotal);
		public void onCancelling(DownloaderTask task);
		public void onCancelled(DownloaderTask task);
		public void onFinished(DownloaderTask task);
		public void onFailed(DownloaderTask task, int errorCode);
	}
	
}
