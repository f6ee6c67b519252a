/*
 * Requests the detail record of one location from the CongestionReporter servant and returns it to
 * the listener, paired with the id that was asked for. execute stores the location id on the
 * instance before building and posting a UTF-8 UniPacket. onResult later decodes the reply and
 * wraps any response with that id in a LocationDetail. Every listener call, failures included,
 * also passes the stored id as a separate argument.
 */
package com.tencent.ixladex.routefavorite.search;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.util.Log;

import ixladex.location_detail_response_t;
import ixladex.user_login_t;

public class GetLocationDetail extends NetUser {

	GetLocationDetail.GetLocationDetailOnResult callback;
	/**
	 * Id from the most recent execute call. A second execute before the first reply arrives
	 * replaces it, and it is null if onResult runs before any execute.
	 */
	private String locationId;

	public GetLocationDetail(GetLocationDetail.GetLocationDetailOnResult callback) {

		this.callback = callback;
	}

	public void execute(user_login_t user_info, String location_id) {

		try {
			// Stored before anything that can throw, so even a failed encode leaves the id set for
			// later callbacks.
			this.locationId = location_id;
			UniPacket pack = new UniPacket();
			pack.setEncodeName("UTF-8");
			pack.setRequestId(9001);
			pack.setServantName("CongestionReporter");
			pack.setFuncName("requestLocationDetail");

			pack.put("user_info", user_info);
			pack.put("location_id", location_id);

			byte[] body = pack.encode();
			setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
			sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", body, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(int result, byte[] data, String desc) {

		if (callback != null) {
			try {
				Log.d("GetLocationDetail", "GetLocationDetail result:" + result);
				if (result == 0 && data != null) {
					UniPacket pack = new UniPacket();
					pack.setEncodeName("UTF-8");
					pack.decode(data);

					Integer gwresultcode1 = (Integer) pack.get("");
					int gwresultcode = 0;

					if (gwresultcode1 != null) {
						gwresultcode = gwresultcode1;
					} else {
						Log.d("GetLocationDetail", "errrrrrrrrrrrror  GetLocationDetail no retule ");
						Log.e("GetLocationDetail", "errrrrrrrrrrrror  GetLocationDetail no retule ");
					}
					location_detail_response_t location_detail_response = (location_detail_response_t) pack.get("location_detail_response");

					if (location_detail_response != null) {
						callback.onLocationDetailResult(gwresultcode, new GetLocationDetail.LocationDetail(this, this.locationId, location_detail_response), locationId);
					} else {
						callback.onLocationDetailResult(gwresultcode, null, locationId);
					}
				} else {
					// Failure code 1, still tagged with the stored location id.
					callback.onLocationDetailResult(1, null, locationId);
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onLocationDetailResult(1, null, locationId);
			}
		}
	}

    public abstract static interface GetLocationDetailOnResult
    {
      public abstract void onLocationDetailResult(int result, GetLocationDetail.LocationDetail locationDetail, String locationId);
    }

    /**
     * Pairs a decoded detail response with the id it was requested for and the GetLocationDetail
     * instance that built it.
     */
    public static class LocationDetail
    {
      final GetLocationDetail owner;
      public String location_id;
      public location_detail_response_t location_detail_response;

      public LocationDetail(GetLocationDetail owner, String locationId, location_detail_response_t locationDetailResponse)
      {
        this.owner = owner;
        this.location_id = locationId;
        this.location_detail_response = locationDetailResponse;
      }
    }
}
