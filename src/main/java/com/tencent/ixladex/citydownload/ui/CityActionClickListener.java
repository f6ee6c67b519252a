/*
 * On a click, passes the city to the download activity's cancelCity, closes the dialog the button
 * sits in, and then records the city list long-click cancel statistics event.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

/** 城市操作对话框中按钮的点击监听器 */
class CityActionClickListener implements android.view.View.OnClickListener
{
	CityActionClickListener(OffMapDownloadActivity activity, CityData city, android.app.Dialog dialog)
	{
		this.activity = activity;
		this.city = city;
		this.dialog = dialog;
	}

	public void onClick(android.view.View v)
	{
		this.activity.cancelCity(activity, city);
		this.dialog.dismiss();
		StatServiceUtil.trackEvent(StatisticsKey.CITYLIST_LONG_CLICK_CANCEL);
	}

	final OffMapDownloadActivity activity;
	final CityData city;
	final android.app.Dialog dialog;
}
