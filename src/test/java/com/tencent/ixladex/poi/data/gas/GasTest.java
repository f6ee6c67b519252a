/*
 * Writes a gas station to an Android parcel, rewinds it and reads it back through CREATOR. The
 * report count and address must survive the round trip.
 */
package com.tencent.ixladex.poi.data.gas;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A gas station handed on in a parcel keeps its reports count along with its address.
 */
@RunWith(RobolectricTestRunner.class)
public class GasTest {

    @Test
    public void stationFromAParcelKeepsItsReportsCount() {
        Gas gas = new Gas();
        gas.setAddr("王府井大街1号");
        gas.setReport_count(3);
        // Each list field is set to an empty list, so the parcel carries three lists with no
        // elements.
        gas.setExtra(new ArrayList<GasExtra>());
        gas.setGas_report(new ArrayList<GasReport>());
        gas.setOil(new ArrayList<GasOil>());
        Parcel parcel = Parcel.obtain();
        gas.writeToParcel(parcel, 0);
        // The write leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        Gas back = Gas.CREATOR.createFromParcel(parcel);
        assertEquals(3, back.getReport_count());
        assertEquals("王府井大街1号", back.getAddr());
    }
}
