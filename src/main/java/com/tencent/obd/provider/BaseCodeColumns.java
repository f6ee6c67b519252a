/*
 * Empty interface that only inherits the _ID and _COUNT names from BaseColumns.
 */
package com.tencent.obd.provider;

import android.provider.BaseColumns;

interface BaseCodeColumns extends BaseColumns {
}
