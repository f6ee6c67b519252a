/*
 * Defines the remote command for the poisearch servant's get_poi_snsnav function. setUrl appends
 * &geoc=1 to the URL, and packetRequest wraps it in an sps_snsnav_req_t. That request is packed
 * with the logged-in user into a UniPacket with request id 9001, and the reply is read from the
 * res entry.
 */
package com.tencent.ixladex.poi.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.sps_snsnav_req_t;
import ixladex.sps_snsnav_res_t;
import ixladex.user_login_t;

public class SearchCommand extends TafRemoteCommand<sps_snsnav_req_t, sps_snsnav_res_t> {

  private String url;

  public void setUrl(String url) {
    this.url = url + "&geoc=1";
  }

  public SearchCommand() {
    setNeedUserAccout(true);
    setNeedLocation(false);
  }

  @Override
  public UniPacket packetRequest() {

    prepareData();
    user_login_t user = getUserLogin();
    // Only the user login is checked before packing; the URL is put as it was stored.
    if (user != null) {
      sps_snsnav_req_t param = new sps_snsnav_req_t();
      param.uri = url;

      UniPacket uniPacket = new UniPacket();
      uniPacket.setEncodeName(getCharEncode());
      uniPacket.setRequestId(9001);
      uniPacket.setServantName("poisearch");
      uniPacket.setFuncName("get_poi_snsnav");
      uniPacket.put("user_login", user);
      uniPacket.put("req", param);
      return uniPacket;
    }
    return null;
  }

  @Override
  public sps_snsnav_res_t unpacketRespond(UniPacket uniPacket) {
    return (sps_snsnav_res_t) uniPacket.get("res");
  }


}
