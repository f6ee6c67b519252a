/*
 * Shows the end-of-trip summary for one recorded drive as a map state. It fills a panel with
 * distance, speed and driving-event counts from a DrivingSectionsInfo, draws the trip over the
 * map, and offers share and back actions. Each constructor takes the trip either directly or from
 * the activity's intent and posts a follow-up to the state's handler; populate() then posts the
 * overlay and setup tasks. Four tabs toggle one mark flag on the track overlay, and the camera
 * icon toggles a camera layer, with setFlagAndFlash and stopCameraView keeping the two apart. Back
 * opens another activity and restores the parent state 300 ms later.
 */
package com.tencent.ixladex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MercatorTransform;
import com.tencent.ixladex.gl.GLMapSurfaceChangeListener;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.navigation.ui.GLNavEndOverlay;
import com.tencent.ixladex.peccancy.ui.PeccancyDetailActivity;
import com.tencent.ixladex.sns.activity.NavConclusionActivity;
import com.tencent.ixladex.sns.adapter.ShareAdapter;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.navconclusion.LubaoPath;
import com.tencent.ixladex.sns.model.navconclusion.UploadNavTrackPageDataCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;

import ixladex.share_info_o;

/**
 * @brief 导航结束点击置为成就汇总
 */
public class NavConclusionState extends MapState {
	
	final static String TAG = NavConclusionState.class.getSimpleName();
	/**
	 * Intent keys read by the first constructor and written again by onBackKey, which uses the
	 * same "DrivingSectionsInfo" text as a literal.
	 */
	public static String DRIVINGSECTIONS_INTENT = "DrivingSectionsInfo";
	public static String ISSHOWDEL_INTENT = "isshowdel";

	/**
	 * Static, so every instance shares these; each inflateContentView call overwrites them with
	 * the newest layout.
	 */
	static View headerView;
	static View speedTabView;
	static View scoreTabView;

	private View tabOne, tabTwo, tabThree, tabFour, backButton;
	private Button shareButton;
	private ImageView cameraIcon;

	/**
	 * Makes the surface-change callback fit the map to the trip only once, however often the
	 * surface changes.
	 */
	private boolean loaded = false;
	private Boolean dialogShowing = false;

	/**
	 * Trip bounds in coordinates multiplied by 1,000,000; adjustMapBound treats a left edge that
	 * is not positive as unset and does nothing.
	 */
	Rect border = new Rect();
	/**
	 * Stays null until the overlay task sets it; onBackKey releases its data and nulls it, after
	 * which tab and camera actions skip it.
	 */
	GLNavEndOverlay overlay;

	DrivingSectionsInfo drivingInfo;
	private Intent intent;
	private boolean showDelete;

	/**
	 * 1超速 2急加速 3急减速 4转弯 -1表示无选中标记
	 */
	int markFlag;
	Bitmap shareBitmap;
	Bitmap weiboBitmap;

	View shareDialogRoot;

	private ShareAdapter shareAdapter;

	private Button shareCancelButton;

	private Dialog shareDialog;

	public TextView tv_speeding_frequency, tv_driving_time, tv_top_speed,
			tv_average_speed, tv_character_score, tv_record;

	/**
	 * Replaced by the return of buildShareList, so it becomes null when no screenshot exists yet;
	 * APShareCallBack indexes into it by grid position.
	 */
	ArrayList<share_info_o> shareItems = new ArrayList<share_info_o>();

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the state, so posted
	 * work runs only after the constructor or populate() has returned.
	 */
	private Handler handler = new Handler();

	/**
	 * Saved in populate() and written back in onDestroy(), so the map's tap-annotation setting
	 * survives this screen.
	 */
	private boolean mapAnnoEnabled = true;

	/**
	 * When non-null, back opens the peccancy detail screen with these extras instead of the
	 * summary activity.
	 */
	Bundle extras;
	MapState parentState;

	/**
	 * Sets the same extras as the four-argument constructor; it must run before onBackKey to
	 * change where back goes.
	 */
	public void initeccantDate(Bundle extras) {
		this.extras = extras;
	}

	/**
	 * Trip and delete flag come from the map activity's own intent, not from the intent argument,
	 * which is only stored.
	 */
	public NavConclusionState(MapActivity mapActivity,MapState parentState,Intent intent) {
		super(mapActivity);
		this.parentState = parentState;
		this.intent = intent;
		// The cast gives null if the extra is missing, and inflateContentView then fails on its
		// first read of drivingInfo.
		drivingInfo = (DrivingSectionsInfo) mMapActivity.getIntent().getSerializableExtra(DRIVINGSECTIONS_INTENT);
		showDelete = mMapActivity.getIntent().getBooleanExtra(ISSHOWDEL_INTENT, false);
		postInit();
	}
	
	public NavConclusionState(MapActivity mapActivity,MapState parentState, DrivingSectionsInfo drivingInfo) {
		super(mapActivity);
		this.parentState = parentState;
		this.drivingInfo = drivingInfo;
		this.showDelete = false;
		postInit();
	}
	
	public NavConclusionState(MapActivity mapActivity,MapState parentState,DrivingSectionsInfo drivingInfo, Bundle extras) {
		super(mapActivity);
		this.parentState = parentState;
		this.drivingInfo = drivingInfo;
		this.extras = extras;
		this.showDelete = false;
		postInit();
	}
	
	/**
	 * Chains to the three-argument constructor, whose postInit has already queued its task;
	 * showDelete is overwritten before that task can run.
	 */
	public NavConclusionState(MapActivity mapActivity,MapState parentState, DrivingSectionsInfo drivingInfo, boolean showDelete) {
		this(mapActivity,parentState,drivingInfo);
		this.showDelete = showDelete;
	}

	/**
	 * Deferring through the handler lets the constructor finish and the state be installed before
	 * the journey-time step runs.
	 */
	private void postInit() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				getTotalTime4Journey();
			}
		});
	}

	public void getTotalTime4Journey() {

	}

	@Override
	public View inflateContentView(int savedState) {
		// Stops map motion and clears queued controller actions so the summary opens on a still
		// map before the track is fitted.
		mMapActivity.stopMapViewMove();
		mMapActivity.mapView.controller.controlThread.clearActions();
		mMapActivity.mapView.controller.post2D();
		View view = mMapActivity.inflate(R.layout.new_nav_end_overlay);
		speedTabView = view.findViewById(R.id.speedTabLayout);
		scoreTabView = view.findViewById(R.id.scoreTabLayout);

		// --------tabs-------
		tabOne = view.findViewById(R.id.tab_one);
		tabOne.setOnClickListener(clickListener);
		tabTwo = view.findViewById(R.id.tab_two);
		tabTwo.setOnClickListener(clickListener);
		tabThree = view.findViewById(R.id.tab_three);
		tabThree.setOnClickListener(clickListener);
		tabFour = view.findViewById(R.id.tab_four);
		tabFour.setOnClickListener(clickListener);

		// ----------header------------
		headerView = view.findViewById(R.id.header_layout);
		TextView bar_title = (TextView) headerView
				.findViewById(R.id.bar_title_text);
		if (showDelete) {
			bar_title.setText("轨迹");
		} else {
			bar_title.setText("轨迹");
		}

		backButton = headerView.findViewById(R.id.back_layout);
		backButton.setOnClickListener(clickListener);
		shareButton = (Button) headerView.findViewById(R.id.right_button);
		shareButton.setText("分享");
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(clickListener);

		// ----------body---------
		((TextView) view.findViewById(R.id.tv_new_end_driving_time))
				.setText(drivingInfo.getDriving_distance() + "km");

		((TextView) view.findViewById(R.id.tv_new_end_average_speed))
				.setText(drivingInfo.getAverage_speed());

		((TextView) view.findViewById(R.id.tv_new_end_top_speed))
				.setText(drivingInfo.getDriving_time());

		// The "" prefix makes each count a String; passing a bare int to TextView.setText would be
		// taken as a string resource id.
		TextView speedingView = (TextView) view
				.findViewById(R.id.tv_new_end_speeding_frequency);
		speedingView.setText(""+drivingInfo.getSpeeding_count());

		TextView accelerationView = (TextView) view
				.findViewById(R.id.tv_new_end_character_score);
		accelerationView.setText(""+drivingInfo.getAccelerat_count());

		TextView brakeView = (TextView) view
				.findViewById(R.id.tv_new_end_record);
		brakeView.setText("" + drivingInfo.getBrake_count());
		TextView turningView = (TextView) view
				.findViewById(R.id.tv_new_end_car_speeding);
		// 部分机型上驾驶习惯显示的适配
		if(MobileIssueSettings.isDrivingScoreMemberLower){
			// On devices flagged in MobileIssueSettings, the four count views are adjusted before
			// the turning count is written.
			KapalaiAdapterUtil.getKAUInstance().solveDrivingScoreMemberLowerWrong(turningView, accelerationView, brakeView, speedingView);
		}
		turningView.setText("" + drivingInfo.getTurning_nouns_count());

		// 添加拍照按钮
		LinearLayout mlayout = new LinearLayout(mMapActivity);
		// The inflated panel is wrapped in a full-size LinearLayout, and that wrapper is what the
		// state returns as its content.
		mlayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		cameraIcon = (ImageView) view.findViewById(R.id.conclusion_camera_icon);
		cameraIcon.setOnClickListener(cameraClickListener);
		// With no camera data, either null or an empty list, the icon is hidden, so the camera
		// layer can only be toggled when there is something to show.
		if (drivingInfo.getDatas() == null
				|| drivingInfo.getDatas().size() == 0) {
			cameraIcon.setVisibility(View.GONE);
		}
		return mlayout;
	}

	@Override
	public void populate() {
		Log.d(TAG, "populate");
		// Tap annotations are turned off while the summary shows, so taps on the map do not open
		// annotations over the track.
		mapAnnoEnabled = mMapActivity.mapView.isEnableAnnoOnTap();
		mMapActivity.mapView.setEnableAnnoOnTap(false);
		// The track overlay is built from the trip's file, then the map is set up around it.
		handler.post(new NavEndOverlayShowTask(this));
		handler.post(new NavConclusionSetupTask(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mMapActivity.mapView.setEnableAnnoOnTap(mapAnnoEnabled);
		// Removing the listener keeps a later surface change from calling adjustMapBound on a
		// destroyed state.
		mMapActivity.mapView.controller
				.removeSurfaceChangedListener(surfaceChangeListener);
	}


	GLMapSurfaceChangeListener surfaceChangeListener = new GLMapSurfaceChangeListener() {

		@Override
		public void onGLMapSurfaceChanged() {
			// Only the first surface change after loading refits the map; later changes such as
			// rotation keep the user's view.
			if (!loaded) {
				adjustMapBound();
				loaded = true;
			}
		}

	};

	final void adjustMapBound() {
		Log.d(TAG, "ajustMapBound");
		if (border != null && border.left > 0) {
			// The vertical center goes first, then the horizontal one, matching setCenter's order.
			mMapActivity.mapView.controller.setCenter(border.centerY(),
					border.centerX());
			zoomToRect(border);
		}

	}
	
	/**
	 * Fits the rect into the screen less 100 px of width and less a 170 dp header. For example, on
	 * a 1080x1920 screen where 170 dp converts to 510 px, the fit area is 980x1410. The bounds are
	 * divided by 1,000,000 before the scale search between the two level limits.
	 */
	private void zoomToRect(Rect b) {
		Log.d(TAG,"border:"+b.toString());
		int screenWidth = GLRenderUtil.SCREEN_WIDTH;
		int screenHeight = GLRenderUtil.SCREEN_HEIGHT;
		int headHeight = DisplayUtil.dip2px(MapApplication.getContext(), 170.0F);
		
		Log.d(TAG, "SCREEN_WIDTH=" + GLRenderUtil.SCREEN_WIDTH
                + ", SCREEN_HEIGHT=" + GLRenderUtil.SCREEN_HEIGHT);

		// set blank for panel blank, the delta are magic numbers, just adjust it to make blank right
		Pair levelAndCenter = MercatorTransform
				.calculateScaleLevelForTwoPoint(MapController.MAX_SCALE_LEVEL,
						MapController.MIN_SCALE_LEVEL, b.left / 1000000.0D,
						b.top / 1000000.0D, b.right / 1000000.0D,
						b.bottom / 1000000.0D, screenWidth - 100,
						screenHeight - headHeight, 0.6f, 0);

		// The returned pair holds the level as an Integer and a second value as a Double; the
		// casts must match those types or scaleTo fails.
		mMapActivity.mapView.controller.scaleTo((Integer) levelAndCenter.first, (Double) levelAndCenter.second);
	}

	/**
	 * Fills shareBitmap, which Weibo shares too, asynchronously; until the posted copy has run,
	 * buildShareList returns null.
	 */
	public void goToShareDialog() {
		MapActivity.getInstance().mapView.postScreenshot(new Handler() {

			@Override
			public void handleMessage(final Message msg) {
				// The message is recycled once handled, so its picture is kept for the post.
				final Object obj = msg.obj;
				// The copy runs later on the map view's thread, so it does not happen inside the
				// screenshot handler's callback.
				MapActivity.getInstance().mapView.post(new Runnable() {

					@Override
					public void run() {
						// 保存截图供分享使用
						shareBitmap = Bitmap.createBitmap((Bitmap) obj);
						// Both fields point at the same bitmap, so the last share-list entry uses
						// the same picture as the others.
						weiboBitmap = shareBitmap;
					}

				});
			}

		});
	}

	@Override
	public void onBackKey() {

		// 激活LongPress事件回调
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
		
		// 开启实时路况
		if (Boolean.valueOf(SettingActivity.isShowRealtimeTraffic)) {
			// Live traffic comes back on only if the settings flag allows it.
			mMapActivity.mapView.controller.startTraffic();
		}

		// Releasing the overlay first frees its track data before the next activity starts.
		if (overlay != null) {
			overlay.releaseData();
			overlay = null;
		}
		
		// With extras, the peccancy detail screen is opened; otherwise the summary activity gets
		// the trip and the current delete flag.
		if (extras != null) {
			Intent i = new Intent(mMapActivity,PeccancyDetailActivity.class);
			i.putExtras(extras);
			mMapActivity.startActivity(i);
			mMapActivity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
		} else {
			Intent i = new Intent(mMapActivity,NavConclusionActivity.class);
			i.putExtra("DrivingSectionsInfo", drivingInfo);
			if (showDelete) {
				i.putExtra(ISSHOWDEL_INTENT, true);
			} else {
				i.putExtra(ISSHOWDEL_INTENT, false);
			}
			mMapActivity.startActivity(i);
			mMapActivity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
		}
		
		// The 300 ms delay lets the started activity's enter animation begin before the map
		// switches back to the parent state.
		mMapActivity.mapView.postDelayed(new Runnable(){
			@Override
			public void run() {
				mMapActivity.setState(parentState);
			}
			
		}, 300L);
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** 标签、分享及返回按钮的点击处理 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tab ids map to mark flags 1 to 4 in order; the cancel case only fires once
			// showShareDialog has wired the button to this listener.
			switch (v.getId()) {
			case R.id.tab_one:
				setFlagAndFlash(1);
				break;
			case R.id.tab_two:
				setFlagAndFlash(2);
				break;
			case R.id.tab_three:
				setFlagAndFlash(3);
				break;
			case R.id.tab_four:
				setFlagAndFlash(4);
				break;
			case R.id.right_button:
				// When canShowSpeed is false, this click only takes a screenshot; the dialog opens
				// on a later click, once the copy has filled both bitmaps.
				if(drivingInfo.canShowSpeed()){
					shareItems = buildShareList(shareItems,mMapActivity);
					setupShareAdapter(shareItems, mMapActivity);
					highlightTab(-1);
					showShareDialog(mMapActivity);
				}else{
					goToShareDialog();
				}
				break;
			case R.id.back_layout:
				onBackKey();
				break;
			case R.id.btn_share_cancel:
				dismissShareDialog();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Reuses and clears the passed list. The order is: two entries when com.tencent.mm is
	 * installed, one when com.tencent.mobileqq has version code 76 or more, then one final entry
	 * that is always added. With both installed at version 80 the list has 4 items; with neither
	 * it has 1.
	 */
	final ArrayList<share_info_o> buildShareList(ArrayList<share_info_o> shareItems, Context ctx) {
		// Without both bitmaps it returns null and leaves the passed list untouched.
		if (shareBitmap == null || weiboBitmap == null) {
			shareItems = null;
			return shareItems;
		}
		if (shareItems == null)
			shareItems = new ArrayList<share_info_o>();
		shareItems.clear();

		// 微信
		if (SystemUtil.isInstall(ctx, "com.tencent.mm")) {
			share_info_o info = new share_info_o();
			info.setDataType("微信朋友圈", ctx, shareBitmap);
			shareItems.add(info);

			info = new share_info_o();
			info.setDataType("微信", ctx,shareBitmap);
			shareItems.add(info);
		}

		if (SystemUtil.isInstall(ctx, "com.tencent.mobileqq")) {// QQ
			int result = SystemUtil.getVerCode((Activity) ctx,"com.tencent.mobileqq");
			if (result != 0 && result >= 76) {
				share_info_o info = new share_info_o();
				info.setDataType("qq", ctx,shareBitmap);
				shareItems.add(info);
			}
		}

		share_info_o info = new share_info_o();
		info.setDataType("新浪微博", ctx,weiboBitmap);
		shareItems.add(info);
		return shareItems;
	}

	/**
	 * A null list keeps whatever adapter was built before, possibly none.
	 */
	final void setupShareAdapter(ArrayList<share_info_o> shareItems, Context ctx) {
		if (shareItems != null)
			shareAdapter = new ShareAdapter(shareItems, new ShareInfoPopulator(this, ctx));
	}

	/**
	 * Takes a grid position and a clicked view; the position is used as an index into shareItems
	 * in the order buildShareList added them.
	 */
	class APShareCallBack {

		Context ctx;

		APShareCallBack(Context ctx) {
			this.ctx = ctx;
		}

		public void get(final int tag, final Object object) {
			if (object instanceof View) {
				share_info_o label = shareItems.get(tag);
				share((View) object, label, ctx);
			}
		}
	}

	/**
	 * Needs showShareDialog to have created shareDialog first, because isShowing is called on it
	 * directly.
	 */
	final void dismissShareDialog() {
		if (shareDialog.isShowing()) {
			shareDialog.dismiss();
			dialogShowing = false;
		}
	}

	/**
	 * With no share id yet, the trip is turned into JSON and uploaded, and the callback gets the
	 * view, item and context to finish the share. If setTrackFromDrivingSectionsInfo fails or
	 * toJson returns null, nothing happens. With an id, the dialog closes and the item shares at
	 * once.
	 */
	final void share(final View view, final Object object, final Context ctx) {
		String shareLocusId = drivingInfo.getShareLocusId();
		if ((shareLocusId == null) || (shareLocusId.equals(""))) {
			LubaoPath path = new LubaoPath();
			path.meta.tag = LubaoPath.Meta.Tag.HTML5_SHARE;
			path.setUser();
			if (path.setTrackFromDrivingSectionsInfo(drivingInfo)) {
				String navTrackPageDataJson = path.toJson();
				if (navTrackPageDataJson != null) 
				{
					String scoreId = drivingInfo.getUploadScoreId();
					if (TextUtils.isEmpty(scoreId)) {
						// A missing upload score id is looked up in the database by the trip's
						// file url.
						scoreId = DrivingSectionsDBManager.getInstance().queryUploadScoreId(drivingInfo.getFileurl());
						LogUtil.i("uploadScoreId", "db取出的  ："+scoreId);
					}
					Log.d(TAG, "navTrackPageDataJson=" + navTrackPageDataJson);
					UploadNavTrackPageDataCommand cmd = new UploadNavTrackPageDataCommand(
							navTrackPageDataJson, scoreId);
					cmd.setCallback(new UploadNavTrackCallback(this, view, object, ctx));
					cmd.execute();
				}
			}
		} else {
			dismissShareDialog();
			((share_info_o) object).onShareClick(ctx, shareLocusId,drivingInfo);
		}
	}

	/**
	 * The Dialog is reused, but its content is inflated anew on each call, so the grid and cancel
	 * button always belong to the current content.
	 */
	void showShareDialog(Context ctx) {
		if (shareDialog == null)
			shareDialog = new Dialog(ctx, R.style.Dialog);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View root = inflater.inflate(R.layout.sns_share_item, null);
		GridView shareGrid = (GridView) root.findViewById(R.id.gv_share_item);

		shareCancelButton = (Button) root.findViewById(R.id.btn_share_cancel);
		shareCancelButton.setOnClickListener(clickListener);
		shareDialogRoot = root.findViewById(R.id.sns_root_layout);

		// This uses the adapter left by setupShareAdapter, which keeps the previous one when the
		// item list was null.
		shareGrid.setAdapter(shareAdapter);
		shareDialog.setContentView(root);
		shareDialog.show();
		dialogShowing = true;
	}

	@Override
	public int getHeaderHeight() {
		return mMapActivity.getResources().getDimensionPixelSize(R.dimen.nav_conclusion_header_height);
	}
	
	
	/**
	 * Paints the chosen tab red and the other three white; any flag outside 1 to 4 changes
	 * nothing.
	 */
	private void highlightTab(int flag){
		switch (flag) {
		case 1:
			tabOne.setBackgroundColor(mMapActivity.getResources().getColor(R.color.red));
			tabTwo.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabThree.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabFour.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			break;
		case 2:
			tabOne.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabTwo.setBackgroundColor(mMapActivity.getResources().getColor(R.color.red));
			tabThree.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabFour.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			break;
		case 3:
			tabOne.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabTwo.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabThree.setBackgroundColor(mMapActivity.getResources().getColor(R.color.red));
			tabFour.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			break;
		case 4:
			tabOne.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabTwo.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabThree.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
			tabFour.setBackgroundColor(mMapActivity.getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
	}
	
	private void resetTabs() {
		tabOne.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
		tabTwo.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
		tabThree.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
		tabFour.setBackgroundColor(mMapActivity.getResources().getColor(R.color.white));
	}
	
	/**
	 * Tab marks toggle: choosing a new tab selects it, choosing the selected one clears to -1 and
	 * resets all tabs. Any positive flag also turns the camera layer off, so a tab mark and the
	 * camera layer never show together. Until overlay is set, which only happens in populate()
	 * when the track has points, nothing else is done.
	 */
	public void setFlagAndFlash(int flag) {
		if(flag > 0) {
			stopCameraView();
		}
		if (overlay == null) {
			return;
		}
		// markFlag starts at Java's default 0, not -1, so the first tab goes through the branch
		// below: for example flag 1 against 0 selects tab 1, which gives the same result.
		if (-1 == markFlag) {
			overlay.setMarkFlag(flag);
			markFlag = flag;
			mMapActivity.mapView.controller.controlThread.requestRender();
			highlightTab(flag);
		} else {
			if (flag == markFlag) {
				overlay.setMarkFlag(-1);
				markFlag = -1;
				mMapActivity.mapView.controller.controlThread.requestRender();
				resetTabs();
			}else {
				overlay.setMarkFlag(flag);
				markFlag = flag;
				mMapActivity.mapView.controller.controlThread.requestRender();
				highlightTab(flag);
			}
		}
	}

	/**
	 * Tracks the icon's state only; it is set even when no overlay or camera data exists.
	 */
	boolean cameraOn = false;
	private View.OnClickListener cameraClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.conclusion_camera_icon:
				if (cameraOn) {
					stopCameraView();
				} else {
					startCameraView();
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * turns the layer of camera off
	 */
	final void stopCameraView() {
		if (overlay != null) {
			overlay.releaseCameraData();
		}
		// The icon and flag switch off even when there is no overlay to release.
		cameraIcon.setImageResource(R.drawable.conclusion_camera_off);
		cameraOn = false;
	}

	/**
	 * turns the layer of camera on
	 */
	final void startCameraView() {
		if (overlay != null && drivingInfo.getDatas() != null) {
			// Passing the current flag clears any tab mark: a positive flag calls stopCameraView
			// and then matches itself, so it resets to -1; 0 also matches itself and resets; -1
			// stays -1.
			setFlagAndFlash(markFlag);
			ArrayList<CameraPassedData> cameraData = new ArrayList<CameraPassedData>();
			// The camera entries go into a new list before being handed to the overlay.
			cameraData.addAll(drivingInfo.getDatas());
			overlay.setCamera(cameraData);
		}
		cameraIcon.setImageResource(R.drawable.conclusion_camera_on);
		cameraOn = true;
	}

	@Override
	public boolean isModelState() {
		return true;
	}

}
