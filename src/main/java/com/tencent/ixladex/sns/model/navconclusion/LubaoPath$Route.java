package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * setRoute always fills this with exactly one segment.
 */
public class LubaoPath$Route {
	public ArrayList<LubaoPath$RouteSegment> segments;
}
