package com.tencent.ixladex.core;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * Plain public holder for the map center, scale level and scale, skew, rotation and mode.
 */
public class MapViewParams
{
    public GeoPoint center;
    public double scale;
    public int scaleLevel;
    public double skewAngle;
    public double rotateAngle;
    public int mode;
}
