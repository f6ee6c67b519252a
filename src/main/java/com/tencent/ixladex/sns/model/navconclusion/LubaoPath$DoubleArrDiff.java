package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * Value i equals (round(start*factor) plus the first i diffs) / factor, and diff has one entry
 * fewer than there are values.
 */
public class LubaoPath$DoubleArrDiff {
	public Integer factor; // integer = double * factor
	public ArrayList<Integer> diff;
	public Double start;
}
