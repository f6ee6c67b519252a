/*
 * Shows the OBD install step: a header picture scaled to the screen width, with markers placed on
 * it for where the device plugs in, plus an optional camera torch. onCreate reads the chosen
 * location and car ids from the intent extras. It then shows either the one matching marker, label
 * and picture, or three markers and a hint panel when no location was given. Clicks go to
 * InstallClickListener, which calls back into the package-visible methods here (torch toggle,
 * picture loading, navigation). The Camera is opened only when a flash is detected, released in
 * onStop and onDestroy, and reopened in onRestart.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.obd.taf.GetLocationPicCommand;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.LoadingDialog;
import com.tencent.obd.view.OBDRealLocation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ObdInstallActivity extends BaseActivity {
	/**
	 * Set by checkFlashAvailable, with device-specific overrides applied last; gates both opening
	 * the camera and toggling the torch.
	 */
	private boolean flashAvailable = false;
	/**
	 * Tracks whether the torch was last switched on, so toggleFlash knows which way to switch.
	 */
	private boolean flashOn = false;
	Camera camera = null;
	/**
	 * Replaced in onCreate by the "OBDLocation" extra; values 1 to 10 index the ten markers, the
	 * ten entries of locationNames and the ten pictures, while 0 or less means no known location.
	 */
	int obdLocation = 1;
	/**
	 * Ten location labels, kept in the same order as locationMarker1..10 and the pics array in
	 * onCreate.
	 */
	private String[] locationNames = new String[] { "方向盘左下方",
			"车辆仪表板左下方", "方向盘右下方", "方向盘左上方", "方向盘右上方", "中控台左侧", "中控台右侧",
			"点烟器附近", "副驾驶收容箱附近", "档位附近" };

	private int screenWidth;
	/**
	 * Header height in pixels after scaling to screen width; placeMarker uses it to scale y
	 * coordinates.
	 */
	private int scaledHeight;
	private int screenHeight;
	private View mHeaderView;
	private View topArea;
	private Button actionButton;
	private ImageView locationMarker1, locationMarker2, locationMarker3,
			locationMarker4, locationMarker5, locationMarker6,
			locationMarker7, locationMarker8, locationMarker9,
			locationMarker10;
	private Bundle extras;
	private View detailView;
	private View helpView;
	private View hintPanel;

	// for location popup
	RelativeLayout anchorLayout;
	List<ImageView> mLocationImages;

	// for camera
	SurfaceHolder previewHolder;
	private Camera.Parameters cameraParameters;
	private SurfaceView previewView;
	private ImageView flashBtn;

	// step indicators
	private ImageView leftIndicator, rightIndicator, centerIndicator;

	// for titlebar
	private TextView titleBarTextView;

	Dialog loadingDialog;
	long carModelId = 0;
	long carSeriesId = 0;
	long carYearId = 0;
	long placeholderId = 0;

	/**
	 * One listener instance is shared by the flash button, top area, action button, help view and
	 * anchor layout.
	 */
	private View.OnClickListener clickListener = new InstallClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obd_activity_install);
		StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_2_STEP);

		leftIndicator = (ImageView) findViewById(R.id.activity_install_indicator_left);
		rightIndicator = (ImageView) findViewById(R.id.activity_install_indicator_right);
		centerIndicator = (ImageView) findViewById(R.id.activity_install_indicator_center);
		this.titleBarTextView = (TextView) findViewById(R.id.activity_install_titlebar_textview);
		this.findViewById(R.id.activity_install_titlebar_imagebutton)
				.setVisibility(View.VISIBLE);
		this.flashBtn = (ImageView) findViewById(R.id.install_flash);
		this.previewView = (SurfaceView) findViewById(R.id.preview);
		// On devices flagged by this setting, the preview surface is hidden, so no preview surface
		// is shown there.
		if (MobileIssueSettings.isSurfaceviewCauseBlankScreen) {
			// 直接将这个view置为GONE
			previewView.setVisibility(View.GONE);
		}
		this.topArea = findViewById(R.id.install_top_area);
		this.actionButton = (Button) findViewById(R.id.install_action_button);
		this.actionButton.setText(getString(R.string.install_know_text));
		this.helpView = findViewById(R.id.obd_help);
		this.detailView = findViewById(R.id.obd_detail);
		this.hintPanel = findViewById(R.id.hint_panel);
		this.anchorLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		this.mHeaderView = findViewById(R.id.container_car_model);
		this.locationMarker1 = (ImageView) findViewById(R.id.install_hint_location1);
		this.locationMarker2 = (ImageView) findViewById(R.id.install_hint_location2);
		this.locationMarker3 = (ImageView) findViewById(R.id.install_hint_location3);
		this.locationMarker4 = (ImageView) findViewById(R.id.install_hint_location4);
		this.locationMarker5 = (ImageView) findViewById(R.id.install_hint_location5);
		this.locationMarker6 = (ImageView) findViewById(R.id.install_hint_location6);
		this.locationMarker7 = (ImageView) findViewById(R.id.install_hint_location7);
		this.locationMarker8 = (ImageView) findViewById(R.id.install_hint_location8);
		this.locationMarker9 = (ImageView) findViewById(R.id.install_hint_location9);
		this.locationMarker10 = (ImageView) findViewById(R.id.install_hint_location10);

		ImageView[] markers = { this.locationMarker1, this.locationMarker2,
				this.locationMarker3, this.locationMarker4,
				this.locationMarker5, this.locationMarker6,
				this.locationMarker7, this.locationMarker8,
				this.locationMarker9, this.locationMarker10 };

		// The right indicator is lit and the other two are dark, marking this screen's position
		// among the steps.
		rightIndicator.setImageResource(R.drawable.obd_install_indicator_on);
		leftIndicator.setImageResource(R.drawable.obd_install_indicator_off);
		centerIndicator.setImageResource(R.drawable.obd_install_indicator_off);
		titleBarTextView.setText(getString(R.string.install_text));
		Display display = this.getWindowManager().getDefaultDisplay();
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
		ViewGroup.LayoutParams layoutParams = this.mHeaderView.getLayoutParams();
		layoutParams.width = this.screenWidth;
		// Keeps the header's 1026:622 proportion; for example a 1080-pixel-wide screen gives 1080
		// * 622 / 1026 = 654 after integer division.
		layoutParams.height = layoutParams.width * 622 / 1026;
		this.mHeaderView.setLayoutParams(layoutParams);
		this.scaledHeight = layoutParams.height;

		// Coordinates are in the 1026-by-622 reference space of the header and must be placed
		// after scaledHeight is set, since placeMarker reads it.
		placeMarker(locationMarker1, 87, 401);
		placeMarker(locationMarker2, 195, 400);
		placeMarker(locationMarker3, 338, 399);
		placeMarker(locationMarker4, 77, 187);
		placeMarker(locationMarker5, 336, 184);
		placeMarker(locationMarker6, 402, 235);
		placeMarker(locationMarker7, 558, 237);
		placeMarker(locationMarker8, 476, 346);
		placeMarker(locationMarker9, 810, 316);
		placeMarker(locationMarker10, 480, 551);

		extras = getIntent().getExtras();

		checkFlashAvailable();

		// The camera is opened only to drive the torch, so it is skipped when no flash is
		// reported.
		if (flashAvailable) {
			openCamera();
		}

		this.flashBtn.setOnClickListener(clickListener);

		this.topArea.setOnClickListener(clickListener);

		this.actionButton.setOnClickListener(clickListener);

		this.helpView.setOnClickListener(clickListener);

		// Bundle.getInt returns 0 when the key is absent, which selects the no-location branch
		// below.
		this.obdLocation = extras.getInt("OBDLocation");
		this.carModelId = extras.getLong("com.tencent.ixladex.EXTRA_CAR_MODEL_ID");
		this.carSeriesId = extras.getLong("com.tencent.ixladex.EXTRA_CAR_SERIES_ID");

		this.anchorLayout.setOnClickListener(clickListener);
		// With no known location, the first three markers are shown together with the general hint
		// panel instead of the detail view.
		if (this.obdLocation <= 0) {
			markers[0].setVisibility(View.VISIBLE);
			markers[1].setVisibility(View.VISIBLE);
			markers[2].setVisibility(View.VISIBLE);
			detailView.setVisibility(View.GONE);
			hintPanel.setVisibility(View.VISIBLE);
		} else {
			// The 1-based location is shifted to 0-based here to pick the marker, label and
			// picture.
			markers[obdLocation - 1].setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.install_detail_hint))
					.setText(locationNames[obdLocation - 1]);
			int[] pics = new int[] { R.drawable.obd_install_1,
					R.drawable.obd_install_2, R.drawable.obd_install_3,
					R.drawable.obd_install_4, R.drawable.obd_install_5,
					R.drawable.obd_install_6, R.drawable.obd_install_7,
					R.drawable.obd_install_8, R.drawable.obd_install_9,
					R.drawable.obd_install_10 };
			((ImageView) findViewById(R.id.install_detail_image))
					.setImageResource(pics[obdLocation - 1]);
			hintPanel.setVisibility(View.GONE);
			detailView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Scales a reference coordinate into this screen's margins; with a width of 1080 and a height
	 * of 654, (87, 401) becomes leftMargin 1080 * 87 / 1026 = 91 and topMargin 654 * 401 / 622 =
	 * 421.
	 */
	private void placeMarker(ImageView imageView, int x, int y) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		layoutParams.leftMargin = this.screenWidth * x / 1026;
		layoutParams.topMargin = this.scaledHeight * y / 622;
		imageView.setLayoutParams(layoutParams);
	}

	private void checkFlashAvailable() {
		FeatureInfo[] features = getPackageManager()
				.getSystemAvailableFeatures();
		for (FeatureInfo featureInfo : features) {
			// Stops at the first feature reporting a camera flash; if none matches, the flag ends
			// up false.
			if (PackageManager.FEATURE_CAMERA_FLASH.equals(featureInfo.name)) {
				this.flashAvailable = true;
				break;
			}
			this.flashAvailable = false;
		}

		// These device flags override the feature list and are checked in this order, so the "has
		// no flash" flag wins if both are set.
		if (MobileIssueSettings.isHaveFlashGetInfoWrong) {
			// 说明是一个存在闪光灯的手机，
			this.flashAvailable = true;
		}

		if (MobileIssueSettings.isHaveNotFlashGetInfoWrong) {
			// 说明是一个不存在闪光灯的手机
			this.flashAvailable = false;
		}
	}

	private void openCamera() {
		try {
			// A failed open is swallowed, leaving camera null, so later steps must cope with a
			// missing camera.
			this.camera = Camera.open();
		} catch (Exception e) {
		}

		try {
			this.cameraParameters = this.camera.getParameters();
			this.previewHolder = this.previewView.getHolder();
			// Registers the surface callback that receives the preview surface's lifecycle events.
			this.previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			this.previewHolder.addCallback(new InstallSurfaceCallback(this));
		} catch (Exception e) {

		}

	}

	void loadLocationPic(long carModeLId, long carSeriesId, int obdLocatoin) {

		this.loadingDialog = LoadingDialog.show(this,
				getString(R.string.obd_loading), true);
		// If the dialog could not be shown, the request is not sent at all.
		if ((loadingDialog == null) || (!loadingDialog.isShowing()))
			return;

		// The result arrives asynchronously through ObdInstallPicCallback.
		GetLocationPicCommand getLocationPicCommand = new GetLocationPicCommand(carModeLId, carSeriesId, obdLocatoin);
		getLocationPicCommand.setCallback(new ObdInstallPicCallback(this));
		getLocationPicCommand.execute();
	}

	final void showLocationWindow() {
		// Only locations 1 to 3 have real-location pictures; for other values nothing happens, and
		// the loading dialog is not dismissed here.
		if ((this.obdLocation == 1) || (this.obdLocation == 2)
				|| (this.obdLocation == 3)) {
			mLocationImages = new ArrayList<ImageView>();
			// Loads up to two asset images for the location, named with the location number and
			// the index 1 or 2. Any image that fails to open or decode is skipped, so the list may
			// hold zero, one or two views.
			for (int k = 1; k < 3; k++) {
				try {
					InputStream in = getAssets().open(
							"obdlocations/weizhi_" + this.obdLocation + "_" + k
									+ ".jpg");
					ImageView imageView = new ImageView(this);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					imageView.setImageBitmap(bitmap);
					this.mLocationImages.add(imageView);
				} catch (Exception e) {
				}
			}
			dismissLoading();
			OBDRealLocation.getInstance(this, mLocationImages).showNewWin(
					this.anchorLayout);

		}
	}

	final void dismissLoading() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
			this.loadingDialog.dismiss();
	}

	final void toggleFlash() {
		// The toast is shown both when no flash was detected and on devices where the torch cannot
		// be used without a preview.
		if ((!this.flashAvailable) || (MobileIssueSettings.isFlashNoViewCanNotOpen))
			ToastHelper.showCustomToast(this, getString(R.string.flash_not_available_toast), Toast.LENGTH_SHORT);
			
		else
			try {
				if (this.flashOn) {
					turnOffTorch();
					return;
				} else {
					turnOnTorch();
				}
			} catch (Exception e) {
			}

	}

	private void turnOnTorch() {
		this.flashOn = true;
		// Flash modes are applied by writing the cached parameters back to the camera; the button
		// background mirrors the new state.
		this.cameraParameters.setFlashMode("torch");
		this.camera.setParameters(this.cameraParameters);
		this.flashBtn.setBackgroundResource(R.drawable.obd_flash_button_press);
	}

	private void turnOffTorch() {
		this.flashOn = false;
		// The flag is cleared even without a camera, so the next toggle always tries to switch on.
		if (this.camera != null) {
			this.cameraParameters.setFlashMode("off");
			this.camera.setParameters(this.cameraParameters);
			this.flashBtn.setBackgroundResource(R.drawable.obd_flash_button_nomral);
		}
	}

	final void openShowActivity() {
		Intent intent = new Intent(this, ObdShowActivity.class);
		startActivity(intent);
		finish();
	}

	public void nextStep() {
		Intent intent = new Intent(this, ObdBlueToothConnectActivity.class);
		// Extras are passed on unchanged, so the next step receives the same location and car ids.
		intent.putExtras(extras);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_out_left, R.anim.slide_int_right);
	}

	public void showPre() {
		Intent intent = new Intent(this, ObdSelectCarActivity.class);
		intent.putExtras(extras);
		startActivity(intent);
		finish();
		// The slide directions are the reverse of nextStep's, so the transition reads as going
		// back.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_int_left);
	}

	private void releaseCamera() {
		if (this.camera != null) {
			this.camera.stopPreview();
			this.camera.release();
			this.camera = null;
			// Nulling the camera lets turnOffTorch and a later openCamera tell that it was
			// released.
			this.previewHolder = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			releaseCamera();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// The torch is turned off before release because turnOffTorch needs the camera that
			// releaseCamera discards.
			turnOffTorch();
			releaseCamera();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onRestart() {
		// The camera released in onStop is reopened here with the torch state reset to off,
		// matching the new camera.
		this.flashOn = false;
		openCamera();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		// finish applies the back slide animation before the default back handling runs.
		finish();
		super.onBackPressed();
	}

	@Override
	public void finish() {
		// The transition is set before super.finish, so every close of this screen uses the back
		// slide.
		overridePendingTransition(R.anim.slide_out_right, R.anim.slide_int_left);
		super.finish();
	}
}
