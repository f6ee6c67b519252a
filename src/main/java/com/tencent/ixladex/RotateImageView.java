/*
 * Spins an image view with an animation loaded once from a resource in the constructor.
 * startRotate and stopRotate toggle a rotating flag, so repeated calls neither restart nor clear
 * the animation twice, and isRotating reports that flag.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
    private boolean rotating = false;
    Animation animation;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_image_animation_anim);
        LinearInterpolator lir = new LinearInterpolator();
        // Replaces whatever interpolator the resource defines, so the spin runs at constant speed.
        this.animation.setInterpolator(lir);
    }

    public void startRotate() {
        if (!this.rotating) {
            startAnimation(this.animation);
            this.rotating = true;
        }
    }

    public void stopRotate() {
        if (this.rotating) {
            clearAnimation();
            this.rotating = false;
        }
    }

    public boolean isRotating() {
        return this.rotating;
    }
}
