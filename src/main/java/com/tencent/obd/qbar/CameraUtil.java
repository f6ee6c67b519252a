package com.tencent.obd.qbar;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Picks the camera for the QR scan and the preview's rotation for the screen.
 */
public class CameraUtil {
	/**
	 * @param facing 1 for the front camera, 2 for the back one
	 * @return the id of the first camera facing that way, or 0
	 */
	public static int setCamera(int facing) {
		int wanted = facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == wanted) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * The clockwise rotation, in degrees, that shows the camera's image upright on this screen.
	 */
	public static int setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}
}
