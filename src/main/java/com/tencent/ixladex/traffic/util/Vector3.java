/*
 * A float 3D vector whose operations return new values and leave both operands unchanged.
 */
package com.tencent.ixladex.traffic.util;

/**
 * A vector in three dimensions.
 */
public class Vector3 {

    public float x;
    public float y;
    public float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3 sub(Vector3 v) {
        return new Vector3(x - v.x, y - v.y, z - v.z);
    }

    public float dot(Vector3 v) {
        // Perpendicular vectors give zero: (1,0,0)·(0,2,0) = 0.
        return x * v.x + y * v.y + z * v.z;
    }
}
