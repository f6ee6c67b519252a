package com.tencent.map.parkinglot;

/**
 * A point in a parking lot's local plane, in metres (the engine decodes its E3 integers into it).
 */
public class Parking2DPoint {

    public float x;
    public float y;

    public Parking2DPoint() {
    }

    public Parking2DPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
