/*
 * Pairs a NoneNavData with a URL that starts out null.
 */
package com.tencent.ixladex.navigation.data;

/**
 * 保存一个NoneNavData和处理的URL
 */
class NoneNavDataEntry {
	final NoneNavData navData;
	public String url;
	
	NoneNavDataEntry(NoneNavData data){
		navData = data;
		url = null;
	}
}
