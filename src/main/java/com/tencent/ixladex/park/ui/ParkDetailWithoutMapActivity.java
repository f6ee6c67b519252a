/*
 * Records where a car is parked when no indoor map is used: a floor, a free-text position and an
 * optional camera photo. These are saved as a ParkingInfoBean in the "parking" preferences.
 * onCreate and onNewIntent run the same chain. It reads the intent flags and restores the position
 * and floor that exitToParkList left in ParkConstants, fills the bean from ParkingJudgeManager's
 * current park, then draws edit mode (mode 1) or view mode (mode 2). The action button toggles the
 * modes and saves when leaving edit mode. Without a connected OBD device, phone sensors drive pick
 * detection through pickDetectHandler.
 */
package com.tencent.ixladex.park.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.lbs.pickdetect.PickDetectionMan;
import com.tencent.lbs.pickdetect.SensorProvider;
import com.tencent.map.parkinglot.ParkingLonLatPoint;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.park.manager.ParkDataManager;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.park.util.ParkConstants;
import com.tencent.ixladex.sns.util.CameraUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.StorageUtil;
import com.tencent.ixladex.util.KeyObjectPreferences;
import com.tencent.obd.core.OBDManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParkDetailWithoutMapActivity extends ParkBaseActivity implements
		View.OnClickListener {

	private static final String TAG = ParkDetailWithoutMapActivity.class.getSimpleName();
	private View backButton;
	private TextView titleView;
	private Button actionButton;
	private LinearLayout bottomLayout;
	private RelativeLayout infoLayout;

	private View editToggleView;
	private View markerView;
	private EditText positionEdit;
	private ImageView noEngineImage;
	private RelativeLayout photoInfoLayout;
	private Button takePhotoButton;
	/**
	 * True when opened with IS_FROM_LIST; only then can parseIntent restore the floor and position
	 * kept by exitToParkList.
	 */
	private boolean fromList;
	private RelativeLayout photoContainer;

	private RelativeLayout bottomBar;

	private TextView parkNameView;
	private LinearLayout positionLayout;

	private TextView timeView;
	private LinearLayout photoArea;
	ImageView photoView;
	private TextView retakeView;
	private Bitmap photoBitmap;

	/**
	 * Screen state: 1 is edit mode (fields enabled, button reads save), 2 is view mode (fields
	 * disabled, button reads edit); updateView draws nothing for any other value.
	 */
	private int mode;

	private String parkId = "";
	private String parkName = "";

	private ParkingInfoBean parkInfo;

	/**
	 * Becomes true after the first successful camera result and is not reset here; it decides
	 * between the photo preview and the take-photo button.
	 */
	private boolean hasPhoto;

	private EditText floorEdit;
	private TextView floorHintText;
	LinearLayout floorHintLayout;
	boolean hintShown = false;
	boolean textChanged = false;
	/** Set once the "no car connected" prompt has been spoken, so it is spoken once. */
	boolean pendingFlag = false;
	/**
	 * OBD connection state captured in loadParkInfo and not re-read, so updateFloorHint uses the
	 * value from the latest init.
	 */
	boolean deviceConnected;

	private ParkNoMapHandler pickDetectHandler;

	/**
	 * Read from IS_NEED_ENGINE_OFF_LISTENER; it gates both starting pick detection at init and
	 * stopping it in onDestroy.
	 */
	private boolean needEngineOffListener;

	/**
	 * True while setBottomVisible(true) keeps the bottom panels hidden; the next back press only
	 * restores them.
	 */
	private boolean bottomHidden = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_detail_without_map_layout);
		backButton = findViewById(R.id.guide_top_bar_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_bar_title);
		titleView.setText(R.string.park_no_map_title);
		actionButton = (Button) findViewById(R.id.btn_confirm_button);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(this);
		photoInfoLayout = (RelativeLayout) findViewById(R.id.park_info_layout);
		editToggleView = findViewById(R.id.park_edit_toggle);
		editToggleView.setOnClickListener(this);
		markerView = findViewById(R.id.park_edit_icon);
		parkNameView = (TextView) findViewById(R.id.park_edit_size);
		positionEdit = (EditText) findViewById(R.id.park_pos_edit);
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		takePhotoButton.setOnClickListener(this);
		noEngineImage = (ImageView) findViewById(R.id.park_no_engine_hint);
		bottomLayout = (LinearLayout) findViewById(R.id.park_bottom_layout);
		photoContainer = (RelativeLayout) findViewById(R.id.photo_container);
		bottomBar = (RelativeLayout) findViewById(R.id.no_map_park_layout);

		positionEdit.addTextChangedListener(new ParkNoMapTextWatcher(this));

		positionLayout = (LinearLayout) findViewById(R.id.park_pos_layout);
		positionLayout.setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.time_text);
		timeView.setText(getCurrentTime());
		photoArea = (LinearLayout) findViewById(R.id.photo_area);
		photoArea.setOnClickListener(this);

		photoView = (ImageView) findViewById(R.id.photo_preview);
		photoView.setOnClickListener(this);
		retakeView = (TextView) findViewById(R.id.photo_retake);
		retakeView.setOnClickListener(this);

		infoLayout = (RelativeLayout) findViewById(R.id.floor_content);
		floorHintText = (TextView) findViewById(R.id.park_floor_hint2);
		floorEdit = (EditText) findViewById(R.id.park_floor_edit);
		floorHintLayout = (LinearLayout) findViewById(R.id.park_floor_hint);
		floorEdit.addTextChangedListener(new ParkNoMapInputWatcher(this));
		floorEdit.setOnEditorActionListener(new ParkNoMapEditorListener(this));
		initParkingLotEngine();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is replaced before init so parseIntent reads the new extras, not the ones
		// from onCreate.
		setIntent(intent);
		initParkingLotEngine();
	}

	/**
	 * Order matters: parseIntent may create parkInfo and fill the fields, loadParkInfo then adds
	 * id and name and creates pickDetectHandler, which startPickDetection hands to the detector.
	 */
	private void initParkingLotEngine() {
		parseIntent();
		loadParkInfo();
		updateView();
		if (needEngineOffListener) {
			startPickDetection();
		}
	}

	public void parseIntent() {
		needEngineOffListener = getIntent().getBooleanExtra(
				"IS_NEED_ENGINE_OFF_LISTENER", false);
		fromList = getIntent().getBooleanExtra("IS_FROM_LIST",
				false);
		if (!fromList) {
			return;
		}
		// Restores only on a return from the list to the same park: a null trace id, or one that
		// differs from the current park id, leaves the fields untouched.
		if (ParkConstants.TRACE_PARK_ID == null
				|| !ParkConstants.TRACE_PARK_ID.equals(ParkingJudgeManager
						.getInstance().getParkId())) {
			return;
		}
		if (parkInfo == null) {
			parkInfo = new ParkingInfoBean();
		}
		// A null trace value leaves the field as it is, while an empty string saved by
		// exitToParkList clears it.
		if (ParkConstants.TRACE_PARK_FLOOR != null) {
			floorEdit.setText(ParkConstants.TRACE_PARK_FLOOR);
			parkInfo.setParkLevel(ParkConstants.TRACE_PARK_FLOOR);
		}
		if (ParkConstants.TRACE_PARK_POS != null) {
			positionEdit.setText(ParkConstants.TRACE_PARK_POS);
			parkInfo.setParkPosition(ParkConstants.TRACE_PARK_POS);
		}
	}

	private void loadParkInfo() {
		// Each init resets to edit mode, so a new intent always reopens the form for editing.
		mode = 1;
		parkId = ParkingJudgeManager.getInstance().getParkId();
		parkName = ParkingJudgeManager.getInstance().getParkName();
		deviceConnected = OBDManager.getInstance().isDeviceConnected();
		if (parkInfo == null) {
			parkInfo = new ParkingInfoBean();
		}
		parkInfo.setParkId(parkId);
		parkInfo.setParkName(parkName);
		pickDetectHandler = new ParkNoMapHandler(this, this);
	}

	private void updateView() {
		parkNameView.setText(parkName);
		switch (mode) {
		case 1:
			showEditMode();
			break;
		case 2:
			showViewMode();
			break;
		}
	}

	private void showEditMode() {
		actionButton.setText(R.string.park_save_info);
		// Keeps the save button unclickable until both position and floor are filled.
		updateConfirmButton();
		editToggleView.setClickable(true);
		markerView.setVisibility(View.VISIBLE);
		positionEdit.setEnabled(true);
		floorEdit.setEnabled(true);
		editToggleView.setOnClickListener(this);
		if (hasPhoto) {
			photoContainer.setVisibility(View.VISIBLE);
			retakeView.setVisibility(View.VISIBLE);
			photoInfoLayout.setVisibility(View.VISIBLE);
			takePhotoButton.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
		} else {
			photoContainer.setVisibility(View.GONE);
			photoInfoLayout.setVisibility(View.GONE);
			takePhotoButton.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.GONE);
		}
		updateFloorHint();
	}

	private void showViewMode() {
		actionButton.setText(R.string.park_edit_info);
		editToggleView.setClickable(false);
		markerView.setVisibility(View.INVISIBLE);
		positionEdit.setEnabled(false);
		floorEdit.setEnabled(false);
		retakeView.setVisibility(View.GONE);
		if (hasPhoto) {
			photoView.setVisibility(View.VISIBLE);
			takePhotoButton.setVisibility(View.GONE);
		} else {
			takePhotoButton.setVisibility(View.VISIBLE);
		}
		if (hasPhoto) {
			photoInfoLayout.setVisibility(View.VISIBLE);
		} else {
			photoInfoLayout.setVisibility(View.GONE);
		}
		updateFloorHint();
		takePhotoButton.setVisibility(View.GONE);
	}

	private void updateFloorHint() {
		infoLayout.setVisibility(View.VISIBLE);
		// Without an OBD device no height-based guess is offered; the no-engine image shows
		// instead.
		if (!deviceConnected) {
			floorHintLayout.setVisibility(View.GONE);
			noEngineImage.setVisibility(View.VISIBLE);
			return;
		}
		// A typed floor hides the guess; an empty field asks guessFloorFromHeight, which shows
		// nothing while ParkConstants.HEIGHT is 0.
		if (floorEdit.getText() != null
				&& !"".equals(floorEdit.getText().toString())) {
			floorHintLayout.setVisibility(View.GONE);
		} else {
			guessFloorFromHeight();
		}
	}

	/**
	 * Local time in the default time zone at minute precision with a 24-hour clock; it is shown in
	 * timeView and copied into the bean on save.
	 */
	private String getCurrentTime() {
		String time = "yyyy-MM-dd HH:mm";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(time);
		String t = simpleDateFormat.format(new Date());
		return t;
	}

	@Override
	public void onClick(View v) {
		// The edit toggle leads to the park list to pick a different park.
		if (v == editToggleView) {
			exitToParkList();
		} else if (v == backButton) {
			onBackKey();
		} else if (v == takePhotoButton) {
			takePhoto();
		} else if (v == actionButton) {
			switch (mode) {
			// Leaving edit mode saves only when both fields are filled; otherwise it switches to
			// view mode without storing anything.
			case 1:
				mode = 2;
				showViewMode();
				if (hasInputs()) {
					saveParkInfo(false);
				}
				break;
			case 2:
				mode = 1;
				showEditMode();
				break;
			}
		} else if (v == photoView || v == photoArea) {
			switch (mode) {
			case 1:
				if (hasPhoto) {
					setBottomVisible(true);
				} else {
					takePhoto();
				}
				break;
			case 2:
				if (hasPhoto) {
					setBottomVisible(true);
				} else {
					takePhoto();
				}
				break;
			}
		} else if (v == retakeView) {
			takePhoto();
		}
	}

	/**
	 * True only when both the position and the floor text are non-empty; whitespace alone counts
	 * as input.
	 */
	private boolean hasInputs() {
		if (positionEdit.getText() != null
				&& !"".equals(positionEdit.getText().toString())
				&& floorEdit.getText() != null
				&& !"".equals(floorEdit.getText().toString())) {
			return true;
		}
		return false;
	}

	/**
	 * isExitSole only picks the toast: true (from back) shows the save-success text, false (from
	 * the action button) shows the confirm tip.
	 */
	private void saveParkInfo(boolean isExitSole) {
		if (parkInfo == null) {
			parkInfo = new ParkingInfoBean();
		}
		parkInfo.setParkWithMap(false);
		if (floorEdit.getText() != null) {
			parkInfo.setParkLevel(floorEdit.getText().toString());
		}
		if (positionEdit.getText() != null) {
			parkInfo.setParkPosition(positionEdit.getText().toString());
		}
		ParkingLonLatPoint parkPos = ParkingJudgeManager.getInstance()
				.getParkPos();
		// The park point from ParkingJudgeManager wins; otherwise the last location fix is used,
		// narrowed from double to float; with neither, the bean keeps any earlier position.
		if (parkPos != null) {
			parkInfo.setParkPos(parkPos);
		} else {
			LocationResult currentResult = LocationHelper.getInstance()
					.getLastestResult();
			if (currentResult != null) {
				ParkingLonLatPoint pos = new ParkingLonLatPoint((float) currentResult.longitude,
						(float) currentResult.latitude);
				parkInfo.setParkPos(pos);
			}
		}
		if (parkNameView.getText() != null) {
			parkInfo.setParkName(parkNameView.getText().toString());
		}
		if (timeView.getText() != null) {
			parkInfo.setParkTime(timeView.getText().toString());
		}
		parkInfo.setPhoto(hasPhoto);
		parkInfo.setDialogShowed(false);
		KeyObjectPreferences preferences = new KeyObjectPreferences(
				MapApplication.getInstance().getApplicationContext(), "parking",
				Context.MODE_PRIVATE);
		// Each save overwrites the single "last_parking_info" entry.
		preferences.putObject("last_parking_info", parkInfo);
		if (isExitSole) {
			ToastHelper.showCustomToast(ParkDetailWithoutMapActivity.this,
					getString(R.string.park_no_map_save_success), Toast.LENGTH_SHORT);
		} else {
			ToastHelper.showCustomToast(ParkDetailWithoutMapActivity.this,
					getString(R.string.park_no_map_confirm_tip), Toast.LENGTH_SHORT);
		}
		StatServiceUtil.trackEvent(StatisticsKey.PARK_UNDERGROUND_RECORD);
		refreshParkOverlay();
	}

	private void refreshParkOverlay() {
		if (parkInfo == null) {
			return;
		}
		// Nothing to refresh while no MapActivity instance exists.
		if (MapActivity.getInstance() == null)	return ;
		MapActivity.getInstance().addParkOverlay();
		MapActivity.getInstance().removeParkPopupWindowView();
	}

	/**
	 * Passing true hides the bottom bar, photo container, bottom layout and action button; false
	 * shows them all again, and the flag lets back undo the hiding.
	 */
	private void setBottomVisible(boolean b) {
		bottomHidden = b;
		if (b) {
			bottomBar.setVisibility(View.GONE);
			photoContainer.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
			photoContainer.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Coming from the list for another park, or with no trace id, it returns to the list without
	 * recording anything. Otherwise it stores the current park id and typed position and floor in
	 * static ParkConstants so parseIntent can refill them when the screen is reopened from the
	 * list. The finish() call also runs onDestroy's parkOut.
	 */
	private void exitToParkList() {
		if (fromList) {
			if (ParkConstants.TRACE_PARK_ID == null
					|| !ParkConstants.TRACE_PARK_ID
							.equals(ParkingJudgeManager.getInstance()
									.getParkId())) {
				ParkPageHelper.enterParkListPage(this);
				finish();
				return;
			}
		}
		ParkConstants.TRACE_PARK_ID = ParkingJudgeManager.getInstance()
				.getParkId();
		ParkConstants.TRACE_PARK_POS = positionEdit.getText().toString();
		ParkConstants.TRACE_PARK_FLOOR = floorEdit.getText().toString();
		ParkPageHelper.enterParkListPage(this);
		finish();
	}

	/**
	 * Checks run in order: hidden panels are restored first; in edit mode filled fields are saved
	 * and the screen closes, empty ones bring up the exit dialog; view mode closes without saving
	 * again.
	 */
	public void onBackKey() {
		if (bottomHidden) {
			setBottomVisible(false);
			return;
		}
		if (mode == 1) {
			if (hasInputs()) {
				saveParkInfo(true);
				finish();
			} else {
				showExitDialog();
			}
			return;
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		onBackKey();
	}

	/**
	 * The event is tracked even when no writable photo file exists, in which case the camera is
	 * not started; request code 1000 is matched in onActivityResult.
	 */
	private void takePhoto() {
		StatServiceUtil.trackEvent(StatisticsKey.PARK_TAKE_PHOTOS);
		Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photoFile = getPhotoFile();
		if (photoFile != null) {
			intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intentPhoto, 1000);
		}
	}

	private File getPhotoFile() {
		File photoDir = ParkDataManager.getInstance().getParkPhotoDir();
		if (!StorageUtil.isPathCanWrite(photoDir.getPath())) {
			return null;
		}
		// The fixed name means each new photo replaces the previous one, and loadPhotoPreview
		// reads the same path.
		File photoFile = new File(photoDir, "park.jpg");
		return photoFile;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			// hasPhoto still holds the previous value here: for the first photo a global layout
			// listener is registered on photoView instead of decoding now, later photos are
			// decoded at once. Cancelled results change nothing.
			if (!hasPhoto) {
				photoView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ParkNoMapLayoutListener(this));
			} else {
				loadPhotoPreview();
			}
			hasPhoto = true;
			retakeView.setVisibility(View.VISIBLE);
			photoInfoLayout.setVisibility(View.VISIBLE);
			takePhotoButton.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			photoContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Decodes park.jpg in two passes; the first, with inJustDecodeBounds, only fills outWidth and
	 * outHeight. The longer side is divided by the matching screen side with integer division: a
	 * 3264 x 2448 photo on a 1080-wide screen gives 3264 / 1080 = 3, which the decoder rounds down
	 * to the power of two 2, for about 1632 x 1224. A side no larger than the screen keeps
	 * inSampleSize 1. The second pass decodes pixels, then the bitmap is rotated by its
	 * orientation.
	 */
	final void loadPhotoPreview() {
		File photoFile = getPhotoFile();
		BitmapFactory.Options bfo = new BitmapFactory.Options();
		bfo.inJustDecodeBounds = true;
		photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(),
				bfo);
		int outWidth = bfo.outWidth;
		int outHeight = bfo.outHeight;
		Display d = getWindowManager().getDefaultDisplay();
		int windowWidth = d.getWidth();
		int windowHeight = d.getHeight();
		// scale the photo down to roughly the screen size
		bfo.inSampleSize = 1;
		if (outWidth > outHeight) {
			if (outWidth > windowWidth) {
				bfo.inSampleSize = outWidth / windowWidth;
			}
		} else {
			if (outHeight > windowHeight) {
				bfo.inSampleSize = outHeight / windowHeight;
			}
		}
		bfo.inJustDecodeBounds = false;
		photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(),
				bfo);
		// If reading the orientation throws, it stays 0 and applyOrientation still receives the
		// bitmap with that value.
		int orientation = 0;
		try {
			orientation = CameraUtil.resolveBitmapOrientation(photoFile);
		} catch (Exception e) {
		}
		photoBitmap = CameraUtil.applyOrientation(photoBitmap, orientation);
		photoView.setImageBitmap(photoBitmap);
	}

	/**
	 * Shown when backing out of edit mode while the position or floor is empty.
	 */
	private void showExitDialog() {
		LayoutInflater inflate = LayoutInflater.from(this);
		LinearLayout dialogLayout = (LinearLayout) inflate.inflate(
				R.layout.dialog_park_exit_map, null);
		Dialog dialog = new AlertDialog.Builder(this).create();
		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown, which would replace a view set earlier.
		dialog.show();
		dialog.setContentView(dialogLayout);
		TextView tipText = (TextView) dialogLayout
				.findViewById(R.id.dialog_top_tip);
		tipText.setText(R.string.park_detail_dialog_content);
		tipText.setVisibility(View.VISIBLE);
		TextView backText = (TextView) dialogLayout
				.findViewById(R.id.dialog_panel_back);
		backText.setText(R.string.park_detail_dialog_back);
		TextView exitText = (TextView) dialogLayout
				.findViewById(R.id.dialog_panel_exit);
		exitText.setText(R.string.park_detail_dialog_use);

		dialogLayout.findViewById(R.id.dialog_panel_exit).setOnClickListener(new ParkNoMapDismissListener(this, dialog));
		dialogLayout.findViewById(R.id.dialog_panel_back).setOnClickListener(new ParkNoMapCloseListener(this, dialog));
	}

	private void guessFloorFromHeight() {
		// A height of 0 means no descent is recorded, so no hint appears.
		if (ParkConstants.HEIGHT == 0) {
			return;
		}
		int floor = getGuessFloor(ParkConstants.HEIGHT);
		floorHintLayout.setVisibility(View.VISIBLE);
		floorHintText.setVisibility(View.VISIBLE);
		// Reads "You have descended N meters, we guess you are on floor F", with F from
		// getGuessFloor.
		String hintText = "您已下降" + ParkConstants.HEIGHT + "米，猜您处于" + floor + "层";
		// The field's own hint is cleared so only floorHintText carries the hint.
		floorEdit.setHint("");
		floorHintText.setText(hintText);
		hintShown = true;
	}

	/**
	 * Edit mode makes the button clickable in blue only when both fields are filled, and
	 * unclickable in light grey otherwise; view mode always enables it so the user can return to
	 * editing.
	 */
	final void updateConfirmButton() {
		switch (mode) {
		case 1:
			if (positionEdit.getText() != null
					&& !"".equals(positionEdit.getText().toString())
					&& floorEdit.getText() != null
					&& !"".equals(floorEdit.getText().toString())) {
				actionButton.setClickable(true);
				actionButton.setTextColor(0xff007bf9);
			} else {
				actionButton.setClickable(false);
				actionButton.setTextColor(0xfff0f0f0);
			}
			break;
		case 2:
			actionButton.setClickable(true);
			actionButton.setTextColor(0xff007bf9);
			break;
		}
	}

	private void startPickDetection() {
		SensorProvider provider;
		// Phone-sensor detection runs only without a connected OBD device: the sensor provider
		// starts first, then the detector reporting to pickDetectHandler.
		boolean obdConnected = OBDManager.getInstance().isDeviceConnected();
		if (!obdConnected) {
			provider = SensorProvider.getProvider();
			provider.start(this);
			PickDetectionMan.getInstance().start(pickDetectHandler);
		}
	}

	final void stopPickDetection() {
		// Queued handler messages are dropped before the detector and then the sensor provider are
		// stopped.
		pickDetectHandler.removeCallbacksAndMessages(null);
		PickDetectionMan.getInstance().stop();
		SensorProvider provider = SensorProvider.getProvider();
		provider.stop();
	}

	public static final int MSG_PICK_DETECT_PICKING = 1;
	public static final int MSG_PICK_DETECT_STATBLE = 0;

	@Override
	protected void onDestroy() {
		// Stops detection only on the path that asked for it at init.
		if (needEngineOffListener && pickDetectHandler != null) {
			stopPickDetection();
		}
		super.onDestroy();
		// The log notes that the no-map save page exited and the leave-parking path follows; every
		// destroy, including finish() from back or from the jump to the park list, calls parkOut.
		ParkTraceLog.getInstance().logParkEnter("无图保存页退出，走出库逻辑");
		ParkingJudgeManager.getInstance().parkOut();
	}
}
