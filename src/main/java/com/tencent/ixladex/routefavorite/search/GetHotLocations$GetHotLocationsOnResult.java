package com.tencent.ixladex.routefavorite.search;

import ixladex.hot_locations_response_t;

public abstract interface GetHotLocations$GetHotLocationsOnResult
{
  /**
   * result is the gateway code, or 1 on failure; the response may be null.
   */
  public abstract void onHotLocationsResult(int result, hot_locations_response_t hot_locations_response);
}
