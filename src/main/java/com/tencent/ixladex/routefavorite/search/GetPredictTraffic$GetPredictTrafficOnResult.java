package com.tencent.ixladex.routefavorite.search;

import ixladex.predict_traffic_response_t;

public abstract interface GetPredictTraffic$GetPredictTrafficOnResult
{
  /**
   * result is the gateway code, or 1 on failure; the response may be null.
   */
  public abstract void onPredictTrafficResult(int result, predict_traffic_response_t predict_traffic_response);
}
