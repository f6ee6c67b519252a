package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * Per-waypoint lists. While LubaoPath.waypoints is null, Gson leaves it out.
 */
public class LubaoPath$Waypoints {
	public ArrayList<Double> lats;
	public ArrayList<Double> lngs;
	public ArrayList<String> imageUrls;
	public ArrayList<String> names;
	public ArrayList<String> comments;
}
