package com.zenrimex.Function;

/**
 * This class provide DTC data.
 */
public class DTC {
    /**
     * Plain holder for a DTC type and ID. Both stay 0 until set.
     */
    private int dtcType;
    private int dtcId;

    /**
     * Get Type of DTC
     */
    public int getDTCtype() {
        return dtcType;
    }

    /**
     * Set Type of DTC
     */
    public void setDTCtype(int dtcType) {
        this.dtcType = dtcType;
    }

    /**
     * Get ID of DTC
     */
    public int getDTCid() {
        return dtcId;
    }

    /**
     * Set ID of DTC
     */
    public void setDTCid(int dtcId) {
        this.dtcId = dtcId;
    }
}
