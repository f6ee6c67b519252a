package com.tencent.ixladex.core.cache;

/**
 * Cache slot holding its state, its tile and its TileCache position.
 */
public class TileCacheItem
{
	public int state = CacheItemStateConstants.FREE;
	public TileId tileId;
	public int index;
}
