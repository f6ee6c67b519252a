/*
 * Callback that receives a numeric result code and a distance string.
 */
package com.tencent.ixladex.holdmark.data;

public interface DistanceListener
{

    public void onResult(int result, String distance);

}
