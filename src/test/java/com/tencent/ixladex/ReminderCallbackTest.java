package com.tencent.ixladex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map's first fix asks for the city's driving restriction for the user's cars; the answer
 * takes the place of the locating notice in the map's notify bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderCallbackTest {

    @Test
    public void theFirstFixShowsTheCitysRestrictionForTheUsersCarInTheNotifyBar() {
        host.Host.openMap();
        CarQueryInfo car = new CarQueryInfo();
        car.setPlateArea("京");
        car.setPlateNumber("A12347");
        PeccancyDBManager.getInstance().addCar(car);
        MapActivity map = MapActivity.getInstance();
        TextView text = (TextView) map.findViewById(R.id.notifyTV);
        assertEquals("正在定位", text.getText().toString());

        host.Host.fix(39.9087, 116.3975, 0, 0);
        // the bar hides again ten seconds on, which the host's fast clock soon reaches: its text tells
        host.Host.await(50, () -> !text.getText().toString().equals("正在定位"));
        // on a weekend the city has no restriction, and says so
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("北京今日"));
    }
}
