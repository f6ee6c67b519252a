/*
 * Mutable GPS sample used during route guidance. It holds a map point in server coordinates with
 * heading, accuracy, speed, timestamp, status and a few extras. setData fills the core fields,
 * setDataForSimulate also stores the interval to the next sample, and toString converts the point
 * to microdegree GeoPoint values for logging.
 */
package com.tencent.map.navigation.data;

import android.graphics.Point;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.TransformUtil;

public class RouteGuidanceGPSPoint {
    
    public int segmentIndex;
    /**
     * Allocated once and changed in place by setData, never replaced. Anyone holding this Point
     * sees later updates.
     */
    public Point mapPoint = new Point();
    public float heading;
    public int mapPointAccuracy;
    public float velocity;
    public double timestamp;
    public int status;
    public int color;
    public float nextTimeInterval;
    public float altitude;
    
    /**
     * Leaves color, nextTimeInterval and altitude untouched, so when an instance is reused those
     * keep their earlier values.
     */
    public void setData(int segmentIndex,
            int x,
            int y,
            float heading,
            int mapPointAccuracy,
            float velocity,
            double timestamp,
            int status) {
        this.segmentIndex = segmentIndex;
        this.mapPoint.x = x;
        this.mapPoint.y = y;
        this.heading = heading;
        this.mapPointAccuracy = mapPointAccuracy;
        this.velocity = velocity;
        this.timestamp = timestamp;
        this.status = status;
    }
    
    public void setDataForSimulate(int segmentIndex,
            int x,
            int y,
            float heading,
            int mapPointAccuracy,
            float velocity,
            double timestamp,
            int status,
            float nextTimeInterval) {
        // Delegates the shared fields to setData, which never writes nextTimeInterval. The
        // interval set next is therefore not overwritten.
        setData(segmentIndex, x, y, heading, mapPointAccuracy, velocity, timestamp, status);
        this.nextTimeInterval = nextTimeInterval;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("segmentIndex:").append(segmentIndex);
        // Logs the converted longitude and latitude in E6 form rather than the raw server x and y.
        // Color, interval and altitude are not printed.
        GeoPoint point = TransformUtil.serverPointToGeoPoint(mapPoint.x, mapPoint.y);
        buffer.append(",x:").append(point.getLongitudeE6());
        buffer.append(",y:").append(point.getLatitudeE6());
        buffer.append(",heading:").append(heading);
        buffer.append(",accuracy:").append(mapPointAccuracy);
        buffer.append(",velocity:").append(velocity);
        buffer.append(",timestamp:").append(timestamp);
        buffer.append(",status:").append(status);
        return buffer.toString();
    }
}
