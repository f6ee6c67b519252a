/*
 * Defines the remote command for the poisearch servant's get_route_search function. packetRequest
 * wraps the URL set through setUrl in a get_route_search_req_t and packs it with the logged-in
 * user into a UniPacket with request id 9001. The reply is read back from the res entry.
 */
package com.tencent.ixladex.poi.taf;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.get_route_search_req_t;
import ixladex.get_route_search_res_t;
import ixladex.user_login_t;

public class RouteSearchCommand extends
    TafRemoteCommand<get_route_search_req_t, get_route_search_res_t> {
  private String url;

  public void setUrl(String url) {
    // Every URL gets &geoc=1 appended; for example, x=1 becomes x=1&geoc=1.
    this.url = url + "&geoc=1";
  }

  public RouteSearchCommand() {
    setNeedUserAccout(true);
    setNeedLocation(false);
  }

  @Override
  public UniPacket packetRequest() {
    prepareData();
    user_login_t user = getUserLogin();
    // No packet is built without a user login and a non-empty URL. Since setUrl always appends
    // text, the URL is empty only before setUrl has been called.
    if (user != null && !TextUtils.isEmpty(url)) {
      get_route_search_req_t param = new get_route_search_req_t();
      param.uri = url;
      UniPacket uniPacket = new UniPacket();
      uniPacket.setEncodeName(getCharEncode());
      uniPacket.setRequestId(9001);
      uniPacket.setServantName("poisearch");
      uniPacket.setFuncName("get_route_search");
      uniPacket.put("user_login", user);
      uniPacket.put("req", param);
      return uniPacket;
    }
    return null;
  }

  @Override
  public get_route_search_res_t unpacketRespond(UniPacket uniPacket) {
    return (get_route_search_res_t) uniPacket.get("res");
  }
}
