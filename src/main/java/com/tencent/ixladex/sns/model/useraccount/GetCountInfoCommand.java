/*
 * Requests the logged-in user's account record from the account servant's get_account function. It
 * sends the user_login_t under user_info and reads an account_info_t back from the account key,
 * with GBK string encoding.
 */
package com.tencent.ixladex.sns.model.useraccount;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.account_info_t;
import ixladex.user_login_t;

public class GetCountInfoCommand extends TafRemoteCommand<String, account_info_t> {
  public GetCountInfoCommand() {
    super();
    super.setNeedUserAccout(true);
  }


  @Override
  public UniPacket packetRequest() {
    user_login_t userlogin = this.getUserLogin();
    // The request needs a user login; without one, null is returned in place of a packet.
    if(userlogin != null) {
      UniPacket reqPack = new UniPacket();
      reqPack.setEncodeName(this.getCharEncode());
      reqPack.setRequestId(9001);
      reqPack.setServantName("account");
      reqPack.setFuncName("get_account");
      reqPack.put("user_info", userlogin);
      return reqPack;
    }
    else {
      return null;
    }
    
  }

  @Override
  public account_info_t unpacketRespond(UniPacket packet) {
    return (account_info_t)packet.get("account");
    
  }

  @Override
  public String getCharEncode() {
    return "GBK";
  }

}
