/*
 * Identifies a text-load request by its view parameters: nav flag, mode, scale level, map bounds,
 * device size and angles. reset sets every field and copy takes every field from another id.
 * equals compares every field exactly, with doubles compared by ==, so ids match only for
 * identical views.
 */
package com.tencent.ixladex.core.cache;

public class TextLoadId
{
	public boolean isNav;
	public int mode;
	public int scaleLevel;
	public int mapMinX;
	public int mapMaxX;
	public int mapMinY;
	public int mapMaxY;
	public int devWidth;
	public int devHeight;
	public double rotateAngle;
	public double skewAngle;
	
	public void reset(boolean isNav, int mode, int scaleLevel, int mapMinX, int mapMaxX, int mapMinY, int mapMaxY,
			int devWidth, int devHeight, double rotateAngle, double skewAngle)
	{
		this.isNav = isNav;
		this.mode = mode;
		this.scaleLevel = scaleLevel;
		this.mapMinX = mapMinX;
		this.mapMaxX = mapMaxX;
		this.mapMinY = mapMinY;
		this.mapMaxY = mapMaxY;
		this.devWidth = devWidth;
		this.devHeight = devHeight;
		this.rotateAngle = rotateAngle;
		this.skewAngle = skewAngle;
	}
	
	/**
	 * Field-by-field copy, so this id keeps no reference to oid.
	 */
	public void copy(TextLoadId oid)
	{
		isNav = oid.isNav;
		mode = oid.mode;
		scaleLevel = oid.scaleLevel;
		mapMinX = oid.mapMinX;
		mapMaxX = oid.mapMaxX;
		mapMinY = oid.mapMinY;
		mapMaxY = oid.mapMaxY;
		devWidth = oid.devWidth;
		devHeight = oid.devHeight;
		rotateAngle = oid.rotateAngle;
		skewAngle = oid.skewAngle;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		boolean ret = false;
		
		if (obj != null)
		{
			// Casts without a type check, so a non-TextLoadId argument throws ClassCastException,
			// while null returns false.
			TextLoadId id = (TextLoadId)obj;
			ret = isNav == id.isNav
					&& mode == id.mode
					&& scaleLevel == id.scaleLevel
					&& mapMinX == id.mapMinX
					&& mapMaxX == id.mapMaxX
					&& mapMinY == id.mapMinY
					&& mapMaxY == id.mapMaxY
					&& devWidth == id.devWidth
					&& devHeight == id.devHeight
					&& rotateAngle == id.rotateAngle
					&& skewAngle == id.skewAngle;
		}
		
		return ret;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Gives e.g. "TextLoadId [isNav=false, mode=0, scaleLevel=10, ...]" with every field in
		// declaration order.
		sb.append("TextLoadId [isNav=").append(isNav).append(", ").append("mode=").append(mode).append(", ")
				.append("scaleLevel=").append(scaleLevel).append(", ").append("mapMinX=").append(mapMinX).append(", ")
				.append("mapMaxX=").append(mapMaxX).append(", ").append("mapMinY=").append(mapMinY).append(", ")
				.append("mapMaxY=").append(mapMaxY).append(", ").append("devWidth=").append(devWidth).append(", ")
				.append("devHeight=").append(devHeight).append(", ").append("rotateAngle=").append(rotateAngle)
				.append(", ").append("skewAngle=").append(skewAngle).append("]");
		return sb.toString();
	}
}
