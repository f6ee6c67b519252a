package com.zenrimex.Function;

/**
 * This class provide DataStream values.
 */
public class DataStream {
    /**
     * Each value has its own read flag. Setting a value never touches its flag, and setting a flag
     * never touches its value.
     */
    private int rpm;
    /**
     * All read flags start false, so a new instance asks for no values until the caller sets
     * flags.
     */
    private boolean rpmReadFlag = false;
    private int speed;
    private boolean speedReadFlag = false;
    private int waterTemperature;
    private boolean waterTemperatureReadFlag = false;
    private float throttlePercentage;
    private boolean throttlePercentageReadFlag = false;
    private float engineLoad;
    private boolean engineLoadReadFlag = false;
    private float massAirFlow;
    private boolean massAirFlowReadFlag = false;
    private int intakeAirTemp;
    private boolean intakeAirTempReadFlag = false;
    private int airPressure;
    private boolean airPressureReadFlag = false;
    private float voltage;
    private boolean voltageReadFlag = false;
    private int dtcCount;
    private boolean dtcCountReadFlag = false;
    private long allTime;
    private boolean allTimeReadFlag = false;
    private long phasemileage;
    private boolean phasemileageReadFlag = false;
    private long stageFuel;
    private boolean stageFuelReadFlag = false;
    private float staticFuel;
    private boolean staticFuelReadFlag = false;
    private float dynamicFuel;
    private boolean dynamicFuelReadFlag = false;
    private int isSensor;
    private boolean isSensorReadFlag = false;
    private int sensorNum;
    private boolean sensorNumReadFlag = false;
    private float acc;
    private boolean accReadFlag = false;
    private int runTime;
    private boolean runTimeReadFlag = false;
    /**
     * Created here and never replaced, so getGValue() never returns null.
     */
    private GSensorValue gValue = new GSensorValue();
    private boolean gValueReadFlag = false;
    private long co2Quality;
    private boolean co2QualityReadFlag = false;

    /**
     * Get this rpm
     */
    public int getRpm() {
        return rpm;
    }

    /**
     * Set this rpm
     */
    public void setRpm(int rpm) {
        this.rpm = rpm;
    }

    /**
     * Get this speed
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * Set this speed
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Get this waterTemperature
     */
    public int getWaterTemperature() {
        return waterTemperature;
    }

    /**
     * Set this waterTemperature
     */
    public void setWaterTemperature(int waterTemperature) {
        this.waterTemperature = waterTemperature;
    }

    /**
     * Get this throttlePercentage
     */
    public float getThrottlePercentage() {
        return throttlePercentage;
    }

    /**
     * Set this throttlePercentage
     */
    public void setThrottlePercentage(float throttlePercentage) {
        this.throttlePercentage = throttlePercentage;
    }

    /**
     * Get this engineLoad
     */
    public float getEngineLoad() {
        return engineLoad;
    }

    /**
     * Set this engineLoad
     */
    public void setEngineLoad(float engineLoad) {
        this.engineLoad = engineLoad;
    }

    /**
     * Get this massAirFlow
     */
    public float getMassAirFlow() {
        return massAirFlow;
    }

    /**
     * Set this massAirFlow
     */
    public void setMassAirFlow(float massAirFlow) {
        this.massAirFlow = massAirFlow;
    }

    /**
     * Get this IntakeAirTemp
     */
    public int getIntakeAirTemp() {
        return intakeAirTemp;
    }

    /**
     * Set this intakeAirTemp
     */
    public void setIntakeAirTemp(int intakeAirTemp) {
        this.intakeAirTemp = intakeAirTemp;
    }

    /**
     * Get this airPressure
     */
    public int getAirPressure() {
        return airPressure;
    }

    /**
     * Set this airPressure
     */
    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

    /**
     * Get this voltage
     */
    public float getVoltage() {
        return voltage;
    }

    /**
     * Set this voltage
     */
    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    /**
     * Get this dtcCount
     */
    public int getDtcCount() {
        return dtcCount;
    }

    /**
     * Set this dtcCount
     */
    public void setDtcCount(int dtcCount) {
        this.dtcCount = dtcCount;
    }

    /**
     * Get this allTime
     */
    public long getAllTime() {
        return allTime;
    }

    /**
     * Set this allTime
     */
    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }

    /**
     * Get this phasemileage
     */
    public long getPhasemileage() {
        return phasemileage;
    }

    /**
     * Set this phasemileage
     */
    public void setPhasemileage(long phasemileage) {
        this.phasemileage = phasemileage;
    }

    /**
     * Get this stageFuel
     */
    public long getStageFuel() {
        return stageFuel;
    }

    /**
     * Set this stageFuel
     */
    public void setStageFuel(long stageFuel) {
        this.stageFuel = stageFuel;
    }

    /**
     * Get this staticFuel
     */
    public float getStaticFuel() {
        return staticFuel;
    }

    /**
     * Set this staticFuel
     */
    public void setStaticFuel(float staticFuel) {
        this.staticFuel = staticFuel;
    }

    /**
     * Get this dynamicFuel
     */
    public float getDynamicFuel() {
        return dynamicFuel;
    }

    /**
     * Set this dynamicFuel
     */
    public void setDynamicFuel(float dynamicFuel) {
        this.dynamicFuel = dynamicFuel;
    }

    /**
     * Get this isSensor
     */
    public int getIsSensor() {
        return isSensor;
    }

    /**
     * Set this isSensor
     */
    public void setIsSensor(int isSensor) {
        this.isSensor = isSensor;
    }

    /**
     * Get this sensorNum
     */
    public int getSensorNum() {
        return sensorNum;
    }

    /**
     * Set this sensorNum
     */
    public void setSensorNum(int sensorNum) {
        this.sensorNum = sensorNum;
    }

    /**
     * Get this acc
     */
    public float getAcc() {
        return acc;
    }

    /**
     * Set this acc
     */
    public void setAcc(float acc) {
        this.acc = acc;
    }

    /**
     * Get this runTime
     */
    public int getRunTime() {
        return runTime;
    }

    /**
     * Set this runTime
     */
    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    /**
     * Get this gValue
     */
    public GSensorValue getGValue() {
        // Returns the internal instance, so changes made through it change this object.
        return gValue;
    }

    /**
     * Set this gValue
     */
    public void setGValue(GSensorValue gValue) {
        // Copies the three axes instead of keeping the argument. Later changes to the argument do
        // not reach this object. A null argument throws NullPointerException.
        this.gValue.setX(gValue.getX());
        this.gValue.setY(gValue.getY());
        this.gValue.setZ(gValue.getZ());
    }

    /**
     * Get this value of CO2 quality
     */
    public long getCO2Quality() {
        return co2Quality;
    }

    /**
     * Set this value of CO2 quality
     */
    public void setCO2Quality(long co2Quality) {
        this.co2Quality = co2Quality;
    }

    /**
     * set flag to read RPM
     */
    public void setIsReadRpm(boolean rpmReadFlag) {
        // Flag setters only store the boolean. Which values are then read is decided by the caller
        // of isRead* methods.
        this.rpmReadFlag = rpmReadFlag;
    }

    /**
     * set flag to read SPEED
     */
    public void setIsReadSpeed(boolean speedReadFlag) {
        this.speedReadFlag = speedReadFlag;
    }
    /**
     * set flag to read WATERTEMPERATURE
     */
    public void setIsReadWaterTemperature(boolean waterTemperatureReadFlag) {
        this.waterTemperatureReadFlag = waterTemperatureReadFlag;
    }
    /**
     * set flag to read THROTTLEPERCENTAGE
     */
    public void setIsReadThrottlePercentage(boolean throttlePercentageReadFlag) {
        this.throttlePercentageReadFlag = throttlePercentageReadFlag;
    }
    /**
     * set flag to read ENGINELOAD
     */
    public void setIsReadEngineLoad(boolean engineLoadReadFlag) {
        this.engineLoadReadFlag = engineLoadReadFlag;
    }
    /**
     * set flag to read MASSAIRFLOW
     */
    public void setIsReadMassAirFlow(boolean massAirFlowReadFlag) {
        this.massAirFlowReadFlag = massAirFlowReadFlag;
    }
    /**
     * set flag to read INTAKEAIRTEMP
     */
    public void setisReadintakeAirTemp(boolean intakeAirTempReadFlag) {
        // The name differs in case from the other flag setters, so callers must match it exactly.
        // The same applies to isReadintakeAirTemp.
        this.intakeAirTempReadFlag = intakeAirTempReadFlag;
    }
    /**
     * set flag to read AIRPRESSURE
     */
    public void setIsReadAirPressure(boolean airPressureReadFlag) {
        this.airPressureReadFlag = airPressureReadFlag;
    }
    /**
     * set flag to read VOLTAGE
     */
    public void setIsReadVoltage(boolean voltageReadFlag) {
        this.voltageReadFlag = voltageReadFlag;
    }
    /**
     * set flag to read DTCCOUNT
     */
    public void setIsReadDtcCount(boolean dtcCountReadFlag) {
        this.dtcCountReadFlag = dtcCountReadFlag;
    }
    /**
     * set flag to read ALLTIME
     */
    public void setIsReadAllTime(boolean allTimeReadFlag) {
        this.allTimeReadFlag = allTimeReadFlag;
    }
    /**
     * set flag to read PHASEMILEAGE
     */
    public void setIsReadPhasemileage(boolean phasemileageReadFlag) {
        this.phasemileageReadFlag = phasemileageReadFlag;
    }
    /**
     * set flag to read STAGEFUEL
     */
    public void setIsReadStageFuel(boolean stageFuelReadFlag) {
        this.stageFuelReadFlag = stageFuelReadFlag;
    }
    /**
     * set flag to read STATICFUEL
     */
    public void setIsReadStaticFuel(boolean staticFuelReadFlag) {
        this.staticFuelReadFlag = staticFuelReadFlag;
    }
    /**
     * set flag to read DYNAMICFUEL
     */
    public void setIsReadDynamicFuel(boolean dynamicFuelReadFlag) {
        this.dynamicFuelReadFlag = dynamicFuelReadFlag;
    }
    /**
     * set flag to read ISSENSOR
     */
    public void setIsReadIsSensor(boolean isSensorReadFlag) {
        this.isSensorReadFlag = isSensorReadFlag;
    }
    /**
     * set flag to read SENSORNUM
     */
    public void setIsReadSensorNum(boolean sensorNumReadFlag) {
        this.sensorNumReadFlag = sensorNumReadFlag;
    }
    /**
     * set flag to read ACC
     */
    public void setIsReadAcc(boolean accReadFlag) {
        this.accReadFlag = accReadFlag;
    }
    /**
     * set flag to read RUNTIME
     */
    public void setIsReadRunTime(boolean runTimeReadFlag) {
        this.runTimeReadFlag = runTimeReadFlag;
    }
    /**
     * set flag to read GVALUE
     */
    public void setIsReadGValue(boolean gValueReadFlag) {
        this.gValueReadFlag = gValueReadFlag;
    }
    /**
     * set flag to read CO2QUALITY
     */
    public void setIsReadCO2Quality(boolean co2QualityReadFlag) {
        this.co2QualityReadFlag = co2QualityReadFlag;
    }

    /**
     * Get this rpm read flag
     */
    public boolean isReadRpm() {
        // Returns only the flag. The value may still be its default 0 even when the flag is true.
        return rpmReadFlag;
    }
    /**
     * Get this speed read flag
     */
    public boolean isReadSpeed() {
        return speedReadFlag;
    }
    /**
     * Get this WaterTemperature read flag
     */
    public boolean isReadWaterTemperature() {
        return waterTemperatureReadFlag;
    }
    /**
     * Get this ThrottlePercentage read flag
     */
    public boolean isReadThrottlePercentage() {
        return throttlePercentageReadFlag;
    }
    /**
     * Get this EngineLoad read flag
     */
    public boolean isReadEngineLoad() {
        return engineLoadReadFlag;
    }
    /**
     * Get this MassAirFlow read flag
     */
    public boolean isReadMassAirFlow() {
        return massAirFlowReadFlag;
    }
    /**
     * Get this Intake Air Temperature read flag
     */
    public boolean isReadintakeAirTemp() {
        return intakeAirTempReadFlag;
    }
    /**
     * Get this AirPressure read flag
     */
    public boolean isReadAirPressure() {
        return airPressureReadFlag;
    }

    /**
     * Get this Voltage read flag
     */
    public boolean isReadVoltage() {
        return voltageReadFlag;
    }
    /**
     * Get this DtcCount read flag
     */
    public boolean isReadDtcCount() {
        return dtcCountReadFlag;
    }
    /**
     * Get this All Time read flag
     */
    public boolean isReadAllTime() {
        return allTimeReadFlag;
    }
    /**
     * Get this Phase mileage read flag
     */
    public boolean isReadPhasemileage() {
        return phasemileageReadFlag;
    }
    /**
     * Get this Stage Fuel read flag
     */
    public boolean isReadStageFuel() {
        return stageFuelReadFlag;
    }
    /**
     * Get this Static Fuel read flag
     */
    public boolean isReadStaticFuel() {
        return staticFuelReadFlag;
    }
    /**
     * Get this Dynamic Fuel read flag
     */
    public boolean isReadDynamicFuel() {
        return dynamicFuelReadFlag;
    }
    /**
     * Get this Is Sensor read flag
     */
    public boolean isReadIsSensor() {
        return isSensorReadFlag;
    }
    /**
     * Get this Sensor Num read flag
     */
    public boolean isReadSensorNum() {
        return sensorNumReadFlag;
    }
    /**
     * Get this Acc read flag
     */
    public boolean isReadAcc() {
        return accReadFlag;
    }
    /**
     * Get this Run Time read flag
     */
    public boolean isReadRunTime() {
        return runTimeReadFlag;
    }
    /**
     * Get this G Value read flag
     */
    public boolean isReadGValue() {
        return gValueReadFlag;
    }

    /**
     * Get this CO2 Quality read flag
     */
    public boolean isReadCO2Quality() {
        return co2QualityReadFlag;
    }
}
