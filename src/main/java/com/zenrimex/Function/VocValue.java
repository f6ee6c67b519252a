/*
 * Holds a CO density, a VOC state and a VOC progress value as plain ints, each zero until set. No
 * range or meaning is applied to them here.
 */
package com.zenrimex.Function;

public class VocValue {
    private int coDensity;
    private int vocProgress;
    private int vocState;

    public int getCoDensity() {
        return coDensity;
    }

    public void setCoDensity(int coDensity) {
        this.coDensity = coDensity;
    }

    public int getVocState() {
        return vocState;
    }

    public void setVocState(int vocState) {
        this.vocState = vocState;
    }

    public int getVocProgress() {
        return vocProgress;
    }

    public void setVocProgress(int vocProgress) {
        this.vocProgress = vocProgress;
    }
}
