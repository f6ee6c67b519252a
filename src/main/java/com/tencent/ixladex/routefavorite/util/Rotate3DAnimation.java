/*
 * Animation that rotates a view about its vertical axis between two angles while moving it along
 * the depth axis, giving a 3D flip. The Camera is created in initialize, which the Animation
 * framework calls before applyTransformation. The pivot and the direction of the depth movement
 * are fixed at construction.
 */
package com.tencent.ixladex.routefavorite.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {
    private final float centerX;
    private final float centerY;
    private final float fromDegrees;
    private final float toDegrees;
    private final boolean reverse;
    private Camera camera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees,
            float centerX, float centerY, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
            int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // The angle moves linearly from the start to the end angle; from 0 to 90 at
        // interpolatedTime 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees)
                * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // With reverse set, the view moves from depth 0 out to 300 as time runs. Otherwise it
        // starts 300 away and comes forward to 0.
        if (reverse) {
            camera.translate(0, 0, 300 * interpolatedTime);
        } else {
            camera.translate(0, 0, 300 * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the camera matrix and back after it makes the
        // rotation turn about (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
