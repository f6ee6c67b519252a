/*
 * This holder pairs a manager adapter with a pinyin string; the pinyin can be reassigned after
 * construction.
 */
package com.tencent.ixladex.citydownload.data;

class ManagerPinyinHolder{
	final OffMapManagerAdapter adapter;
	String pinyin;
	
	public ManagerPinyinHolder(OffMapManagerAdapter a, String py) {
		adapter = a;
		pinyin = py;
	}
}
