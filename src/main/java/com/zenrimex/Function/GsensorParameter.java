package com.zenrimex.Function;

/**
 * This class provide Gsensor Parameter.
 */
public class GsensorParameter {
    /**
     * All three values start at 0. The shortened accessors map as follows: Accele to
     * accelerationThreshold, Decele to decelerationThreshold, Round to roundness.
     */
    private float accelerationThreshold = 0;
    private float decelerationThreshold = 0;
    private float roundness = 0;

    /**
     * Get accelerationThreshold of Gsensor parameter.
     */
    public float getAccele() {
        return accelerationThreshold;
    }

    /**
     * Set accelerationThreshold of Gsensor parameter.
     */
    public void setAccele(float accelerationThreshold) {
        this.accelerationThreshold = accelerationThreshold;
    }

    /**
     * Get decelerationThreshold of Gsensor parameter.
     */
    public float getDecele() {
        return decelerationThreshold;
    }

    /**
     * Set decelerationThreshold of Gsensor parameter.
     */
    public void setDecele(float decelerationThreshold) {
        this.decelerationThreshold = decelerationThreshold;
    }

    /**
     * Get roundness of Gsensor parameter.
     */
    public float getRound() {
        return roundness;
    }

    /**
     * Set roundness of Gsensor parameter.
     */
    public void setRound(float roundness) {
        this.roundness = roundness;
    }
}
