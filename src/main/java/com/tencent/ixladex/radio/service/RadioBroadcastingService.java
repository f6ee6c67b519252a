/*
 * Plays radio programs, streamed or from downloaded files, through one MediaPlayer inside a
 * started Android service. onStartCommand posts each request intent and its start id to a handler
 * on a dedicated HandlerThread. handleIntent then dispatches on the action to startPlayback,
 * resumePlayback, pausePlayback, the seek methods or playNext/playPrevious. Starting a program
 * runs startPlayback, then prepareProgram, then onPrepared, then either a restore seek followed by
 * onSeekComplete or a direct call to startPlaying. The MediaPlayer callbacks, the worker thread
 * and a separate ticker thread share currentProgram, currentChannel, isPrepared, seekPosition and
 * lastAction, and many methods synchronize on the service. Results go out as LocalBroadcastManager
 * events and as the ongoing foreground notification.
 */
package com.tencent.ixladex.radio.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.ixladex.OtherSettingActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.net.QNetStateReceiver.QNetStateChangedListener;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.presenter.RadioBroadcastingPresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;
import com.tencent.ixladex.radio.state.IRadioBroadcasting;
import com.tencent.ixladex.radio.state.RadioBroadcastingActivity;
import com.tencent.ixladex.radio.util.RadioIntentConstant;
import com.tencent.ixladex.radio.util.SettingObserver;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as every MediaPlayer listener, the network-change listener, the presenter's
 * view and a settings observer, so all of those callbacks act on this instance's shared playback
 * state.
 */
public class RadioBroadcastingService extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, QNetStateChangedListener, IRadioBroadcasting, SettingObserver {
	
	private static final String TAG = RadioBroadcastingService.class.getName();
	
	// Notification id of the foreground service
	private static final int PLAYING_NOTIFICATION = 10;
	/**
	 * startPlayback attempts a prepare only while the running retry count is below 3.
	 */
	private static final int MAX_RETRY_COUNT = 3;
	
	// Declare intents actions that can be sent via startService()
	public static final String SERVICE_PLAY_ENTRY = "com.tencent.ixladex.radio.service.PLAY_ENTRY";
	/**
	 * Plays the channel's last tuned program. It resumes at the saved position, or for a live
	 * channel (status -1) moves on to the following program.
	 */
	public static final String SERVICE_PLAY_ENTRY_BY_RECOMMAND = "com.tencent.ixladex.radio.service.PLAY_ENTRY_BY_RECOMMAND";
	public static final String SERVICE_RESUME_PLAYING = "com.tencent.ixladex.radio.service.RESUME_PLAYING";
	public static final String SERVICE_PAUSE = "com.tencent.ixladex.radio.service.PAUSE";
	public static final String SERVICE_STOP_PLAYBACK = "com.tencent.ixladex.radio.service.STOP_PLAYBACK";
	/**
	 * Handled by duckVolume, which sets both channel volumes to half.
	 */
	public static final String SERVICE_VOLUME_ADIUST = "com.tencent.ixladex.radio.service.VOLUME_ADIUST";
	public static final String SERVICE_PLAY_NEXT = "com.tencent.ixladex.radio.service.PLAYNEXT";
	public static final String SERVICE_PLAY_PREVIOUS = "com.tencent.ixladex.radio.service.PLAYPREVIOUS";
	/**
	 * Carries a float fraction of the total duration to move from the current position, not an
	 * absolute position.
	 */
	public static final String SERVICE_CHANGE_PLAY_PROGRESS = "com.tencent.ixladex.radio.service.CHANGE_PLAY_PROGRESS ";
	public static final String SERVICE_SEEK_TO = "com.tencent.ixladex.radio.service.SEEK_TO";
	/**
	 * Forward and back accelerate move the position 30000 ms relative to where it is now.
	 */
	public static final String SERVICE_FORWARD_ACCELERATE = "com.tencent.ixladex.radio.service.FORWARD_ACCELERATE";
	public static final String SERVICE_BACK_ACCELERATE = "com.tencent.ixladex.radio.service.BACK_ACCELERATE";
	
	// Defines broadcasted events and their extras
	public static final String SERVICE_COMPLETE_NAME = "com.tencent.ixladex.radio.service.COMPLETE";
	/**
	 * Sent at the start of prepareProgram, before the previous program is stopped.
	 */
	public static final String SERVICE_PREPARE_NAME = "com.tencent.ixladex.radio.service.PREPARE";
	public static final String SERVICE_PLAY_NAME = "com.tencent.ixladex.radio.service.PLAYING";
	public static final String SERVICE_PAUSE_NAME = "com.tencent.ixladex.radio.service.PAUSE";
	public static final String SERVICE_CLOSE_NAME = "com.tencent.ixladex.radio.service.CLOSE";
	/**
	 * Sent by sendProgressUpdate with the duration, buffered, position and progress extras.
	 */
	public static final String SERVICE_UPDATE_NAME = "com.tencent.ixladex.radio.service.UPDATE";
	/**
	 * Its EXTRA_ERROR extra holds a PLAYBACK_SERVICE_ERROR ordinal.
	 */
	public static final String SERVICE_ERROR_NAME = "com.tencent.ixladex.radio.service.ERROR";

	public static final String EXTRA_IS_PLAYING = "com.tencent.ixladex.radio.service.IS_PLAYING";
	public static final String EXTRA_IS_PREPARED = "com.tencent.ixladex.radio.service.IS_PREPARED";
	/**
	 * Milliseconds, taken from MediaPlayer.getDuration.
	 */
	public static final String EXTRA_DURATION = "com.tencent.ixladex.radio.service.DURATION";
	/**
	 * Buffered milliseconds, computed as bufferPercent/100 times the duration. For example, 40
	 * percent of 200000 ms gives 80000.
	 */
	public static final String EXTRA_DOWNLOADED = "com.tencent.ixladex.radio.service.DOWNLOADED";
	public static final String EXTRA_POSITION = "com.tencent.ixladex.radio.service.POSITION";
	/**
	 * Signed fraction read by seekToFraction; for example, 0.1 moves forward by a tenth of the
	 * duration.
	 */
	public static final String EXTRA_PROGRESS_CHANGE = "com.tencent.ixladex.radio.service.PROGRESS_CHANGE";
	/**
	 * Whole percent of the duration already played.
	 */
	public static final String EXTRA_PROGRESS= "com.tencent.ixladex.radio.service.PROGRESS";
	/**
	 * When true, a pause keeps audio focus instead of releasing it.
	 */
	public static final String EXTRA_KEEP_AUDIO_FOCUS = "com.tencent.ixladex.radio.service.KEEP_AUDIO_FOCUS";
	public static final String EXTRA_ERROR = "com.tencent.ixladex.radio.service.ERROR";
	/**
	 * For PLAY_ENTRY this is the restore position used after prepare; for SEEK_TO it is an
	 * absolute target in milliseconds.
	 */
	public static final String EXTRA_SEEK_TO = "com.tencent.ixladex.radio.service.SEEK_TO";
	
	/**
	 * 暂停/恢复播放是否由导航发起的EXTRA
	 */
	private static final String EXTRA_RESUME_IS_FROM_NAV = "KEY_RESUME_IS_FROM_NAV";
	
	/**
	 * 当前播放节目的EXTRA
	 */
	private static final String EXTRA_CURRENT_PROGRAM = "KEY_CURRENT_PROGRAM";
	
	/**
	 * 当前播放频道的EXTRA
	 */
	private static final String EXTRA_CURRENT_CHANNEL = "KEY_CURRENT_CHANNEL";
	
	/**
	 * 播放的是否为离线音频的EXTRA
	 */
	private static final String EXTRA_IS_FROM_DAOWLOAD = "KEY_IS_FROM_DAOWLOAD";
	
	/**
	 * 是否需要更新模拟播放列表
	 */
	private static final String EXTRA_IS_NEED_UPDATE_DATA = "KEY_IS_NEED_UPDATE_DATA";

	/**
	 * broadcastIntent is rebuilt for each event. updateIntent is created only once, so the "not
	 * playing" update goes out at most once in the service's lifetime.
	 */
	private LocalBroadcastManager localBroadcastManager;
	private Intent broadcastIntent;
	private Intent updateIntent;
	/**
	 * Step of 30000 ms (30 seconds) used by the accelerate actions.
	 */
	private static final int FASTFOR_PROGRESS = 30000;
	
	/**
	 * reportPlaybackError broadcasts a Playback error once the retry count reaches this value.
	 */
	private static final int PLAYBACK_ERROR_LIMIT = 3;
	
	// The dedicated thread used by the service
	private Thread playbackThread;
	
	/**
	 * The notification click receiver
	 */
	private BroadcastReceiver notificationReceiver;
	//WeakReference相比Singleton保存句柄，可以在内存不足的时候自动清除
	WeakReference<Bitmap> channelBitmapRef;
	
	/**
	 * Built once in initNotification, then its content and big views are changed in place by
	 * updateNotification and reposted.
	 */
	private Notification notification;
	
	/**
	 * The handler and looper belong to the HandlerThread started in onCreate. The looper is quit
	 * in onDestroy.
	 */
	private ServiceMessageHandler workerHandler;
	private Looper workerLooper;
	
	/**
	 * A null currentProgram means nothing has played since the service was created; that selects
	 * the first-play branches in handleIntent.
	 */
	private ChannelBean currentChannel = null;
	private ProgramBean currentProgram = null;
	private MediaPlayer mediaPlayer;
	/**
	 * Set after the first mediaPlayer.start. onDestroy releases the player only when this is true,
	 * and otherwise just detaches the listeners.
	 */
	private boolean hasStarted = false;
	/**
	 * Audio focus is requested in startPlaying and released by stopPlayback, and by pausePlayback
	 * unless the caller asks to keep it.
	 */
	private AudioManagerProxy audioManagerProxy;
	/**
	 * Last buffering percent (0 to 100) reported while prepared.
	 */
	private int bufferPercent = 0;
	/**
	 * True from onPrepared until stopPlayback, onError or a capped connection error resets it.
	 * Position, seek and pause calls on the player run only while it is true.
	 */
	private boolean isPrepared = false;
	/**
	 * Flag from the most recent PLAY_ENTRY, passed to the presenter when it rebuilds the program
	 * list.
	 */
	private boolean isFromDownload = false;
	private RadioBroadcastingPresenter presenter;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneStateListener;
	
	/**
	 * retryCount and retryDelayMs are set by each startPlayback call, then changed by
	 * reportPlaybackError and handleConnectionError.
	 */
	private int retryCount;
	private int retryDelayMs;
	/**
	 * Reset only after a successful save. If there is no channel it stays at 9, and every later
	 * call tries to save again.
	 */
	private int positionSaveCounter = 0;      //每隔10次保存一次当前播放位置。
	
	/**
	 * 频道封面图片加载参数
	 */
	private DisplayImageOptions imageOptions;
	/**
	 * Target size of the channel cover bitmap shown in the notification.
	 */
	private ImageSize imageSize;
	/**
	 * 记录开始播放的时间，用于统计到暂停时的收听时长
	 */
	private long statStartTime;
	/**
	 * Cleared when a listening session starts in startPlaying, completed and sent with the listen
	 * time in pausePlayback.
	 */
	private Map<String,String> statParams = new HashMap<String, String>();

	boolean pausedByCall = false;
	int startId;
	/**
	 * Milliseconds to restore after prepare. onPrepared seeks to 10 s before it and onSeekComplete
	 * starts playback only when it is positive. Any user seek zeroes it.
	 */
	int seekPosition;
	/**
	 * onCompletion checks this to choose between moving to the next program and stopping.
	 */
	private String lastAction;
	/**
	 * Called when the service is created
	 */
	@Override
	public void onCreate() {
		// The player, call listener and notification are created first. The worker thread starts
		// only after that, so no request is handled before the player exists.
		super.onCreate();
		
		// Because the player is created here on the main thread, its callbacks arrive on the main
		// looper while requests run on the worker thread.
		initMediaPlayer();
		initTelephonyListener();
		initNotification();
		
		audioManagerProxy = AudioManagerProxy.getInstance(getApplicationContext());
		presenter = new RadioBroadcastingPresenter(this);
		// Cover images are not cached in memory or on disk, and the logo is shown when the URL is
		// empty or loading fails.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_logo)
	            .resetViewBeforeLoading(false)
	            .showImageOnFail(R.drawable.ic_logo)
				.cacheInMemory(false)
				.cacheOnDisk(false).build();
		
		imageSize = new ImageSize(100, 100);
		
		// Start up the thread running the service. Using a handler for requests.
		HandlerThread mHandlerThread = new HandlerThread("RadioBroadcastingService:WorkerThread");
		// The thread must be started before getLooper, which waits until the thread's looper
		// exists.
		mHandlerThread.start();
		workerLooper = mHandlerThread.getLooper();
		workerHandler = new ServiceMessageHandler(this, workerLooper);
		// Network changes now reach onNetChanged, which rechecks whether playback may continue.
		QNetStateReceiver.getInstance().addListener(this);
		RadioIntentConstant.IS_SERVICE_START = true;
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// Setting changes reach onSettingResult, which ignores them until the next line creates
		// settingHandler.
		OtherSettingActivity.registerObserver(this);
		initSettingHandler();
	}
	
	/**
	 * All six MediaPlayer callbacks are routed to this service.
	 */
	private void initMediaPlayer(){
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
	}
	
	/**
	 * Call-state changes go to CallStateListener. onDestroy stops the listening with LISTEN_NONE.
	 */
	private void initTelephonyListener(){
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new CallStateListener(this);
		
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	@SuppressLint("NewApi")
	private void initNotification(){
		// The four broadcast PendingIntents all use request code 0 but different actions, so each
		// button gets its own PendingIntent.
		notificationReceiver = new NotificationClickReceiver(this);
		PendingIntent notificationPlayBtnIntent = PendingIntent.getBroadcast(
				RadioBroadcastingService.this, 
				0, 
				new Intent("NOTIFICATION_CLICK_PLAY"), 
				0);
		
		PendingIntent notificationPreviousBtnIntent = PendingIntent.getBroadcast(
				RadioBroadcastingService.this, 
				0, 
				new Intent("NOTIFICATION_CLICK_PRE"), 
				0);
		
		PendingIntent notificationNextBtnIntent = PendingIntent.getBroadcast(
				RadioBroadcastingService.this, 
				0, 
				new Intent("RADIO_NOTIFICATION_CLICK_NEXT"), 
				0);
		
		PendingIntent notificationClosestnIntent = PendingIntent.getBroadcast(
				RadioBroadcastingService.this, 
				0, 
				new Intent("NOTIFICATION_CLICK_CLOSE"), 
				0);
		
		// Registered with the context, not locally, because clicks on notification buttons arrive
		// as system broadcasts. onDestroy unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("NOTIFICATION_CLICK_PLAY");
		filter.addAction("NOTIFICATION_CLICK_PRE");
		filter.addAction("RADIO_NOTIFICATION_CLICK_NEXT");
		filter.addAction("NOTIFICATION_CLICK_CLOSE");
		registerReceiver(notificationReceiver, filter);
		
		NotificationCompat.InboxStyle mInboxStyle = new NotificationCompat.InboxStyle();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(RadioBroadcastingService.this);
		
		// views is the expanded layout and miniViews the collapsed one. The collapsed layout has
		// no previous button.
		RemoteViews views = new RemoteViews(this.getPackageName(),R.layout.broadcast_notify_layout);
		RemoteViews miniViews = new RemoteViews(this.getPackageName(),R.layout.broadcast_notify_layout_mini);
		
		views.setOnClickPendingIntent(R.id.notify_playButton, notificationPlayBtnIntent);
		views.setOnClickPendingIntent(R.id.notify_previousButton, notificationPreviousBtnIntent);
		views.setOnClickPendingIntent(R.id.notify_nextButton, notificationNextBtnIntent);
		views.setOnClickPendingIntent(R.id.notify_closeButton, notificationClosestnIntent);
		
		miniViews.setOnClickPendingIntent(R.id.notification_play, notificationPlayBtnIntent);
		miniViews.setOnClickPendingIntent(R.id.notification_next, notificationNextBtnIntent);
		miniViews.setOnClickPendingIntent(R.id.notification_close, notificationClosestnIntent);
		
		// Tapping the body opens RadioBroadcastingActivity. NEW_TASK is required because the
		// launch does not come from an activity.
		Intent toBroadcastingActivity = new Intent(this, RadioBroadcastingActivity.class);
		toBroadcastingActivity.setAction(Intent.ACTION_VIEW);
		toBroadcastingActivity.addCategory(Intent.CATEGORY_DEFAULT);
		toBroadcastingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same activity intent.
		PendingIntent notificationSIntent = PendingIntent.getActivity(getApplicationContext(), 0, toBroadcastingActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		
		// Below API 11 (HONEYCOMB) the title, close button and collapsed controls are hidden.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			views.setViewVisibility(R.id.notify_notTitle,View.VISIBLE);
			views.setViewVisibility(R.id.notify_closeButton,View.VISIBLE);
			miniViews.setViewVisibility(R.id.radio_small_notification_operation,View.VISIBLE);
		}else{
			views.setViewVisibility(R.id.notify_notTitle,View.GONE);
			views.setViewVisibility(R.id.notify_closeButton,View.GONE);
			miniViews.setViewVisibility(R.id.radio_small_notification_operation,View.GONE);
		}
		
		// setContent makes miniViews the notification's contentView, which updateNotification
		// edits later.
		builder.setContent(miniViews)
				.setWhen(System.currentTimeMillis())
				.setTicker("")
				.setStyle(mInboxStyle)
				.setSmallIcon(R.drawable.icon_mini)
				;
		
		notification = builder.build();
		
		// Ongoing notification that cannot be cleared
		notification.flags = Notification.FLAG_ONGOING_EVENT
								| Notification.FLAG_NO_CLEAR;
		
		// API 16 and up is where bigContentView and priority exist. Failures when setting the big
		// view are ignored.
		if(15 < android.os.Build.VERSION.SDK_INT){
			try {
				notification.bigContentView = views;
			}catch(Exception e){
			}

			notification.priority = Notification.PRIORITY_MAX;
		}
		// Set on the built notification so the body tap opens the activity.
		notification.contentIntent = notificationSIntent;
	}
	
	/**
	 * Called when a client sends a request.
	 * @param intent
	 *            The intent for the service, including the action code and any additional information.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		// The start id travels in arg1 and the intent in obj. The work runs later on the worker
		// thread, and this method returns at once.
		Message msg = workerHandler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		workerHandler.sendMessage(msg);
		RadioIntentConstant.IS_SERVICE_START = true;
		// START_NOT_STICKY: if the system kills the service with no pending starts, it is not
		// recreated.
		return START_NOT_STICKY;
	}
	
	/**
	 * Called on a background thread to asynchronously handle tasks passed from the start requests.
	 */
	void handleIntent(Intent intent){
		// A null intent or action is ignored, so a bare start does nothing beyond the flag set in
		// onStartCommand.
		if ( intent == null || intent.getAction() == null) {
			return;
		}
		String action = intent.getAction();
		if (action.equals(RadioBroadcastingService.SERVICE_PLAY_ENTRY)) {
			lastAction = action;
			
			// Defaults to 0, so without the extra the program starts from the beginning.
			seekPosition =  intent.getIntExtra(EXTRA_SEEK_TO, 0);
			boolean isNeedUpdateData = intent.getBooleanExtra(EXTRA_IS_NEED_UPDATE_DATA, false);
		    isFromDownload = intent.getBooleanExtra(EXTRA_IS_FROM_DAOWLOAD, false);
		    ProgramBean targetProgram = (ProgramBean)intent.getSerializableExtra(EXTRA_CURRENT_PROGRAM);
			ChannelBean targetChannel = (ChannelBean)intent.getSerializableExtra(EXTRA_CURRENT_CHANNEL);
			
			// loadChannelImage runs before currentChannel is replaced because it compares against
			// the old channel's id. Assigning first would make a same-id check skip the load.
			if ( currentProgram == null){	//first play ,this entry should be called.
				loadChannelImage(targetChannel);
				currentProgram = targetProgram;
				currentChannel = targetChannel;
				presenter.updateProgramList(currentProgram, isFromDownload);
				// Retry count 0 and a delay of 1 ms, which handleConnectionError multiplies by 5
				// on each connection failure.
				startPlayback(0, 1);
			} else if (null != targetProgram && null != currentProgram) {
				// The same program id is treated as a resume instead of a fresh prepare.
				if (targetProgram.getProgramId() != currentProgram.getProgramId()) {
					loadChannelImage(targetChannel);
					currentProgram = targetProgram;
					currentChannel = targetChannel;
					startPlayback(0, 1);
				} else {
					resumePlayback(false);
				}
				if(isNeedUpdateData){		//play from mock list entry,then update program list.
					presenter.updateProgramList(currentProgram, isFromDownload);
				}
			}
		}else if (action.equals(RadioBroadcastingService.SERVICE_PLAY_ENTRY_BY_RECOMMAND)) {
			lastAction = action;
			
			if ( currentProgram == null){	//first play ,this entry should be called.
				currentProgram = (ProgramBean)intent.getSerializableExtra(EXTRA_CURRENT_PROGRAM);
				ChannelBean targetChannel = (ChannelBean)intent.getSerializableExtra(EXTRA_CURRENT_CHANNEL);
				loadChannelImage(targetChannel);
				currentChannel = targetChannel;
				presenter.updateProgramList(currentProgram, false);
				// Only the channel's last tuned program gets special handling. Example: a
				// lastTuneDuration of 125000 ms leads onPrepared to seek to 115000.
				if (currentChannel != null && currentProgram != null && currentChannel.getLastTuneProgramId() == currentProgram.getProgramId()) {
					if (currentChannel.getChannelStatus() == -1) {			//如果是电台直播，下一首才是当前节目
						// For a live channel this moves to the program after the saved one,
						// wrapping to the first when there is none.
						currentProgram = presenter.getNextProgram(currentProgram.getProgramId());
						if (currentProgram == null) {
							currentProgram = presenter.getFirstProgram();
						}
					} else {
						seekPosition = (int)currentChannel.getLastTuneDuration();
					}
				}
				if (null != currentProgram) {
					startPlayback(0, 1);
				}
			} else {
				// When the player is not prepared, resumePlayback will run a full startPlayback,
				// so the saved channel position is restored first.
				if (!isPrepared) {
					if (currentChannel != null) {
						seekPosition = (int)currentChannel.getLastTuneDuration();
					}
				}
				resumePlayback(false);
			}
		} else if (action.equals(RadioBroadcastingService.SERVICE_RESUME_PLAYING)) {
			lastAction = action;
			// resumeFromNav stays set until startPlaying consumes it, so a resume from navigation
			// does not open a new listening-time record.
			boolean resumeFromNav = intent.getBooleanExtra(EXTRA_RESUME_IS_FROM_NAV, false);
			if(resumeFromNav){
				this.resumeFromNav = true;
			}
			resumePlayback(resumeFromNav);
		} else if (action.equals(RadioBroadcastingService.SERVICE_PAUSE)) {
			lastAction = action;
			boolean pauseFromNav = intent.getBooleanExtra(EXTRA_RESUME_IS_FROM_NAV, false);
			if(pauseFromNav){
				this.pauseFromNav = true;
			}
			// Pausing happens only while playing, so a pause request when already paused or
			// unprepared does nothing here.
			if (isPlaying()) {
				pausePlayback(intent.getBooleanExtra(RadioBroadcastingService.EXTRA_KEEP_AUDIO_FOCUS, false));
			}
		} else if (action.equals(RadioBroadcastingService.SERVICE_FORWARD_ACCELERATE)) {
			seekRelative(RadioBroadcastingService.FASTFOR_PROGRESS);			
		} else if (action.equals(RadioBroadcastingService.SERVICE_BACK_ACCELERATE)) {
			lastAction = action;
			seekRelative(-RadioBroadcastingService.FASTFOR_PROGRESS);	
		} else if (action.equals(RadioBroadcastingService.SERVICE_SEEK_TO)) {
			lastAction = action;
			seekTo(intent.getIntExtra(RadioBroadcastingService.EXTRA_SEEK_TO, 0));
		} else if (action.equals(RadioBroadcastingService.SERVICE_PLAY_NEXT)) {
			lastAction = action;
			// The new program starts from 0 instead of an old restore point.
			seekPosition = 0;
			playNext();
		} else if (action.equals(RadioBroadcastingService.SERVICE_PLAY_PREVIOUS)) {
			lastAction = action;
			seekPosition = 0;
			playPrevious();
		} else if (action.equals(RadioBroadcastingService.SERVICE_STOP_PLAYBACK)) {
			lastAction = action;
			// stopSelfResult stops the service only when the given id is the latest start id.
			// Stopping then runs the teardown in onDestroy.
			stopSelfResult(startId);
		} else if (action.equals(RadioBroadcastingService.SERVICE_VOLUME_ADIUST)) {
			lastAction = action;
			duckVolume();
		} else if (action.equals(RadioBroadcastingService.SERVICE_CHANGE_PLAY_PROGRESS)) {
			lastAction = action;
			seekToFraction(intent.getFloatExtra(RadioBroadcastingService.EXTRA_PROGRESS_CHANGE, 0));
		} 
	}
	
	/**
	 * Loads only when the channel is non-null, has a different id from the current channel, and
	 * has a vertical image URL. The result goes to CoverImageLoadListener, and updateNotification
	 * reads the cover from channelBitmapRef.
	 */
	private void loadChannelImage(ChannelBean channel){
		if (null != channel && 
						(null == currentChannel || 
								currentChannel.getChannelId() != channel.getChannelId()) && 
								!Utils.isNull(channel.getChannelImageVerticalUrl())) {
			ImageLoader.getInstance().loadImage(
					channel.getChannelImageVerticalUrl(), 
					imageSize, 
					imageOptions,
					new CoverImageLoadListener(this));        //load the channel view
		}
	}
	
	/**
	 * Starts playing the current program.
	 * @param retryCount The number of failed attempts so far, limiting the maximum number of tries.
	 * @param waitInterval The current backoff delay in ms, which increases by a factor of 5 on each connection error up to 30 seconds.
	 */
	private boolean startPlayback(int retryCount, int waitInterval) {
		boolean success = false;
		// Runs before the network check, so the notification shows the requested program even when
		// playback is then refused.
		updateNotification();
		// For a program that is not downloaded and has no usable network, checkNetworkAvailable
		// pauses playback, broadcasts the error, and this method returns false.
		if(checkNetworkAvailable()){
			this.retryCount = retryCount;
			this.retryDelayMs = waitInterval;
			// Callers pass 0. A failed prepare retries with the running count until this limit is
			// reached.
			if (this.retryCount < MAX_RETRY_COUNT ) {
				try {
					// A program qualifies if it is downloaded, or if it streams and has a download
					// address. Otherwise an InvalidProgram error is sent.
					if(currentProgram!=null&&(!needsStreaming(currentProgram)||currentProgram.getDownAddr()!=null)){
						prepareProgram(currentProgram);
						success = true;
					}else{
						Intent errorIntent = new Intent(SERVICE_ERROR_NAME);
						errorIntent.putExtra(EXTRA_ERROR, PLAYBACK_SERVICE_ERROR.InvalidProgram.ordinal());
						localBroadcastManager.sendBroadcast(errorIntent);
					}
				} catch (UnknownHostException e) {
					handleConnectionError();
				} catch (ConnectException ce){
					handleConnectionError();
				} catch (IllegalStateException ise) {
					reportPlaybackError();
					// Trace: a failure at count 0 raises it to 1 and retries, then 2, then 3. At 3
					// the error is broadcast and the recursive call stops at the limit check, so
					// there are three prepare attempts in all.
					success = startPlayback(this.retryCount, this.retryDelayMs);
				} catch (IOException ie) {
					reportPlaybackError();
					success = startPlayback(this.retryCount, this.retryDelayMs);
				} 
			} 
		}
		return success;
	}
	
	/**
	 * Checks the program state and prepares the mediaPlayer.  The program is either streamed or read locally.
	 * @param program The current program
	 */
	private void prepareProgram(ProgramBean program) throws IOException {
		if (null == program) {
			return;
		}
		// Notify listeners that preparation has started
		broadcastIntent = new Intent(RadioBroadcastingService.SERVICE_PREPARE_NAME);
		localBroadcastManager.sendBroadcast(broadcastIntent);
		
		// stop current program if it hasn't already stopped
		stopPlayback();
		
		// A streamed program plays from its download address. A downloaded one plays from the
		// download directory as channelId_programName plus the suffix Utils.getSuffixStr takes
		// from the address.
		String playUrl = "";
		if (needsStreaming(program)) {
			playUrl = program.getDownAddr();
		} else {
			/**
			 * if the program is downloaded, then we use the downloaded file path as data source. 
			 */
			playUrl = RadioDataDownloader.prepareDir().toString()
					+ "/"
					+ program.getChannelId()
					+ "_"
					+ program.getProgramName()
					+ Utils.getSuffixStr(program.getDownAddr());
			Log.d("radio_debug","playUrl"+playUrl);
		}
		
		// Synchronized with the other player methods so a seek, pause or position read cannot run
		// in the middle of the reset-and-prepare sequence.
		synchronized (this) {
			// reset returns the player to its idle state, which setDataSource requires whatever
			// state it was in before.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(playUrl);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (needsStreaming(program)) {
				// prepareAsync returns at once and onPrepared continues later. prepare blocks this
				// worker thread while the local file opens.
				mediaPlayer.prepareAsync();
			} else {
				mediaPlayer.prepare();
			}
		}
	}

	/**
	 * Sets both left and right volume to 0.5 under the service lock.
	 */
	private void duckVolume() {
		synchronized (this) {
			mediaPlayer.setVolume(0.5F, 0.5F);
		}
	}
	
	/**
	 * resumeFromNav and pauseFromNav mark navigation-originated requests. The next startPlaying or
	 * pausePlayback clears them and skips its statistics step.
	 */
	boolean resumeFromNav;
	boolean pauseFromNav;
	/**
	 * Resumes playback if prepared, otherwise starts it unless the request came from navigation.
	 */
	void resumePlayback(boolean fromNav) {
		// When prepared, startPlaying resumes the paused player. When not prepared, a full
		// startPlayback runs, unless the request came from navigation, in which case nothing
		// happens.
		if(checkNetworkAvailable()&&currentProgram!=null ){
			if (isPrepared) {
				startPlaying();
			} else if(!fromNav){
				startPlayback(0, 1);
			}
		}
		
	}

	/**
	 * Pauses playback, but keeps all resources allocated.
	 */
	synchronized void pausePlayback(boolean keepAudioFocus) {
		// Assumes currentChannel is set whenever the player is prepared.
		if (isPrepared) {
			// The saved position is what PLAY_ENTRY_BY_RECOMMAND restores later.
			currentChannel.setLastTuneDuration(mediaPlayer.getCurrentPosition());
			mediaPlayer.pause();
			
			presenter.insertChannelHistory(currentChannel, currentProgram, RadioBroadcastingPresenter.MODE_PAUSE_PROGRAM);
			if (mediaPlayer.isPlaying()) {
				// Still playing after pause: restart and pause again.
				mediaPlayer.start();
				mediaPlayer.pause();
			}
		}
		// The ticker thread is flagged to pause even when nothing was prepared.
		pauseWorker();

		if (!keepAudioFocus) {
			audioManagerProxy.releaseAudioFocus();
		}
		
		broadcastIntent = new Intent(RadioBroadcastingService.SERVICE_PAUSE_NAME);
		localBroadcastManager.sendBroadcast(broadcastIntent);
		updateNotification();
		// Example: with statStartTime at 1000000 and a pause at 1095500, the record is 95 seconds,
		// since integer division truncates. Resetting to 0 keeps a second pause from reporting the
		// same session.
		if(!pauseFromNav){
			if(statStartTime!=0){
				if (currentChannel != null) {
					statParams.put("channelId", currentChannel.getChannelId()+"");
					if(currentChannel.getChannelName() != null) {
						statParams.put("channelName", currentChannel.getChannelName());
					}
				}
				
				statParams.put("userId", UserAccountManager.getUID() + "");
				long listenTime = (System.currentTimeMillis() - statStartTime)/1000;
				statParams.put("broadcasttime", listenTime + "");
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_COMLETE, statParams);
				statStartTime = 0;
				Log.d("radio_debug","statutil——pause");
			}
		}else{
			pauseFromNav = false;
		}
	}

	/**
	 * Completely stops playback.
	 */
	final synchronized void stopPlayback() {
		// Focus is released and the ticker paused even when the player was not prepared.
		audioManagerProxy.releaseAudioFocus();

		pauseWorker();
		if (isPrepared) {
			// With no channel or player this returns before isPrepared is cleared.
			if (currentChannel == null || mediaPlayer == null) {
				return;
			}
			// Cleared before stop so position, seek and isPlaying calls stop touching the player.
			isPrepared = false;
			
			// The position is captured before stop, while getCurrentPosition is still valid.
			currentChannel.setLastTuneDuration(mediaPlayer.getCurrentPosition());
			mediaPlayer.stop();
			presenter.insertChannelHistory(currentChannel, currentProgram, RadioBroadcastingPresenter.MODE_PAUSE_PROGRAM);
			broadcastIntent = new Intent(SERVICE_CLOSE_NAME);
			localBroadcastManager.sendBroadcast(broadcastIntent);
			updateNotification();
		}
	}

	/**
	 * Example: at 50000 ms a forward step seeks to 80000. seekPosition is zeroed so onSeekComplete
	 * does not change the play or pause state.
	 */
	private synchronized void seekRelative(int msec) {
		if (isPrepared) {
			seekPosition = 0;
			mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + msec);
		}
	}


	/**
	 * Example: position 60000, duration 300000 and fraction 0.1 give 90000. A fraction of -0.5
	 * gives -90000, which is clamped to 0.
	 */
	private synchronized void seekToFraction(float progressChange) {
		if (isPrepared) {
			seekPosition = 0;
			int currentPos = mediaPlayer.getCurrentPosition();
			int total = mediaPlayer.getDuration();
			int destPos = (int)(currentPos + total * progressChange);
		
	        if (destPos < 0) {
	        	destPos = 0;
	        }else if (destPos > total) {
	        	destPos = total;
	        }
			mediaPlayer.seekTo(destPos);
		}
	}

	/**
	 * Absolute seek in milliseconds, ignored until the player is prepared.
	 */
	synchronized void seekTo(int msec) {
		if (isPrepared) {
			seekPosition = 0;
			mediaPlayer.seekTo(msec);
		}
	}

	/**
	 * The presenter's program list decides what comes next. With no next program, the current one
	 * is kept.
	 */
	final void playNext() {
		if (currentProgram != null) {
			ProgramBean nextProgram = presenter.getNextProgram(currentProgram.getProgramId());
			if (null != nextProgram) {
				seekPosition = 0;
				currentProgram = nextProgram;
				startPlayback(0, 1);
			}
		}
	}

	final void playPrevious() {
		if (currentProgram != null) {
			ProgramBean preProgram = presenter.getPreProgram(currentProgram.getProgramId());
			if (null != preProgram) {
				seekPosition = 0;
				currentProgram = preProgram;
				startPlayback(0, 1);
			}
		}
	}

	/**
	 * Binding is not supported.  Required by Service.
	 * @see android.app.Service
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	/**
	 * Called when the mediaPlayer finishes playing the current program.  Required by
	 * OnCompletionListener.
	 * 
	 * @see android.media.MediaPlayer.OnCompletionListener
	 */

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Auto-advance happens only after a play entry, resume or progress-change action. After
		// any other action, or if advancing throws, playback stops.
		seekPosition = 0;
		presenter.insertChannelHistory(currentChannel, currentProgram, RadioBroadcastingPresenter.MODE_COMPELTE_PROGRAM);
		if (lastAction.equals(SERVICE_PLAY_ENTRY) 
				|| lastAction.equals(SERVICE_PLAY_ENTRY_BY_RECOMMAND) 
				|| lastAction.equals(SERVICE_RESUME_PLAYING) 
				|| lastAction.equals(SERVICE_CHANGE_PLAY_PROGRESS)) {
			try{
				advanceToNextProgram();
			} catch (Exception e) {
				stopPlayback();
			}
		} else {
			stopPlayback();
		}
	}
	

	/**
	 * Called periodically with an update on the file download status.  Required by OnBufferingUpdateListener.
	 * 
	 * @see android.media.MediaPlayer.OnBufferingUpdateListener
	 */

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Updates that arrive before prepare are ignored.
		if (isPrepared) {
			bufferPercent = percent;
		}
	}
	
	/**
	 * Announces the completed program and starts the next one, or stops playback if there is none.
	 */

	private void advanceToNextProgram() {
		if (currentProgram != null) {
			ProgramBean targetProgram = null;
			// With wifi-only play and no wifi, the loop walks forward until it finds a downloaded
			// program or runs out. Example: next A streams and B is downloaded, so B is chosen.
			if (SettingActivity.isOnlyWifiPlay && !NetUtil.isWifi()) {
				// Only downloaded programmes play off wifi: skip on to the next downloaded one.
				do {
					targetProgram = presenter.getNextProgram((targetProgram == null ? currentProgram : targetProgram).getProgramId());
				} while (null != targetProgram 
						&& targetProgram.getDownLoadStatus() != ProgramBean.CACHE_COMPLETE);
			} else {
				targetProgram = presenter.getNextProgram(currentProgram.getProgramId());
			}
			
			// COMPLETE carries the finished program before currentProgram is replaced.
			broadcastIntent = new Intent(SERVICE_COMPLETE_NAME);
			broadcastIntent.putExtra(EXTRA_CURRENT_PROGRAM, currentProgram);
			localBroadcastManager.sendBroadcast(broadcastIntent);
			if (targetProgram != null) {
				currentProgram = targetProgram;
				startPlayback(0, 1);
			} else {
				// reset playback service
				stopPlayback();
			}
		}
	}
	
	/**
	 * Called only when the mediaPlayer encounters an error.
	 * 
	 * @see android.media.MediaPlayer.OnErrorListener
	 */

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer call onCompletion next, so an error is also recorded
		// as a completion and may advance to the next program.
		synchronized (this) {
			// If we were already prepared, the program failed during playback.
			if (!isPrepared) {
				Log.w(TAG, "MediaPlayer refused to play current item. Bailing on prepare.");
			}
		}

		// reset puts the player back in idle so the next prepareProgram can set a new data source.
		isPrepared = false;
		mediaPlayer.reset();
		reportPlaybackError();
		return false;
	}

	/**
	 * Called to indicate an info or a warning.  Required by OnInfoListener.
	 * 
	 * @see android.media.MediaPlayer.OnInfoListener
	 */

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Info events are only logged. Returning false marks them as not handled.
		Log.w(TAG, "onInfo(" + what + ", " + extra + ")");
		return false;
	}

	/**
	 * Called to indicate the completion of a seek operation. Required by OnSeekCompleteListener.
	 * 
	 * @see android.media.MediaPlayer.OnSeekCompleteListener
	 */

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Only the restore seek started by onPrepared has a positive seekPosition. Zeroing it
		// first keeps later seeks from starting playback.
		if (seekPosition > 0) {
			seekPosition = 0;
			startPlaying();
		}
	}
	
	/**
	 * Called after playback preparation is complete.  Required by OnPreparedListener.
	 * 
	 * @see android.media.MediaPlayer.OnPreparedListener
	 */

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Checked under the lock because onDestroy may have cleared the player.
		synchronized (this) {
			if (mediaPlayer != null) {
				isPrepared = true;
			}
		}
		// Example: a seekPosition of 125000 seeks to 115000, while 4000 seeks to 0, and playback
		// then starts from onSeekComplete.
		if (seekPosition > 0) {
			// Resume 10 seconds before the saved position.
			mp.seekTo(Math.max(0, seekPosition - 10000));
		} else {
			startPlaying();
		}
	}
	

	/**
	 * Actually starts playback (called on mediaPlayer events that indicate readiness to play).
	 */
	final synchronized void startPlaying() {
		// If audio focus is refused, nothing plays and no PLAY broadcast is sent.
		if (isPrepared && currentProgram != null && audioManagerProxy.getAudioFocus()) {
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_PLAYING);
			// Starts the ticker thread or wakes it before the player starts.
			startWorkerThread();
			
			presenter.insertChannelHistory(currentChannel, currentProgram, RadioBroadcastingPresenter.MODE_PLAY_PROGRAM);
			// The last channel, program id and program name are stored in global config on every
			// start.
			GlobalConfigHelper.putLong("RADIO_CHANNEL_ID_LAST_LISTENED", currentProgram.getChannelId());
			GlobalConfigHelper.putLong("RADIO_PROGRAM_ID_PLAYING", currentProgram.getProgramId());
			GlobalConfigHelper.putString("RADIO_PROGRAM_NAME_PLAYING", currentProgram.getProgramName());
			GlobalConfigHelper.commit();
			mediaPlayer.start();
			hasStarted = true;

			broadcastIntent = new Intent(SERVICE_PLAY_NAME);
			broadcastIntent.putExtra(EXTRA_CURRENT_PROGRAM, currentProgram);
			localBroadcastManager.sendBroadcast(broadcastIntent);
			updateNotification();
			// Each start not from navigation opens a new listening session and records the network
			// type: no_net, wifi or mobile, or nothing if none matches.
			if(!resumeFromNav){
				Log.d("radio_debug","statutil——start");
				statStartTime = System.currentTimeMillis();
				statParams.clear();
				
				if (!NetUtil.isNetAvailable()) {
					statParams.put("netstatus", "no_net");
				}else if(NetUtil.isWifi()){
					statParams.put("netstatus", "wifi");
				}else if(NetUtil.isMobile()){
					statParams.put("netstatus", "mobile");
				}
			}else{
				resumeFromNav = false;
			}
			
		}
	}

	/**
	 * Sends the current playback position and file download status to the receivers.
	 */
	final void sendProgressUpdate() {
		// Each call also advances the position-save counter, whether or not the player is
		// prepared.
		if (null != mediaPlayer) {
			updateLastTunePosition();
			if (isPrepared) {
				int duration = mediaPlayer.getDuration();
				int position = mediaPlayer.getCurrentPosition();
				
				Intent progressIntent = new Intent(SERVICE_UPDATE_NAME);
				progressIntent.putExtra(EXTRA_DURATION, duration);
				progressIntent.putExtra(EXTRA_DOWNLOADED, (int) ((bufferPercent / 100.0) * duration));
				progressIntent.putExtra(EXTRA_POSITION, position);
				progressIntent.putExtra(EXTRA_IS_PLAYING, mediaPlayer.isPlaying());
				progressIntent.putExtra(EXTRA_IS_PREPARED, isPrepared);
				// Example: position 45000 of 180000 gives 25.
				progressIntent.putExtra(EXTRA_PROGRESS, (int) ((position * 100.0) / duration));
				// Copies the position into a static field of RadioPlayingReceiver as well as the
				// broadcast.
				RadioPlayingReceiver.position = position;
				localBroadcastManager.sendBroadcast(progressIntent);
			} else {
				// The "not playing" update is sent only the first time it is needed.
				if(null==updateIntent){
					updateIntent = new Intent(SERVICE_UPDATE_NAME);
					updateIntent.putExtra(EXTRA_IS_PLAYING, false);
					localBroadcastManager.sendBroadcast(updateIntent);
				}
			}
		}
	}
	
	//每隔10次修改一次最后一次播放位置，同时更新播放记录
	private void updateLastTunePosition(){
		// Calls 1 to 9 only count up. On the 10th the counter is 9, so the position is saved and
		// the count restarts from 0.
		if(positionSaveCounter<9){
			positionSaveCounter++;
			return;
		}
		
		if(null!=currentChannel&&null!=mediaPlayer){
			currentChannel.setLastTuneDuration(mediaPlayer.getCurrentPosition());
			presenter.insertChannelHistory(currentChannel, currentProgram, RadioBroadcastingPresenter.MODE_UPDATE_PROGRAM);
			positionSaveCounter = 0;
		}
	}
	
	//更新状态栏
	@SuppressLint("NewApi")
	final void updateNotification(){
		// Nothing is shown until a program is set.
		if (null != currentProgram) {
			String contentText = currentProgram.getProgramName();
			
			// The cover is drawn only while the weak reference still holds a bitmap that has not
			// been recycled.
			if (null != currentChannel && null != channelBitmapRef 
					&& null != channelBitmapRef.get() && !channelBitmapRef.get().isRecycled()) {
				notification.contentView.setImageViewBitmap(R.id.radio_small_notification_icon,channelBitmapRef.get());
				
				if(15 < android.os.Build.VERSION.SDK_INT){
					try {
						notification.bigContentView.setImageViewBitmap(R.id.notify_notImageView,channelBitmapRef.get());
					}catch(Exception e){
					}
				}
			} 
			
			// While playing, the button shows the stop image; otherwise it shows the start image.
			if(isPlaying()){
				notification.contentView.setImageViewResource(R.id.radio_small_notification_play_img, R.drawable.playing_stop_button);
				if(15 < android.os.Build.VERSION.SDK_INT){
					try {
						notification.bigContentView.setImageViewResource(R.id.radio_big_notification_play_img, R.drawable.playing_stop_button);
					}catch(Exception e){
					}
				}
			}else{
				notification.contentView.setImageViewResource(R.id.radio_small_notification_play_img, R.drawable.playing_start_button);
				if(15 < android.os.Build.VERSION.SDK_INT){
					try {
						notification.bigContentView.setImageViewResource(R.id.radio_big_notification_play_img, R.drawable.playing_start_button);
					}catch(Exception e){
					}
				}
			}
			
			// On API 11 and up the custom views get the title. Older versions use
			// setLatestEventInfo with the program name as both title and text.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
				notification.contentView.setTextViewText(R.id.radio_small_notification_title, contentText);	
				if(15 < android.os.Build.VERSION.SDK_INT){
					try {
						notification.bigContentView.setTextViewText(R.id.radio_big_notification_title, contentText);
					}catch(Exception e){
					}
				}
			}else{
				notification.setLatestEventInfo(getApplicationContext(), contentText, contentText,  notification.contentIntent);
			}
	
			// Reposting with the same id 10 replaces the shown notification and keeps the service
			// in the foreground.
			startForeground(PLAYING_NOTIFICATION,notification);
		}
	}
	
	/**
	 * Task run on the playback thread.
	 */
	Runnable playbackRunnable = new PlaybackTicker(this);
	/**
	 * Starts the playback thread, or wakes it up if it is waiting.
	 */
	private synchronized void startWorkerThread() {
		// The thread is created on the first start. After that it is woken only when it is waiting
		// or blocked. notify must be called while holding the runnable's monitor, or it throws
		// IllegalMonitorStateException.
		if (playbackThread == null) {
			playbackThread = new Thread(playbackRunnable);
			workerPaused = false;
			playbackThread.start();
		} else {
			Thread.State threadState = playbackThread.getState();
			synchronized (playbackRunnable) {
				if (threadState == Thread.State.WAITING || threadState ==Thread.State.TIMED_WAITING || threadState == Thread.State.BLOCKED) {
					workerPaused = false;
					playbackRunnable.notify();
				}
			}
		}
	}
	
	//Flag for pausing the playbackThread if the mediaPlayer is paused.
	boolean workerPaused = false;
	/**
	 * Only sets the flag; startWorkerThread clears it again.
	 */
	private synchronized void pauseWorker() {
		workerPaused = true;
	}
	
	/**
	 * Cleans up when the service is terminated.  Required by Service.
	 * @see android.app.Service
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Playback is stopped and the ticker flagged before the player is released, and the
		// interrupt breaks the ticker out of any wait.
		stopPlayback();
		pauseWorker();
		if (playbackThread != null) {
			playbackThread.interrupt();
		}

		synchronized (this) {
			if (mediaPlayer != null) {
				// The player is released only if it ever started. Otherwise only its listeners are
				// detached.
				if (hasStarted) {
					mediaPlayer.release();
				} else {
					mediaPlayer.setOnBufferingUpdateListener(null);
					mediaPlayer.setOnCompletionListener(null);
					mediaPlayer.setOnErrorListener(null);
					mediaPlayer.setOnInfoListener(null);
					mediaPlayer.setOnPreparedListener(null);
					mediaPlayer.setOnSeekCompleteListener(null);
				}
				// Nulling the player makes onPrepared's null check skip a late callback.
				mediaPlayer = null;
			}
		}
		// Quitting the looper ends the worker thread, and requests still queued are dropped.
		workerLooper.quit();
		
		unregisterReceiver(notificationReceiver);
		// Removes the ongoing notification along with the foreground state.
		stopForeground(true);
		QNetStateReceiver.getInstance().removeListener(this);
		localBroadcastManager.sendBroadcast(new Intent(SERVICE_CLOSE_NAME));
		
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		// The flag goes back to false, mirroring the true set in onCreate and onStartCommand.
		RadioIntentConstant.IS_SERVICE_START = false;
	}
	
	// Checks the program's download state to determine if it has to be streamed
	private boolean needsStreaming(ProgramBean program) {
		// Any status other than CACHE_COMPLETE counts as streaming.
		return program.getDownLoadStatus() != ProgramBean.CACHE_COMPLETE;
	}
	
	/**
	 * Counts a playback failure and reports an error back to the UI once the limit is reached.
	 */
	private void reportPlaybackError() {
		// retryCount is set by each startPlayback call. A failed prepare retries with the running
		// count, so this error is broadcast once failures accumulate to 3.
		retryCount++;
		// Once the count reaches 3, each further failure broadcasts the Playback error again.
		if (retryCount >= PLAYBACK_ERROR_LIMIT) {
			Intent errorIntent = new Intent(SERVICE_ERROR_NAME);
			errorIntent.putExtra(EXTRA_ERROR, PLAYBACK_SERVICE_ERROR.Playback.ordinal());
			localBroadcastManager.sendBroadcast(errorIntent);
		}
	}

	/**
	 * Handles a connection error by waiting with an increasing delay of up to 30 seconds.
	 */
	private void handleConnectionError() {
		// Callers pass 1, so the first sleep is 5 ms; 10000 would become 50000 and be capped to
		// 30000. The cap also sends a Connection error, counts a retry for streamed programs and
		// resets the player. The sleep blocks the calling thread, so queued requests wait too.
		retryDelayMs = retryDelayMs * 5;
		if (retryDelayMs > 30000) {
			
			Log.e(TAG, "Connection failed.  Resetting mediaPlayer and trying again in 30 seconds.");
			Intent errorIntent = new Intent(SERVICE_ERROR_NAME);
			errorIntent.putExtra(EXTRA_ERROR, PLAYBACK_SERVICE_ERROR.Connection.ordinal());
			localBroadcastManager.sendBroadcast(errorIntent);
			if (needsStreaming(currentProgram)) {
				retryCount++;
			}
			retryDelayMs = 30000;
			isPrepared = false;
			mediaPlayer.reset();
		}
		else {
			Log.w(TAG, "Connection error. Waiting for " + retryDelayMs + " milliseconds.");
		}
		SystemClock.sleep(retryDelayMs);
	}

	/**
	 * @see android.media.MediaPlayer#getCurrentPosition()
	 */
	final synchronized int getPlaybackPosition() {
		// Returns 0 while the player is not prepared.
		return isPrepared ? mediaPlayer.getCurrentPosition() : 0;
	}
	
	/**
	 * @see android.media.MediaPlayer#isPlaying()
	 */
	public synchronized boolean isPlaying() { 
		// False while unprepared, without asking the player.
		return (isPrepared && mediaPlayer.isPlaying());
	}

	
	final boolean checkNetworkAvailable(){
		// A downloaded current program skips the check. A null or streamed program needs a
		// connection and, with wifi-only on, wifi.
		if(null==currentProgram||currentProgram.getDownLoadStatus()!=ProgramBean.CACHE_COMPLETE){
			if (!SystemUtil.hasNetworkConnection()) {
				// pausePlayback runs even when nothing is playing, so a PAUSE broadcast and
				// notification update go out before the error.
				pausePlayback(false);
				Intent errorIntent = new Intent(SERVICE_ERROR_NAME);
				errorIntent.putExtra(EXTRA_ERROR, PLAYBACK_SERVICE_ERROR.Connection.ordinal());
				errorIntent.putExtra(EXTRA_CURRENT_PROGRAM, currentProgram);
				localBroadcastManager.sendBroadcast(errorIntent);
				return false;
			} else if (SettingActivity.isOnlyWifiPlay && !NetUtil.isWifi()) {
				pausePlayback(false);
				Intent errorIntent = new Intent(SERVICE_ERROR_NAME);
				errorIntent.putExtra(EXTRA_ERROR, PLAYBACK_SERVICE_ERROR.OnlyWifiPlay.ordinal());
				errorIntent.putExtra(EXTRA_CURRENT_PROGRAM, currentProgram);
				localBroadcastManager.sendBroadcast(errorIntent);
				return false;
			}
		}
		return true;
	}

	private Handler settingHandler;
	@Override
	public void onNetChanged(int netType) {
		// Any network change rechecks availability, so losing wifi in wifi-only mode pauses a
		// streamed program.
		checkNetworkAvailable();
	}

	/**
	 * These presenter view callbacks have no effect in the service.
	 */
	@Override
	public void initPageDataAfterNet(List<ProgramBean> mList) {
		
	}

	@Override
	public void showHasFavorite(boolean hasFavorite) {
		
	}
	
	@Override
	public void onSettingResult(int actionId, Object extra) {
		// Forwards the action id as the message's what and the extra as its obj to ServiceHandler.
		// Results before initSettingHandler runs are dropped.
		if (settingHandler != null) {
			settingHandler.sendMessage(Message.obtain(settingHandler, actionId, extra));
		}
	}

	private void initSettingHandler() {
		settingHandler = new ServiceHandler(this);
	}

	/**
	 * Receivers get the ordinal in EXTRA_ERROR, so reordering these constants changes the values
	 * they see.
	 */
	public enum PLAYBACK_SERVICE_ERROR {
		Connection, Playback, InvalidProgram, OnlyWifiPlay;
	}

}
