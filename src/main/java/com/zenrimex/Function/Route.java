package com.zenrimex.Function;

/**
 * This class provide ROUTE data.
 */
public class Route {
    /**
     * Plain holder; all fields start at 0. The over time is the route's end time. Nothing checks
     * that it is not before the start time.
     */
    private long routeStartTime;
    private long routeOverTime;
    private float routeFuel;
    private long routeMileage;
    private int routeMaxSpeed;
    /**
     * Vehicle type and brand are stored as int codes and are not checked against any range.
     */
    private int vehicleType;
    private int vehicleBrand;
    private long routeId;

    /**
     * Get the start time of the route
     */
    public long getRouteStartTime() {
        return routeStartTime;
    }

    /**
     * Set the start time of the route
     */
    public void setRouteStartTime(long routeStartTime) {
        this.routeStartTime = routeStartTime;
    }
    /**
     * Get the end time of the route
     */
    public long getRouteOverTime() {
        return routeOverTime;
    }

    /**
     * Set the end time of the route
     */
    public void setRouteOverTime(long routeOverTime) {
        this.routeOverTime = routeOverTime;
    }

    /**
     * Get route fuel consumption
     */
    public float getRouteFuel() {
        return routeFuel;
    }

    /**
     * Set route fuel consumption
     */
    public void setRouteFuel(float routeFuel) {
        this.routeFuel = routeFuel;
    }

    /**
     * Acquire route mileage
     */
    public long getRouteMileage() {
        return routeMileage;
    }

    /**
     * Set route mileage
     */
    public void setRouteMileage(long routeMileage) {
        this.routeMileage = routeMileage;
    }

    /**
     * Acquire routeMaxSpeed of the route
     */
    public int getRouteMaxSpeed() {
        return routeMaxSpeed;
    }

    /**
     * Set the highest speed of the route
     * */
    public void setRouteMaxSpeed(int routeMaxSpeed) {
        this.routeMaxSpeed = routeMaxSpeed;
    }

    /**
     * Acquire vehicle type
     */
    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * Set vehicle type
     */
    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Acquire vehicle brand
     */
    public int getVehicleBrand() {
        return vehicleBrand;
    }

    /**
     * Set vehicle brand
     */
    public void setVehicleBrand(int vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    /**
     * Get route id.
     */
    public long getRouteID() {
        return routeId;
    }

    /**
     * Set route id.
     */
    public void setRouteID(long routeId) {
        this.routeId = routeId;
    }
}
