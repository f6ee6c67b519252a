/*
 * Builds a NaviSummary from reported driving events. Each add method wraps its arguments in the
 * matching nested type and appends it to that list in the summary. Entries keep call order, which
 * is the order toJsonString emits them, and duplicates are kept. setDistance stores the totals.
 */
package com.tencent.map.navigation.data;

import com.tencent.map.navigation.data.NaviSummary.Acceleration;
import com.tencent.map.navigation.data.NaviSummary.CornerSpeed;
import com.tencent.map.navigation.data.NaviSummary.Deceleration;
import com.tencent.map.navigation.data.NaviSummary.OverSpeed;
import com.tencent.map.navigation.data.NaviSummary.SlowSpeed;

public class SummaryResult {
	/**
	 * Created eagerly, so the add methods never need a null check. Callers read the filled summary
	 * from this field.
	 */
	public NaviSummary summary = new NaviSummary();
	
	public void addAcceleration(float maxAcceleration, float averageAcceleration, double startTimestamp, double endTimestamp) {
		Acceleration acceleration = new Acceleration();
		acceleration.maxAcceleration = maxAcceleration;
		acceleration.averageAcceleration = averageAcceleration;
		acceleration.beginTimestamp = startTimestamp;
		acceleration.endTimestamp = endTimestamp;
		// A zero-length interval is widened by one unit so begin and end never match; 50.0 and
		// 50.0 become 50.0 and 51.0. Only exact equality triggers this, so an end before the begin
		// is stored unchanged.
		if (acceleration.endTimestamp == acceleration.beginTimestamp) {
            acceleration.endTimestamp = acceleration.beginTimestamp + 1;
        }
		summary.accelaeration.add(acceleration);
	}
	
	public void addCornerSpeed(float aMaxSpeed, float aAverageSpeed, float aDistance, float aSpan, float aAngleDiff, float aRadius, double beginTime, double endTime) {
		CornerSpeed speed = new CornerSpeed();
		speed.maxSpeed = aMaxSpeed;
		speed.averageSpeed = aAverageSpeed;
		speed.distance = aDistance;
		speed.span = aSpan;
		speed.angleDiff = aAngleDiff;
		speed.radius = aRadius;
		speed.beginTimestamp = beginTime;
		speed.endTimestamp = endTime;
		// Same one-unit widening as addAcceleration, for a corner with equal begin and end
		// timestamps.
		if (speed.endTimestamp == speed.beginTimestamp) {
            speed.endTimestamp = speed.beginTimestamp + 1;
        }
		summary.cornerSpeed.add(speed);
	}
	
	public void addOverSpeed(float aMaxSpeedLimit, float aMinSpeedLimit, float aAverageSpeed, float aSampledSpeed, double beginTimestamp, double endTimestamp) {
		OverSpeed over = new OverSpeed();
		over.maxSpeedLimit = aMaxSpeedLimit;
		over.minSpeedLimit = aMinSpeedLimit;
		over.averageSpeed = aAverageSpeed;
		over.sampleSpeed = aSampledSpeed;
		over.beginTimestamp = beginTimestamp;
		over.endTimestamp = endTimestamp;
		// Same one-unit widening as addAcceleration, applied to the speeding interval.
		if (over.endTimestamp == over.beginTimestamp) {
            over.endTimestamp = over.beginTimestamp + 1;
        }
		summary.overSpeed.add(over);
	}
	
	/**
	 * Takes the timestamps first, and unlike the other add methods it applies no widening, so
	 * equal begin and end timestamps are stored as given.
	 */
	public void addSlowSpeed(double beginTimestamp, double endTimestamp, float aMaxSpeedLimit, float aAverageSpeed) {
		SlowSpeed slow = new SlowSpeed();
		slow.beginTimestamp = beginTimestamp;
		slow.endTimestamp = endTimestamp;
		slow.maxSpeedLimit = aMaxSpeedLimit;
		slow.averageSpeed = aAverageSpeed;
		summary.slowSpeed.add(slow);
	}
	
	public void addDeceleration(float maxAcceleration, float averageAcceleration, double startTimestamp, double endTimestamp) {
		Deceleration decelaration = new Deceleration();
		decelaration.maxAcceleration = maxAcceleration;
		decelaration.averageAcceleration = averageAcceleration;
		decelaration.beginTimestamp = startTimestamp;
		decelaration.endTimestamp = endTimestamp;
		// Same one-unit widening as addAcceleration. The braking values are stored in fields named
		// maxAcceleration and averageAcceleration.
		if (decelaration.endTimestamp == decelaration.beginTimestamp) {
            decelaration.endTimestamp = decelaration.beginTimestamp + 1;
        }
		summary.deceleration.add(decelaration);
	}
	
	/**
	 * Sets total distance and top speed only. The summary's averageSpeed field stays unset, and
	 * toJsonString computes its own average from distance and the start and end times.
	 */
	public void setDistance(int distance, int hightSpeed) {
		summary.distance = distance;
		summary.hightSpeed = hightSpeed;
	}
}
