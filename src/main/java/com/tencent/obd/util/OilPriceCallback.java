/*
 * Receives the oil price reply started by OilHelper.refreshOilFromServer and copies the server
 * prices into the same keys that OilHelper reads. Any grade whose manual-modified flag is set is
 * skipped.
 */
package com.tencent.obd.util;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import ixladex.oil_res_t;

final class OilPriceCallback extends TafRemoteCommandCallback {

	@Override
	public void onPreExecute(String subcmdtag, Object result) {
		handlePreExecute(subcmdtag, (String)result);
	}

	@Override
	public void onPostExecute(String errorWording, Object result) {
		// The result must be an oil_res_t, or the cast throws.
		updateOilPrices(errorWording, (oil_res_t)result);
	}

	public void handlePreExecute(String subcmdtag, String param) {}

	/**
	 * 保存服务器返回的油价，用户手动修改过的油价不覆盖
	 */
	public void updateOilPrices(String errorWording, oil_res_t datas) {
		// Nothing is written or committed unless the reply is SERVER_SUCCESS with data. The four
		// prices map, in order, to grades 90, 93, 97 and 0, and commit runs even when every grade
		// was skipped.
		if("SERVER_SUCCESS".equals(errorWording) && datas != null) {			
			if(!GlobalConfigHelper.getBoolean("IS_NUM_90_OIL_PRICE_MANUAL_MODIFIED", false)) {
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_90", Double.valueOf(datas.oil_price1).floatValue());
			}
			if(!GlobalConfigHelper.getBoolean("IS_NUM_93_OIL_PRICE_MANUAL_MODIFIED", false)) {
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_93", Double.valueOf(datas.oil_price2).floatValue());
			}
			if(!GlobalConfigHelper.getBoolean("IS_NUM_97_OIL_PRICE_MANUAL_MODIFIED", false)) {
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_97", Double.valueOf(datas.oil_price3).floatValue());
			}
			if(!GlobalConfigHelper.getBoolean("IS_NUM_0_OIL_PRICE_MANUAL_MODIFIED", false)) {
				GlobalConfigHelper.putFloat("OIL_PRICE_NUM_0", Double.valueOf(datas.oil_price4).floatValue());
			}
			GlobalConfigHelper.commit();
		}
	}
}
