package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLIconItem;

/**
 * Price mark for one station; uid and id both hold poi.uid.
 */
public class GLOilStationOverlay$GasOilItem {
  public String uid;
  public GeoPoint point;
  public GLIconItem icon;
  public String id;
}
