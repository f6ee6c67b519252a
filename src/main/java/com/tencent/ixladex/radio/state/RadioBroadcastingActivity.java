/*
 * Runs the radio player screen: a sliding menu wraps a content layout with a pager of program
 * pages and a menu layout with the channel's program list. Start-up takes the program and channel
 * from the launching intent, or from the presenter's last listening history, then asks the
 * presenter for the full program list from the network or the local download store. The list
 * arrives through initPageDataAfterNet, which fills the menu and the pager, registers a local
 * broadcast receiver and sends a play intent to RadioBroadcastingService. Playback commands (play,
 * pause, next, previous, seek) are all intents started on that service. Touches are first
 * classified by a gesture detector and routed to seeking, the volume overlay, the pager or normal
 * dispatch. A separate FM indicator is driven by the OBD manager and its FM presenter.
 */
package com.tencent.ixladex.radio.state;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioBroadcastingPresenter;
import com.tencent.ixladex.radio.service.RadioBroadcastingService;
import com.tencent.ixladex.radio.util.ProgressGestureDetector;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.radio.util.RadioGestureDetector;
import com.tencent.ixladex.radio.util.RadioIntentConstant;
import com.tencent.ixladex.radio.widget.AudioVolumeBar;
import com.tencent.ixladex.radio.widget.IVolumeBarHost;
import com.tencent.ixladex.radio.widget.RadioProgressBar;
import com.tencent.ixladex.radio.widget.RadioRoundImageView;
import com.tencent.ixladex.radio.widget.RoundMaskView;
import com.tencent.ixladex.radio.widget.ShowFMWindowView;
import com.tencent.ixladex.radio.widget.SlidingMenu;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.presenter.CarServiceFmPresenter;
import com.tencent.obd.util.FMUtil;
import com.tencent.obd.view.CarServiceFmView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import android.support.v4.view.PagerAdapter;

public class RadioBroadcastingActivity extends MapBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,QNetStateReceiver.QNetStateChangedListener,IRadioBroadcasting,IVolumeBarHost,CarServiceFmView
{
    static final String TAG = RadioBroadcastingActivity.class.getSimpleName();
    private RelativeLayout contentView ;
    /**
     * Index of the page last bound by updatePagerData; stays -1 until a current program is found
     * in the presenter's list.
     */
    int pagePosition = -1;
    ProgramBean currentProgram;
    private ChannelBean currentChannel;
    private SlidingMenu slidingMenu;
    private ImageSize coverSize;
    private ViewPager viewPager;
    private RadioBroadcastingPresenter presenter;
    private DisplayImageOptions defaultImageOptions;
    private DisplayImageOptions channelImageOptions;
    private long lastClickTime;
    private ImageView backButton; //返回
    private ImageView menuButton; //菜单
    ImageView playPauseButton;//播放暂停
    private ImageView favoriteButton;//收藏
    private ListView programListView;
    private MenuProgramAdapter menuAdapter;
    private CustomerProgressDialog progressDialog;
    private boolean isFavorite;
    private ImageView fmIcon ;
    private LinearLayout fmLayout ;
   private TextView fmText ;

    /**
     * Created lazily by refreshFmLayout, only once the OBD device is connected and reports
     * hardware version 2.0.
     */
    CarServiceFmPresenter fmPresenter ;
    private ConnectionStateReceiver fmStateListener;
    /**
     * Last FM frequency read from the OBD manager, refreshed before it is shown in the FM text or
     * the popup.
     */
    float fmValue ;

    /*
    从本地或者网络设置粉墙的背景
     */
    private ImageView backgroundImageView ;

    private ImageView blurImageView;

    /*
     当前广播的状态
     0 默认状态
     1 正在播放
     */
    int playState;
    /**
     * Shared with RadioProgramPageAdapter, which copies it into each newly built page's cover
     * image; it is nulled before finishing so the bitmap is not held after leaving.
     */
    Bitmap coverBitmap;
    private RadioGestureDetector gestureDetector2;
    private ProgressGestureDetector progressGestureDetector;
    private RadioRoundImageView coverImage;
    private RoundMaskView coverMask;
    private TextView remainingTimeText;
    private TextView progressText;
    RadioProgressBar progressBar;
    /**
     * When true, requestPrograms loads programs from the local download database instead of the
     * network, and the flag is also passed on to the service.
     */
    private boolean fromDownload = false;
    private Context context;
    private TextView channelNameText;
    private RadioPlaybackReceiver updateReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    /**
     * Replaced with a fresh explicit intent on every service command, so the action-only intent
     * built in onCreate is never the one actually sent.
     */
    private Intent serviceIntent;
    /**
     * Formats millisecond values as minutes and seconds only; hours are not shown, so with a
     * whole-hour time zone 3,900,000 ms (65 minutes) displays as 05:00.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    RadioBroadcastingActivity.RadioProgramPageAdapter pageAdapter;
    private ActivityPageChangeListener pageChangeListener;
    private LinearLayout guideView;
    private LinearLayout volumeContainer;
    private AudioVolumeBar audioVolumeBar;


    /*
     * 用于标识intent传递的引导数据是否有效,如果有效,则直接设置ViewPager的CurrentItem
     * 使得paper能正确滑动到指定的位置
     */
    private static final String KEY_IS_WITH_DATA = "KEY_IS_WITH_DATA";
    public static final String KEY_CURRENT_PROGRAM = "KEY_CURRENT_PROGRAM";
    public static final String KEY_CURRENT_CHANNEL = "KEY_CURRENT_CHANNEL";
    public static final String KEY_IS_FROM_DOWNLOAD = "KEY_IS_FROM_DOWNLOAD";
    private static final String GLOBAL_PREFS_RADIO_PLAY_DIALOG = "RADIO_PLAY_DIALOG_SHOW";
    private static final String GLOBAL_PREFS_RADIO_GUIDE_VIEW = "RADIO_GUIDE_VIEW_SHOW";

    /**
     * Opens the player on a given program and channel; KEY_IS_WITH_DATA tells loadLaunchData to
     * read these extras instead of the listening history. A null activity makes this a no-op.
     */
    public static void startActivity(Activity activity, ProgramBean currentProgram, ChannelBean currentChannel){
        if(activity != null){
            Intent intent = new Intent(activity, RadioBroadcastingActivity.class);
            intent.putExtra(KEY_IS_WITH_DATA, true);
            intent.putExtra(KEY_CURRENT_PROGRAM, currentProgram);
            intent.putExtra(KEY_CURRENT_CHANNEL, currentChannel);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_push_up, R.anim.slide_push_down);
        }
    }
    /**
     * Opens the player with no program data, so loadLaunchData falls back to the last history
     * channel and its last tuned program.
     */
    public static void startActivity(Activity activity){
        if(activity != null){
            Intent intent = new Intent(activity, RadioBroadcastingActivity.class);
            intent.putExtra(KEY_IS_WITH_DATA, false);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_push_up, R.anim.slide_push_down);
        }
    }
    /**
     * Same as the two-object overload, plus the download flag that makes requestPrograms read
     * programs from the local database.
     */
    public static void startActivity(Activity activity, ProgramBean currentProgram, ChannelBean currentChannel,boolean fromDownload){
        if(activity != null){
            Intent intent = new Intent(activity, RadioBroadcastingActivity.class);
            intent.putExtra(KEY_IS_WITH_DATA, true);
            intent.putExtra(KEY_CURRENT_PROGRAM, currentProgram);
            intent.putExtra(KEY_CURRENT_CHANNEL, currentChannel);
            intent.putExtra(KEY_IS_FROM_DOWNLOAD, fromDownload);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_push_up, R.anim.slide_push_down);
        }
    }
    /**
     * Builds the screen in a fixed order: the sliding menu must be the content view before any
     * findViewById, launch data must be loaded before the background images and the one-program
     * list are set, and the pager is created only after that list so it can jump to the current
     * program.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_ACTIVITY_ENTERED);
        try {
            // Hardware acceleration is requested only from API 11, where the window flag exists;
            // failures are just logged so the screen still opens.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            Log.d("RadioDebug",Log.getStackTraceString(e));
        }


        // Created before the buttons so each one can be registered with it right after it is
        // looked up.
        gestureDetector2 = new RadioGestureDetector();
        //init slidemenu
        slidingMenu=new SlidingMenu(this);
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        slidingMenu.setLayoutParams(lp);
        slidingMenu.setBehindOffsetRes(R.dimen.slide_behind_ofset_right);
        slidingMenu.setMode(0);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setShadowWidth(0);
        // Mode 0 with touch mode 2 keeps the menu from being opened by dragging; it is opened only
        // through the menu button's toggle.
        slidingMenu.setTouchModeAbove(2);//设置不能出现左侧栏
        slidingMenu.setContent(R.layout.activity_radio_broadcasting);
        slidingMenu.setMenu(R.layout.activity_radio_broadcasting_menu);
        setContentView(slidingMenu);
        // Both option sets cache on disk but not in memory and fall back to a default drawable for
        // empty or failed URIs; the second one is used only for the channel cover loaded in
        // loadLaunchData.
        defaultImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_short_default)
                .resetViewBeforeLoading(false) // default
                .showImageOnFail(R.drawable.icon_short_default)
                .cacheInMemory(false)
                .cacheOnDisk(true).build();

        channelImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_channel_vertical).resetViewBeforeLoading(false)  // default
                .showImageOnFail(R.drawable.icon_channel_vertical)
                .cacheInMemory(false).cacheOnDisk(true).build();

        contentView = (RelativeLayout)findViewById(R.id.content_view);
        presenter = new RadioBroadcastingPresenter(this);
        context = getApplicationContext();
        serviceIntent = new Intent("RadioBroadcastingServiceAction");

        menuButton = (ImageView)findViewById(R.id.menu_button);
        menuButton.setOnClickListener(this);
        gestureDetector2.addViewWithHihgPriority(menuButton);

        backButton = (ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        gestureDetector2.addViewWithHihgPriority(backButton);


        playPauseButton = (ImageView)findViewById(R.id.play_pause_button);
        playPauseButton.setOnClickListener(this);
        gestureDetector2.addViewWithHihgPriority(playPauseButton);

        favoriteButton = (ImageView)findViewById(R.id.favorite_button);
        favoriteButton.setOnClickListener(this);

        backgroundImageView = (ImageView)findViewById(R.id.background);
        blurImageView = (ImageView) findViewById(R.id.frosted_glass_image_viewa);
        // Target size for decoding the channel's vertical image in loadLaunchData.
        coverSize = new ImageSize(300, 300);
        remainingTimeText = (TextView)findViewById(R.id.remaining_time);
        channelNameText = (TextView)findViewById(R.id.channel_name);
        programListView = (ListView)findViewById(R.id.program_list);
        programListView.setOnItemClickListener(this);
        progressText = (TextView)findViewById(R.id.progress_text);
        // 0 means not playing; requestPrograms may later set 1 if this program matches the id
        // stored as playing.
        playState = 0;
        /* 尝试本地读取创建引导图层 */
        initGuideView();

        volumeContainer = (LinearLayout) findViewById(R.id.volume_container);
        audioVolumeBar = new AudioVolumeBar(this, MapApplication.getContext());

        //尝试读取launch的数据
        loadLaunchData();

        //尝试从网络读取icon背景
        if(currentChannel != null && backgroundImageView != null){
            // Both background views load the same frosted-glass URL from the channel, so they stay
            // empty when neither the intent nor the history gave a channel.
            ImageLoader.getInstance().displayImage(currentChannel.getFrostedGlassBg(), backgroundImageView, defaultImageOptions,null);
        }
        if(currentChannel != null && blurImageView != null){
            ImageLoader.getInstance().displayImage(currentChannel.getFrostedGlassBg(), blurImageView, defaultImageOptions,null);
        }

        //如果从intent传递过来的数据有效，则直接设置ProgramList
        if(currentProgram != null){
            // Seeds the presenter with only the launch program so the pager can show one page
            // right away, before the full list is fetched.
            ArrayList<ProgramBean> tempProgramList = new ArrayList<ProgramBean>();
            tempProgramList.add(currentProgram);
            presenter.setProgramList(tempProgramList);
            if(remainingTimeText != null && timeFormat != null && currentProgram.getProgramDuration() >= 0){
                String time = "-";
                // Duration is in seconds and is turned into milliseconds for the formatter; a
                // 90-second program shows as -01:30.
                time += timeFormat.format(currentProgram.getProgramDuration() * 1000);
                remainingTimeText.setText(time);
            }
        }
        initViewPager();
        //检查是否被收藏了
        presenter.checkHasFavorite(currentChannel);
        progressGestureDetector = new ProgressGestureDetector(this);
        progressGestureDetector.setOnChangedListener(progressChangeListener);
        QNetStateReceiver.getInstance().addListener(this);
        // When the mobile-data warning dialog is shown, neither the program request nor the
        // progress dialog is started here.
        if(!showPlayDialogIfNeeded()){
            requestPrograms();
            progressShow();
        }
         //下面是fm相关

        fmIcon =  (ImageView) findViewById(R.id.fm_icon) ;
        fmIcon.setOnClickListener(this);
        fmLayout = (LinearLayout) findViewById(R.id.fm_layout) ;
        fmText = (TextView) findViewById(R.id.fm_text) ;
        // Runs last because it needs the FM views looked up just above.
        refreshFmLayout();

    }


    //获取当前最新的fm状态，设置
    final void refreshFmLayout() {
        //设备未连接或者非2.0设备，隐藏
        if (!OBDManager.getInstance().isDeviceConnected() || OBDManager.getInstance().getDeviceHWVersion() != 2.0F) {
            // The layout is shown only when the device is connected and its hardware version
            // equals exactly 2.0F; any other version hides it.
            fmLayout.setVisibility(View.GONE);
            return;
        }
        //如果引导需要显示，隐藏
        if (FMUtil.isFMGuideShow()) {
            fmLayout.setVisibility(View.GONE);
            return;
        }

        //为广播注册事件响应方法
        if(fmStateListener == null){
            // The connection listener and the FM presenter are each created once and then reused
            // on later calls.
            fmStateListener = new ConnectionStateReceiver(this);
            ConnectionStateBroadcast.getInstance().registerBroadcastListener(this,fmStateListener);
        }

        if(fmPresenter == null ){
            fmPresenter = new CarServiceFmPresenter(this);
        }

        //获取当前使用的f直接代码设置状态即可
        int state = OBDManager.getInstance().isFMEnable();
        // -1 means the FM state is not known yet: the layout's visibility is left unchanged and
        // the presenter is asked to initialise FM; 1 shows the current frequency with the enabled
        // icon, any other value shows the disabled icon with no text.
        if(state == -1){
            fmPresenter.initFm();
        }else{
            fmLayout.setVisibility(View.VISIBLE);
            if(state == 1){
                fmValue =  OBDManager.getInstance().getFMCurrentValue();
                fmText.setVisibility(View.VISIBLE);
                fmText.setText(FMUtil.float2String(fmValue));
                fmIcon.setImageResource(R.drawable.bg_fm_layout_enable);
            }else{
                fmText.setVisibility(View.GONE);
                fmIcon.setImageResource(R.drawable.disable_notification_layout_icon);
            }
        }
    }


    /**
     * Opens the volume overlay on the first event with a non-zero gesture while it is hidden: the
     * content is dimmed, the container is shown and a new bar view is added. Later events are only
     * forwarded to the bar. onBackKey removes the view again, so the next volume gesture builds a
     * new one.
     */
    private void handleVolumeGesture(MotionEvent ev, int gesture) {
        if(audioVolumeBar == null) {
            return;
        }
        if (volumeContainer.getVisibility() != View.VISIBLE && gesture != 0) {
            setContentViewAlpha(0.1f);
            volumeContainer.setVisibility(View.VISIBLE);
            View volumeBarView = audioVolumeBar.createView(volumeContainer);
            volumeContainer.addView(volumeBarView);
        }
        audioVolumeBar.dispatchTouchEvent(ev);
    }

    /**
     * Shows the gesture guide only the first time the screen is ever opened; the flag is saved
     * right away, so the guide will not return even if the screen is closed before it is
     * dismissed. A click on the guide hides it and restores full alpha in onClick.
     */
    private void initGuideView() {
        Boolean ishown = GlobalConfigHelper.getBoolean(GLOBAL_PREFS_RADIO_GUIDE_VIEW, false);
        guideView = (LinearLayout) findViewById(R.id.guide_view);
        guideView.setOnClickListener(this);
        if(!ishown){
            setContentViewAlpha(0.1f);
            guideView.setVisibility(View.VISIBLE);
            GlobalConfigHelper.putBoolean(GLOBAL_PREFS_RADIO_GUIDE_VIEW, true);
            GlobalConfigHelper.commit();
        }else{
            guideView.setVisibility(View.GONE);
        }
}

    /**
     * Listens on the app-local broadcast manager for the service's update, playing, error, close,
     * pause, prepare and complete actions; it is called only from initPageDataAfterNet and
     * unregistered in onDestroy.
     */
    private void registerUpdateReceiver(){
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        updateReceiver = new RadioPlaybackReceiver(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.ixladex.radio.service.UPDATE");
        intentFilter.addAction("com.tencent.ixladex.radio.service.PLAYING");
        intentFilter.addAction("com.tencent.ixladex.radio.service.ERROR");
        intentFilter.addAction("com.tencent.ixladex.radio.service.CLOSE");
        intentFilter.addAction("com.tencent.ixladex.radio.service.PAUSE");
        intentFilter.addAction("com.tencent.ixladex.radio.service.PREPARE");
        intentFilter.addAction("com.tencent.ixladex.radio.service.COMPLETE");
        localBroadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Each extra is read only when present, so a missing program or channel leaves the field null
     * instead of overwriting it. Without launch data the last history channel is used, and its
     * last tuned program id selects the program.
     */
    private void loadLaunchData(){
        if(getIntent() != null){
            if(getIntent().getBooleanExtra(KEY_IS_WITH_DATA, false)){
                if(getIntent().getSerializableExtra(KEY_CURRENT_PROGRAM) != null){
                    currentProgram = (ProgramBean)getIntent().getSerializableExtra(KEY_CURRENT_PROGRAM);
                }
                if(getIntent().getSerializableExtra(KEY_CURRENT_CHANNEL) != null){
                    currentChannel = (ChannelBean)getIntent().getSerializableExtra(KEY_CURRENT_CHANNEL);
                }
                if(getIntent().getBooleanExtra(KEY_IS_FROM_DOWNLOAD, false)){
                    fromDownload = true;
                }
                }else{//上次播放历史
                // If there is no history channel, both currentChannel and currentProgram stay null
                // and the later steps that need them are skipped.
                currentChannel = presenter.getLastHistoryChannel();
                if(currentChannel != null){
                    long lastId = currentChannel.getLastTuneProgramId();
                    currentProgram = presenter.getLastHistoryProgram(lastId);
                }
            }
            //下载粉墙图
            if(currentChannel != null && !Utils.isNull(currentChannel.getChannelImageVerticalUrl())){
                Log.d("RadioDebug","url-->"+currentChannel.getChannelImageVerticalUrl());
                // Loads the channel image asynchronously at coverSize; the result goes to
                // ChannelImageLoadListener, not straight to a view.
                ImageLoader.getInstance().loadImage(currentChannel.getChannelImageVerticalUrl(), coverSize, channelImageOptions, new ChannelImageLoadListener(this));
            }
        }
    }


    /**
     * The adapter takes its page count and items from the presenter, so the pager shows whatever
     * list the presenter holds at each notify.
     */
    public void initViewPager(){
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        pageChangeListener = new ActivityPageChangeListener(this);
        viewPager.setOnPageChangeListener(pageChangeListener);
        pageAdapter = new RadioBroadcastingActivity.RadioProgramPageAdapter(this,this, presenter);
        viewPager.setAdapter(pageAdapter);
        updatePagerData();

    }

    /**
     * Refreshes every page and then moves the pager to the current program. A notify failure is
     * only logged, so the position sync below still runs.
     */
    public void updatePagerData(){
        try{
            if(pageAdapter != null){
                pageAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            Log.e("RadioPager", Log.getStackTraceString(e));
        }

        if(currentProgram != null && presenter != null){
            int position = presenter.getProgramPositionById(currentProgram.getProgramId());
            // The position is checked against the presenter's count, so a program not in the list
            // (position below 0) leaves the pager where it is. For example, id 7 at index 2 of a
            // 5-item list sets page 2 and binds its views.
            if(position >= 0 && position < presenter.getProgramCount() && viewPager != null){
                pagePosition = position;
                viewPager.setCurrentItem(position);
                bindPageViews(position);
            }
        }
    }

    /**
     * Stops the progress bar and mask of the previously bound page, then points progressBar,
     * coverImage and coverMask at the widgets of the page at this position.
     */
    private void bindPageViews(int position){
        if(progressBar != null){
            progressBar.setProgress(0);
            progressBar.stopPlay();
        }

        if(coverImage != null && coverMask != null){
            coverMask.stopPlay();
        }
        if(pageAdapter != null ){
            // Works because instantiateItem sets each page's view id to its position; if that page
            // has not been built yet, the old, already stopped references are kept.
            View view = viewPager.findViewById(position);
            if( view != null){
                progressBar = (RadioProgressBar) view.findViewById(R.id.audio_progress);
                coverImage = (RadioRoundImageView) view.findViewById(R.id.channel_cover);
                coverMask = (RoundMaskView) view.findViewById(R.id.cover_mask);
            }
        }
    }
    /**
     * Returns true only when the mobile-data warning was actually shown. It applies when the saved
     * flag is false, the program is not a completed download, and there is a network that is not
     * Wi-Fi. This method never sets the flag itself.
     */
    private boolean showPlayDialogIfNeeded(){
        boolean isShown = false;
        Boolean ishown = GlobalConfigHelper.getBoolean(GLOBAL_PREFS_RADIO_PLAY_DIALOG, false);
        // A fully cached program plays without network, so it never triggers the warning; a null
        // program counts as not downloaded.
        boolean downloadProgram = currentProgram != null ? currentProgram.getDownLoadStatus() == ProgramBean.CACHE_COMPLETE : false;
        if(!ishown && !downloadProgram){
            if(SystemUtil.hasNetworkConnection() && !NetUtil.isWifi()){
                isShown = true;
                try{
                    // The flag is set to true before the call, so the method reports the dialog as
                    // shown even if building it throws.
                    showPlayDialog();
                }catch (Exception e){

                }
            }
        }
        return isShown;
    }

    /**
     * Builds a non-cancelable warning from a custom layout with a title, a message and two buttons
     * wired in twoDialogButton.
     */
    private void showPlayDialog(){
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.act_start_view, null);
        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom view is set after show(), because an AlertDialog installs its own layout when
        // it is first shown and would replace a view set earlier.
        dialog.setCancelable(false);
        dialog.setContentView(linearLayout);

        TextView titleText = (TextView)linearLayout.findViewById(R.id.dialog_title_text);
        titleText.setText(R.string.play_dialog_title);

        TextView contentText = (TextView)linearLayout.findViewById(R.id.dialog_content_text);
        contentText.setText(R.string.play_dialog_content);
        twoDialogButton(linearLayout,dialog);
    }

    /** 取消 + 确定 */
    private void twoDialogButton(LinearLayout linearLayout,Dialog dialog) {
        // The text view with the positive-button id is labelled as cancel and gets the back-key
        // listener; the separate confirm view gets the Wi-Fi play confirm listener. Both listeners
        // receive the dialog.
        TextView postiveBtnView = (TextView) linearLayout.findViewById(R.id.dialog_root_positive_text_view);
        postiveBtnView.setText(R.string.common_cancel);
        postiveBtnView.setOnClickListener(new BackKeyDialogListener(this, dialog));
        View confirmView = linearLayout.findViewById(R.id.dialog_confirm);
        confirmView.setOnClickListener(new WifiPlayConfirmListener(this, dialog));
    }

    /**
     * Does nothing without a current program. Otherwise it marks the state as playing when the
     * program id equals the stored playing id (default -1), updates the play button and mask, then
     * asks the presenter for the channel's programs from the network or the download database.
     */
    final void requestPrograms(){
        if(currentProgram != null){
            long currentPlayingProgramId = GlobalConfigHelper.getLong("RADIO_PROGRAM_ID_PLAYING", -1L);
            if(currentProgram.getProgramId() == currentPlayingProgramId){
                playState = 1;
            }
            refreshInfo();
            if(!fromDownload){
                presenter.getProgramsFromNet(currentProgram.getChannelId());
            }else{
                presenter.getDownLoadProgramsFromDB(currentProgram.getChannelId());
            }
        }
    }


    /**
     * Syncs the play/pause icon and the cover mask animation with playState; the mask is touched
     * only after bindPageViews has found a cover and mask.
     */
    public void refreshInfo(){
        if(playState == 1){
            if(playPauseButton != null){
                playPauseButton.setImageResource(R.drawable.play_pause_button_pause);
            }
            if(coverImage != null && coverMask != null){
                coverMask.startPlay();
            }
        }else{
            if(playPauseButton != null){
                playPauseButton.setImageResource(R.drawable.play_pause_button_play);
            }
            if(coverImage != null && coverMask != null){
                coverMask.stopPlay();
            }
        }
    }
    /**
     * Receives the fetched program list. If the current program is missing from it, the
     * presenter's list is replaced by just that program so the pager and menu still show what is
     * playing. Then the menu and pager are filled, service updates are registered and playback
     * starts with the update flag set.
     */
    @Override
    public void initPageDataAfterNet(List<ProgramBean> programList){
        if(presenter != null){
            // For example, an empty or null result with current program 12 leaves a one-item list
            // holding program 12; when the program is found, the list is passed on as given.
            if(currentProgram != null && !containsProgram(programList,currentProgram)){
                List<ProgramBean> needList = new ArrayList<ProgramBean>();
                needList.add(currentProgram);
                presenter.setProgramList(needList);
                programList = needList;
            }
            initMenu(programList);
            updatePagerData();
            registerUpdateReceiver();
            startPlayService(true);
        }
    }
    /**
     * Linear search by program id; null or empty lists and a null program give false, and null
     * entries are skipped.
     */
    private boolean containsProgram(List<ProgramBean> programs, ProgramBean currentProgram){
        boolean isContain = false;
        if(programs != null && programs.size() > 0 && currentProgram != null){
            for(int i = 0; i < programs.size(); i ++){
                ProgramBean tempProgram = programs.get(i);
                if(tempProgram != null && tempProgram.getProgramId() == currentProgram.getProgramId()){
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }
    /**
     * A new adapter is built on each call, so the menu always reflects the latest list; the
     * channel name is set only when it is non-empty.
     */
    public void initMenu(List<ProgramBean> programList){
        menuAdapter = new MenuProgramAdapter(this, programList);
        programListView.setAdapter(menuAdapter);
        if(currentChannel != null && !Utils.isNull(currentChannel.getChannelName())){
            channelNameText.setText(currentChannel.getChannelName());
        }
    }
    /**
     * Clicks are ignored while RadioBroadcastingUtil.isForbidden rejects the last click time, and
     * the time is updated only for clicks that pass, so rapid repeated taps are dropped.
     */
    @Override
    public void onClick(View v)
    {
        if (!RadioBroadcastingUtil.isForbidden(lastClickTime))
        {
            lastClickTime = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.menu_button:
                    slidingMenu.toggle();
                    break;
                case R.id.back_button:
                    coverBitmap = null;
                    finish();
                    overridePendingTransition(R.anim.slide_push_up, R.anim.slide_push_down);
                    break;
                case R.id.play_pause_button:
                    togglePlayPause();
                    break;
                case R.id.favorite_button:
                    // isFavorite changes only in showHasFavorite, so the next tap's action depends
                    // on the presenter reporting the new state back.
                    if(isFavorite){
                        StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_COLLECT_CANCEL_CLICK);
                        presenter.cancelFavorite(currentChannel);
                        StatServiceUtil.trackEvent(StatisticsKey.RADIO_PLAYING_CANCEL_FAV_CLICK);
                    }else{
                        StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_COLLECT_CLICK);
                        presenter.addFavorite(currentChannel);
                        StatServiceUtil.trackEvent(StatisticsKey.RADIO_PLAYING_FAV_CLICK);
                    }
                    break;
                case R.id.guide_view:
                    guideView.setVisibility(View.GONE);
                    setContentViewAlpha(1.0f);
                    break;

                case R.id.fm_icon: //点击fm图标
                        showFMPopoupWindow();
                    break ;
            }
        }
    }
    /**
     * Alpha is applied only from API 11, where View.setAlpha exists; 0.1 dims the content under
     * the guide and the volume overlay, and 1.0 restores it.
     */
    @Override
    @SuppressLint("NewApi")
    public void setContentViewAlpha(float progress){
        if(android.os.Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT && contentView != null){
            contentView.setAlpha(progress);
        }
    }



    /**
     * Undoes onCreate's registrations: the hardware flag, the local receiver (registered only once
     * a list arrived), the network listener and the FM connection listener. View fields are
     * nulled, so callbacks that check for null become no-ops after this.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            Log.d("RadioDebug",Log.getStackTraceString(e));
        }
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_CLOSE);
        if(updateReceiver != null){
            localBroadcastManager.unregisterReceiver(updateReceiver);
        }
        QNetStateReceiver.getInstance().removeListener(this);
        if(viewPager != null && viewPager.getChildCount() > 0){
            viewPager.removeAllViews();
        }
        viewPager = null;
        backgroundImageView = null;
        blurImageView = null;
        progressBar = null;
        guideView = null;
        contentView = null;
        volumeContainer = null;
        audioVolumeBar = null;
        localBroadcastManager = null;
        menuButton = null;
        backButton = null;
        playPauseButton = null;
        remainingTimeText = null;
        progressText = null;
        favoriteButton = null;
        coverBitmap = null;
        if(fmStateListener != null){
            ConnectionStateBroadcast.getInstance().unregisterBroadcastListener(this,fmStateListener);

        }
    }

    /**
     * Pauses when playState is 1, otherwise starts the service without asking it to refresh its
     * data.
     */
    private void togglePlayPause(){
        if(playState == 1){
            StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_PAUSE_CLICK);
            pausePlayback();
        }else{
            StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_PLAY_CLICK);
            startPlayService(false);
        }
    }

    /**
     * Sends the play-entry command with the current program, channel, download flag and update
     * flag, and marks playback as user-started. When the channel's last tuned program is the
     * current one, the command changes: with channel status -1 it plays the next program instead,
     * and otherwise it asks the service to resume at the last tuned position.
     */
    private void startPlayService(boolean needUpdate){
        RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = true;
        serviceIntent = new Intent(context, RadioBroadcastingService.class);
        serviceIntent.setAction("com.tencent.ixladex.radio.service.PLAY_ENTRY");
        serviceIntent.putExtra(KEY_CURRENT_PROGRAM, currentProgram);
        serviceIntent.putExtra(KEY_CURRENT_CHANNEL, currentChannel);
        serviceIntent.putExtra("KEY_IS_FROM_DAOWLOAD", fromDownload);
        serviceIntent.putExtra("KEY_IS_NEED_UPDATE_DATA", needUpdate);
        if(currentChannel != null && currentProgram != null &&  currentChannel.getLastTuneProgramId() == currentProgram.getProgramId()){
            // Example: last tuned id 42 equals current id 42 and status is -1, so the next program
            // after 42 is chosen; if there is none, the first program is used and replaces the
            // program extra put above.
            if(currentChannel.getChannelStatus() == -1){
                currentProgram = presenter.getNextProgram(currentProgram.getProgramId());
                if(currentProgram == null){
                    currentProgram = presenter.getFirstProgram();
                }
                serviceIntent.putExtra(KEY_CURRENT_PROGRAM, currentProgram);
            }else{
                // The last tune duration is narrowed to int for the seek extra.
                serviceIntent.putExtra("com.tencent.ixladex.radio.service.SEEK_TO", (int)currentChannel.getLastTuneDuration());
            }
        }
        context.startService(serviceIntent);
    }
    /**
     * Sends pause only while playing and clears the manual-play flag; calls in any other state do
     * nothing.
     */
    private void pausePlayback(){
        if(playState == 1){
            RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = false;
            serviceIntent = new Intent(context, RadioBroadcastingService.class);
            serviceIntent.setAction("com.tencent.ixladex.radio.service.PAUSE");
            context.startService(serviceIntent);
        }
    }
    /**
     * Only the action is sent; the service is left to pick the next program, and the screen
     * updates through later service callbacks.
     */
    final void playNext(){
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_NEXT_CLICK);
        RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = true;
        serviceIntent = new Intent(context, RadioBroadcastingService.class);
        serviceIntent.setAction("com.tencent.ixladex.radio.service.PLAYNEXT");
        context.startService(serviceIntent);
    }
    final void playPrevious(){
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_PRE_CLICK);
        RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = true;
        serviceIntent = new Intent(context, RadioBroadcastingService.class);
        serviceIntent.setAction("com.tencent.ixladex.radio.service.PLAYPREVIOUS");
        context.startService(serviceIntent);
    }

    /**
     * Seeks only while playing. progress is a signed fraction of the whole program; the bar is
     * moved locally right away and the raw fraction is sent to the service.
     */
    void seekByGesture(float progress){
        if(playState == 1){
            if(progress >= 0){
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_FORWARD_CLICK);
            }else{
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_BACK_CLICK);
            }
            if(progressBar != null){
                // The bar runs from 0 to 100, so the fraction is scaled by 100 and clamped: at 40
                // with progress 0.25 it becomes 65, and at 90 with 0.25 it becomes 100.
                int tempProgress = (int) (progressBar.getProgress() + progress * 100);
                if(tempProgress < 0){
                    tempProgress = 0;
                }
                if(tempProgress > 100){
                    tempProgress = 100;
                }
                progressBar.setProgress(tempProgress);
                if(currentProgram != null && progressText != null){
                    // Converts the bar value to milliseconds of the program: 65 of a 600-second
                    // program is 65 * 600 * 1000 / 100 = 390,000 ms, shown as 06:30.
                    int time = (tempProgress * currentProgram.getProgramDuration() * 1000) / 100;
                    progressText.setText(timeFormat.format(time));
                }
            }
            serviceIntent = new Intent(context, RadioBroadcastingService.class);
            serviceIntent.setAction("com.tencent.ixladex.radio.service.CHANGE_PLAY_PROGRESS ");
            serviceIntent.putExtra("com.tencent.ixladex.radio.service.PROGRESS_CHANGE", progress);
            context.startService(serviceIntent);
        }
    }


    /**
     * The current program object is replaced only when the id differs, so an update with the same
     * id keeps the existing object. The pager is then resynced, and the menu highlights the
     * program and scrolls to it when it is in the presenter's list.
     */
    void updateCurrentProgram(ProgramBean updateProgram){
        if(updateProgram != null){
            if(currentProgram == null || (currentProgram.getProgramId() != updateProgram.getProgramId())){
                currentProgram = updateProgram;
            }
            if(currentProgram != null){
                updatePagerData();
                if(menuAdapter != null){
                    menuAdapter.setCurrentProgramId(currentProgram.getProgramId());
                    menuAdapter.notifyDataSetChanged();
                    if(presenter != null){
                        int position = presenter.getProgramPositionById(currentProgram.getProgramId());
                        if(position >= 0 && programListView != null){
                            programListView.setSelection(position);
                        }
                    }
                }
            }
        }
    }
    /**
     * Reloads the channel from history without touching the current program or the views.
     */
    final void refreshLastChannel(){
        currentChannel = presenter.getLastHistoryChannel();
    }

    /**
     * Expects milliseconds; zero or negative times are ignored. The text view is written only when
     * the formatted value changed, which skips redundant updates when several calls fall in the
     * same second.
     */
    void updateRemainingTime(int time){
        if(remainingTimeText != null && timeFormat != null && time > 0){
            String text = "-";
            text += timeFormat.format(time);
            if(!text.equals(remainingTimeText.getText().toString())){
                try {
                    remainingTimeText.setText(text);
                } catch (Exception e) {
            }
            }
        }
    }
    /**
     * Every event first goes through the gesture classifier, then is routed by the returned code.
     * While the menu is open the event goes to normal dispatch, and only if that throws does it
     * fall through to the gesture branches below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean retValue = true;
        int whichGesture = gestureDetector2.detect(ev);
        Log.d(TAG,"whichGesture="+whichGesture);
        if(slidingMenu.isMenuShowing()){
            try {
                return super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        // Both detected flags are cleared on every event, so only the branch matching this event's
        // gesture sets one back to true.
        progressGestureDetector.setGestureDetected(false);
        if (audioVolumeBar != null)
        {
            audioVolumeBar.setGestureDetected(false);
        }
      // 1、2：调节播放进度；7、8：调节音量；5、6：切换节目页
      if (whichGesture == 1 || whichGesture == 2){
          progressGestureDetector.setGestureDetected(true);
          progressGestureDetector.dispatchTouchEvent(ev);
          if(progressText != null){
          progressText.setVisibility(View.VISIBLE);
          }
          updateProgressDoubleSwipe(true);
      }else if(whichGesture == 7 || whichGesture == 8){
          if(audioVolumeBar != null){
              audioVolumeBar.setGestureDetected(true);
          }
          handleVolumeGesture(ev, whichGesture);
          updateProgressDoubleSwipe(false);
      }else if(whichGesture == 5) {
          updateProgressDoubleSwipe(false);
          try {
              // Pager gestures go straight to the ViewPager and bypass normal dispatch, so other
              // views do not see these events; errors are swallowed and the default true result is
              // returned.
              retValue = viewPager.dispatchTouchEvent(ev);
          } catch (Exception e) {
          }
      }else if(whichGesture == 6) {
          updateProgressDoubleSwipe(false);
              try {
                  retValue = viewPager.dispatchTouchEvent(ev);
              } catch (Exception e) {
              }
      }else {
              updateProgressDoubleSwipe(false);
              try {
                  // Unclassified events still reach the progress detector and the volume handler,
                  // which opens nothing for gesture 0 but keeps feeding an overlay that is already
                  // open, before normal dispatch.
                  progressGestureDetector.dispatchTouchEvent(ev);
                  handleVolumeGesture(ev, whichGesture);
                  retValue = super.dispatchTouchEvent(ev);
              } catch (Exception e) {
                  Log.e(TAG, Log.getStackTraceString(e));
              }
          }
        return retValue;
    }


    /**
     * While a seek gesture is active the progress text replaces the play/pause button; any other
     * gesture swaps them back.
     */
    public void updateProgressDoubleSwipe(boolean isShowProgress) {
        if(playPauseButton != null && progressText != null){
            if(isShowProgress){
                progressText.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.GONE);
            }else{
                progressText.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.VISIBLE);
        }
    }
    }

    /**
     * Closes the menu with animation, makes the chosen program current, moves the pager to it and
     * starts playback without a data refresh.
     */
    public void updateCurrentProgramFromMenu(ProgramBean updateProgram){

        StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_CHANGE_PROGRAM);
        slidingMenu.showContent(true);
        currentProgram = updateProgram;
        updatePagerData();
        startPlayService(false);
    }

    /**
     * Lazily builds one progress dialog per activity and routes its negative button through
     * onClick.
     */
    private CustomerProgressDialog getProgressDialog() {
        if(progressDialog == null) {
            progressDialog = new CustomerProgressDialog(this,R.style.progress_dialog_style);
            progressDialog.getNegativeButton().setOnClickListener(this);
            progressDialog.setMessage(getString(R.string.progress));
        }
        return progressDialog;
    }

    /**
     * Dismiss and show are skipped while the activity is finishing, so no dialog is shown on or
     * removed from a closing window.
     */
    public void progressDismiss() {
        if(this == null || isFinishing()){
            return;
        }
        getProgressDialog().dismiss();
    }
        public void progressShow() {
        if(isFinishing()){
            return;
        }
        getProgressDialog().show();
    }


    /**
     * The no-argument back key always takes the layered path: close the menu, then the volume
     * overlay, then the screen.
     */
    @Override
    public void onBackKey(){
        onBackKey(true);
    }

    /**
     * With true, back closes the open menu first, then an open volume overlay (restoring alpha and
     * dropping its view), and only then finishes; with false it finishes at once.
     */
    public void onBackKey(boolean needDelayFinish){
        if(needDelayFinish){
            if(slidingMenu != null && slidingMenu.isMenuShowing()){
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_BROADCASTING_MENU_BACK);
                slidingMenu.showContent();

            }else if(volumeContainer!= null && volumeContainer.getVisibility() == View.VISIBLE){
                setContentViewAlpha(1.0f);
                volumeContainer.removeAllViews();
                volumeContainer.setVisibility(View.GONE);
            }else{
                coverBitmap = null;
                finish();
                overridePendingTransition(R.anim.slide_push_up, R.anim.slide_push_down);
                Log.d("RadioDebug", "onBackKeyonBackKey");
            }
        }else{
            coverBitmap = null;
            finish();
            overridePendingTransition(R.anim.slide_push_up, R.anim.slide_push_down);
            Log.d("RadioDebug", "onBackKeyonBackKey");
        }

    }

    /**
     * These base-class hooks are left empty; the layout is built entirely in onCreate.
     */
    @Override
    protected void initNavView() {

    }

    @Override
    protected void initBodyView() {

    }

    @Override
    protected void setContent(Intent intent) {

    }

    /**
     * Picks the program straight from the menu adapter by position; a null item is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(menuAdapter != null){
            ProgramBean programTemp = (ProgramBean)menuAdapter.getItem(position);
            if(programTemp != null){
                updateCurrentProgramFromMenu(programTemp);
            }
        }
    }

    /**
     * On a network change during playback the mobile-data warning is checked again; it can appear
     * only while its saved flag is still false.
     */
    @Override
    public void onNetChanged(int netType) {
        if(playState == 1){
            showPlayDialogIfNeeded();
        }
    }


    /**
     * Stores the favorite state only while the button still exists, so after onDestroy the flag
     * stops changing. The stored flag decides whether the next tap adds or cancels.
     */
    @Override
    public void showHasFavorite(boolean isFavorite) {
        if(favoriteButton != null){
            this.isFavorite = isFavorite;
            if(this.isFavorite){
                favoriteButton.setImageResource(R.drawable.bg_favorite_selected);
            }else{
                favoriteButton.setImageResource(R.drawable.action_favorites_highlight);
            }
        }

    }

    /**
     * Reads the frequency fresh from the OBD manager and opens a popup anchored on the content
     * view with two lines: the FM title and the formatted frequency.
     */
    public void showFMPopoupWindow(){
        List<String> contentList = new ArrayList<String>();
        contentList.add(getString(R.string.fm_title_name));
        fmValue =  OBDManager.getInstance().getFMCurrentValue() ;
        String freqString = getString(R.string.fm_frequency, FMUtil.float2String(fmValue));
        contentList.add(freqString);
        new ShowFMWindowView(context).OpenPopup(contentView,contentList,new FmPopupWindowListener(this));
    }


    @Override
    public void onFmToggleSuccess(float value) {
        // Whether the success is shown as FM on (frequency text and a toast) or off depends on
        // fmToggling, which nothing else in this class writes after its initializer.
        if(fmToggling){
            fmIcon.setImageResource(R.drawable.bg_fm_layout_enable);
            fmText.setVisibility(View.VISIBLE);
            fmText.setText(FMUtil.float2String(value));
            String hintStr = getString(R.string.fm_switch_success, FMUtil.float2String(value)) ;
            ToastHelper.showCustomToast(MapApplication.getContext(), "" + hintStr, 1000);
        }else{
            fmText.setVisibility(View.GONE);
            fmIcon.setImageResource(R.drawable.disable_notification_layout_icon);
        }
    }

    @Override
    public void onFmToggleFail(int state) {

    }

    /**
     * Shows the FM layout and sets the icon and frequency text from the reported state; a failed
     * query hides the layout instead.
     */
    @Override
    public void onGetToggleStateSuccess(boolean curFmState, float value) {
        fmLayout.setVisibility(View.VISIBLE);
        if(curFmState){
            fmIcon.setImageResource(R.drawable.bg_fm_layout_enable);
            fmText.setVisibility(View.VISIBLE);
            fmText.setText(FMUtil.float2String(value));
        }else{
            fmText.setVisibility(View.GONE);

            fmIcon.setImageResource(R.drawable.disable_notification_layout_icon);
        }
    }

    @Override
    public void onGetToggleStateFail(int staus) {
        fmLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFmValueSuccess(float vlaue) {

    }

    @Override
    public void onFmValueFail(int stauts) {

    }


    //当前window的切换显示
    boolean fmToggling = false;

    /**
     * Initialized with the other field initializers, before onCreate runs, so it already exists
     * when onCreate attaches it to the progress detector.
     */
    private ProgressGestureDetector.OnChangedListener progressChangeListener = new ProgressChangeListener(this);

    /**
     * Builds one page per program in the presenter's list, reading the count and items from the
     * presenter each time. Pages are identified by their position through the view id, which
     * bindPageViews relies on.
     */
    public static class RadioProgramPageAdapter extends PagerAdapter
    {
      final RadioBroadcastingActivity activity;
      private Context context;
      private RadioBroadcastingPresenter presenter;

      public RadioProgramPageAdapter(RadioBroadcastingActivity activity, Context context, RadioBroadcastingPresenter presenter)
      {
        super();
        this.activity = activity;
        this.context = context;
        this.presenter = presenter;
      }

      @Override
      public void destroyItem(View container, int position, Object object)
      {
        ((ViewPager)container).removeView((View)object);
      }

      @Override
      public int getCount()
      {
        // The count always reflects the presenter's current list, so a changed list must be
        // followed by notifyDataSetChanged, which updatePagerData does.
        return this.presenter.getProgramCount();
      }

      @Override
      public int getItemPosition(Object object)
      {
        // POSITION_NONE makes every notify destroy and rebuild all pages, so names and covers are
        // refreshed from the presenter and the shared cover bitmap.
        return POSITION_NONE;
      }

      @Override
      public Object instantiateItem(View container, int position)
      {
        // The program name is set only when non-empty, so a missing name keeps the layout's
        // default text.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_radio_page, null);
        ProgramBean program = this.presenter.getProgramByIndex(position);
        if ((program != null) && (!Utils.isNull(program.getProgramName())))
        {
          TextView nameText = (TextView)view.findViewById(R.id.radio_program_name);
          nameText.setText(program.getProgramName());
        }
        RadioRoundImageView coverImage = (RadioRoundImageView)view.findViewById(R.id.channel_cover);
        // Pages built before the channel cover is available keep the layout's default image until
        // the next rebuild.
        if ((coverImage != null) && (this.activity.coverBitmap != null))
          coverImage.setImageBitmap(this.activity.coverBitmap);
        // The position becomes the view id so the activity can find this page with
        // viewPager.findViewById(position).
        view.setId(position);
        ((ViewPager)container).addView(view);
        return view;
      }

      @Override
      public boolean isViewFromObject(View view, Object object)
      {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
      }
    }
}
