package com.tencent.ixladex.sns.model.navconclusion;

import com.google.gson.annotations.SerializedName;

/**
 * Only loadFromOurGpsFile fills the per-point arrays, while the line loader sets points and
 * driveEvaluation.
 */
public class LubaoPath$TrackSegment {
	public LubaoPath$GpsPoints points;
	public LubaoPath$IntegerArrDiff accuracy; // Double2IntegerArr
	public LubaoPath$IntegerArrDiff direction; // Double2IntegerArr
	public LubaoPath$IntegerArrDiff speed; // Double2IntegerArr
	public LubaoPath$DriveEvaluation driveEvaluation;
	public LubaoPath$LongArrDiff timestamp;
	public LubaoPath$IntegerArrDiff elevation; // Double2IntegerArr

	/**
	 * The JSON key is "line_id", not lineId.
	 */
	@SerializedName("line_id")
	public String lineId;
}
