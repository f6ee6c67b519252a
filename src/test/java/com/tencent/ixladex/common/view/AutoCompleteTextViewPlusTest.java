package com.tencent.ixladex.common.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.ixladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input box: an empty box fails its check with the warning background, and clearing takes it away. */
@RunWith(RobolectricTestRunner.class)
public class AutoCompleteTextViewPlusTest {

    @Test
    public void clearingTheWarningTakesTheWarningBackgroundAway() {
        AutoCompleteTextViewPlus box = new AutoCompleteTextViewPlus(RuntimeEnvironment.getApplication());
        assertFalse(box.validateInput());

        box.clearWarning();
        assertNotEquals(R.drawable.input_warning, shadowOf(box.getBackground()).getCreatedFromResId());
    }
}
