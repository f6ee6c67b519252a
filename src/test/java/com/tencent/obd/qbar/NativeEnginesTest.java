/*
 * Under shadows for QbarCore and ElecDogJni and a plain Application in place of the app's, checks
 * that QbarCore.getInstance sets its static mLoadNativeLibs flag and that ElecDogJni opens a path
 * with result 0.
 */
package com.tencent.obd.qbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ixladex.elecdogjni.ElecDogJni;

import host.shadows.ShadowElecDogJni;
import host.shadows.ShadowQbarCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The app's native engines load under Robolectric through their shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {ShadowQbarCore.class, ShadowElecDogJni.class})
public class NativeEnginesTest {
    @Test
    public void nativeLibrariesLoadAndTheEngineAnswers() {
        QbarCore.getInstance(RuntimeEnvironment.getApplication());
        // The flag is private, so it is read through reflection.
        assertTrue((Boolean) ReflectionHelpers.getStaticField(QbarCore.class, "mLoadNativeLibs"));
        assertEquals(0, ElecDogJni.getInstance().openElecDog("/data/elecdog"));
    }
}
