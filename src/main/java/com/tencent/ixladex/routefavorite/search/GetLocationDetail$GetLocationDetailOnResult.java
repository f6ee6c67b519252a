package com.tencent.ixladex.routefavorite.search;

public abstract interface GetLocationDetail$GetLocationDetailOnResult
{
  /**
   * locationId is the one last passed to execute, even on failure.
   */
  public abstract void onLocationDetailResult(int result, GetLocationDetail$LocationDetail locationDetail, String locationId);
}
