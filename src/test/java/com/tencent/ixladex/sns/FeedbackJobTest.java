/*
 * Each test registers the device, sends text through FeedbackActivity, and checks what
 * FeedbackDataManager holds as the draft afterwards.
 */
package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.FeedbackActivity;
import com.tencent.ixladex.sns.model.FeedbackDataManager;

import host.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback: a sent text clears the draft; a text the server refuses is kept as the draft.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    private static FeedbackActivity send(String text) throws Exception {
        // Fills in both the text and the contact, clicks send and waits for the activity to
        // finish. Both tests expect it to finish, whether the server takes the text or refuses it.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content)).setText(text);
        ((EditText) feedback.findViewById(R.id.contact)).setText("13800000000");
        feedback.findViewById(R.id.grayBtn).performClick();
        waitFor(() -> feedback.isFinishing());
        return feedback;
    }

    @Test
    public void sentFeedbackClearsTheDraft() throws Exception {
        registerDevice();
        send("导航语音太小");
        // A sent text leaves an empty draft.
        assertEquals("", FeedbackDataManager.getData());
    }

    @Test
    public void refusedFeedbackIsKeptAsDraft() throws Exception {
        registerDevice();
        send("   ");
        // The blank text comes back unchanged, spaces included, and the contact is kept with it.
        assertEquals("   ", FeedbackDataManager.getData());
        assertEquals("13800000000", FeedbackDataManager.getContact());
    }
}
