/*
 * IOException subtype that OBD code, for example processFusionData, declares it can throw.
 */
package com.tencent.obd.core;

import java.io.IOException;

public class OBDConnectException extends IOException{
	private static final long serialVersionUID = -9136837862495638417L;

}
