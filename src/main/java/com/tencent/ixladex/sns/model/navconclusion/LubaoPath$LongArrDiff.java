package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * Same as LubaoPath$IntegerArrDiff but with long values, used for timestamps.
 */
public class LubaoPath$LongArrDiff {
	public Integer factor;
	public ArrayList<Long> diff;
	public Long start;
}
