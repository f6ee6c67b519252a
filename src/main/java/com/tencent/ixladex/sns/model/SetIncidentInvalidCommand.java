/*
 * Builds a request that marks one incident invalid, sending the user, the position, heading and
 * horizontal accuracy, and the incident id as clust_id. The function name depends on the map data
 * version, read through SIWEIConfigManager when the packet is built.
 */
package com.tencent.ixladex.sns.model;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import ixladex.req_set_invalid;
import ixladex.user_login_t;

public class SetIncidentInvalidCommand extends TafRemoteCommand<String,String>{
    
    private int incidentId;
    private LocationResult location3;

    public  SetIncidentInvalidCommand(int incidentId){
        this.incidentId = incidentId;
        setNeedUserAccout(true);
        setNeedLocation(true);
    }    
    
    /**
     * A supplied location is used as it is and no location lookup is asked for; passing null
     * behaves like the one-argument constructor.
     */
    public  SetIncidentInvalidCommand(int incidentId, LocationResult location3){
        this.incidentId = incidentId;
        this.location3 = location3;
        setNeedUserAccout(true);
        if(location3 == null) setNeedLocation(true);
    }
    
    @Override
    public UniPacket packetRequest() {
        UniPacket request = null;
        user_login_t userInfo = getUserLogin();
        if (userInfo == null) {
            return request;
        }
        // A location given to the constructor comes before getLocation. If neither gives one, or
        // there is no user login, null is returned instead of a packet.
        LocationResult myLocationInfo = this.location3 != null ? this.location3 : getLocation();
        if (myLocationInfo == null) {
            return request;
        }
        
        double direction = myLocationInfo.direction;
        double accuracy = myLocationInfo.accuracy;
 
        
        req_set_invalid req = new req_set_invalid();
        req.setX(myLocationInfo.longitude);
        req.setY(myLocationInfo.latitude);
        req.setAngle(direction);
        req.setH_accuracy(accuracy);

        request = new UniPacket();
        request.setRequestId(9001);
        request.setServantName("navreport");
        // Example: data version 2 selects set_invalid_sw. Any other version, including 0 when the
        // map is not ready, selects set_invalid.
        request.setFuncName(SIWEIConfigManager.getInstance().isSiweiFlag() ? "set_invalid_sw" : "set_invalid");
        request.put("u_info", userInfo);
        request.put("req", req);
        
        request.put("clust_id", incidentId);
    
        Log.d("SetIncidentInvalidCommand", "incidentId=" + incidentId);
        return request;
    
    }

    @Override
    public String unpacketRespond(UniPacket respond) {

        return null;
    }
    
    
    
}
