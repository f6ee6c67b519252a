package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * start[i] and end[i] form one interval, so always add to both lists together.
 */
public class LubaoPath$Intervals {
	public LubaoPath$Intervals() {
		start = new ArrayList<Integer>();
		end = new ArrayList<Integer>();
	}

	public ArrayList<Integer> start;
	public ArrayList<Integer> end;
}
