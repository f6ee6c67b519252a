/*
 * A changeable pair of doubles that set overwrites in place, so one object can be reused. Equality
 * compares both values exactly.
 */
package com.tencent.ixladex.basemap;

/**
 * 双精度的二维点（屏幕或墨卡托像素坐标）。
 */
public class DoublePoint {

	public double x;

	public double y;

	public DoublePoint() {
	}

	public DoublePoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DoublePoint)) {
			return false;
		}
		DoublePoint other = (DoublePoint) o;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		// Mixes the two boxed hashes, multiplying x's hash by 31.
		return Double.valueOf(x).hashCode() * 31 + Double.valueOf(y).hashCode();
	}

	@Override
	public String toString() {
		// Prints as "x,y", e.g. "1.5,2.0".
		return x + "," + y;
	}
}
