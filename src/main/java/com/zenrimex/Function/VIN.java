/*
 * Holds a VIN string and a support flag; vin stays null and support stays false until their
 * setters run.
 */
package com.zenrimex.Function;

public class VIN {
    private boolean support;
    private String vin;

    public String getVin() {
        return this.vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public boolean isSupport() {
        return this.support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
