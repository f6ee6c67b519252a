package com.tencent.ixladex.navigation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.Host.pump;


import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The electronic dog: driving towards a camera of the camera data shows it with its speed limit
 * and the distance left, and driving past it clears it, upright and turned to landscape; the
 * drive's line follows the fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class MapStateGradeTest {

    @Test
    public void drivingPastACameraShowsThenClearsIt() {
        org.robolectric.android.controller.ActivityController<MapActivity> controller = host.Host.openMap();
        MapActivity map = MapActivity.getInstance();
        map.findViewById(com.tencent.ixladex.R.id.grade_button).performClick();
        pump(1000);
        MapStateGrade grade = map.mGradeMapState;
        assertNotNull(grade);

        // East along the avenue at 15 m/s; camera 1 of cameras.dat (limit 60) stands at 116.4050.
        double lng = 116.3975;
        for (; lng < 116.4030; lng += 0.0008) {
            fix(39.9087, lng);
        }
        assertNotNull(grade.currentElecEye);
        assertEquals(60, grade.currentElecEye.speedLimit);
        double distance = grade.elecEyeResult.mDistance;
        fix(39.9087, lng);
        assertEquals(60, grade.elecEyeResult.mElecEye.speedLimit);
        assertTrue(grade.elecEyeResult.mDistance < distance);
        // the camera panel shows the distance left
        android.widget.TextView left = (android.widget.TextView) map.findViewById(R.id.navi_work_grade_camera_dis_num_small);
        assertTrue(left.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(left.getText().toString(), left.getText().toString().startsWith(String.valueOf((int) grade.elecEyeResult.mDistance)));

        for (; lng < 116.4080; lng += 0.0008) {
            fix(39.9087, lng);
        }
        assertNull(grade.elecEyeResult.mElecEye);
        assertFalse(map.findViewById(R.id.navi_work_grade_camera_panel).isShown());
        assertFalse(left.isShown());
        // the drive's line on the map follows the fixes
        java.util.List<?> line = org.robolectric.util.ReflectionHelpers.getField(grade.noNavRouteOverlay, "points");
        assertTrue(String.valueOf(line.size()), line.size() > 10);

        // turned to landscape, the next camera (2, at 116.4200) shows and clears the same way
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        pump(1000);
        for (; lng < 116.4170; lng += 0.0008) {
            fix(39.9087, lng);
        }
        assertNotNull(grade.elecEyeResult.mElecEye);
        assertTrue(map.findViewById(R.id.tv_dis).getGlobalVisibleRect(new android.graphics.Rect()));
        for (; lng < 116.4230; lng += 0.0008) {
            fix(39.9087, lng);
        }
        assertNull(grade.elecEyeResult.mElecEye);
        assertFalse(map.findViewById(R.id.tv_dis).isShown());
        org.robolectric.RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        pump(1000);

        // the screen's exit button leaves the electronic dog
        map.findViewById(com.tencent.ixladex.R.id.grade_work_exit_button).performClick();
        pump(1000);
        assertFalse(MapActivity.isGrading());
    }

    private static void fix(double lat, double lng) {
        host.Host.fix(lat, lng, 15f, 90f); // east at 15 m/s
        pump(300);
    }

}
