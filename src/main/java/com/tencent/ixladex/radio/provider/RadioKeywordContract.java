/*
 * Marker interface giving RadioKeywordImpl the BaseColumns _ID and _COUNT names.
 */
package com.tencent.ixladex.radio.provider;

import android.provider.BaseColumns;

interface RadioKeywordContract
  extends BaseColumns
{
}
