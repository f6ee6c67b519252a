/*
 * Holds an enable flag and a float frequency as a mutable value object; the no-argument
 * constructor leaves them false and 0.
 */
package com.zenrimex.Function;

public class BTAudioFMStatus {
    private boolean enable;
    private float frequency;
    public BTAudioFMStatus() {
    }

    public BTAudioFMStatus(boolean enable, float frequency) {
        this.enable = enable;
        this.frequency = frequency;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }
}
