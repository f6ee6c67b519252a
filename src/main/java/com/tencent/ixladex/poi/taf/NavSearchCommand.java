/*
 * Defines the remote command for the poisearch servant's get_nav_poi_search function. It needs the
 * user account but not the location. It packs the logged-in user and the request set through
 * setParam into a UniPacket with request id 9001, and reads the reply from the res entry.
 */
package com.tencent.ixladex.poi.taf;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_nav_poi_search_req_t;
import ixladex.get_nav_poi_search_res_t;
import ixladex.user_login_t;

public class NavSearchCommand extends
    TafRemoteCommand<get_nav_poi_search_req_t, get_nav_poi_search_res_t> {
  private get_nav_poi_search_req_t param;

  public void setParam(get_nav_poi_search_req_t param) {
    this.param = param;
  }


  public NavSearchCommand() {
    setNeedUserAccout(true);
    setNeedLocation(false);
  }



  @Override
  public UniPacket packetRequest() {
    prepareData();
    user_login_t user = getUserLogin();
    // Returns null instead of a packet when either the user login or the request is missing.
    if (user != null && param != null) {

      UniPacket uniPacket = new UniPacket();
      uniPacket.setEncodeName(getCharEncode());
      uniPacket.setRequestId(9001);
      uniPacket.setServantName("poisearch");
      uniPacket.setFuncName("get_nav_poi_search");
      uniPacket.put("user_login", user);
      uniPacket.put("req", param);
      return uniPacket;
    }
    return null;
  }

  @Override
  public get_nav_poi_search_res_t unpacketRespond(UniPacket uniPacket) {
    return (get_nav_poi_search_res_t) uniPacket.get("res");
  }

}
