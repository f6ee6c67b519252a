package com.tencent.ixladex.routefavorite.search;

import ixladex.location_detail_response_t;

/**
 * Pairs a decoded detail response with its location id and the request that fetched it.
 */
public class GetLocationDetail$LocationDetail
{
  final GetLocationDetail owner;
  public String location_id;
  public location_detail_response_t location_detail_response;

  public GetLocationDetail$LocationDetail(GetLocationDetail owner, String locationId, location_detail_response_t locationDetailResponse)
  {
    this.owner = owner;
    this.location_id = locationId;
    this.location_detail_response = locationDetailResponse;
  }
}
