/*
 * Scans a QR code with the camera to get a six-digit pin. When the surface is created, setupCamera
 * opens the camera, picks the preview size closest to the screen's aspect ratio, sets an NV21
 * auto-focus preview, initialises the QbarNative decoder, sizes the crop buffers and starts an
 * autofocus timer and a decode timer. onPreviewFrame only stores the latest frame in previewData,
 * and parseScanResult accepts a result and stores its pin in the static storePin. The timers and
 * pending uiHandler messages are cancelled in surfaceDestroyed, onStop and onDestroy; the camera
 * is released in onStop and onDestroy.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.obd.qbar.CameraUtil;
import com.tencent.obd.qbar.view.RectView;
import com.tencent.obd.view.BaseActivity;
import com.tencent.qbar.QbarNative;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * 扫描二维码入口类，演示如何调用camera获取preview数据，并送给底层处理
 */
@SuppressWarnings("PMD")
public class QRcodeCameraActivity extends BaseActivity implements Camera.AutoFocusCallback,
		Camera.PreviewCallback, SurfaceHolder.Callback, View.OnClickListener {
	private SurfaceView surfaceView;
	private ImageView backButton;
	TextView selectCarButton;
	private int cameraId;
	private int displayOrientation;
	private Camera.Parameters cameraParams;
	ExecutorService executor;
	boolean paused = false;
	public byte[] previewData;
	/**
	 * The decode timer first fires after 800 ms and repeats every 200 ms; the focus timer first
	 * fires after 100 ms and repeats every 2500 ms.
	 */
	public static final int D_DELAY = 800;
	public static final int D_PERIOD = 200;
	public static final int F_DELAY = 100;
	public static final int F_PERIOD = 2500;

	// 预览图片宽高
	int previewWidth;
	int previewHeight;
	/**
	 * The crop width is 0.6 of the preview height, and the crop height is 1.185 times that width;
	 * setupCamera uses both to size the buffers.
	 */
	public static final double RECT_RATIO = 0.6;
	public static final double ASPECT_RATIO = 1.185;

	public byte[] outData;
	public byte[] inData;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Static, so the pin outlives this activity instance; clearStoredPin resets it when the user
	 * picks a car by hand.
	 */
	public static String storePin = null;

	RectView rectView;
	private Timer focusTimer;
	private TimerTask focusTask;
	private Timer detectTimer;
	private TimerTask detectTask;
	Camera camera;
	Camera.PreviewCallback previewCallback;

	public Handler uiHandler = new QRcodeCameraHandler(this);


	/**
	 * 解析扫描结果
	 */
	boolean parseScanResult(Bundle data) {
		// Accepts only QR_CODE results whose non-empty text starts with the fixed short-link
		// prefix and ends in six digits; for text ending in 123456, storePin becomes 123456 and
		// the method returns true. Any exception is reported as false.
		String dataType = data.getString("dataType");
		String dataInfo = data.getString("dataInfo");
		if ("QR_CODE".equals(dataType) && !TextUtils.isEmpty(dataInfo)
				&& dataInfo.startsWith("http://w.url.cn/s/")) {
			try {
				String pin = dataInfo.substring(dataInfo.length()-6);
				if(isNumeric(pin)){
					storePin = pin;
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	private boolean isNumeric(String str){
		// matches() requires the whole string to be digits; the pattern is compiled again on every
		// call.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v("TAG", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obd_qr_code_camera);
		createUI();
		// A one-thread pool runs any submitted work strictly one task at a time.
		executor = Executors.newFixedThreadPool(1);
	}

	@Override
	protected void onResume() {
		Log.v("TAG", "onResume");
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		Log.v("TAG", "onPause");
		super.onPause();
		paused = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The holder callback is added on every start and removed in onStop, so surfaceCreated
		// sets up the camera again when the activity comes back.
		surfaceView.getHolder().addCallback(this);
		surfaceView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		surfaceView.setVisibility(View.INVISIBLE);
		// 释放监听回调
		cancelScanTasks();
		surfaceView.getHolder().removeCallback(this);
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void createUI() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		surfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
		RelativeLayout pmainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		// The overlay is sized to the full screen and added over the preview, then the show1 to
		// show4 views are brought in front of it.
		rectView = new RectView(this, screenWidth, screenHeight);
		rectView.invalidate();
		pmainLayout.addView(rectView);
		findViewById(R.id.show1).bringToFront();
		findViewById(R.id.show2).bringToFront();
		findViewById(R.id.show3).bringToFront();
		findViewById(R.id.show4).bringToFront();
		backButton = (ImageView) findViewById(R.id.zdy_buy_back);
		backButton.setOnClickListener(this);
		selectCarButton = (TextView) findViewById(R.id.show4);
		selectCarButton.setOnClickListener(this);

		cameraId = CameraUtil.setCamera(2);
		displayOrientation = 0;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		previewData = data;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i("TAG", "surfaceCreated");
		setupCamera(holder);
	}

	private void setupCamera(SurfaceHolder holder) {
		if (camera == null) {
			camera = Camera.open();
		}
		// If setPreviewDisplay fails, the camera is released and the method returns before any
		// timer starts.
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			camera.release();
			camera = null;
			e.printStackTrace();
			return;
		}
		previewCallback = this;
		// 获取camera最优方向
		displayOrientation = CameraUtil.setCameraDisplayOrientation(this,
				cameraId, camera);
		camera.setDisplayOrientation(displayOrientation);
		cameraParams = camera.getParameters();
		// 选取最优的preview尺寸
		List<Camera.Size> svS = cameraParams.getSupportedPreviewSizes();
		previewWidth = svS.get(0).width;
		previewHeight = svS.get(0).height;
		// Keeps the size whose width/height ratio is closest to screenHeight/screenWidth, with >=
		// letting a later, equally close size win. On a 1080x1920 screen (ratio 1.78), 1280x720
		// (1.78) beats 640x480 (1.33).
		for (int i = 1; i < svS.size(); i++) {
			if (Math.abs((previewWidth * 1.0 / previewHeight) - (screenHeight * 1.0 / screenWidth)) >= 
					Math.abs((svS.get(i).width * 1.0 / svS.get(i).height) - (screenHeight * 1.0 / screenWidth))) {
				previewWidth = svS.get(i).width;
				previewHeight = svS.get(i).height;
			}
		}
		cameraParams.setPreviewSize(previewWidth, previewHeight);
		cameraParams.setPreviewFormat(ImageFormat.NV21);// 设置Yuv格式
		cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		// 初始化二维码扫描组件
		QbarNative.Init(2, 0, 0, "ANY", "UTF-8");
		// 设置扫描器类型
		int[] readers = { 2, 0 };
		QbarNative.SetReaders(readers, readers.length);
		QbarNative.GetVersion();
		camera.setParameters(cameraParams);
		// This one-shot callback delivers only a single frame to onPreviewFrame.
		camera.setOneShotPreviewCallback(this);
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 初始化部分数据
		int w = (int) (previewHeight * RECT_RATIO);
		int h = (int) (w * ASPECT_RATIO);
		outData = new byte[w * h * 3 / 2];
		inData = new byte[w * h];
		camera.startPreview();
		// Both timers start only after startPreview, and cancelScanTasks stops them.
		focusStart();
		detectStart();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i("TAG", "surfaceChanged");
	}
	final void cancelScanTasks() {
		// Each field is set to null after it is cancelled, so repeated calls from
		// surfaceDestroyed, onStop and onDestroy do nothing more. Removing all uiHandler callbacks
		// and messages drops results not yet delivered.
		if (focusTask != null) {
			focusTask.cancel();
			focusTask = null;
		}

		if (focusTimer != null) {
			focusTimer.cancel();
			focusTimer = null;
		}

		if (detectTimer != null) {
			detectTimer.cancel();
			detectTimer = null;
		}

		if (detectTask != null) {
			detectTask.cancel();
			detectTask = null;
		}
		// 取消发送结果
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("TAG", "surfaceDestroyed");
		cancelScanTasks();
		// Only stops the preview; the camera stays open until onStop or onDestroy releases it.
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
	}

	@Override
	protected void onDestroy() {
		Log.v("TAG", "onDestroy");
		cancelScanTasks();
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}
		camera = null;
		// Releases the decoder that setupCamera initialised.
		QbarNative.Release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	public void doFocus() {
		// Needs an open camera; onAutoFocus ignores the result.
		camera.autoFocus(this);
	}

	public void focusStart() {
		// 启动定时自动聚焦
		focusTimer = new Timer(false);
		focusTask = new FocusTriggerTask(this);
		focusTimer.schedule(focusTask, F_DELAY, F_PERIOD);
	}

	public void detectStart() {
		detectTimer = new Timer(false);
		detectTask = new DecodeScheduleTask(this);
		detectTimer.schedule(detectTask, D_DELAY, D_PERIOD);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.zdy_buy_back:
			showPre();
			break;
		case R.id.show4:
			StatServiceUtil.trackEvent(747);
			// Choosing a car by hand clears any scanned pin after the selection screen is started.
			openSelectCar();
			clearStoredPin();
			break;
		}
	}
	
	public void showPre() {
		Intent intent = new Intent(this, ObdShowActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void onBackPressed() {
		// finish() is overridden to set the slide animations, so they also apply when going back.
		finish();
		super.onBackPressed();
	}
	@Override
	public void finish() {
		overridePendingTransition(R.anim.obd_pick_vehicle_in, R.anim.obd_pick_vehicle_out);
		super.finish();
	}
	private void clearStoredPin(){
		storePin = null;
	}
	final void openSelectCar() {
		final Intent intent = new Intent(QRcodeCameraActivity.this, ObdSelectCarActivity.class);
		final Bundle b = new Bundle();
		// All four car fields get the placeholder ###. This screen then finishes, and the layer
		// slide animations are set after the finish() override has set its own.
		b.putString("com.tencent.ixladex.EXTRA_CAR_BRAND", "###");
		b.putString("com.tencent.ixladex.EXTRA_CAR_SERIES", "###");
		b.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", "###");
		b.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
		intent.putExtras(b);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.layer_in_right, R.anim.layer_out_left);
	}
}
