/*
 * Fixed array of TileCacheItems, each knowing its own index. getFreeItem returns the first FREE
 * item or null. getFulFilledItemIndices collects FULFILLED items and marks them USED.
 * freeUsedItems returns those items to FREE.
 */
package com.tencent.ixladex.core.cache;

public class TileCache
{
	private TileCacheItem[] items;
	
	public TileCache(int size)
	{
		items = new TileCacheItem[size];
		for (int i = 0; i < size; ++i)
		{
			items[i] = new TileCacheItem();
			items[i].index = i;
		}
	}
	
	public TileCacheItem getFreeItem()
	{
		TileCacheItem ret = null;
		for (TileCacheItem item : items)
		{
			if (CacheItemStateConstants.FREE == item.state)
			{
				ret = item;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * indices must have room for every fulfilled item, which is at most items.length; the return
	 * value is the count written.
	 */
	public int getFulFilledItemIndices(int[] indices)
	{
		int count = 0;
		int size = items.length;
		for (int i = 0; i < size; ++i)
		{
			if (CacheItemStateConstants.FULFILLED == items[i].state)
			{
				indices[count++] = i;
				items[i].state = CacheItemStateConstants.USED;
			}
		}
		return count;
	}
	
	/**
	 * Expects the count and indices from getFulFilledItemIndices.
	 */
	public void freeUsedItems(int count, int[] indices)
	{
		for (int i = 0; i < count; ++i)
		{
			items[indices[i]].state = CacheItemStateConstants.FREE;
		}
	}
}
