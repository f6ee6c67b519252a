package com.tencent.ixladex.core;

public class CarArrowStateManager$CarArrowState {
  
  public double lng;
  public double lat;
  public double heading;
  public long timestampMillis;
  
  public CarArrowStateManager$CarArrowState(double lng, double lat, double heading,
      long timestampMillis) {
    super();
    this.lng = lng;
    this.lat = lat;
    this.heading = heading;
    this.timestampMillis = timestampMillis;
  }
  
  public CarArrowStateManager$CarArrowState() {
  }

  public int getLng1e6() {
    // Turns degrees into integer millionths, rounding to nearest for positive values. For example,
    // 12.3456789 becomes 12345679.
    return (int) (1E6 * lng + 0.5d);
  }
  
  public int getLat1e6() {
    return (int) (1E6 * lat + 0.5d);
  }

}
