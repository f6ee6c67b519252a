/*
 * Drives the portrait navigation panel that shows an approaching ElecEye camera and reported
 * on-route events. initView inflates the layout once, and initWeiget binds its widgets into the
 * fields inherited from ElecDogView and the camera fields declared here, so initView must run
 * before any show or hide call. The camera panel has three states: hidden with defaultView
 * showing, the big-picture layout, and the small no-picture layout. resetCameraView moves from the
 * big-picture state to the small one and runs on the close button and before each event. Each
 * event stays on screen until hideEventTask runs, 6000 ms after the latest showEventView call.
 */
package com.tencent.ixladex.navigation.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.ZoomView;
import com.tencent.ixladex.elecdogjni.ElecEye;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.LngLatUtil;
import com.tencent.ixladex.sns.util.MyTimeUti;
import com.tencent.ixladex.sns.util.Utils;

import java.sql.Timestamp;

import nornefen.OnRouteEvent;

public class ElecDogPortView extends ElecDogView implements View.OnClickListener {

    /**
     * Cached after the first inflate, so repeated initView calls never inflate or bind the widgets
     * a second time.
     */
    private View rootView = null;
    private MapActivity mapActivity = null;

    private View defaultView;
    private View cameraContainer;
    private View cameraInfoLayout;
    private ImageView cameraImage;//摄像头
    private View bigPicLayout;
    private ImageView scanImage;//扫描界面的gif
    private View noPicLayout;
    private TextView smallDistanceText;
    private ImageView eyeIcon;
    private TextView cameraTypeText;
    private ImageView smallEyeIcon;
    private TextView smallCameraTypeText;
    private View bigPicCloseButton;

    private MapStateGrade stateGrade;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view, so
     * hideEventTask runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance, so that removeCallbacks in showEventView can cancel a run that is
     * still pending.
     */
    Runnable hideEventTask = new ElecDogGradeBarHideTask(this);
    
    public ElecDogPortView(MapActivity activity,Handler mainHandler,MapStateGrade stateGrade) {
        super(mainHandler,activity);
        mapActivity = activity;
        this.stateGrade=stateGrade;
    }
    
    public View initView() {
        if(rootView != null)
            return rootView;
        rootView = LayoutInflater.from(mapActivity).inflate(R.layout.elecdog_view_port, null);
        initWeiget();
        return rootView;
    }

    public void initWeiget() {
        Log.d("tag", "***initWeiget**");
                     
        grade_work_speed_title = (TextView)rootView.findViewById(R.id.navi_title);
        
        //事件
        grade_event_bar = rootView.findViewById(R.id.navi_event_bar);
        reportBottomView = rootView.findViewById(R.id.navi_event_report_button);
        grade_event_no = (TextView)rootView.findViewById(R.id.nav_event_no);
        grade_event_close = rootView.findViewById(R.id.nav_event_close);
        grade_event_icon = (ImageView)rootView.findViewById(R.id.navi_event_event_icon);
        grade_event_title = (TextView)rootView.findViewById(R.id.navi_eventevent_text);
        grade_event_time = (TextView)rootView.findViewById(R.id.navi_event_time_text);
        grade_event_distance = (TextView)rootView.findViewById(R.id.navi_event_distance_text);
        // These listeners and the one set on grade_work_exit_button are replaced when
        // initButtonListener attaches buttonClickListener to the same views, because a View keeps
        // only one click listener. After that, only bigPicCloseButton still reports to onClick
        // here.
        grade_event_no.setOnClickListener(this);
        grade_event_close.setOnClickListener(this);
 
        //搜索面板
        mSearchView = rootView.findViewById(R.id.nav_search);
        
        //导航面板
        grade_speed = (TextView)rootView.findViewById(R.id.navi_work_speed);
        grade_time = (TextView)rootView.findViewById(R.id.navi_work_time);
        grade_dis = (TextView)rootView.findViewById(R.id.navi_work_dis);
        grade_work_exit_button = rootView.findViewById(R.id.grade_work_exit_button);
        grade_work_exit_button.setOnClickListener(this);
        
        //电子狗信息面板
        cameraImage = (ImageView)rootView.findViewById(R.id.navi_big_camera_image);
        defaultView = rootView.findViewById(R.id.navi_work_grade_default_panel);
        cameraContainer = rootView.findViewById(R.id.navi_work_grade_camera_panel);
        eyeIcon = (ImageView)rootView.findViewById(R.id.navi_work_grade_speed_fist);
        cameraTypeText = (TextView)rootView.findViewById(R.id.navi_work_grade_speed_limit);
        tv_dis = (TextView)rootView.findViewById(R.id.navi_work_grade_camera_dis_num);
        grade_big_exit_button = rootView.findViewById(R.id.grade_big_exit_button);
        bigPicLayout = rootView.findViewById(R.id.navi_big_camera_image_panel);
        
        tv_speed_unit = (TextView)rootView.findViewById(R.id.navi_work_speed_unit);
        tv_time_unit = (TextView)rootView.findViewById(R.id.navi_work_time_unit);
        tv_dis_unit = (TextView)rootView.findViewById(R.id.navi_work_dis_unit);
        bigPicCloseButton = rootView.findViewById(R.id.navi_big_close_button);
        bigPicCloseButton.setOnClickListener(this);
        
        scanImage = (ImageView)rootView.findViewById(R.id.navi_scanning_gif);
        
        // The scanning view's background must be an AnimationDrawable, or this cast throws.
        // setOneShot(false) makes the frames loop until stopScanningGif stops them.
        scanCamera = (AnimationDrawable)scanImage.getBackground();
        scanCamera.setOneShot(false);
        
        mObdBtn = (ImageView)rootView.findViewById(R.id.nav_obd);
        
        radio_playing_button = rootView.findViewById(R.id.radio_playing_button);
        nav_music = rootView.findViewById(R.id.nav_music);
        
        cameraInfoLayout = rootView.findViewById(R.id.navi_work_grade_camera_info);
        noPicLayout = rootView.findViewById(R.id.navi_work_grade_speed_and_limit);
        smallEyeIcon = (ImageView) rootView.findViewById(R.id.navi_work_grade_speed_fist_small);
        smallCameraTypeText = (TextView) rootView.findViewById(R.id.navi_work_grade_speed_limit_small);
        smallDistanceText = (TextView) rootView.findViewById(R.id.navi_work_grade_camera_dis_num_small);
        
        mZoomView = (ZoomView)rootView.findViewById(R.id.navi_zoom);
        nav_report = rootView.findViewById(R.id.nav_report);
        nav_location = rootView.findViewById(R.id.nav_location);
        nav_event_thank = (TextView)rootView.findViewById(R.id.nav_event_thank);
        // Must stay last: initButtonListener dereferences mZoomView, nav_report, nav_event_thank
        // and the other widgets bound above.
        initButtonListener();
    }
    
    /**
     * A null data argument changes nothing. Otherwise the container switches from defaultView to
     * the camera panel, with the big-picture layout only when a usable bitmap is supplied.
     */
    public void showCameraView(ElecEye data, Bitmap mCurrCameraBitmap, int dis){
        Log.d("tag", "***showCameraView**");
        if (data!=null){
            // A recycled bitmap cannot be drawn, so it takes the same path as a missing one and
            // falls back to the small layout with the image cleared.
            if(mCurrCameraBitmap != null&&!mCurrCameraBitmap.isRecycled()){
                cameraContainer.setBackgroundColor(mapActivity.getResources().getColor(R.color.navi_grade_background));
            	bigPicLayout.setVisibility(View.VISIBLE);
            	cameraInfoLayout.setVisibility(View.VISIBLE);
            	noPicLayout.setVisibility(View.GONE);
            	Bitmap cameraBitmap = Utils.scropImage(mCurrCameraBitmap);
                cameraImage.setImageBitmap(cameraBitmap);
            } else {
            	bigPicLayout.setVisibility(View.GONE);
            	cameraInfoLayout.setVisibility(View.GONE);
            	noPicLayout.setVisibility(View.VISIBLE);
            	cameraImage.setImageBitmap(null);
            }
            // Both the big and the small distance labels get the same text. For example, dis = 150
            // gives "150" plus the unit, and dis = 20 or less gives the off-distance text.
            tv_dis.setText(ElecEyeViewHelper.getDistanceText(mapActivity, dis));
            smallDistanceText.setText(ElecEyeViewHelper.getDistanceText(mapActivity, dis));
            int resid = ElecEyeViewHelper.getElecEyeIconResId(data);
            // When no icon id above 0 comes back, both icons keep whatever image they last showed.
            if (resid > 0){
                eyeIcon.setImageResource(resid);
                smallEyeIcon.setImageResource(resid);
            }
            // getCameraType always returns a string resource, falling back to the default camera
            // text for unknown types, so setText needs no check here.
            int typeId = ElecEyeViewHelper.getCameraType(data.type);
            cameraTypeText.setText(typeId);
            smallCameraTypeText.setText(typeId);
            // defaultView and cameraContainer are toggled as a pair, so only one of them is
            // visible at a time.
            defaultView.setVisibility(View.GONE);
            cameraContainer.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Acts only while the big picture is visible. It then shows the small layout, drops the bitmap
     * reference and switches to the black background, while keeping the container visible.
     */
    private void resetCameraView(){
        if(bigPicLayout.getVisibility() == View.VISIBLE){
            bigPicLayout.setVisibility(View.GONE);
            cameraInfoLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.VISIBLE);
            cameraImage.setImageBitmap(null);
            cameraContainer.setBackgroundColor(mapActivity.getResources().getColor(R.color.navi_grade_background_black));
            cameraContainer.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Unlike resetCameraView, this runs unconditionally and brings back defaultView. Clearing the
     * image releases the view's reference to the cropped bitmap.
     */
    public void hideCameraView(){
        Log.d("tag", "***hideCameraView**");
        cameraImage.setImageBitmap(null);
        cameraContainer.setBackgroundColor(mapActivity.getResources().getColor(R.color.navi_grade_background_black));
        defaultView.setVisibility(View.VISIBLE);
        bigPicLayout.setVisibility(View.GONE);
        cameraContainer.setVisibility(View.GONE);

    }
    
    public void onClick(View v) {
        Log.d("tag", "***onClick**");
        switch (v.getId()) {

            // Besides shrinking the panel, this records the close in stateGrade.
            case R.id.navi_big_close_button:
                resetCameraView();
                stateGrade.setCloseBigPic(true);
                break;
            default:
                break;
        }
        
    }
    
    /**
     * Cancelling first restarts the 6000 ms timer on every event. For example, events at 0 s and 4
     * s mean hideEventTask runs once, at 10 s. The big picture is shrunk first so that it and the
     * event bar are not shown at full size together.
     */
    public void showEventView(OnRouteEvent event, int dis){
        handler.removeCallbacks(hideEventTask);
        resetCameraView();
        showEventInfo(event, dis);
        handler.postDelayed(hideEventTask,6000);
    }

    /**
     * Fills the event bar with the type name, the report time and the distance. Mood events then
     * get the normal bar height with no report buttons, and all other events get the taller bar
     * with the "not exist" and thanks buttons.
     */
    private void showEventInfo(OnRouteEvent event, int dis) {
        if(nav_event_thank!=null){
        	nav_event_thank.setBackgroundResource(R.drawable.navigation3d_distance_bg);
        }

        grade_event_title.setText(Incident.incidentTypeToGroupName(event.getEventType()));
        // The report time is treated as seconds and scaled to the milliseconds Timestamp expects.
        // The long literal keeps the product in long arithmetic. toString yields the "yyyy-mm-dd
        // hh:mm:ss.f" form passed on for display.
        Timestamp time = new Timestamp(event.getReportTime() * 1000L);
        grade_event_time.setText(MyTimeUti.getTimeShowStr(time.toString()));
        String dis_text = LngLatUtil.metersDistanceToShow(dis);
        grade_event_distance.setText(mapActivity.getString(R.string.navi_after) + dis_text);//显示距离
        
        // Only the non-mood branch reads this, to decide whether the "not exist" button stays
        // visible far from the event.
        boolean isMyIncident = UserAccountManager.isMyReportIncident(event.getUser_id());
        // 提示mood信息
        if(Incident.isMoodIncident(event.getEventType())){
            
            // Mood events reuse the same bar but with the normal height and the report row hidden.
            grade_event_icon.setImageResource(Incident.incidentTypeToColorIconResource(event.getEventType()));
            ViewGroup.LayoutParams layoutParams = grade_event_bar.getLayoutParams();
            layoutParams.height = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.navi_event_bar_height_normal);
            grade_event_bar.setLayoutParams(layoutParams);
            
            reportBottomView.setVisibility(View.GONE);
            grade_event_bar.setVisibility(View.VISIBLE);
        } else {
            // Non-mood events need the taller bar height to make room for the report row made
            // visible below.
            ViewGroup.LayoutParams layoutParams = grade_event_bar.getLayoutParams();
            layoutParams.height = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.navi_event_bar_height);
            grade_event_bar.setLayoutParams(layoutParams);
            
            reportBottomView.setVisibility(View.VISIBLE);
            grade_event_no.setText(mapActivity.getText(R.string.route_event_no).toString());
            // For example, at dis = 500 an event reported by someone else hides the button, while
            // the user's own event keeps it. At dis = 200 the button shows for any reporter.
            if (dis > 300) {
                if (!isMyIncident) {
                    // 距离大于300米并且不是自己上报的事件，隐藏不存在按钮
                    hideEventNoButton();
                } else {
                    grade_event_no.setVisibility(View.VISIBLE);
                }
            } else {
                grade_event_no.setVisibility(View.VISIBLE);
            }
            grade_event_icon.setImageResource(Incident.incidentTypeToColorIconResource(event.getEventType()));

            // An event this user already marked as cleared keeps the button visible but disabled
            // and greyed, so it cannot be reported twice.
            if (AddHelpManager.isClearedByMe(event.getEventId())) {
                grade_event_no.setEnabled(false);
                grade_event_no.setTextColor(grade_event_no.getResources().getColor(R.color.navi_event_button_text_not_click));
            } else {
                grade_event_no.setEnabled(true);
                grade_event_no.setTextColor(grade_event_no.getResources().getColor(R.color.navi_event_button_text));
            }
            
            // The thanks button follows the same rule, based on whether this user already thanked
            // for the event.
            if (AddHelpManager.isThanksByMe(event.getEventId())) {
                nav_event_thank.setEnabled(false);
                nav_event_thank.setTextColor(nav_event_thank.getResources().getColor(R.color.navi_event_button_text_not_click));
            } else {
                nav_event_thank.setEnabled(true);
                nav_event_thank.setTextColor(nav_event_thank.getResources().getColor(R.color.navi_event_button_text));
            }
            grade_event_bar.setVisibility(View.VISIBLE);
            
        }
    }
    
    
    /**
     * Both fields are null-checked, so this is harmless before initWeiget has bound them.
     */
    private void hideEventNoButton(){
        if(grade_event_no!=null)
            grade_event_no.setVisibility(View.GONE);
        if(nav_event_thank!=null)
            nav_event_thank.setBackgroundResource(R.drawable.navigation3d_distance_bg);
    }

    /**
     * Returns the fixed value -1; this layout computes no bar size.
     */
    public int getViewMainBarSize() {
        return -1;
    }

    /**
     * Nulls scanCamera after stopping it, so playScanningGif and stopScanningGif in the base class
     * become no-ops until a new drawable is bound by initWeiget.
     */
    @Override
    public void clearScanningCache() {
        stopScanningGif();
        if(scanImage!=null){
            scanImage.clearAnimation();
            scanImage.destroyDrawingCache();
        }
        scanCamera = null;
        
    }

    /**
     * mPresenter is created only in initButtonListener, so before initView has run there is
     * nothing to release.
     */
    @Override
    public void destory() {
        if(mPresenter!=null)
            mPresenter.destory();
    }

}
