package com.tencent.ixladex.sns.model.navconclusion;

import java.util.ArrayList;

/**
 * Score and totals, plus four event interval lists. The lists start empty so the loaders can
 * append to them directly.
 */
public class LubaoPath$DriveEvaluation {
	public Integer score;
	public Integer totalTime;
	public Integer totalDistance;
	public Integer speed;
	public LubaoPath$Intervals overSpeed = new LubaoPath$Intervals();
	public LubaoPath$Intervals acceleration = new LubaoPath$Intervals();
	public LubaoPath$Intervals overBrack = new LubaoPath$Intervals();
	public LubaoPath$Intervals overTurn = new LubaoPath$Intervals();
	public ArrayList<LubaoPath$Camera> camera;
}
