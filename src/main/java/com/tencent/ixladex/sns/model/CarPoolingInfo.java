/*
 * Value holder for one car-pooling entry: name, URL, icon URL, a server return code and a show
 * flag, all with empty or default starting values.
 */
package com.tencent.ixladex.sns.model;

/**
 * 拼车入口信息数据结构
 * 
 */
public class CarPoolingInfo {

	private String entryName = "";

	private String urlStr = "";

	private String iconUrl = "";

	/**
	 * Stays -1 unless the constructor with an int code is used; the constructor with a Boolean
	 * leaves it at -1.
	 */
	private int retCode = -1;

	// 入口图标是否显示
	private boolean show;

	public CarPoolingInfo() {
	}

	public CarPoolingInfo(String name, String urlStr) {
		this.entryName = name;
		this.urlStr = urlStr;
	}

	public CarPoolingInfo(String name, String urlStr, String icon,
			int retCode) {
		this.entryName = name;
		this.urlStr = urlStr;
		this.iconUrl = icon;
		this.retCode = retCode;
	}

	/**
	 * The Boolean argument is unboxed into show, so passing null throws a NullPointerException.
	 */
	public CarPoolingInfo(String name, String urlStr, String icon, Boolean show) {
		this.entryName = name;
		this.urlStr = urlStr;
		this.iconUrl = icon;
		this.show = show;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public int getRetCode() {
		return retCode;
	}

	public String getEntryName() {
		return entryName;
	}

	public void setEntryName(String entryName) {
		this.entryName = entryName;
	}

	public String getUrlStr() {
		return urlStr;
	}
	
	public String getIconUrl(){
		return iconUrl;
	}

	public void setIconUrl(String iconUrl){
		this.iconUrl = iconUrl;
	}
	
	public void setUrlStr(String urlStr) {
		this.urlStr = urlStr;
	}

}
