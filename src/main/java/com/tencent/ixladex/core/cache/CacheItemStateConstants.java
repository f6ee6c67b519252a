package com.tencent.ixladex.core.cache;

/**
 * Integer cache-item states from 0 to 3, shared by the tile and text caches.
 */
public class CacheItemStateConstants
{
	public static final int FREE = 0;
	public static final int REQUESTED = 1;
	public static final int FULFILLED = 2;
	public static final int USED = 3;
}
