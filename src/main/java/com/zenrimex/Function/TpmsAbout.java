/*
 * Decodes a TPMS device information response into pressure, version, RF mode and temperature
 * fields. The constructor reads fixed byte offsets 2 to 10 of the given DataArray and stores each
 * result through its setter.
 */
package com.zenrimex.Function;

import com.zenrimex.Comm.DataArray;

/**
 * This class provide TPMS Device Information.
 */
public class TpmsAbout {
    /**
     * The four RF mode values the constructor can store from byte 8.
     */
    public static final int RF_FSK433M = 0;
    public static final int RF_FSK315M = 1;
    public static final int RF_ASK433M = 2;
    public static final int RF_ASK315M = 3;

    private int maxPressure;
    private float commProtocolVer;
    private float hw;
    private float sw;
    private float sensorCommProtocolVer;
    private int rfCommProtocolVer;
    private int minTemperature;
    private int maxTemperature;

    /**
     * Constructor
     */
    public TpmsAbout(DataArray res)
    {
       // Little-endian, with byte 3 as the high byte: bytes 2 = 0x2C and 3 = 0x01 give 300.
       setmMaxPressure((res.get(3) * 256) + res.get(2));
       // Each version byte is split into nibbles, joined as high.low and parsed as a float, so
       // 0x12 gives 1.2.
       setmCommProtocolVer(Float.valueOf(String.valueOf(((res.get(4)&0xF0) >> 4)) + "." + String.valueOf((res.get(4)&0x0F))));
       setmHw(Float.valueOf(String.valueOf(((res.get(5)&0xF0) >> 4)) + "." + String.valueOf((res.get(5)&0x0F))));
       setmSw(Float.valueOf(String.valueOf(((res.get(6)&0xF0) >> 4)) + "." + String.valueOf((res.get(6)&0x0F))));
       setmSensorCommProtocolVer(Float.valueOf(String.valueOf(((res.get(7)&0xF0) >> 4)) + "." + String.valueOf((res.get(7)&0x0F))));

        // Values 0 to 3 map to the matching constant; any other value leaves the field as it was,
        // which is 0 on a new object.
        switch(res.get(8))
        {
            case 0:
                setmRFCommProtocolVer(RF_FSK433M);
                break;
            case 1:
                setmRFCommProtocolVer(RF_FSK315M);
                break;
            case 2:
                setmRFCommProtocolVer(RF_ASK433M);
                break;
            case 3:
                setmRFCommProtocolVer(RF_ASK315M);
                break;
            default:
                break;
        }

       // Temperatures carry an offset of 60, so byte value 0 gives -60 and 185 gives 125.
       setmMinTemperature(res.get(9)-60);
       setmMaxTemperature(res.get(10)-60);
    }

    public int getmMaxPressure() {
        return maxPressure;
    }

    public void setmMaxPressure(int maxPressure) {
        this.maxPressure = maxPressure;
    }

    public float getmCommProtocolVer() {
        return commProtocolVer;
    }

    public void setmCommProtocolVer(float commProtocolVer) {
        this.commProtocolVer = commProtocolVer;
    }

    public float getmHw() {
        return hw;
    }

    public void setmHw(float hw) {
        this.hw = hw;
    }

    public float getmSw() {
        return sw;
    }

    public void setmSw(float sw) {
        this.sw = sw;
    }

    public float getmSensorCommProtocolVer() {
        return sensorCommProtocolVer;
    }

    public void setmSensorCommProtocolVer(float sensorCommProtocolVer) {
        this.sensorCommProtocolVer = sensorCommProtocolVer;
    }

    public int getmRFCommProtocolVer() {
        return rfCommProtocolVer;
    }

    /**
     * value
     * Defines Value
     * 0 : fsk433Mhz
     * 1 : fsk315Mhz
     * 2 : ask433Mhz
     * 3 : ask315Mhz
     */
    public void setmRFCommProtocolVer(int rfCommProtocolVer) {
        // Stores the value as given, without checking that it is one of the four constants.
        this.rfCommProtocolVer = rfCommProtocolVer;
    }

    public int getmMinTemperature() {
        return minTemperature;
    }

    public void setmMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public int getmMaxTemperature() {
        return maxTemperature;
    }

    public void setmMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }
}
