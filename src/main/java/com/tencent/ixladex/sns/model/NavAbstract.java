/*
 * Parses a route summary JSON object into a total distance, a total time and a list of per-segment
 * pairs of a color code and a distance.
 */
package com.tencent.ixladex.sns.model;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavAbstract {

	private int totalDistance;
	private int totalTime;
	private ArrayList<Pair<Integer, Integer>> trafficConditionsOfSegments = new ArrayList<Pair<Integer, Integer>>();

	/**
	 * Expects detail holding distance, time and a traffic array of objects with c and d. A missing
	 * key or a wrong type throws inside the try, and the method returns false. Segments are
	 * appended to the existing list, not put in its place. A failure partway through leaves the
	 * totals and the pairs read so far in place.
	 */
	public boolean parseFromJson(JSONObject navAbstrJson) {
		try {
			if (navAbstrJson == null) {
				return false;
			}
			JSONObject detailJson = navAbstrJson.getJSONObject("detail");
			if (detailJson == null) {
				return false;
			}
			totalDistance = detailJson.getInt("distance");
			totalTime = detailJson.getInt("time");
			JSONArray segmentArray = detailJson.getJSONArray("traffic");
			if (segmentArray == null) {
				return false;
			}
			for (int i = 0; i < segmentArray.length(); i++) {
				JSONObject trafficStatJson = segmentArray.getJSONObject(i);
				if (trafficStatJson == null) {
					return false;
				}
				int color = trafficStatJson.getInt("c");
				int distance = trafficStatJson.getInt("d");
				trafficConditionsOfSegments.add(new Pair<Integer, Integer>(
						color, distance));
			}

			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public int getTotalDistanceCost() {
		return totalDistance;
	}

	public int getTotalTimeCost() {
		return totalTime;
	}

	public ArrayList<Pair<Integer, Integer>> getConditionAndDistanceOfSegments() {
		return trafficConditionsOfSegments;
	}

    public static class TrafficCondition {
        public static final int UNBLOCKED = 0;
        public static final int SLOW = 1;
        public static final int JAM = 2;
        public static final int NONE = 3;
    }
}
