package com.tencent.ixladex.sns.model.navconclusion;

/**
 * id is the line id passed to setRoute. src or dest is null for a null POI.
 */
public class LubaoPath$RouteSegment {
    public String id;
    public LubaoPath$RoutePoi src;
    public LubaoPath$RoutePoi dest;
}
