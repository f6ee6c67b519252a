/*
 * Replays recorded position samples from an asset file as a timed stream of RawFusionData.
 * setParams must run first to set the callback and open the reader. start() queues the first
 * frame; each handled frame reads one line, parses it, delivers it and queues the next frame 1 ms
 * later. At the end of the file the callback gets onDataEnd, and stop() removes pending frames,
 * resets the point counter and closes the reader. One shared instance is created lazily on the
 * first getInstance() call.
 */
package com.tencent.ixladex.park.ui;

import android.content.Context;

import com.tencent.obd.core.data.RawFusionData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class SimuOBDData {

	private SimuOBDHandler handler = new SimuOBDHandler(this);
	private static SimuOBDData instance;
	private BufferedReader reader;
	/**
	 * Starts at -1 so the first parsed point gets id 0; stop() sets it back to -1.
	 */
	private static int pointIndex = -1;

	public static SimuOBDData getInstance() {
		if (instance == null) {
			instance = new SimuOBDData();
		}

		return instance;
	}

	private SimuDataCallback listener;

	public void setParams(Context ctx, SimuDataCallback callback) {
		listener = callback;

		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(ctx.getAssets().open("042406.txt"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		reader = new BufferedReader(isr);
	}

	final void dispatchNextLine() {
		try {
			String line = reader.readLine();
			if (line != null) {
				RawFusionData data = parsePoint(line);

				// With no callback set, no next frame is queued, so playback halts after this
				// line.
				if (listener != null) {
					listener.onDataReceived(data);

					// 继续下一帧数据的处理
					handler.sendEmptyMessageDelayed(SimuOBDHandler.MSG_NEXT_FRAME, 1);
				}
			} else {
				if (listener != null) {
					listener.onDataEnd();
					stop();
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 开始模拟数据
	 */
	public void start() {
		handler.sendEmptyMessageDelayed(SimuOBDHandler.MSG_NEXT_FRAME, 1);
	}

	/**
	 * 停止模拟数据
	 */
	public void stop() {
		pointIndex = -1;
		handler.removeMessages(SimuOBDHandler.MSG_NEXT_FRAME);

		if (reader != null) {
			try {
				reader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	private static RawFusionData parsePoint(String point) {
		pointIndex++;

		// Expects space-separated numbers for x, y and z. For example, "116.3 39.9 -70" gives mX
		// 116.3, mY 39.9, mZ -70 and the next id. Extra fields are ignored; fewer than three, or
		// non-numeric text, throws at runtime.
		String[] values = point.split(" ");
		float lon = Float.parseFloat(values[0]);
		float lat = Float.parseFloat(values[1]);
		float rssi = Float.parseFloat(values[2]);

		RawFusionData data = new RawFusionData();
		data.mX = lon;
		data.mY = lat;
		data.mZ = rssi;
		data.mId = pointIndex;
		return data;
	}
}
