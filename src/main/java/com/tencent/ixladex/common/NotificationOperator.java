/*
 * Wraps the system NotificationManager in a lazily created singleton that builds status-bar
 * notifications, either with setLatestEventInfo or with custom RemoteViews layouts. Ids come from
 * a static counter raised under a lock and are passed back through the caller's one-element nid
 * array. The create methods only reserve an id and return the notification; the caller must post
 * it through updateNotification or updateNotificationWithProgress. showNotification posts at once,
 * and notifyNoEnoughSpace uses a fixed id.
 */
package com.tencent.ixladex.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.SystemUtil;

/**
 * 地图层的封装系统 Notification，用于更快与更好的使用。
 */
public class NotificationOperator {

	private NotificationManager notificationManager;

	private static NotificationOperator instance;
	/**
	 * Zero-length array used only as the monitor around notificationId.
	 */
	private static byte[] lock = new byte[0];
	/**
	 * Last id handed out; the first call returns 1, and the count restarts with each process.
	 */
	private static int notificationId = 0;


	public static NotificationOperator getInstance() {
		if (instance == null) {
			instance = new NotificationOperator();
		}
		return instance;
	}

	private NotificationOperator() {
		notificationManager = (NotificationManager) MapApplication.getContext()
		    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 存储空间不足时的状态栏通知。
	 */
	@SuppressWarnings("deprecation")
	public void notifyNoEnoughSpace() {
		// Posts an auto-cancelling notice under the fixed id 9999, so repeated calls replace one
		// notification instead of adding more; tapping it fires an empty Intent.
		String title = MapApplication.getContext().getString(
		    R.string.local_trace_notifytitle);
		CharSequence from = title;
		CharSequence message = MapApplication.getContext().getString(
		    R.string.local_trace_notifymessage);

		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon, from, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(
		    MapApplication.getContext(), 0, intent, 0);
		notification.setLatestEventInfo(MapApplication.getContext(), from,
		    message, contentIntent);

		notificationManager.notify(9999, notification);
	}

	/**
	 * 创建一个通知图标。
	 * 
	 * @param text
	 *            提示文字
	 * @param intent
	 *            点击图标 Intent
	 * @param nid
	 *            这个参数是一个返回值，返回这个被新建通知图标的ID。
	 * @return 返回新建的 notification ，你可以对它进行更多的修改。
	 */
	public Notification createNotification(String text, Intent intent, int nid[]) {
		Notification notification = new Notification(R.drawable.icon_navi, "",
		    System.currentTimeMillis());

		if (intent == null) {
			intent = new Intent();
		}
		// With requestCode 0, an existing matching PendingIntent is reused and its extras are
		// replaced by the current ones.
		PendingIntent contentIntent = PendingIntent.getActivity(
		    MapApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.tickerText = text;
		notification.setLatestEventInfo(MapApplication.getContext(), text, "",
		    contentIntent);

		// 返回新建通知图标
		synchronized (lock) {
			// nid needs at least one element. The id is reserved, but nothing is shown until the
			// caller posts the returned notification, for example with updateNotification.
			nid[0] = ++notificationId;
		}
		return notification;
	}

	/**
	 * 显示一个通知图标。
	 * 
	 * @param text
	 *            提示文字
	 * @param intent
	 *            点击图标 Intent
	 * @param nid
	 *            这个参数是一个返回值，返回这个被建通知图标的ID。
	 */
	public void showNotification(String text, String title, String info, Intent intent,
	    int nid[]) {
		// Unlike the create methods, this posts right away under the newly reserved id, using the
		// logger_notification layout with title, info and the current time as HH:mm.
		Notification notification = new Notification(R.drawable.icon_navi, text,
		    System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		if (intent == null) {
			intent = new Intent();
		}
		notification.contentIntent = PendingIntent.getActivity(
		    MapApplication.getContext(), 0, intent, 0x8000000);
		notification.contentView = new RemoteViews(MapApplication.getContext()
		    .getPackageName(), R.layout.logger_notification);
		notification.contentView.setImageViewResource(R.id.logger_notification_image,
		    R.drawable.icon_navi);
		notification.contentView.setTextViewText(R.id.title,
		    title);
		notification.contentView.setTextViewText(R.id.logger_notification_routename,
		    info);

		notification.contentView.setTextViewText(R.id.logger_notification_time,
		    SystemUtil.getShowTime(System.currentTimeMillis(), "HH:mm"));

		// 注册新建通知图标

		synchronized (lock) {
			nid[0] = ++notificationId;
		}
		notificationManager.notify(nid[0], notification);

	}

	/**
	 * 更新通知图标。
	 * 
	 * @param nid
	 *            通知图标的ID
	 * @param notification
	 *            通知图标。
	 * @param text
	 *            通知图标提示文字。
	 * @param info
	 *            描述性文字。
	 * @param intent
	 *            重新指定的点击事件。
	 */
	public void updateNotification(int nid, Notification notification, String text,
	    String info, Intent intent) {
		// nid is also the requestCode, so each notification gets its own PendingIntent even for
		// equal intents; notify then replaces whatever that id showed.
		if (intent == null) {
			intent = new Intent();
		}
		PendingIntent contentIntent = PendingIntent.getActivity(
		    MapApplication.getContext(), nid, intent, 0x8000000);
		notification.setLatestEventInfo(MapApplication.getContext(), text, info,
		    contentIntent);

		notificationManager.notify(nid, notification);
	}

	/**
	 * 创建一个通知图标。
	 * 
	 * @param text
	 *            提示文字
	 * @param intent
	 *            点击图标 Intent
	 * @param nid
	 *            这个参数是一个返回值，返回这个被新建通知图标的ID。
	 * @return 返回新建的 notification ，你可以对它进行更多的修改。
	 */
	public Notification createNotificationWithPogress(String text, Intent intent,
	    int nid[]) {
		// Builds the update_status_bar layout with the bar at 0 of 100; it appears only once
		// updateNotificationWithProgress posts it under the returned id.
		Notification notification = new Notification(R.drawable.main_updateicon, text,
		    System.currentTimeMillis());

		if (intent == null) {
			intent = new Intent();
		}
		notification.contentIntent = PendingIntent.getActivity(
		    MapApplication.getContext(), 0, intent, 0x8000000);
		notification.contentView = new RemoteViews(MapApplication.getContext()
		    .getPackageName(), R.layout.update_status_bar);
		notification.contentView.setImageViewResource(R.id.icon,
		    R.drawable.main_updateicon);
		notification.contentView.setProgressBar(R.id.progress, 100, 0, false);

		// 注册新建通知图标
		synchronized (lock) {
			nid[0] = ++notificationId;
		}
		return notification;
	}

	/**
	 * 更新定制 status，即带进度条的那种。
	 * 
	 * @param nid
	 *            status 的 id。
	 * @param statusNotification
	 *            要更新的 Notification。
	 * @param title
	 *            标题文字。
	 * @param deltaContent
	 *            进度百分比数值（0-100之间）。
	 */
	public void updateNotificationWithProgress(int nid,
	    Notification statusNotification, String title, float deltaContent) {
		// 不能大于 100.f
		if (deltaContent > 100.f) {
			deltaContent = 100.f;
		}

		if (statusNotification.contentView != null) {
			statusNotification.contentView.setTextViewText(R.id.title, title);
			statusNotification.contentView.setProgressBar(R.id.progress, 100,
			    (int) deltaContent, false);
			statusNotification.contentView.setTextViewText(R.id.progress_text,
			    MathUtil.getFloatByDecimalNum(deltaContent, 1) + "%");
		}

		// Any exception from setting views or from notify is swallowed, so a failed update leaves
		// the previous display in place.
		try {
			// 确保指针不为空再进行处理。
			if (statusNotification.contentView != null) {
				statusNotification.contentView.setTextViewText(R.id.title, title);
				statusNotification.contentView.setProgressBar(R.id.progress, 100,
				    (int) deltaContent, false);
				statusNotification.contentView.setTextViewText(R.id.progress_text,
				    MathUtil.getFloatByDecimalNum(deltaContent, 1) + "%");
			}
			notificationManager.notify(nid, statusNotification);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 取消特定的通知图标。
	 * 
	 * @param nid
	 *            特定的通知图标未ID。
	 */
	public void cancelNotification(int nid) {
		try {
			// Failures from the system are swallowed.
			notificationManager.cancel(nid);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 取消所有的通知图标。
	 */
	public void cancelAllNotification() {
		// cancelAll removes every notification this app posted, including the 9999 notice.
		notificationManager.cancelAll();
	}

}
