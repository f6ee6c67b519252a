/*
 * Starts the camera preview on the activity's preview holder once the surface exists; destroy and
 * change events do nothing.
 */
package com.tencent.obd.activity;

import android.view.SurfaceHolder;

class InstallSurfaceCallback implements SurfaceHolder.Callback {

    final ObdInstallActivity activity;

    InstallSurfaceCallback(ObdInstallActivity activity) {
		this.activity = activity;
	}

	@Override public void surfaceDestroyed(SurfaceHolder holder) { }

	@Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            activity.camera.setPreviewDisplay(activity.previewHolder);
        } catch (Exception e) {
        }
        // Reached even when setPreviewDisplay threw, because that exception is swallowed.
        activity.camera.startPreview();
    }

	@Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

}
