/*
 * Click listener that calls SystemUtil.openWifiGpsSetting with the stored context and 1, then
 * dismisses GpsSetting.confirmDialog if it exists.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.view.View;

import com.tencent.ixladex.util.SystemUtil;

/**
 * 
 * 开启设置
 */
final class WifiGpsSettingListener implements View.OnClickListener {

	final Context context;
	
	WifiGpsSettingListener(Context con) {
		context = con;  
	}

	@Override
	public void onClick(View view) {
		SystemUtil.openWifiGpsSetting(context,1);
		if(GpsSetting.confirmDialog!=null)
			GpsSetting.confirmDialog.dismiss();
	}
}
