package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * Every loader sets this to a list holding a single segment.
 */
public class LubaoPath$Track {
	public ArrayList<LubaoPath$TrackSegment> segments;
}
