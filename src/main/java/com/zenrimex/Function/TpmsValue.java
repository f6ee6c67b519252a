/*
 * Decodes one status frame into a TPMS state code plus pressure, temperature and status-flag
 * objects for the wheels LF, RF, LR and RR. The constructor reads fixed positions: index 2 for the
 * state, 3 to 6 for pressure, 7 to 10 for temperature and 11 to 14 for flags. Each group is in LF,
 * RF, LR, RR order, and each raw entry goes to its decoder class. Callers then read the results
 * through the getters, and the setters let a caller replace any part afterwards.
 */
package com.zenrimex.Function;

import com.zenrimex.Comm.DataArray;

public class TpmsValue {
    /**
     * Named state codes for comparison with getmTpmsState. The constructor stores the raw state
     * entry as read and does not check it against them.
     */
    public static final short Low_Power = (short) 240;
    public static final short Manufactory = (short) 0;
    public static final short Normal = (short) 16;
    public static final short Study_Front_Left_Tire_Sensor = (short) 32;
    public static final short Study_Front_Right_Tire_Sensor = (short) 33;
    public static final short Study_Rear_Left_Tire_Sensor = (short) 34;
    public static final short Study_Rear_Right_Tire_Sensor = (short) 35;
    /**
     * Twelve per-wheel decoded objects, one of each kind per wheel. All are non-null after
     * construction, since the constructor creates every one.
     */
    private TpmsModularPressure lfTpmsModularPressure;
    private TpmsModularPressure rfTpmsModularPressure;
    private TpmsModularPressure lrTpmsModularPressure;
    private TpmsModularPressure rrTpmsModularPressure;
    private TpmsModularState lfTpmsModularState;
    private TpmsModularState rfTpmsModularState;
    private TpmsModularState lrTpmsModularState;
    private TpmsModularState rrTpmsModularState;
    private TpmsModularTemperature lfTpmsModularTemperature;
    private TpmsModularTemperature rfTpmsModularTemperature;
    private TpmsModularTemperature lrTpmsModularTemperature;
    private TpmsModularTemperature rrTpmsModularTemperature;
    /**
     * Raw state entry from index 2, kept as a short with no range check.
     */
    private short tpmsState;

    /**
     * The frame must be non-null and hold at least 15 entries, because index 14 is read; the
     * length is not checked here, unlike in TpmsSetting. Entries 0 and 1 are not read.
     */
    public TpmsValue(DataArray dataArray) {
        setmTpmsState(dataArray.get(2));
        // Each pressure decoder doubles a raw entry in 1..198 and flags any other entry invalid,
        // so entry 3 = 50 gives an LF pressure of 100.
        setmLFTpmsModularPressure(new TpmsModularPressure(dataArray.get(3)));
        setmRFTpmsModularPressure(new TpmsModularPressure(dataArray.get(4)));
        setmLRTpmsModularPressure(new TpmsModularPressure(dataArray.get(5)));
        setmRRTpmsModularPressure(new TpmsModularPressure(dataArray.get(6)));
        // Temperatures subtract 40 from a raw entry in 1..165, so entry 7 = 60 gives LF 20; an
        // out-of-range entry gives -40, flagged invalid.
        setmLFTpmsModularTemperature(new TpmsModularTemperature(dataArray.get(7)));
        setmRFTpmsModularTemperature(new TpmsModularTemperature(dataArray.get(8)));
        setmLRTpmsModularTemperature(new TpmsModularTemperature(dataArray.get(9)));
        setmRRTpmsModularTemperature(new TpmsModularTemperature(dataArray.get(10)));
        // Each status entry is split into six bit flags, so entry 11 = 0x02 marks only LF
        // sensorFailed.
        setmLFTpmsModularState(new TpmsModularState(dataArray.get(11)));
        setmRFTpmsModularState(new TpmsModularState(dataArray.get(12)));
        setmLRTpmsModularState(new TpmsModularState(dataArray.get(13)));
        setmRRTpmsModularState(new TpmsModularState(dataArray.get(14)));
    }

    /**
     * The getters return the stored objects themselves, so changes a caller makes through those
     * objects' setters also show up in this TpmsValue.
     */
    public TpmsModularState getmLFTpmsModularState() {
        return this.lfTpmsModularState;
    }

    public void setmLFTpmsModularState(TpmsModularState lfTpmsModularState) {
        this.lfTpmsModularState = lfTpmsModularState;
    }

    public TpmsModularState getmRFTpmsModularState() {
        return this.rfTpmsModularState;
    }

    public void setmRFTpmsModularState(TpmsModularState rfTpmsModularState) {
        this.rfTpmsModularState = rfTpmsModularState;
    }

    public TpmsModularState getmLRTpmsModularState() {
        return this.lrTpmsModularState;
    }

    public void setmLRTpmsModularState(TpmsModularState lrTpmsModularState) {
        this.lrTpmsModularState = lrTpmsModularState;
    }

    public TpmsModularState getmRRTpmsModularState() {
        return this.rrTpmsModularState;
    }

    public void setmRRTpmsModularState(TpmsModularState rrTpmsModularState) {
        this.rrTpmsModularState = rrTpmsModularState;
    }

    public TpmsModularPressure getmLFTpmsModularPressure() {
        return this.lfTpmsModularPressure;
    }

    public void setmLFTpmsModularPressure(TpmsModularPressure lfTpmsModularPressure) {
        this.lfTpmsModularPressure = lfTpmsModularPressure;
    }

    public TpmsModularPressure getmRFTpmsModularPressure() {
        return this.rfTpmsModularPressure;
    }

    public void setmRFTpmsModularPressure(TpmsModularPressure rfTpmsModularPressure) {
        this.rfTpmsModularPressure = rfTpmsModularPressure;
    }

    public TpmsModularPressure getmLRTpmsModularPressure() {
        return this.lrTpmsModularPressure;
    }

    public void setmLRTpmsModularPressure(TpmsModularPressure lrTpmsModularPressure) {
        this.lrTpmsModularPressure = lrTpmsModularPressure;
    }

    public TpmsModularPressure getmRRTpmsModularPressure() {
        return this.rrTpmsModularPressure;
    }

    public void setmRRTpmsModularPressure(TpmsModularPressure rrTpmsModularPressure) {
        this.rrTpmsModularPressure = rrTpmsModularPressure;
    }

    public TpmsModularTemperature getmLFTpmsModularTemperature() {
        return this.lfTpmsModularTemperature;
    }

    public void setmLFTpmsModularTemperature(TpmsModularTemperature lfTpmsModularTemperature) {
        this.lfTpmsModularTemperature = lfTpmsModularTemperature;
    }

    public TpmsModularTemperature getmRFTpmsModularTemperature() {
        return this.rfTpmsModularTemperature;
    }

    public void setmRFTpmsModularTemperature(TpmsModularTemperature rfTpmsModularTemperature) {
        this.rfTpmsModularTemperature = rfTpmsModularTemperature;
    }

    public TpmsModularTemperature getmLRTpmsModularTemperature() {
        return this.lrTpmsModularTemperature;
    }

    public void setmLRTpmsModularTemperature(TpmsModularTemperature lrTpmsModularTemperature) {
        this.lrTpmsModularTemperature = lrTpmsModularTemperature;
    }

    public TpmsModularTemperature getmRRTpmsModularTemperature() {
        return this.rrTpmsModularTemperature;
    }

    public void setmRRTpmsModularTemperature(TpmsModularTemperature rrTpmsModularTemperature) {
        this.rrTpmsModularTemperature = rrTpmsModularTemperature;
    }

    public short getmTpmsState() {
        return this.tpmsState;
    }

    public void setmTpmsState(short tpmsState) {
        this.tpmsState = tpmsState;
    }
}
