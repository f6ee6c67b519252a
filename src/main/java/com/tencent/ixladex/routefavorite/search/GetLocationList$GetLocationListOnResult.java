package com.tencent.ixladex.routefavorite.search;

import ixladex.location_list_response_t;

public abstract interface GetLocationList$GetLocationListOnResult
{
  /**
   * result is the gateway code, or 1 on failure; the response may be null.
   */
  public abstract void onLocationListResult(int result, location_list_response_t location_list_response);
}
