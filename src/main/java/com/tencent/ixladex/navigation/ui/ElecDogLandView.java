/*
 * Inflates one view tree for the navigation panel and binds its widgets, many of them inherited
 * from ElecDogView. It switches the camera bar between a normal layout and an enlarged layout that
 * shows a camera picture. On-route events fill an event bar, and each call cancels and re-posts a
 * task due 6 seconds later. The enlarged state is read back only through bigPicView's visibility,
 * which getViewMainBarSize uses, so every path that changes the layout must keep that visibility
 * in step. initView must run before the display methods, since every widget reference comes from
 * it.
 */
package com.tencent.ixladex.navigation.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.sql.Timestamp;

import nornefen.OnRouteEvent;

public  class ElecDogLandView extends ElecDogView implements View.OnClickListener {
   
	private View mainView;
	private View cameraLayer;
	private ImageView cameraImage;
	private View cameraDefaultView;
	private View cameraContainer;
	private View bigPicView;
	
	private ImageView elecEyeIcon;
	private TextView cameraTypeText;
	private View closeBigPicButton;
	
	private View normalPanel;
	/**
	 * Pixel widths read once in initView; getViewMainBarSize returns one of them, depending on
	 * whether the big picture is visible.
	 */
	private int normalBarSize;
	private int bigBarSize;
	private MapActivity mapActivity;
	private MapStateGrade mapStateGrade;
	/**
	 * A fresh Handler built in the constructor, separate from the one passed to the superclass. It
	 * is used only to schedule hideEventRunnable and binds to the looper of the constructing
	 * thread.
	 */
	private Handler handler;
	private ImageView scanningImage;
	/**
	 * Posted 6000 ms after each event is shown, and removed and re-posted on every showEventView
	 * call.
	 */
	Runnable hideEventRunnable;
	
	public ElecDogLandView(MapActivity mapActivity,Handler handler,MapStateGrade mapStateGrade) {
		 super(handler,mapActivity);
		 this.handler = new Handler();
		 hideEventRunnable = new HideGradeEventBarTask(this);
		 this.mapActivity = mapActivity;
		 this.mapStateGrade = mapStateGrade;
	}
	
	@Override
	public View initView() {
		// Inflation happens once; later calls return the same tree, so the widget bindings are not
		// repeated.
		if (mainView != null) {
			return mainView;
		}
		
		normalBarSize = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_normal_bar_size_size);
		bigBarSize    = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_big_bar_size_size);
		mainView = LayoutInflater.from(mapActivity).inflate(R.layout.elec_dog_land_main_view_layout, null);
		// Must follow inflation, because initWeiget looks up every widget in mainView.
		initWeiget();
		return mainView;
	}
	
	@Override
	public void initWeiget(){

		Log.d("panzz","***initWeiget**");
		// Many of the fields assigned here are inherited; this method only fills them from this
		// layout.
		grade_work_speed_title = (TextView) mainView
				.findViewById(R.id.grade_work_speed_title);

		grade_event_bar = mainView
				.findViewById(R.id.grade_event_bar);
		
		reportBottomView	= mainView.findViewById(R.id.report_bottom);
		grade_event_no = (TextView) mainView
				.findViewById(R.id.grade_event_no);
	    grade_event_close = mainView
				.findViewById(R.id.grade_event_close);
	    grade_event_icon = (ImageView) mainView
				.findViewById(R.id.grade_event_icon);
	    grade_event_title = (TextView) mainView
				.findViewById(R.id.grade_event_title);
	    grade_event_time = (TextView) mainView
				.findViewById(R.id.grade_event_time);
	    grade_event_distance = (TextView) mainView
				.findViewById(R.id.grade_event_distance);
		
		mSearchView = mainView
				.findViewById(R.id.handle_search_layout);
		grade_speed = (TextView) mainView
				.findViewById(R.id.grade_speed);
		grade_time = (TextView) mainView
				.findViewById(R.id.grade_time);
		grade_dis = (TextView) mainView
				.findViewById(R.id.grade_dis);
		grade_work_exit_button = mainView.findViewById(R.id.grade_work_exit_button);
		
		cameraLayer = mainView.findViewById(R.id.handle_camera_choose_bg_ldpi);
		cameraImage = (ImageView) mainView.findViewById(R.id.handle_camera_choose_bg_zoom_ldpi);
		cameraDefaultView = mainView.findViewById(R.id.handle_camera_default); 
		cameraContainer = mainView.findViewById(R.id.handle_camera_choose_bg);
		elecEyeIcon = (ImageView) mainView.findViewById(R.id.grade_work_map_icon);
		
		cameraTypeText = (TextView) mainView.findViewById(R.id.tv_guard_type);
		tv_dis = (TextView) mainView.findViewById(R.id.tv_dis);
		grade_big_exit_button = (TextView) mainView.findViewById(R.id.grade_big_exit_button);
		normalPanel = mainView.findViewById(R.id.grade_work_panel_bg);
		
		
		tv_speed_unit = (TextView) mainView.findViewById(R.id.tv_speed_unit);
		tv_time_unit  = (TextView) mainView.findViewById(R.id.tv_time_unit);
		tv_dis_unit   = (TextView) mainView.findViewById(R.id.tv_dis_unit);
		bigPicView = mainView.findViewById(R.id.handle_camera_big_pic);
		
		closeBigPicButton = mainView.findViewById(R.id.close_bigpic_button);
		closeBigPicButton.setOnClickListener(this);
		
		scanningImage = (ImageView)mainView.findViewById(R.id.scaning_camera);
		// The scan image's background must be an AnimationDrawable or this cast throws;
		// setOneShot(false) makes it loop until stopped.
		scanCamera = (AnimationDrawable) scanningImage.getBackground();
		scanCamera.setOneShot(false);
		
		
		mObdBtn = (ImageView) mainView.findViewById(R.id.navi_toolbar_obd);
		
		mZoomView = (ZoomView) mainView.findViewById(R.id.navi_zoom);
		
		nav_report = mainView.findViewById(R.id.navi_toolbar_report);
		
		nav_location = mainView.findViewById(R.id.navi_toolbar_location);
		
		nav_event_thank = (TextView) mainView.findViewById(R.id.grade_event_thank);
		
		radio_playing_button = mainView.findViewById(R.id.radio_playing_button);
		
		nav_music = mainView.findViewById(R.id.navi_toolbar_music);
		// Called last so that the listeners attach to widgets that are all bound.
		initButtonListener();
	}
	
	@Override
	public void showCameraView(ElecEye elecEye,Bitmap bitmap,int dis){
		Log.d("tag","***showCameraView**");
		// Without an eye there is nothing to show, so the panel is left as it is.
		if(elecEye == null){
			return;
		}
		// A missing or recycled bitmap cannot be drawn, so the normal-size bar is laid out instead
		// of the big picture.
		if(bitmap == null || bitmap.isRecycled()){
			FrameLayout.LayoutParams  containerParam = (FrameLayout.LayoutParams) cameraContainer.getLayoutParams();
			containerParam.leftMargin = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_left_margin_size);
			containerParam.height = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_height_size);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraLayer.getLayoutParams(); 
			params.width = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_normal_bar_size_size);
			
			bigPicView.setVisibility(View.GONE);
			cameraImage.setImageBitmap(null);
			normalPanel.setVisibility(View.VISIBLE);
			grade_event_icon.setVisibility(View.VISIBLE);
			grade_big_exit_button.setVisibility(View.GONE);
			grade_work_exit_button.setVisibility(View.VISIBLE);
		}else{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraLayer.getLayoutParams(); 
			params.width = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_big_bar_size_size);
			FrameLayout.LayoutParams  containerParam = (FrameLayout.LayoutParams) cameraContainer.getLayoutParams();
			containerParam.leftMargin = 0;
			containerParam.height = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_height_size_2);
			bigPicView.setVisibility(View.VISIBLE);
			cameraImage.setImageBitmap(bitmap);
			normalPanel.setVisibility(View.GONE);
			grade_big_exit_button.setVisibility(View.VISIBLE);
			grade_event_icon.setVisibility(View.GONE);
			grade_work_exit_button.setVisibility(View.GONE);
		}
		
		tv_dis.setText(ElecEyeViewHelper.getDistanceText(mapActivity, dis));
		
		int icon = ElecEyeViewHelper.getElecEyeIconResId(elecEye);
		// Zero or less means there is no icon, so the previous image stays.
		if (icon> 0) {
			elecEyeIcon.setImageResource(icon);
		}
		
		int resid = ElecEyeViewHelper.getCameraType(elecEye.type);
		
		String str = mapActivity.getString(resid);
		// Longer type names get a smaller size: a 7-character name is drawn at 12 sp, a
		// 6-character one at 14 sp.
		if (str.length() > 6) {
			cameraTypeText.setTextSize(12);
		}else{
			cameraTypeText.setTextSize(14);
		}
		cameraTypeText.setText(resid);
		
		// The default view and the container are shown one at a time; hideCameraView switches them
		// back.
		cameraDefaultView.setVisibility(View.GONE);
		cameraContainer.setVisibility(View.VISIBLE);
		
		
	}

	@Override
	public void hideCameraView() {
		Log.d("tag","***hideCameraView**");
		// Returns to the normal layout and sets the image to null, so the ImageView drops its
		// reference to the picture.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraLayer.getLayoutParams(); 
		params.width = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_normal_bar_size_size);
		
		FrameLayout.LayoutParams  containerParam = (FrameLayout.LayoutParams) cameraContainer.getLayoutParams();
		containerParam.leftMargin = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_left_margin_size);
		cameraImage.setImageBitmap(null);
		cameraDefaultView.setVisibility(View.VISIBLE);
		cameraContainer.setVisibility(View.GONE);
		bigPicView.setVisibility(View.GONE);
		grade_event_icon.setVisibility(View.VISIBLE);
		normalPanel.setVisibility(View.VISIBLE);
		grade_big_exit_button.setVisibility(View.GONE);
		grade_work_exit_button.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		Log.d("tag","***onClick**");
		switch (v.getId()) {
		case R.id.close_bigpic_button:
			// The flag is set and the layout reset before the recalculation, so bigPicView is
			// already GONE and anything that asks getViewMainBarSize at that point gets
			// normalBarSize.
			mapStateGrade.setCloseBigPic(true);
			resetCameraLayout();
			mapStateGrade.reCalculateMapVisibleSize(2);
			break;
		default:
			break;
		}
	}

	@Override
	public int getViewMainBarSize() {
		// The visibility of bigPicView is the only record of the enlarged state.
		if(bigPicView.getVisibility() == View.VISIBLE){
			return bigBarSize;
		}else{
			return normalBarSize;
		}
	}
	
	@Override
	public void showEventView(OnRouteEvent onRouteEvent,int dis){
		// Removing the pending task first restarts the 6-second window: events at 0 s and 4 s
		// leave one task, due at 10 s.
		handler.removeCallbacks(hideEventRunnable);
		showEventInfo(onRouteEvent, dis);
		handler.postDelayed(hideEventRunnable, 6000);
	}
	
	private void showEventInfo(OnRouteEvent onRouteEvent,int dis){
		if(nav_event_thank != null){
			nav_event_thank.setBackgroundResource(R.drawable.elec_dog_land_nav_event_thank_bg);
		}
		
		// 设置事件类型
		grade_event_title.setText(Incident
				.incidentTypeToGroupName(onRouteEvent.getEventType()));
		// 设置事件时间
		Timestamp sqlt = new Timestamp(onRouteEvent.getReportTime() * 1000);
		// The report time is taken as seconds and multiplied by 1000 for Timestamp; getTimeShowStr
		// formats the text that Timestamp.toString produces.
		grade_event_time.setText(MyTimeUti.getTimeShowStr(sqlt
				.toString()));
		// 设置事件距离
		String distanceToShow = LngLatUtil.metersDistanceToShow(dis);
		grade_event_distance.setText(mapActivity.getString(R.string.driving_distance) + distanceToShow);

		boolean isMyReportIncident = UserAccountManager.isMyReportIncident(onRouteEvent.getUser_id());
		// Mood incidents get the height_size_2 bar without the bottom report row; other types get
		// the height_size_3 bar with the row shown.
		if (Incident.isMoodIncident(onRouteEvent.getEventType())) {
			
			grade_event_icon.setImageResource(Incident
					.incidentTypeToColorIconResource(onRouteEvent.getEventType()));
			ViewGroup.LayoutParams lp = grade_event_bar.getLayoutParams();
			lp.height = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.elec_dog_land_height_size_2);
			grade_event_bar.setLayoutParams(lp);
			reportBottomView.setVisibility(View.GONE);
			grade_event_bar.setVisibility(View.VISIBLE);
			
		} else {
			
			ViewGroup.LayoutParams lp = grade_event_bar.getLayoutParams();
			lp.height = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.elec_dog_land_height_size_3);
			grade_event_bar.setLayoutParams(lp);
			reportBottomView.setVisibility(View.VISIBLE);
			grade_event_no.setText(mapActivity.getText(R.string.no_exist).toString());
			// 设置对应按钮的显示方式
			if (dis > 300) {

				// Beyond 300 m the no button shows only on the user's own report; at 300 m or less
				// it is always shown. Example: at dis 500 someone else's report hides it, and at
				// dis 200 it is shown.
				if (!isMyReportIncident) {
					hideEventNoButton();
				} else {
					grade_event_no.setVisibility(View.VISIBLE);
				}

			} else {
				grade_event_no.setVisibility(View.VISIBLE);
			}

			grade_event_icon.setImageResource(Incident
					.incidentTypeToColorIconResource(onRouteEvent.getEventType()));

			// An event this user has already cleared or thanked disables the matching button and
			// switches it to the _2 color. Otherwise the button is re-enabled with the normal
			// color, because the same widgets are reused for each event.
			if (AddHelpManager.isClearedByMe(onRouteEvent.getEventId())) {
				grade_event_no.setEnabled(false);
				grade_event_no
						.setTextColor(grade_event_no.getResources().getColor(
								R.color.elec_dog_land_grade_event_no_color_2));
			} else {
				grade_event_no.setEnabled(true);
				grade_event_no.setTextColor(grade_event_no.getResources()
						.getColor(R.color.elec_dog_land_grade_event_no_color));
			}
			if (AddHelpManager.isThanksByMe(onRouteEvent.getEventId())) {
				nav_event_thank.setEnabled(false);
				nav_event_thank
						.setTextColor(nav_event_thank.getResources().getColor(
								R.color.elec_dog_land_grade_event_no_color_2));
			} else {
				nav_event_thank.setEnabled(true);
				nav_event_thank.setTextColor(nav_event_thank.getResources()
						.getColor(R.color.elec_dog_land_grade_event_no_color));
			}
			grade_event_bar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Also resets the thank button's background to the drawable that showEventInfo sets at its
	 * start.
	 */
	private void hideEventNoButton() {
		if(grade_event_no!=null){
			grade_event_no.setVisibility(View.GONE);
		}
		if (nav_event_thank != null) {
			nav_event_thank.setBackgroundResource(R.drawable.elec_dog_land_nav_event_thank_bg);
		}
	}
	
	@Override
	public void clearScanningCache(){
		// stopScanningGif runs while scanCamera is still set; afterwards the reference is dropped.
		// In this class only initWeiget assigns scanCamera, and initView skips initWeiget once
		// mainView exists.
		stopScanningGif();
		if(scanningImage!=null){
			scanningImage.clearAnimation();
			scanningImage.destroyDrawingCache();		
		}
		scanCamera = null;
	}
	
	private void resetCameraLayout(){
		// Like hideCameraView, but it leaves the bitmap, the default view and the container's
		// visibility untouched, so only the big-picture layout is undone.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraLayer.getLayoutParams(); 
		params.width = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_normal_bar_size_size);
		
		FrameLayout.LayoutParams  containerParam = (FrameLayout.LayoutParams) cameraContainer.getLayoutParams();
		containerParam.leftMargin = mapActivity.getResources().getDimensionPixelSize(R.dimen.elec_dog_land_left_margin_size);
		
		bigPicView.setVisibility(View.GONE);
		grade_big_exit_button.setVisibility(View.GONE);
		normalPanel.setVisibility(View.VISIBLE);
		grade_event_icon.setVisibility(View.VISIBLE);
		grade_work_exit_button.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void destory(){
		// Releases the inherited presenter if one was set.
		if(mPresenter != null){
			mPresenter.destory();
		}
	}
}
