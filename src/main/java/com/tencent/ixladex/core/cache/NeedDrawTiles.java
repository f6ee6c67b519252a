/*
 * Queues TileIds to draw and recycles them through a pool capped near 100. add reuses a pooled
 * TileId when one exists, getNext takes from the front or returns null, and reset moves the queue
 * into the pool under rLock.
 */
package com.tencent.ixladex.core.cache;

import java.util.LinkedList;

public class NeedDrawTiles
{
	public int state = CacheItemStateConstants.FREE;
	public byte[] rLock = new byte[0];
	private LinkedList<TileId> tiles = new LinkedList<TileId>();
	private LinkedList<TileId> tilePool = new LinkedList<TileId>();
	
	public void reset()
	{
		synchronized (rLock)
		{
			state = CacheItemStateConstants.FREE;
			// The cap is checked once before addAll; e.g. a pool of 99 plus 50 queued tiles grows
			// to 149.
			if (tilePool.size() < 100)
			{
				tilePool.addAll(tiles);
			}
			tiles.clear();
		}
	}
	
	public TileId getNext()
	{
		if (!tiles.isEmpty())
		{
			return tiles.removeFirst();
		}
		
		return null;
	}
	
	public void add(int mode, int scaleLevel, int tileX, int tileY)
	{
		if (!tilePool.isEmpty())
		{
			TileId tileId = tilePool.removeLast();
			tileId.mode = mode;
			tileId.scaleLevel = scaleLevel;
			tileId.tileX = tileX;
			tileId.tileY = tileY;
			tiles.add(tileId);
		}
		else
		{
			tiles.add(new TileId(mode, scaleLevel, tileX, tileY));
		}
	}
	
	public void pool(TileId tileId)
	{
		if (tilePool.size() < 100)
		{
			tilePool.add(tileId);
		}
	}
}
