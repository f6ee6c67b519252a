// Stand-in for the street view animation helper (com.tencent.street.animation.TweenFx): easing curves
// over time t of duration d, from begin b by change c.
package com.tencent.street.animation;

public class TweenFx {
    public static double linear(double t, double b, double c, double d) {
        return c * t / d + b;
    }

    public static double easeOutQuad(double t, double b, double c, double d) {
        t /= d;
        return -c * t * (t - 2) + b;
    }
}
