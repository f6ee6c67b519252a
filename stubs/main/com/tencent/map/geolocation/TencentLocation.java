// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): one fix, read from an Android
// Location. Name and address come from the fix's extras "name" and "address" when it has them.
package com.tencent.map.geolocation;

import android.location.Location;

public class TencentLocation {
    private final Location location;

    public TencentLocation(Location location) {
        this.location = location;
    }

    public String getProvider() { return location.getProvider(); }
    public double getLatitude() { return location.getLatitude(); }
    public double getLongitude() { return location.getLongitude(); }
    public double getAltitude() { return location.getAltitude(); }
    public float getAccuracy() { return location.getAccuracy(); }
    public float getBearing() { return location.getBearing(); }
    public float getSpeed() { return location.getSpeed(); }
    public long getTime() { return location.getTime(); }

    public String getName() {
        return location.getExtras() == null ? null : location.getExtras().getString("name");
    }

    public String getAddress() {
        return location.getExtras() == null ? null : location.getExtras().getString("address");
    }

    @Override
    public String toString() {
        return "TencentLocation[" + getProvider() + " " + getLatitude() + "," + getLongitude()
                + " acc=" + getAccuracy() + " time=" + getTime() + "]";
    }
}
