/*
 * Remote command that asks the update service about a newer version for one of three targets
 * chosen by the platform string: the app, the H5 target, or the OBD target. packetRequest builds
 * an update_req_t with that target's version, the network type and the account ids, and wraps it
 * in a UniPacket for servant update and function update_app. onResult decodes the reply and sends
 * server errors and exceptions to the callback. On success it calls unpacketRespond, which fills
 * the matching UpgradeInfo singleton and sets needUpgrade from the return code. When a callback is
 * set, each path ends in onPostExecute with a status string.
 */
package com.tencent.ixladex.upgrade;

import android.content.Context;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.util.OBDVersionHelper;

import ixladex.update_req_t;
import ixladex.update_response_t;

public class AppUpgradeQueryCommand extends TafRemoteCommand<String, UpgradeInfo>{
	
	public static final String PF_ANDROID = "android";
	public static final String PF_H5_NEW = "android_h5_new";
	public static final String PF_OBD = "android_obd";
	
	private String platform;
	public AppUpgradeQueryCommand(String pf) {
		// The request needs the user account; packetRequest returns null and sends nothing when
		// getUserAccount has none.
		setNeedUserAccout(true);
		platform = pf;
	}

	@Override
	public UniPacket packetRequest() {
		UniPacket packet = null;
		UserAccount basicAccount = getUserAccount();
		if(basicAccount == null){
			return null;
		}
		// uin stays 0 unless isLoginedQQ reports true.
		long qq = 0;		
		if (basicAccount.isLoginedQQ()) {
			qq = basicAccount.getUin();
        }
		
		update_req_t req = new update_req_t();
		req.setPf(this.platform);
		
		//一般升级
		if(PF_ANDROID.equals(platform)){
			String version = MapApplication.getAppVersion();
			req.setVer(version);
			req.setNet(NetUtil.getNetworkType());
			req.setUid(basicAccount.getUserId());
			req.setUin(qq);
		} else if(PF_H5_NEW.equals(platform)){
			// Reads key h5Ver from the H5Upgrade preferences and falls back to 2.4.0 when nothing
			// was stored.
			String version = MapApplication.getContext().getSharedPreferences("H5Upgrade", Context.MODE_PRIVATE).getString("h5Ver", "2.4.0");
			req.setVer(version);
			req.setNet(NetUtil.getNetworkType());
			req.setUid(basicAccount.getUserId());
			req.setUin(qq);
		} else if (PF_OBD.equals(platform)){
			OBDCarProviderHelper obdHelper = new OBDCarProviderHelper();
			OBDBasicInfo info = obdHelper.getOBDDefaultInfo(MapApplication.getContext());
			String localVersion;
			String deviceVersion = "1.0";
			if(info != null){
				// Hardware version 2.0 or above selects the 2G version helper; lower versions and
				// missing info use the 1G helper, and with no info the device version stays 1.0.
				if(info.mHWVersion >= 2.0f){
					localVersion = OBDVersionHelper.getLocalFWVersionString2G();
				} else {
					localVersion = OBDVersionHelper.getLocalFWVersionString1G();
				}
				// Float concatenation yields text such as 2.0 or 1.5.
				deviceVersion = info.mHWVersion + "";
				
			} else {
				localVersion = OBDVersionHelper.getLocalFWVersionString1G();
			}
			
			req.setVer(localVersion);
			req.setDevice_version(deviceVersion);
			req.setNet(NetUtil.getNetworkType());
			req.setUid(basicAccount.getUserId());
			req.setUin(qq);
			req.setApp_version(MapApplication.getAppVersion());
			
		}
		
		// An unknown platform still sends a packet, carrying only pf.
		packet = new UniPacket();
		packet.setEncodeName("UTF-8");
		packet.setRequestId(9001);
		packet.setServantName("update");
        packet.setFuncName("update_app");
		packet.put("req", req);
		return packet;
	}

	@Override
	public UpgradeInfo unpacketRespond(UniPacket packet) {
		UpgradeInfo info = null;
		
		// A missing res or an unknown platform returns null and leaves every singleton untouched.
		update_response_t res = (update_response_t)packet.get("res");
		if(res != null){
			if(PF_ANDROID.equals(platform)){
				//app升级
				info = AppUpgradeInfo.getInstance();
			} else if (PF_H5_NEW.equals(platform)){
				info = H5UpgradeInfo.getInstance();
			} else if (PF_OBD.equals(platform)){
				info = OBDUpgradeInfo.getInstance();
			}else {
				return info;
			}
			info.setApkAmount(res.getSize());
			info.setAppVersion(res.getApp_ver());
			info.setApkVersion(res.getVer());
			info.setTime(res.getTime());
			info.setTitle(res.getTitle());
			info.setDeviceVersion(res.getDevice_version());
			// The feature text is split into one entry per line; an empty string gives a
			// one-element array holding an empty entry.
			info.setFeatures(res.getFeature().split("\\n"));
			info.setApkUrl(res.getUrl());
			info.setMode(res.getMode());
			
			if(info instanceof AppUpgradeInfo) {
				// Only the app target is persisted, under the current app version.
				AppUpgradeInfo.save();
			}
			
			// The packet's unnamed entry holds the return code. onResult has already ruled out
			// negative codes, so a positive code means an upgrade exists and 0 means none.
			int retCode = (Integer)packet.get("");
			info.setNeedUpgrade((retCode>0)?true:false);
		}
		return info;
	}

	@Override
	public void onResult(int resultCode, byte[] data, String selfMessage) {
        Log.d("AppUpgradeQueryCommand", "call onResult, returnCode=" + resultCode);
        
        // A non-zero transport result or null data is treated as no response.
        if (resultCode != 0 || data == null)
        {
            if (callback != null)
            {
                callback.onNoRespond();
                callback.onPostExecute("SERVER_NO_RESPOND", null);
            }
        }
        else
        {
            int ret;
            try
            {
                UniPacket uniPacket = new UniPacket();
                uniPacket.setEncodeName(getCharEncode());
                uniPacket.decode(data);
                
                ret = (Integer)uniPacket.get("");
                Log.d("AppUpgradeQueryCommand", "ret=" + ret);
                UpgradeInfo packet = null;
                
                // A negative return code is a server error, and parsing is skipped.
                if(ret < 0){
                    //服务器返回错误码
                	callback.onRespondError(ret);
                    callback.onPostExecute("SERVER_RESPOND_ERROR", null);
                }else{
                    // 解析
                    packet = unpacketRespond(uniPacket);
                    //回调
                    if (callback != null){
                        callback.onPostExecute("SERVER_SUCCESS", packet);
                    }
                }
            }
            catch (Exception e)
            {
                // Exceptions from decoding, the return-code cast, unpacketRespond or the callbacks
                // above all end here.
                if (callback != null)
                {
                    callback.onRespondException();
                    callback.onPostExecute("SREVER_RESPOND_EXCEPTION", null);
                }
                Log.e("AppUpgradeQueryCommand", Log.getStackTraceString(e));
                Log.d("AppUpgradeQueryCommand", "data len=" + data.length);
                Log.d("AppUpgradeQueryCommand", "decode UniPacket exception=" + e.getMessage());
            }
        }
	}


}
