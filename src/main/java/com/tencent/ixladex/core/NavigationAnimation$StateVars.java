package com.tencent.ixladex.core;

/**
 * Snapshot that an animation moves between. NavigationAnimation reads the car position, level,
 * glScale, rotateAngle and skewAngle.
 */
public class NavigationAnimation$StateVars {

    public NavigationAnimation$StateVars() {

    }

    /**
     * The scale argument is stored in glScale.
     */
    public NavigationAnimation$StateVars(double centerLng, double centerLat, int level, double scale,
            double skewAngle, double rotateAngle, double carLng, double carLat, double heading) {
        super();
        this.centerLng = centerLng;
        this.centerLat = centerLat;
        this.level = level;
        this.glScale = scale;
        this.skewAngle = skewAngle;
        this.rotateAngle = rotateAngle;
        this.carLng = carLng;
        this.carLat = carLat;
        this.heading = heading;
    }

    public double centerLng;
    public double centerLat;
    public int level;
    public double glScale;
    public double skewAngle;
    public double rotateAngle;
    public double carLng;
    public double carLat;
    public double heading;

    @Override
    public String toString() {
        return "StateVars [centerLng=" + centerLng + ", centerLat=" + centerLat + ", level="
                + level + ", glScale=" + glScale + ", skewAngle=" + skewAngle + ", rotateAngle="
                + rotateAngle + ", carLng=" + carLng + ", carLat=" + carLat + ", heading="
                + heading + "]";
    }
}
