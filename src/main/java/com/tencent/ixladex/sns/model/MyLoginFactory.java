package com.tencent.ixladex.sns.model;

public class MyLoginFactory {
	public static final String MSF = "MSF";
	public static final String WT_LOGIN = "WT_LOGIN";
	
	private static MyLogin wtLogin;

	/**
	 * The login screen and the verify code screen share the one WT login.
	 */
	public static synchronized MyLogin getMyLogin(String type){
		if (WT_LOGIN.equals(type)) {
			if (wtLogin == null) {
				wtLogin = new MyWtLogin();
			}
			return wtLogin;
		}
		return null;
	}
}
