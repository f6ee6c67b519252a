/*
 * Shows the user's last saved parking record. The record is read from the "parking" preferences
 * under "last_parking_info", and its park id and name replace those set by ParkBaseActivity. The
 * screen then shows either the offline parking-lot map, with car marker, floor outline and
 * find-car button, or the photo with the typed level and position. onCreate must bind every view
 * before updateParms and init run, since init and refreshParkInfo use those views and the engine
 * built by the base class. Tapping the photo opens a full-screen map mode that back leaves, and
 * clearing the record goes through a confirmation dialog.
 */
package com.tencent.ixladex.park.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.map.parkinglot.ParkingFloor;
import com.tencent.map.parkinglot.ParkingLotView;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.park.manager.ParkDataManager;
import com.tencent.ixladex.sns.util.CameraUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.StorageUtil;
import com.tencent.ixladex.util.KeyObjectPreferences;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LastParkingInfoDisplayActivity extends ParkBaseActivity implements
		View.OnClickListener {

	private static final String TAG = LastParkingInfoDisplayActivity.class.getSimpleName();

	/**
	 * Set in init from the engine; moveCameraToCar does nothing while it is false.
	 */
	private boolean offlineParkExists;

	private View backView;

	private TextView titleText;

	private Button actionButton;

	private EditText positionEdit;

	private EditText levelEdit;

	private ParkingInfoBean parkingInfo;

	private TextView findCarButton;

	private LinearLayout photoContainer;

	private TextView parkNameText;

	private TextView parkTimeText;

	private LinearLayout parkLocationLayout;

	private TextView parkLocationText;

	private LinearLayout toolsLayout;

	private LinearLayout emptyLayout;

	private RelativeLayout bottomLayout;

	private RelativeLayout parkTimeLayout;

	private RelativeLayout floorInfoLayout;

	private RelativeLayout photoInfoLayout;

	private View locationView;

	private View placeholderView;

	/**
	 * Floors of the offline lot, loaded in init only when offline data exists; otherwise it stays
	 * null and both floor lookups return null.
	 */
	private List<ParkingFloor> floors;

	/**
	 * Replaced by the saved record's name in updateParms, then written back into the record in
	 * init.
	 */
	private String parkName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_last_parking_info);

		backView = findViewById(R.id.back_layout);
		backView.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.parking_title);

		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(this);

		parkTimeLayout = (RelativeLayout) findViewById(R.id.parktime_layout);
		locationView = findViewById(R.id.location_clickable_view);
		locationView.setOnClickListener(this);
		placeholderView = findViewById(R.id.tv_placeholder);

		parkNameText = (TextView) findViewById(R.id.park_name);
		positionEdit = (EditText) findViewById(R.id.position_edit);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		toolsLayout = (LinearLayout) findViewById(R.id.tools_layout);
		floorInfoLayout = (RelativeLayout) findViewById(R.id.floor_info_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.button_layout);
		parkLocationText = (TextView) findViewById(R.id.park_location_span);
		parkLocationLayout = (LinearLayout) findViewById(R.id.park_location_layout);
		parkLocationLayout.setOnClickListener(this);
		parkTimeText = (TextView) findViewById(R.id.parktime_span);

		photoContainer = (LinearLayout) findViewById(R.id.photo_container);
		photoContainer.setOnClickListener(this);
		photoView = (ImageView) findViewById(R.id.park_photo);
		photoView.setOnClickListener(this);

		photoInfoLayout = (RelativeLayout) findViewById(R.id.photo_info_layout);
		levelEdit = (EditText) findViewById(R.id.level_edit);

		//初始化自定义的地下停车场View
		mParkingLotView = (ParkingLotView) findViewById(R.id.nav_parkinglot);
		mParkingLotView.inflateView(true);
		mParkingLotView.setClickable(true);
		mParkingLotView.setOnClickListener(new ParkInfoToggleListener(this)); //触摸事件

		findCarButton = (TextView) findViewById(R.id.find_car_button);
		findCarButton.setOnClickListener(this);

		// Must follow the view lookups: updateParms swaps in the saved park id and name over those
		// set by ParkBaseActivity.initParms, and init then draws with them.
		updateParms();

		init();
	}

	public void init() {
		// With no saved record the layout keeps its defaults and nothing is drawn.
		if (parkingInfo == null)
			return;

		// Uses the id from the saved record, so the offline check and the floors refer to the
		// stored lot, not the one ParkingJudgeManager reported.
		offlineParkExists = mParkingLotEngine.isOfflineParkExist(mParkingLotId);
		parkingInfo.setParkId(mParkingLotId);
		parkingInfo.setParkName(parkName);

		if (offlineParkExists) {
			// The engine must be pointed at this lot before its floors are read.
			mParkingLotEngine.setParkingLot(mParkingLotId);
			floors = mParkingLotEngine.getParkingFloors();
		}

		initParkingLotEngine();
		parkNameText.setText(parkName);
		refreshParkInfo();
	}

	public void updateParms() {
		// When nothing is stored, the record, id and name set earlier are left unchanged.
		KeyObjectPreferences lastParkingPrefs = new KeyObjectPreferences(MapApplication
				.getInstance().getApplicationContext(), "parking",
				Context.MODE_PRIVATE);
		ParkingInfoBean result = lastParkingPrefs.getObject("last_parking_info",
				ParkingInfoBean.class);
		if (result != null) {
			parkingInfo = result;
			mParkingLotId = parkingInfo.getParkId();
			parkName = parkingInfo.getParkName();
		}
	}

	/**
	 * 初始化地下停车场引擎
	 */
	private void initParkingLotEngine() {
		// 停车相关的控件初始化
		if (parkingInfo == null || null == mParkingLotEngine) {
			return;
		}
		
		// Without offline data for this lot the empty layout stays visible and no map is drawn.
		if(!mParkingLotEngine.isOfflineParkExist(mParkingLotId)){
			return;
		}

		floorInfoLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		
		//初始化地下停车场View
		mParkingLotView.populate(mParkingLotEngine, mParkingLotId);
		//楼层
        int floorId = -1;
		// Stays -1 when the level is missing or matches no floor name; no car marker is placed
		// then.
		if (parkingInfo.getParkLevel() != null){
			String floorName = parkingInfo.getParkLevel();
			ParkingFloor floor = getFloorByName(floorName);
			if(floor != null){
				floorId = floor.floorId;
			}
		} //设置楼层
		mParkingLotView.showFloorOutLine(floorId);
		// 设置2D坐标
		if (floorId != -1 && parkingInfo.getParking2DPoint() != null) {
			// The car icon is drawn at the saved 2D point and angle on its floor, then the camera
			// is moved to it.
			mParkingLotView.updateStaticPosition(floorId, parkingInfo.getParking2DPoint(),
					parkingInfo.getAngle());
			// 移动坐标到插入将车标
			moveCameraToCar();
		}
	}

	// 刷新停车信息界面
	private void refreshParkInfo() {
		actionButton.setText(R.string.clear_parking_info);
		
		// The screen is read-only, so location picking and position editing are turned off.
		locationView.setClickable(false);
		placeholderView.setVisibility(View.INVISIBLE);
		positionEdit.setEnabled(false);
		if (parkingInfo != null) {
			if (parkingInfo.getParkLevel() != null)
				levelEdit.setText(parkingInfo.getParkLevel()); // 楼层
			if (parkingInfo.getParkPosition() != null)
				positionEdit.setText(parkingInfo.getParkPosition()); // 停车区
			if (parkingInfo.getParkName() != null)
				parkNameText.setText(parkingInfo.getParkName());
			if (parkingInfo.getParkTime() != null) {
				// 停车时间
				String timeago = formatTimeAgo(parkingInfo.getParkTime());
				// formatTimeAgo returns an empty string when the time cannot be parsed, and the
				// park-time row is then hidden.
				if (timeago != null && !"".equals(timeago)) {
					parkTimeLayout.setVisibility(View.VISIBLE);
					parkTimeText.setText(formatTimeAgo(parkingInfo.getParkTime()));
				} else {
					parkTimeLayout.setVisibility(View.GONE);
				}
			}
			
			// Records saved with the map show the lot view and a level-position label; other
			// records show the photo and level field instead.
			if(parkingInfo.getParkWithMap()){
				photoView.setVisibility(View.GONE);
				mParkingLotView.setVisibility(View.VISIBLE);
				
				// For example, level B2 with position A12 gives B2-A12; a missing or empty
				// position leaves only the level.
				String parkLevelName = parkingInfo.getParkLevel() + "";
				if(parkingInfo.getParkPosition() != null && !"".equals(parkingInfo.getParkPosition())){
					parkLevelName = parkLevelName + "-" + parkingInfo.getParkPosition();
				}
				
				parkLocationText.setVisibility(View.VISIBLE);
				parkLocationText.setText(parkLevelName);
				parkLocationLayout.setVisibility(View.GONE);
				
				findCarButton.setVisibility(View.VISIBLE);
				
				initParkingLotEngine();
			} else {
				photoView.setVisibility(View.VISIBLE);
				mParkingLotView.setVisibility(View.GONE);
				photoInfoLayout.setVisibility(View.VISIBLE);
				floorInfoLayout.setVisibility(View.VISIBLE);
				levelEdit.setEnabled(false);
				levelEdit.setVisibility(View.VISIBLE); // 楼层
				
				// A global-layout listener is registered on the photo view, so its work runs once
				// the view has been laid out.
				if (parkingInfo.isPhoto()) {
					photoView.setVisibility(View.VISIBLE);
					photoView.getViewTreeObserver().addOnGlobalLayoutListener(
							new ParkInfoLayoutListener(this));
				} else {
					// Without a photo, both the photo and the floor row are hidden.
					floorInfoLayout.setVisibility(View.GONE);
					photoView.setVisibility(View.GONE);
				}				
			}

		}
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			onBackKey();
		} else if (v == actionButton) {
			// The action button does not clear at once; it opens a confirmation dialog.
			showPhotoOptionsDialog();
		} else if (v == photoView || v == photoContainer) {
			// Tapping the photo or its container switches to full-screen map mode.
			setMapMode(true);
		} else if (v == findCarButton) {
			openFindCarPage();
		}
	}

	/** 清空停车信息 */
	final void clearParkingInfo() {
		// The event is tracked first. The stored record is then overwritten with a newly
		// constructed ParkingInfoBean, the user is told, and the park overlay on the main map is
		// removed.
		StatServiceUtil.trackEvent(StatisticsKey.PARK_UNDERGROUND_DETAIL_DELETE);
		ParkingInfoBean pointEntity = new ParkingInfoBean();
		KeyObjectPreferences lastParkingPrefs = new KeyObjectPreferences(MapApplication
				.getInstance().getApplicationContext(), "parking",
				Context.MODE_PRIVATE);
		lastParkingPrefs.putObject("last_parking_info", pointEntity);
		ToastHelper.showCustomToast(
				LastParkingInfoDisplayActivity.this,
				getString(R.string.parking_clear_information_feedback),
				0);
		MapActivity.getInstance().removeParkOverlay();
	}

	/**
	 * True while the lot is shown full screen; onBackKey and moveCameraToCar read it.
	 */
	boolean mapMode = false;

	void setMapMode(boolean b) {
		// Assigned before initParkingLotEngine so that moveCameraToCar, reached from there, sees
		// the new mode: the camera goes to 0,0 in map mode and to the car otherwise.
		mapMode = b;
		initParkingLotEngine();
		if (b) {
			actionButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			
			floorInfoLayout.setVisibility(View.GONE);
			
			toolsLayout.setVisibility(View.GONE);
		} else {
			actionButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			floorInfoLayout.setVisibility(View.VISIBLE);
			
			toolsLayout.setVisibility(View.VISIBLE);
		}

	}

	/** 移动坐标到插入将车标 */
	private void moveCameraToCar() {
		// Only acts when offline data was found in init.
		if (offlineParkExists) {
			if(mapMode){
				mParkingLotEngine.setCameraXY(0, 0);
			} else if(parkingInfo != null && parkingInfo.getParking2DPoint() != null){
				mParkingLotEngine.setCameraXY(parkingInfo.getParking2DPoint().x,
						parkingInfo.getParking2DPoint().y);
			}
		}
	}

	private void openFindCarPage() {
		Intent intent = new Intent(this, FindCarActivity.class);
		startActivity(intent);
	}
	
	public void onBackKey(){
		// Back first leaves map mode, and finishes the activity only from the normal view.
		if(mapMode){
			setMapMode(false);
		} else {
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		onBackKey();
	}

	private File getParkPhotoFile() {
		File photoDir = ParkDataManager.getInstance().getParkPhotoDir();
		// Returns null when the photo directory cannot be written; otherwise the file is park.jpg
		// inside it.
		if (!StorageUtil.isPathCanWrite(photoDir.getPath())) {
			return null;
		}
		File photoFile = new File(photoDir, "park.jpg");
		return photoFile;
	}

	ImageView photoView;
	private Bitmap photoBitmap;

	final void loadParkPhoto() {
		File photoFile = getParkPhotoFile();
		// 存储不可写时没有图片文件
		if (photoFile == null) {
			return;
		}
		// 读取图片,获取图片像素并设置缩放参数
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without building the pixels.
		options.inJustDecodeBounds = true;
		photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(),
				options);
		int width = options.outWidth;
		int height = options.outHeight;
		Display display = getWindowManager().getDefaultDisplay();
		final int displayWidth = display.getWidth();
		final int displayHeight = display.getHeight();
        
		// 以宽或高中较大值为准, 进行缩放
		options.inSampleSize = 1;
		// The sample size compares the longer side with the matching screen side, using integer
		// division. For example, a 4000x3000 photo on a 1080-wide screen gives 4000/1080 = 3.
		// Photos that fit the screen keep 1.
		if (width > height) {
			if (width > displayWidth) {
				options.inSampleSize = width / displayWidth;
			}
		} else {
			if (height > displayHeight) {
				options.inSampleSize = height / displayHeight;
			}
		}

		// 解析缩放后的图片
		options.inJustDecodeBounds = false;
		photoBitmap = BitmapFactory
				.decodeFile(photoFile.getAbsolutePath(), options);

		// 调整图片方向
        int orientation = 0;
        // If the orientation read fails, 0 is kept and the bitmap is still passed through
        // applyOrientation with it.
        try {
			orientation = CameraUtil.resolveBitmapOrientation(photoFile);
        } catch (Exception ignored) {}
        photoBitmap = CameraUtil.applyOrientation(photoBitmap, orientation);

		photoView.setImageBitmap(photoBitmap);
	}

	private void showPhotoOptionsDialog() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.custom_dialog_layout, null);
		// The custom layout is set after show(). Its cancel and confirm buttons get listeners that
		// are each handed this dialog.
		Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setContentView(layout);
		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText(R.string.parking_clear_information_entry);
		title.setVisibility(View.VISIBLE);
		((TextView) layout.findViewById(R.id.confirm))
				.setText(R.string.clear_parking_info);
		((TextView) layout.findViewById(R.id.cancel))
				.setText(R.string.common_cancel);
		layout.findViewById(R.id.cancel).setOnClickListener(
				new ParkInfoDismissListener(this, dialog));
		layout.findViewById(R.id.confirm).setOnClickListener(
				new ParkInfoCloseListener(this, dialog));
	}

	/**
	 * Builds an elapsed-time label from a yyyy-MM-dd HH:mm string, and returns empty if the string
	 * cannot be parsed. Days and hours appear only when above zero, minutes whenever not negative,
	 * followed by the "ago" suffix. For example, 26 h 30 min elapsed gives day 1, hour 26 - 24 =
	 * 2, minute 1590 - 1440 - 120 = 30.
	 */
	private String formatTimeAgo(String lastTaketime) {
		String timeago = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date now = new Date();

		long lastTime;
		try {
			lastTime = sdf.parse(lastTaketime).getTime();
		} catch (ParseException e) {
			return timeago;
		}
		long nowtime = now.getTime();

		long dis = nowtime - lastTime;

		long day = (dis) / (1000 * 60 * 60 * 24);
		long hour = (dis) / (1000 * 60 * 60) - 24 * day;
		long min = (dis) / (1000 * 60) - 24 * day * 60 - 60 * hour;

		if (day > 0)
			timeago = timeago + day + "天";
		if (hour > 0)
			timeago = timeago + hour + "小时";
		if (min > 0 || min == 0)
			timeago = timeago + min + "分钟";
		timeago = timeago + "前";

		return timeago;
	}
	
	/**
	 * Returns the first floor whose name equals floorName, or null when no floors were loaded or
	 * none match.
	 */
	public ParkingFloor getFloorByName(String floorName){
		if(floors != null){
			Iterator<ParkingFloor> iterator = floors.iterator();
			for(;iterator.hasNext();){
				ParkingFloor f = iterator.next();
				if(f.floorName.equals(floorName)){
					return f;
				}
			}
		}
		return null;
	}
	
	/**
	 * Same search, matching the numeric floor id.
	 */
	public ParkingFloor getFloorById(int floorId){
		if(floors != null){
			Iterator<ParkingFloor> iterator = floors.iterator();
			for(;iterator.hasNext();){
				ParkingFloor f = iterator.next();
				if(f.floorId == floorId){
					return f;
				}
			}
		}
		return null;
	}

}
