package com.tencent.ixladex.sns.view;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The welcome page of the invite check: its first button opens the invite application, its second
 * the entry of a code already had.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthSplashViewTest {

    @Test
    public void theWelcomeButtonsOpenTheApplyAndVerifyPages() {
        host.Host.openMap();
        MapActivity map = MapActivity.getInstance();
        FrameLayout container = new FrameLayout(map);
        AuthPageController auth = AuthPageController.getInstance();
        auth.init(map, container);

        auth.switchTo("AUTH_TAG_VIEW");
        container.findViewById(R.id.first_button).performClick();
        assertTrue(container.getChildAt(0) instanceof ApplyView);

        auth.switchTo("AUTH_TAG_VIEW");
        container.findViewById(R.id.second_button).performClick();
        assertTrue(container.getChildAt(0) instanceof VerifyView);
    }
}
