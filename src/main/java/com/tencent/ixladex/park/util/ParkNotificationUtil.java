/*
 * Posts a single auto-cancelling notification that opens the given intent as an activity when
 * tapped. The public entry point wraps the intent, builds the notification with the app name as
 * title and the caller's text as body, and hands it to the system notification manager.
 */
package com.tencent.ixladex.park.util;

import com.tencent.ixladex.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class ParkNotificationUtil {

	public static void showNotification(Context context, String content,
			Intent intent) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent already
		// registered and replaces its extras, so the newest intent's data is what gets delivered.
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		String ticker = context.getString(R.string.parkinglot_notification_tiker);
		// The id is fixed, so each new call replaces the notification already shown instead of
		// adding a second one.
		postNotification(
				context,
				1542061,
				buildNotification(context,
						ticker,
						context.getString(R.string.app_name), content, pending));
	}

	private static Notification buildNotification(Context context,
			String ticker, String title, String content, PendingIntent pending) {
		Notification notification = new Notification(R.drawable.map_icon_icon,
				ticker, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_SHOW_LIGHTS;
		// Setting every bit asks the system to apply all of its default sound, vibration and light
		// settings.
		notification.defaults = 0xFFFFFFFF;

		notification.setLatestEventInfo(context, title, content, pending);

		return notification;
	}

	private static void postNotification(Context context, int id,
			Notification notification) {
		// A null notification is dropped quietly, so nothing is posted.
		if (notification == null)
			return;

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, notification);
	}
}
