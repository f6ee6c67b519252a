/*
 * Maps input t to startValue + range × f(u), where u = t/duration − 1 and f = u²((tension+1)u +
 * tension) + 1. So t=0 gives f=0 (the start), t=1 gives f=1 (the end), and values in between
 * overshoot. Starts below 0.9 use tension 3.50158, and all others use 15.50158 for a sharper
 * bounce. Every call logs its value.
 */
package com.tencent.obd.anim;

import android.util.Log;
import android.view.animation.Interpolator;

/**
 * 从 startValue 到 startValue + range 的回弹（back ease-out）插值。
 */
public class BackInterpolator implements Interpolator {

    private float startValue = 0.5f;
    private float range = 0.5f;
    private float duration = 1.0f;
    private float tension = 15.50158f;

    public BackInterpolator(float start, float end) {
        startValue = start;
        range = end - start;
        if (start < 0.9)
            tension = 3.50158f;
    }

    @Override
    public float getInterpolation(float t) {
        // 计算当前超出的部分是多大的
        float overShot_1 = tension + 1.0f;
        float offsetValue = ((t / duration - 1) * (t / duration - 1))
                * (overShot_1 * (t / duration - 1) + tension) + 1;
        float v = startValue + range * offsetValue;
        Log.d("smart", "v:" + v);
        return v;
    }
}
