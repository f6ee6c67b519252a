package com.tencent.ixladex.sns.view;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pages of the invite check: the welcome page's first button opens the invite application, its
 * second the entry of a code already had; retry on the failure page leads back to the apply page.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPagesTest {

    private FrameLayout container;
    private AuthPageController auth;

    @Before
    public void openThePages() {
        MapActivity map = host.Host.openMap().get();
        container = new FrameLayout(map);
        auth = AuthPageController.getInstance();
        auth.init(map, container);
    }

    @After
    public void release() {
        auth.relase();
    }

    @Test
    public void theWelcomeButtonsOpenTheApplyAndVerifyPages() {
        auth.switchTo("AUTH_TAG_VIEW");
        container.findViewById(R.id.first_button).performClick();
        assertTrue(container.getChildAt(0) instanceof ApplyView);

        auth.switchTo("AUTH_TAG_VIEW");
        container.findViewById(R.id.second_button).performClick();
        assertTrue(container.getChildAt(0) instanceof VerifyView);
    }

    @Test
    public void retryOnTheFailurePageGoesBackToApplying() {
        auth.switchTo("APPLY_FAIL_TAG_VIEW");
        container.getChildAt(0).findViewById(R.id.common_back_view).performClick();
        assertTrue(container.getChildAt(0) instanceof ApplyView);
    }
}
