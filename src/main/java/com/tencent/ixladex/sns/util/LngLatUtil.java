/*
 * Computes great-circle distances between latitude/longitude pairs given in degrees using the
 * spherical law of cosines, and formats a distance in metres or kilometres for display.
 */
package com.tencent.ixladex.sns.util;

import java.text.DecimalFormat;

public class LngLatUtil {
	
	public static double distance(double lat1, double lon1, double lat2, double lon2, char unit) {
		double sin1 = Math.sin(deg2rad(lat1));
		double sin2 = Math.sin(deg2rad(lat2));
		double cos1 = Math.cos(deg2rad(lat1));
		double cos2 = Math.cos(deg2rad(lat2));
		double t3 = deg2rad(lon1 - lon2);
		double cos3 = Math.cos(t3);
	    double dist = sin1 * sin2 + cos1 * cos2 * cos3;
	    // Clamping stops rounding from pushing the cosine just past ±1, where acos would return
	    // NaN.
	    dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist))); 
	    dist = rad2deg(dist); 
	    // Degrees of arc times 60 nautical miles times 1.1515 gives statute miles; 'K' and 'N'
	    // convert from there, and any other unit returns miles.
	    dist = dist * 60 * 1.1515;

	    if (unit == 'K') {
	    	dist = dist * 1.609344;
	    } 
	    else if (unit == 'N') {
	    	dist = dist * 0.8684;
	    }

	    return dist;
	}

	public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}


	public static double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}
	
	public static String distanceToShow(double mLat1, double mLng1, double mLat2, double mLng2) {
		return LngLatUtil.metersDistanceToShow(LngLatUtil.distance(mLat1, mLng1, mLat2, mLng2, 'K')*1000);
	}
	
	public static String metersDistanceToShow(double distance) {
		if (distance < 1000) {
			if (distance < 10) {
				return (int)distance + "米";
			}
			// Under a kilometre the integer division truncates to tens, so 57.8 gives "50米"; below
			// 10 the whole metres are kept.
			return (int)distance / 10 * 10 + "米";
		}
		// From a kilometre up, one decimal place of kilometres is shown, so 1234 gives "1.2公里".
		DecimalFormat format = new DecimalFormat(".#");
		return format.format(distance / 1000) + "公里"; 
	}
}
