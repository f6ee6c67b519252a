/*
 * Runnable that decodes one camera preview frame: QbarNative crops and rotates the scan area of
 * raw_data into outImg. That buffer is copied into inImg and scanned. The outcome goes to
 * uiHandler as a message with what 1 and the scan result in arg1, and the bundle is filled only
 * when the result is 1.
 */
package com.tencent.obd.qbar;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.qbar.QbarNative;

public class CameraDecoder implements Runnable {

	public byte[] bytes;
	public int[] Pixels;
	public Handler uiHandler;
	private int previewHeight;
	private int previewWidth;
	public byte[] raw_data;
	public byte[] outImg;
	public byte[] inImg;
	public Context context;
	public Bundle bundle;
	public int real_width; // 扫描区域宽
	public int real_height; // 扫描区域高
	public byte[] data;
	public byte[] type;
	public int[] sizeArr;

	public CameraDecoder(Handler handler, byte[] data, byte[] outdata,
			byte[] indata, int height, int width) {
		this.uiHandler = handler;
		this.previewHeight = height;
		this.previewWidth = width;
		this.raw_data = data;
		this.outImg = outdata;
		this.inImg = indata;
		bundle = new Bundle();
		// The scan area is 60% of the width and 1.185 times as tall as it is wide, truncated: a
		// width of 1080 gives 648 by 767.
		real_width = (int) (width * 0.6);
		real_height = (int) (real_width * 1.185);

		type = new byte[3000];
		this.data = new byte[3000];
		sizeArr = new int[2];

	}

	@Override
	public void run() {
		int point = -1;
		// 最高线程优先级
		android.os.Process.setThreadPriority(-20);
		int[] arg = new int[2];
		// The offsets center the real_height by real_width area in the frame, with 1 added to the
		// height offset, and 90 is passed as the rotation argument.
		QbarNative.gray_rotate_crop_sub(outImg, arg, raw_data, previewHeight,
				previewWidth, (previewHeight - real_height) / 2 + 1,
				(previewWidth - real_width) / 2, real_height, real_width, 90, 0);
		// The length of inImg sets how much is copied, so it must not exceed the length of outImg.
		System.arraycopy(outImg, 0, inImg, 0, inImg.length);
		long time = System.currentTimeMillis();

		point = QbarNative.ScanImage(inImg, real_width, real_height, 0);

		long time2 = System.currentTimeMillis() - time;
		if (point == 1) {
			Point[] ptArray = new Point[10];
			for (int i = 0; i < ptArray.length; i++) {
				ptArray[i] = new Point();
			}
			StringBuilder word = new StringBuilder();
			StringBuilder order = new StringBuilder();
			// GetOneResult fills word and order, which go into the bundle under "dataType" and
			// "dataInfo".
			QbarNative.GetOneResult(word, order);
			String word_str = word.toString();
			String order_str = order.toString();
			bundle.putString("dataType", word_str);
			bundle.putString("dataInfo", order_str);
			sendMsg(point, bundle);
		} else {
			sendMsg(point);
		}
	}

	public void sendMsg(int index) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = index;
		uiHandler.sendMessage(msg);
	}

	public void sendMsg(int index, Bundle bundle) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = index;
		msg.setData(bundle);
		uiHandler.sendMessage(msg);
	}
}
