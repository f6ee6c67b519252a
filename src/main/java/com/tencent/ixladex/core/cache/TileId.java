package com.tencent.ixladex.core.cache;

/**
 * Mutable tile key made of mode, scale level and x/y tile coordinates. NeedDrawTiles recycles
 * instances by overwriting these fields.
 */
public class TileId
{
	public int mode;
	public int scaleLevel;
	public int tileX;
	public int tileY;
	
	public TileId(int mode, int scaleLevel, int tileX, int tileY)
	{
		this.mode = mode;
		this.scaleLevel = scaleLevel;
		this.tileX = tileX;
		this.tileY = tileY;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (obj != null)
		{
			// Casts without a type check, so a non-TileId argument throws ClassCastException,
			// while null gives false.
			TileId id = (TileId)obj;
			ret = this.mode == id.mode
					&& this.scaleLevel == id.scaleLevel
					&& this.tileX == id.tileX
					&& this.tileY == id.tileY;
		}
		return ret;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("TileId [mode=").append(mode).append(", ").append("scaleLevel=").append(scaleLevel).append(", ")
				.append("tileX=").append(tileX).append(", ").append("tileY=").append(tileY).append("]");
		
		return sb.toString();
	}
}
