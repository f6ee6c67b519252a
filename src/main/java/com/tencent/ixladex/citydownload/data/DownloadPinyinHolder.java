/*
 * This holder pairs a download adapter with a pinyin string; the pinyin can be reassigned after
 * construction.
 */
package com.tencent.ixladex.citydownload.data;

class DownloadPinyinHolder{
	final OffMapDownloadAdapter adapter;
	String pinyin;
	
	public DownloadPinyinHolder(OffMapDownloadAdapter a, String py) {
		adapter = a;
		pinyin = py;
	}
}
