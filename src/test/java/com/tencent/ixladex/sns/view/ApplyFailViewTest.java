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
 * The page shown when applying for an invitation failed: its retry button leads back to the apply page.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyFailViewTest {

    @Test
    public void retryOnTheFailurePageGoesBackToApplying() {
        MapActivity map = host.Host.openMap().get();
        FrameLayout container = new FrameLayout(map);
        AuthPageController controller = AuthPageController.getInstance();
        controller.init(map, container);
        controller.switchTo("APPLY_FAIL_TAG_VIEW");
        container.getChildAt(0).findViewById(R.id.common_back_view).performClick();
        assertTrue(container.getChildAt(0) instanceof ApplyView);
        controller.relase();
    }
}
