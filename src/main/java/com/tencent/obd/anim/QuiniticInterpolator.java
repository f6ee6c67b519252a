/*
 * Rescales t to 0..2 by dividing by duration/2 (0.5). The first half rises as start + range/2·t⁵.
 * The second half shifts t by −2, so input 0.5 gives start + range/2 and input 1 gives start +
 * range, easing in and then out.
 */
package com.tencent.obd.anim;

import android.view.animation.Interpolator;

/**
 * 从 startValue 到 startValue + range 的五次方缓入缓出插值。
 */
public class QuiniticInterpolator implements Interpolator {
    private float startValue = 0.5f;
    private float range = 0.5f;
    private float duration = 1.0f;
    private float overshoot = 3.50158f;

    public QuiniticInterpolator(float start, float end) {
        startValue = start;
        range = end - start;

    }

    @Override
    public float getInterpolation(float t) {
        float zGrid;
        t /= duration / 2;
        if (t < 1) {
            zGrid = range / 2 * t * t * t * t * t + startValue;
        } else {
            t -= 2;
            zGrid = range / 2 * (t * t * t * t * t + 2) + startValue;
        }
        return zGrid;
    }

}
