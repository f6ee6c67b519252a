package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * calibrated holds one flag per point, and lngs and lats are delta-encoded.
 */
public class LubaoPath$GpsPoints {
	public Integer simplified;
	public ArrayList<Integer> calibrated;
	public Integer encrypted;
	public LubaoPath$DoubleArrDiff lngs; // Double2IntegerArr
	public LubaoPath$DoubleArrDiff lats; // Double2IntegerArr
}
