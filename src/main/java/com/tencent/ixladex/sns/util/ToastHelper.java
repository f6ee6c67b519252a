/*
 * Shows toasts either with a custom centered layout or as standard short toasts on the application
 * context, and can post toast creation to the main thread through a Handler.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;

public class ToastHelper {
	/**
	 * 短toast
	 * @param context
	 * @param content
	 */
	public static void showCustomToast(Context context, String content) {
		showCustomToast(context, content, Toast.LENGTH_SHORT);
	}

	/**
	 * 特长的toast(先调用短的，再调一遍长的)
	 * @param context
	 * @param content
	 */
	@Deprecated //不鼓励使用
	public static void showCustomToastOfLong(Context context, String content) {
		showCustomToast(context, content, Toast.LENGTH_SHORT);
		showCustomToast(context, content, Toast.LENGTH_LONG);
	}

	/**
	 * 
	 * @param context
	 * @param content
	 * @param showTime
	 *            Toast.LENGTH_SHORT Toast.LENGTH_LONG
	 */
	public static void showCustomToast(Context context, String content,
			int showTime) {
		// Inflates transient_notification with no parent, puts the text into message_text and
		// shows it centered with no offset; showTime goes straight to setDuration.
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentview = inflater.inflate(R.layout.transient_notification,
				null);
		TextView textView = (TextView) contentview
				.findViewById(R.id.message_text);
		textView.setText(content);
		Toast toast = new Toast(context);
		toast.setDuration(showTime);
		toast.setView(contentview);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void ShowStandardToast(String str){
		// Uses the application context, so no Activity is needed.
		Toast toast = Toast.makeText(MapApplication.getContext(),str, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void ShowStandardToast(int resid){
		Toast toast = Toast.makeText(MapApplication.getContext(),resid, Toast.LENGTH_SHORT);
		toast.show();
	}

	// 需要在主线程显示toast
	public static void showHanderToast(Context context, String content,
			int showTime) {
		// A Handler on the main looper runs the posted ToastRunnable on the main thread, whatever
		// thread calls this.
		Handler handler = new Handler(MapApplication.getInstance()
				.getMainLooper());
		ToastRunnable toastRunnable = new ToastRunnable(context, content,
				showTime);
		handler.post(toastRunnable);
	}
}
