/*
 * Empty interface that only inherits the sync-state column names from SyncStateContract.Columns.
 */
package com.tencent.obd.provider;

import android.provider.SyncStateContract;

interface SyncStateColumns extends SyncStateContract.Columns {
}
