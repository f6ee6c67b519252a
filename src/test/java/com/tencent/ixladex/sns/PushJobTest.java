/*
 * Sends push messages to the app's push receiver as broadcasts and checks what the notification
 * manager holds afterwards, through Robolectric's shadows. Each call to push finishes the
 * receiver's work before returning. That lets the test check first that an unknown push_type
 * leaves the list empty, and then that a route message is posted and carries a content intent
 * aimed at the map activity.
 */
package com.tencent.ixladex.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.ixladex.eventbus.CustomPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages: a route subscription's message from the push service is shown as a notification
 * that opens the map with the message's data; a message of no known kind shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * The intent is made explicit with setClass, so only CustomPushReceiver gets it. Only the
     * title and custom_content change between calls; the content text is the same every time.
     */
    private static void push(String title, String customContent) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setClass(app, CustomPushReceiver.class)
                .putExtra("title", title).putExtra("content", "前方拥堵，预计多用10分钟").putExtra("custom_content", customContent));
        // Running the main looper until it is idle makes the receiver's queued handling finish
        // before the caller's assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRouteSubscriptionMessageIsNotified() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        push("未知", "{\"push_type\":9}");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        push("上班路线", "{\"push_type\":0}");
        // The route message is looked up by notification id 1, so the receiver has to post it
        // under that id.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("上班路线", shadowOf(shown).getContentTitle().toString());
        // getSavedIntent returns the intent held inside the PendingIntent, so the component
        // checked here is the one a tap on the notification would start.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.tencent.ixladex.MapActivity", opens.getComponent().getClassName());
    }
}
