package com.tencent.ixladex.sns.model;

public class MyLoginFactory {
	public static final String MSF = "MSF";
	public static final String WT_LOGIN = "WT_LOGIN";
	
	public static MyLogin getMyLogin(String type){
		return null;
	}
}
