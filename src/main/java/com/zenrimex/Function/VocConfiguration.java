/*
 * Holds two int thresholds, coDensityHigh and coDensityLow, both zero until set; no ordering
 * between them is enforced here.
 */
package com.zenrimex.Function;

public class VocConfiguration
{
	private int coDensityHigh;

	private int coDensityLow;

	public int getCoDensityHigh() {
		return coDensityHigh;
	}

	public void setCoDensityHigh(int coDensityHigh) {
		this.coDensityHigh = coDensityHigh;
	}

	public int getCoDensityLow() {
		return coDensityLow;
	}

	public void setCoDensityLow(int coDensityLow) {
		this.coDensityLow = coDensityLow;
	}

}
