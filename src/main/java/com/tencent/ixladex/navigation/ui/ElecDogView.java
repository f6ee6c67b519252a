/*
 * Serves as the base for the navigation grade panel views. It holds the widgets shared by the
 * layout variants, formats travel speed, distance and time, and shows or hides the tool buttons
 * with slide animations. Subclasses bind the widget fields in initWeiget and must then call
 * initButtonListener, which attaches the shared click listener and creates the radio presenter.
 * Clicks are meant to reach the main Handler as ViewClick codes through doCallback. The Handler is
 * held through a WeakReference, so this view does not keep it from being collected.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.ZoomView;
import com.tencent.ixladex.elecdogjni.ElecEye;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.obd.core.OBDManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import nornefen.OnRouteEvent;

/**
 * 电子狗视图基类
 * 
 */
public abstract class ElecDogView {
    /**
     * Created in initButtonListener, so it stays null until then. Every use below checks it for
     * null first.
     */
    protected RadioPlayingWidgetPresenter mPresenter = null;

    /**
     * 标题文字
     */
    protected TextView grade_work_speed_title;

    //行驶状态面板
    protected TextView grade_speed;
    protected TextView grade_time;
    protected TextView grade_dis;
    protected View grade_work_exit_button;
    protected TextView tv_dis;
    protected TextView tv_dis_unit;
    protected View grade_big_exit_button;
    
    
    protected TextView tv_speed_unit;
    protected TextView tv_time_unit;
    
    protected View mSearchView;//搜索面板
    
    /*
     * 工具按钮
     */
    protected View radio_playing_button;
    protected ImageView mObdBtn;
    protected ZoomView mZoomView;
    
    /*
     * 事件面板
     */
    protected View grade_event_bar;
    protected View reportBottomView;
    protected TextView grade_event_no;
    protected View grade_event_close;
    protected ImageView grade_event_icon;
    protected TextView grade_event_title;
    protected TextView grade_event_time;
    protected TextView grade_event_distance;
    
    /**
     * When the referent has been collected, doCallback silently sends nothing.
     */
    protected WeakReference<Handler> callbackHandler = null;

    /**
     * Bound by the subclass from the scanning view's background. clearScanningCache sets it back
     * to null.
     */
    protected AnimationDrawable scanCamera = null;//扫描动画
    protected Animation buttonOut = null;
    protected Animation buttonIn = null;
    
    /*
     * 导航按钮
     */
    protected View nav_music;
    protected View nav_location;
    protected View nav_report;
    protected TextView nav_event_thank;
    protected MapActivity mMapActivity;
    /**
     * 构造函数
     * 
     * @param mainHandler 接收点击回调的Handler
     */
    public ElecDogView(Handler mainHandler,MapActivity activity) {
        super();
        this.mMapActivity = activity;
        // Only a weak reference is kept; see doCallback for what happens once the Handler is gone.
        callbackHandler = new WeakReference<Handler>(mainHandler);
        // Both slide animations are loaded once here and reused by every showButton and hideButton
        // call.
        buttonOut = AnimationUtils.loadAnimation(activity, R.anim.l2r_out);
        buttonIn = AnimationUtils.loadAnimation(activity, R.anim.l2r_in);
    }

    /**
     * Subclasses bind all protected widget fields in initWeiget. Most methods below dereference
     * those fields without null checks, so they must not be called before the view is initialised.
     */
    public abstract  View initView();
    public abstract  int getViewMainBarSize();
    public abstract  void initWeiget();
    public abstract  void clearScanningCache();//清理扫描缓存
    public abstract  void destory();
    public abstract  void showCameraView(ElecEye data, Bitmap mCurrCameraBitmap, int dis);
    public abstract  void hideCameraView();
    public abstract void showEventView(OnRouteEvent event, int dis);
    
    
    /**
     * clickType is one of the ElecDogView.ViewClick values, sent as Message.what. It is silently
     * dropped if the handler is gone.
     */
    protected void doCallback(int clickType) {
        Handler mainHandler = callbackHandler.get();
        if (mainHandler != null) {
            // obtainMessage takes a Message from the shared pool with its target set to this
            // Handler. Only what is filled in; arg1, arg2 and obj stay empty.
            Message message = mainHandler.obtainMessage();
            message.what = clickType;
            mainHandler.sendMessage(message);
        }

    }

    /**
     * 设置标题文字
     * 
     * @param title
     */
    public void setTitleText(String title) {
        // A null or empty title leaves the previous title on screen.
        if (!TextUtils.isEmpty(title)) {
            grade_work_speed_title.setText(title);
        }

    }
    

    /**
     * 更新剩余距离提示文字
     * 
     * @param dis
     */
    public void updateSurplusDistance(int dis) {
        // The same rule as ElecEyeViewHelper.getDistanceText: dis = 350 shows "350" plus the metre
        // unit, and anything of 20 or less shows the off-distance text.
        if (dis > 0) {
            if(dis>20)
                tv_dis.setText(dis+tv_dis.getResources().getString(R.string.navi_work_dis_unit));
            else
                tv_dis.setText(R.string.default_off_distance);
        } else {
            tv_dis.setText(R.string.default_off_distance);
        }
    }

    /**
     * 更新已经导航路程
     * 
     * @param dis
     * @param label
     */
    public void updateTravelDistance(int dis, String label) {
        // Zero or negative distance shows the default placeholder and hides the unit label.
        if (dis > 0) {
            tv_dis_unit.setVisibility(View.VISIBLE);
            String distance;
            // Worked examples: 999 gives "999" with the metre unit; 1500 gives d = 1.5 and "1.5"
            // km; 2000 gives "2.0", trimmed to "2"; 123456 gives d ≈ 123.5, rounded to "123".
            if(dis>=1000){
            	DecimalFormat decimalFormat = new DecimalFormat("###.0");
            	double d = dis / 1000.0;
            	if( d >= 100.0 ) {
            		long round = Math.round( d );
            		distance = String.valueOf( round );
            	} else {
					distance = decimalFormat.format(d);
					// The pattern always prints one decimal, so whole kilometres lose their ".0"
					// here, as in "12.0" becoming "12".
					distance = distance.replace( ".0", "" );
            	}
            	tv_dis_unit.setText(R.string.navi_work_dis_unit_km);
            } else{
            	distance = String.valueOf(dis);
            	tv_dis_unit.setText(R.string.navi_work_dis_unit);
           	}
            grade_dis.setText( distance );
        } else {
            grade_dis.setText(R.string.default_val);
            tv_dis_unit.setVisibility(View.GONE);
        }
    }
    /**
     * 更新已经导航的速度
     * 
     * @param speed
     */
    public void updateTravelSpeed(int navType, double speed, double curSpeedLimit) {
        // A negative speed shows the placeholder and leaves the colours and unit visibility as
        // they were.
        if (speed < 0) {
            grade_speed.setText(R.string.default_val);
        } else {
            // Speed is treated as metres per second. ×3.6 gives km/h, then 5% is added before
            // rounding. For example, 20 m/s becomes 72, then 75.6, shown as 76.
            speed = speed * 3.6;
            speed = speed * (1 + 5 / 100.0); // 显示速度在真实基础上乘以1.05
            speed = Math.round(speed);
            boolean overSpeed = false;
            // The over-limit check runs only for navType 3 or 4, and a limit of -1 disables it.
            // With a limit of 70, the 76 above turns red-coloured as over-speed.
            if (navType == 3 || navType == 4) {
                // 检测是否超限速
                if (curSpeedLimit != -1 && speed > curSpeedLimit) {
                    overSpeed = true;
                }
            }
            if (overSpeed) {
                grade_speed.setTextColor(grade_speed.getResources().getColor(R.color.navi_grade_overspeed_text));
                tv_speed_unit.setTextColor(tv_speed_unit.getResources().getColor(R.color.navi_grade_overspeed_text));
                
            } else {
                grade_speed.setTextColor(grade_speed.getResources().getColor(R.color.navi_grade_speed));
                tv_speed_unit.setTextColor(tv_speed_unit.getResources().getColor(R.color.navi_grade_speed));
            }
            grade_speed.setText(String.valueOf((int) speed));
            tv_speed_unit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新已经导航所用时间
     * 
     * @param second
     * @param label
     */
    public void updateTravelTime(int second, String label) {
        // formatTravelTime also decides whether the minute unit label is visible; it is hidden
        // only in the hour form.
        if (second > 0) {
            grade_time.setText(formatTravelTime(second));

        } else {
            grade_time.setText(R.string.default_val);
            tv_time_unit.setVisibility(View.GONE);
        }

    }

    /**
     * Under an hour, returns rounded minutes and shows the unit label. From an hour on, returns
     * "h:mm" with the label hidden. For example, 3725 s gives hour 1 and 125 s left, which is 2.08
     * min, rounded to 2, producing "1:02".
     */
    private String formatTravelTime(int second) {
        StringBuffer ret = new StringBuffer();
        long hour = second / 3600;
        if (hour > 0) {
            tv_time_unit.setVisibility(View.GONE);
            ret.append( hour + ":" );
            // The int remainder is divided by a double, so the minutes are rounded rather than
            // truncated.
            long round = Math.round( second % 3600 / 60.0 );
            if( round < 10 )
            	ret.append( "0" + round );
            else
            	ret.append( round );
        } else  {
        	tv_time_unit.setVisibility(View.VISIBLE);
        	// For example, 59 s gives 0.98 min, rounded to "1".
        	ret.append( Math.round( second % 3600 / 60.0 ) );
        }
        return ret.toString();
    }

    /**
     * Must run after initWeiget: every widget used here is dereferenced without a null check. Any
     * click listener set earlier on these views is replaced.
     */
    protected void initButtonListener() {
    	Log.d("panzz", "--initButtonListener--");
        mZoomView.setZoomClickListener(zoomListener);
        mZoomView.setClickIsEnable(true, false);

        /*
         * 实时反馈
         */
        nav_report.setOnClickListener(buttonClickListener);
        nav_location.setOnClickListener(buttonClickListener);
        grade_work_exit_button.setOnClickListener(buttonClickListener);
        grade_big_exit_button.setOnClickListener(buttonClickListener);
        nav_music.setOnClickListener(buttonClickListener);
        radio_playing_button.setOnClickListener(buttonClickListener);
        mSearchView.setOnClickListener(buttonClickListener);
        nav_event_thank.setOnClickListener(buttonClickListener);
        grade_event_close.setOnClickListener(buttonClickListener);
        grade_event_no.setOnClickListener(buttonClickListener);
        mObdBtn.setOnClickListener(buttonClickListener);
        // Built only after the radio button and music view are bound, because it receives both.
        mPresenter = new RadioPlayingWidgetPresenter(radio_playing_button,nav_music);
    }

    /**
     * Field initialisers run before the constructor body, so this listener and zoomListener
     * already exist when initButtonListener attaches them.
     */
    View.OnClickListener buttonClickListener = new ElecDogClickListener(this);

    /**
     * 显示OBD按钮
     */
    public void showObdBtn(){
        if(mObdBtn!=null)
            mObdBtn.setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏OBD按钮
     */
    public void hideObdBtn(){
        if(mObdBtn!=null)
            mObdBtn.setVisibility(View.GONE);
    }
    
    /**
     * Skipping start while already running avoids restarting the frames. Both methods are
     * null-safe because clearScanningCache nulls scanCamera.
     */
    protected void playScanningGif() {
        if(scanCamera!=null&&!scanCamera.isRunning())
            scanCamera.start();
    }
    protected void stopScanningGif(){
        if(scanCamera!=null){
            Log.d("panzz", "port--stopScanningGif");
            scanCamera.stop();
        }
    }
    
    protected ZoomView.OnZoomClickListener zoomListener = new ZoomClickListener(this);

    protected void refreshPlaying() {
        if(mPresenter!=null) {
        	if( nav_music.getVisibility() == View.VISIBLE )
        		mPresenter.refreshPlaying();
        	else
        		mPresenter.refreshPlayingOnlyGif();
        }
    }

    /**
     * Each widget is animated in only if it is currently GONE, so repeated calls do not replay the
     * slide.
     */
    protected void showButton() {
        // The OBD button appears only while OBDManager reports both a connected device and the
        // engine running.
        if (mObdBtn.getVisibility() == View.GONE && OBDManager.getInstance().isDeviceConnected()
                && OBDManager.getInstance().isEngineON()) {
            mObdBtn.startAnimation(buttonIn);
            mObdBtn.setVisibility(View.VISIBLE);
        }
        if (mZoomView.getVisibility() == View.GONE) {
            mZoomView.startAnimation(buttonIn);
            mZoomView.setVisibility(View.VISIBLE);
        }
        if (nav_location.getVisibility() == View.GONE) {
            nav_location.startAnimation(buttonIn);
            nav_location.setVisibility(View.VISIBLE);
        }
        if (mSearchView.getVisibility() == View.GONE) {
            mSearchView.startAnimation(buttonIn);
            mSearchView.setVisibility(View.VISIBLE);
        }
        if(mPresenter!=null)
        	mPresenter.refreshViewVisiable( true, true );
    }

    /**
     * Mirrors showButton: only visible widgets slide out. The OBD button is hidden this way only
     * while the device is connected and the engine is on.
     */
    protected void hideButton() {
        if (mObdBtn.getVisibility() == View.VISIBLE && OBDManager.getInstance().isDeviceConnected()
                && OBDManager.getInstance().isEngineON()) {
            mObdBtn.startAnimation(buttonOut);
            mObdBtn.setVisibility(View.GONE);
        }
        if (mZoomView.getVisibility() == View.VISIBLE) {
            mZoomView.startAnimation(buttonOut);
            mZoomView.setVisibility(View.GONE);
        }
        if (nav_location.getVisibility() == View.VISIBLE) {
            nav_location.startAnimation(buttonOut);
            nav_location.setVisibility(View.GONE);
        }
        if (mSearchView.getVisibility() == View.VISIBLE) {
            mSearchView.startAnimation(buttonOut);
            mSearchView.setVisibility(View.GONE);
        }
        if(mPresenter!=null)
            mPresenter.refreshViewVisiable( false, true );
    }


    /**
     * Sets visibility directly, with no animation, to match the activity's menu visibility.
     */
    protected void checkButton() {
    	if(mMapActivity!=null&&mMapActivity.getMenuVisiable()==View.GONE){
    		Log.d("panzz", "checkButton-->"+mMapActivity.getMenuVisiable());
            mObdBtn.setVisibility(View.GONE);
            mZoomView.setVisibility(View.GONE);
            nav_location.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
            if(mPresenter!=null)
                mPresenter.refreshViewVisiable( false, false );
        } else {
            // When the device is not connected or the engine is off, the OBD button's visibility
            // is left as it was.
            if(OBDManager.getInstance().isDeviceConnected()&&OBDManager.getInstance().isEngineON())
                    mObdBtn.setVisibility(View.VISIBLE);
            mZoomView.setVisibility(View.VISIBLE);
            nav_location.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.VISIBLE);
            if(mPresenter!=null)
                mPresenter.refreshViewVisiable( true, false );
        }
    }

    /**
     * Type 3 is used whenever the location button is gone, in any orientation. Otherwise landscape
     * uses 4 and every other orientation uses 2.
     */
    protected void checkScaleVisiable(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (nav_location.getVisibility() == View.GONE) {
                mMapActivity.mapView.setScaleTranslateYType(3);
            } else {
                mMapActivity.mapView.setScaleTranslateYType(4);
            }
        } else {
            if (nav_location.getVisibility() == View.GONE) {
                mMapActivity.mapView.setScaleTranslateYType(3);
            } else {
                mMapActivity.mapView.setScaleTranslateYType(2);
            }
        }
    }

    /**
     * 电子狗视图点击类型
     * 
     */
    public static interface ViewClick {
        /**
         * Sent as Message.what by doCallback. Each value is distinct; 12 and 13 are declared out
         * of numeric order.
         */
        public static final int EXIT_NAV                       = 1;
        public static final int EVENT_NOT_EXIST          = 2;
        public static final int EVENT_CLOSE                    =  3;

        public static final int ZOOM_IN_CLICk              = 4;
        public static final int ZOOM_OUT_CLICK             = 5;
        public static final int ZOOM_PRESS_BEGIN           = 6;
        public static final int ZOOM_PRESS_END             = 7;
        public static final int LOCATION_CLICK	           = 8;//定位
        public static final int EVENT_THANK	   		    = 9;
        public static final int OPEN_REPORT	  	   	    = 10;
        public static final int OPEN_OBD  	   	    	= 11;
        public static final int OPEN_RADIO  	   	    = 13;
        public static final int OPEN_SEARCH  	   	    = 12;
    }
}
