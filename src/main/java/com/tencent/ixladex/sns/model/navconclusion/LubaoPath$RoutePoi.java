package com.tencent.ixladex.sns.model.navconclusion;

/**
 * lat and lng are E6 coordinates divided by 1E06. They stay null when the POI had no point.
 */
public class LubaoPath$RoutePoi {
    public String address;
    public String name;
    public String uid;
    public Double lat;
    public Double lng;
}
