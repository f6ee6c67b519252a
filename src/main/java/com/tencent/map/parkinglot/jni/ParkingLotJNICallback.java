/*
 * Supplies the bitmaps that ParkingLotJNI.loadIcon picks by substring of a resource name;
 * getRouteOverlayBitmap answers any name matching none of the other substrings.
 */
package com.tencent.map.parkinglot.jni;

import android.graphics.Bitmap;

public interface ParkingLotJNICallback {
    
    public Bitmap getEntranceBitmap();
    
    public Bitmap getExitBitmap();

    public Bitmap getStairBitmap();

    public Bitmap getLiftBitmap();

    public Bitmap getElivatorBitmap();

    public Bitmap getServiceBitmap();

    public Bitmap getArrowBitmap();

    public Bitmap getCarBitmap();

    public Bitmap getDotBitmap();

    public Bitmap getMarkerBitmap();

    public Bitmap getRouteOverlayBitmap();

}
