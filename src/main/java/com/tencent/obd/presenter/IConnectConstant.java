/*
 * Integer state codes for connecting, PIN checks, firmware updates and disconnecting, shared by
 * implementing classes. BuletoothSettingsPresenter passes CONNECT_PROGRESS and CONNECT_NEW_DEVICE
 * to its view. The values run from 10 to 23 and are all distinct.
 */
package com.tencent.obd.presenter;

public interface IConnectConstant {
	
	final int CONNECT_PROGRESS = 10;
	
	final int CONNECT_SUCCESS = 11;
	
	final int CONNECT_FAILED = 12;
	
	final int PROTOCOL_STATUS_FAILED = 13;
	
	final int PROTOCOL_NOT_MATCH = 14;
	
	final int FW_UPDATE_PROGRESS = 15;
	
	final int CHECK_PIN_PROGRESS = 16;
	
	final int CHECK_PIN_SUCCESS = 17;
	
	final int CHECK_PIN_FAILED = 18;
	
	final int DISCONNECT_PROGRESS = 19;
	
	final int DISCONNECT_SUCCESS = 20;
	
	final int DISCONNECT_FAILED = 21;
	
	final int FW_UPDATE_FAILED = 22;
	
	//开机新连接OBD设备 --- 需要重新绑定该新设备
	final int CONNECT_NEW_DEVICE = 23;
}
