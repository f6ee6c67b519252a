package com.tencent.ixladex.routefavorite.search;

import ixladex.inc_route_res_t;

public abstract interface GetIncRoute$GetIncRouteOnResult
{
  /**
   * result is 0 on success; failures are negative, with a null response.
   */
  public abstract void OnIncRouteResult(int result, inc_route_res_t inc_route_res);
}
