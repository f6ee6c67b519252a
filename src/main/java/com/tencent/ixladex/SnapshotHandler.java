/*
 * Builds a map screenshot from the bitmap in a message, draws the activity container's view cache
 * over it, saves it as a time-named PNG on external storage and opens a crop screen that writes
 * back to the same file. The stored path lets handleSaveResult report the save or delete the file.
 */
package com.tencent.ixladex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.sns.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * 地图截图：合成截图并保存后打开裁剪界面
 */
class SnapshotHandler extends Handler {
	/**
	 * One handler per activity: getInstance replaces it when the caller differs from the held
	 * activity.
	 */
	private static SnapshotHandler instance;
	private WeakReference<MapActivity> activityRef;
	/** 截取地图的图片的保存路径 */
	private String snapshotPath = "";

	private SnapshotHandler(MapActivity activity) {
		this.activityRef = new WeakReference<MapActivity>(activity);
	}

	public static SnapshotHandler getInstance(MapActivity activity) {
		if (instance == null)
			instance = new SnapshotHandler(activity);
		else if (instance.activityRef != null && instance.activityRef.get() != activity) {
			instance = new SnapshotHandler(activity);
		}
		return instance;
	}

	/**
	 * 处理保存后的结果：-1 时提示保存成功，否则删除刚刚保存的图片文件
	 * 
	 * @param id
	 */
	public void handleSaveResult(int id) {
		File outpath = new File(snapshotPath);

		// -1 is Activity.RESULT_OK, so a completed crop keeps the file and reports its folder.
		if (id == -1) { // 保存地图快照
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.map_snapshot_success, outpath.getParent()));
		} else {
			if (outpath.exists()) {
				outpath.delete();
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		MapActivity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		Bitmap outorigin = (Bitmap) msg.obj;
		if (outorigin != null) {
			activity.container.setDrawingCacheEnabled(true);
			activity.container.buildDrawingCache();
			Bitmap drawingCache = activity.container.getDrawingCache();
			Bitmap out = null;
			if (drawingCache != null && !drawingCache.isRecycled()) {
				// A mutable ARGB_8888 copy is needed to draw the overlay onto; if copying fails,
				// the original is saved without the overlay.
				out = outorigin.copy(Bitmap.Config.ARGB_8888, true);
				if (out == null) {
					drawingCache.recycle();
					out = outorigin;
				} else {
					new Canvas(out).drawBitmap(drawingCache, 0, 0, new Paint());
				}
				activity.container.destroyDrawingCache();
				activity.container.setDrawingCacheEnabled(false);
			} else {
				out = outorigin;
			}
			File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			StringBuilder piclog = new StringBuilder();
			MapApplication.getInstance();
			piclog.append("/ExampleCo/examplemap/").append("pic");
			File piclogpath = new File(sdDir, piclog.toString());
			if (!piclogpath.exists()) {
				piclogpath.mkdirs();
			}
			String fileName = new StringBuilder().append(System.currentTimeMillis()).append(".png").toString();
			File outpath = new File(piclogpath, fileName);
			try {
				// PNG is lossless, so quality 0 has no effect; a false return is raised as an
				// exception so both failures share the toast and recycling.
				if(!out.compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(outpath))){
					throw new Exception("snapshot error");
				}
			} catch (Exception e) {
				ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.map_snapshot_failure));
				//回收图片
				out.recycle();
				if (!outorigin.isRecycled()) {
					outorigin.recycle();
				}

				return;
			}

			// 回收图片
			out.recycle();
			if (!outorigin.isRecycled()) {
				outorigin.recycle();
			}

			// Stored before the crop starts so handleSaveResult acts on this file.
			snapshotPath = outpath.getAbsolutePath();
		    Intent intent = new Intent("com.android.camera.action.CROP");
		    intent.setDataAndType(Uri.fromFile(outpath), "image/*");
		    intent.putExtra("scale", false);
		    intent.putExtra("noFaceDetection", true);
		    intent.putExtra("output", Uri.fromFile(outpath));
			try{
				// Request code 201 identifies the crop result; if no app handles the action, the
				// failure toast is shown and the file stays.
				activity.startActivityForResult(intent, 201);
			}catch(Exception ex){
				ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.map_snapshot_failure));
			}
		} else {
			ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.map_snapshot_failure));
		}
	}
}
