package com.tencent.obd.core.connect;

import android.os.Binder;

/**
 * Class used for the client Binder.
 */
public class OBDAutoConnectService$LocalBinder extends Binder {
    // The Service this Binder class belongs to.
    final OBDAutoConnectService service;

    /**
     * Constructor
     *
     * @param service The parent Service
     */
    public OBDAutoConnectService$LocalBinder(OBDAutoConnectService service) {
        super();
		this.service = service;
    }

    /**
     * Wrapper to call Service's startAutoConnect method
     */
    public void startAutoConnect() {
		this.service.startAutoConnect();
    }
    
}
