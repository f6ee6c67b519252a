/*
 * Column names for the favorite_location table, plus _id and _count from BaseColumns.
 */
package com.tencent.icarlive.provider;

import android.provider.BaseColumns;

interface FavoriteLocationColumns extends BaseColumns {
	String NAME = "name";
	String ADDRESS = "address";
}
