package com.tencent.ixladex.basemap;

import java.io.Serializable;

/**
 * 地理坐标点：纬度和经度都以微度（度 × 1e6）的整数保存。Serializable, so intents carry it.
 */
public class GeoPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	private int latitudeE6;

	private int longitudeE6;

	public GeoPoint() {
	}

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public void setLatitudeE6(int latitudeE6) {
		this.latitudeE6 = latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	public void setLongitudeE6(int longitudeE6) {
		this.longitudeE6 = longitudeE6;
	}

	/** 纬度，单位度 */
	public double getLat() {
		return latitudeE6 / 1E6;
	}

	/** 经度，单位度 */
	public double getLng() {
		return longitudeE6 / 1E6;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeoPoint)) {
			return false;
		}
		GeoPoint other = (GeoPoint) o;
		return latitudeE6 == other.latitudeE6 && longitudeE6 == other.longitudeE6;
	}

	@Override
	public int hashCode() {
		return latitudeE6 * 31 + longitudeE6;
	}

	/**
	 * "latitudeE6,longitudeE6", which formString reads back; it holds neither ":" nor "_", the
	 * separators the stored route lists use.
	 */
	@Override
	public String toString() {
		return latitudeE6 + "," + longitudeE6;
	}

	/**
	 * Reads the toString form back; null when the text is not two integers.
	 */
	public static GeoPoint formString(String str) {
		if (str == null) {
			return null;
		}
		String[] parts = str.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new GeoPoint(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
