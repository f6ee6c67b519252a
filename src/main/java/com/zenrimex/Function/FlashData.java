package com.zenrimex.Function;

import java.util.ArrayList;

/**
 * This class holds flash data.
 */
public class FlashData {

    /**
     * Route and both lists start non-null, while tps starts null until setTps is called.
     */
    private Route route = new Route();
    private Tps tps;
    private ArrayList<GsensorData> gsensorList = new ArrayList<GsensorData>();
    private ArrayList<DTC> dtcList = new ArrayList<DTC>();

    /**
     * default constructor.
     */
    FlashData() {}

    /**
     * Get route data.
     */
    public Route getRoute() {
        return route;
    }

    /**
     * Set route data.
     */
    public void setRoute(Route route) {
        this.route = route;
    }

    /**
     * Get dtc list data.
     */
    public ArrayList<DTC> getDtc() {
        return dtcList;
    }

    /**
     * Set dtc list.
     */
    public void setDtc(ArrayList<DTC> dtcList) {
        // Stores the given list itself, so addDtc then adds to the caller's list. After
        // setDtc(null), addDtc throws NullPointerException. The same holds for setgSensor and
        // addgSensor.
        this.dtcList = dtcList;
    }

    /**
     * Add single dtc.
     */
    public void addDtc(DTC dtc) {
        dtcList.add(dtc);
    }

    /**
     * Get Gsensor list.
     */
    public ArrayList<GsensorData> getgSensor() {
        return gsensorList;
    }

    /**
     * Set Gsensor list.
     */
    public void setgSensor(ArrayList<GsensorData> gsensorList) {
        this.gsensorList = gsensorList;
    }

    /**
     * Add single Gsensor.
     */
    public void addgSensor(GsensorData gsensor) {
        gsensorList.add(gsensor);
    }

    /**
     * Get Tps.
     */
    public Tps getTps() {
        return tps;
    }
    /**
     * Set Tps.
     */
    public void setTps(Tps tps) {
        this.tps = tps;
    }
}
