package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * Value i is start plus the first i diffs, and diff holds one entry fewer than there are values.
 */
public class LubaoPath$IntegerArrDiff {
	public Integer factor;
	public ArrayList<Integer> diff;
	public Integer start;
}
