package com.tencent.ixladex;

/**
 * 引导信息提示的类型
 * 
 * 
 */
enum PromptType {
	// 定位信号
	LOCATION,
	// 数据更新提示
	CITYDATA_UPDATE,
	// 下载离线地图提示
	DOWNLOAD_OFFLINE_DATA,
	// 更新离线地图提示
	UPDATE_OFFLINE,
	// 禁行提醒
	FORBIDEN_REMIND
}
