/*
 * Marks an empty favorite slot; it sets only the blank data type.
 */
package com.tencent.ixladex.routefavorite.data;

public class BlankFavoriteData extends FavoriteData
{
	public BlankFavoriteData()
	{
		dataType = DATA_TYPE_BLANK;
	}
}
