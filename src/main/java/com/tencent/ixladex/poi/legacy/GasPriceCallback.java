/*
 * Remote-command callback that fills the gas price section of an AnnoDetail's bubble view. On the
 * SERVER_SUCCESS key it shows the gas layout and walks the price entries, matching each gas type
 * id against the two default oil numbers from SettingActivity. The first match fills the info row
 * and the second fills the footer row. Any other key hides the whole gas layout.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import java.util.ArrayList;

import ixladex.sps_dt_res_t;
import ixladex.sps_gas_price_t;

class GasPriceCallback extends TafRemoteCommandCallback {
	final AnnoDetail detail ;
	GasPriceCallback(AnnoDetail detail) {
		this.detail = detail ;
	}

	@Override
	public void onPreExecute(String key, Object obj) {
		// The pre-execute payload is cast to String, so any other object type throws
		// ClassCastException.
		handleStringResult(key, (String) obj) ;
	}

	@Override
	public void onPostExecute(String key, Object obj) {
		sps_dt_res_t res = (sps_dt_res_t) obj ;
		showGasPrices(key, res) ;
	}

	public void handleStringResult(String key, String result) {
	}
	
	
	public void showGasPrices(String key, sps_dt_res_t res) {
		if ("SERVER_SUCCESS".equals(key)) {
			if (res != null) {
				ArrayList<sps_gas_price_t> ltPriceInfo = res.getPoi_info().getGas_info().getPrice_info() ;
				// Index 0 selects the type shown in gas_info_layout, and index 1 selects the type
				// shown in gas_footer.
				int curSelectSd1 = SettingActivity.mDefaultOilNum[0] ;
				int curSelectSd2 = SettingActivity.mDefaultOilNum[1] ;
				// Both rows start hidden and become visible only when a price entry matches, so a
				// type with no price keeps its row hidden.
				detail.bubbleView.findViewById(R.id.gas_layout).setVisibility(View.VISIBLE);
				detail.bubbleView.findViewById(R.id.gas_info_layout).setVisibility(View.GONE);
				detail.bubbleView.findViewById(R.id.gas_footer).setVisibility(View.GONE);
				// If several entries share a type id, the last one wins, because each match
				// overwrites the same text views.
				for (sps_gas_price_t gas_price : ltPriceInfo) {
					if (curSelectSd1 == gas_price.getPrice().getGas_type_id()) {
						detail.bubbleView.findViewById(R.id.gas_info_layout).setVisibility(View.VISIBLE);
						((TextView) detail.bubbleView.findViewById(R.id.gas_type)).setText(gas_price.getPrice().getGas_name()) ;
						((TextView) detail.bubbleView.findViewById(R.id.gas_price)).setText(gas_price.getPrice().getGas_price() + "元");
					}
				
					if (curSelectSd2 == gas_price.getPrice().getGas_type_id()) {
						detail.bubbleView.findViewById(R.id.gas_footer).setVisibility(View.VISIBLE);
						((TextView) detail.bubbleView.findViewById(R.id.gas_name)).setText(gas_price.getPrice().getGas_name()) ;
						((TextView) detail.bubbleView.findViewById(R.id.gas_unit)).setText(gas_price.getPrice().getGas_price() + "元");
					}
					// The bubble refresh runs once per price entry, inside the loop.
					BubbleManager.getInstance().refreshBubble();
				}
			}
		} else {
			// A success key with a null res leaves the views untouched, and only a non-success key
			// hides the gas layout.
			detail.bubbleView.findViewById(R.id.gas_layout).setVisibility(View.GONE);
		}
	}

}
