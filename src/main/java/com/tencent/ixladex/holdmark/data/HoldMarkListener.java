/*
 * Callback that receives a result code and the resolved Poi.
 */
package com.tencent.ixladex.holdmark.data;

import com.tencent.ixladex.poi.data.Poi;

public interface HoldMarkListener
{

    public void onResult(int result, Poi poi);

}
