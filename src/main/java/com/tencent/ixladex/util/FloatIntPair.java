/*
 * Mutable holder pairing a float value with an int count.
 */
package com.tencent.ixladex.util;

class FloatIntPair {
    public FloatIntPair(float value, int count) {
        this.value = value;
        this.count = count;
    }
    float value;
    int count;
}
