package com.tencent.ixladex.common;

/**
 * All three angles arrive in a single call, so an implementation always gets them as one set.
 */
public interface OrientationListener {

    /**
     * @param azimuth
     *            方位角。
     * @param pitch
     *            节距。
     * @param roll
     *            侧倾角。
     */
    void onOrientationChanged(float azimuth, float pitch, float roll);
}
