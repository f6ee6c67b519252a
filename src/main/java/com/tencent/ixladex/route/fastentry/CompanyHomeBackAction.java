/*
 * Back action that, unless MapActivity.sRouteAddFavorite is set, opens CompanyHomeSettingActivity
 * via startActivityBack2My with a bottom slide animation, then runs the inherited back step.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;

class CompanyHomeBackAction extends SeePointBackRunner {
	@Override
	public void doBack() {
		if (MapActivity.sRouteAddFavorite == false) {
			MapActivity instance = MapActivity.getInstance();
			CompanyHomeSettingActivity.startActivityBack2My(instance);
			// The transition applies to the activity start just issued, so it must come right
			// after that call.
			instance.overridePendingTransition(R.anim.dialog_slide_in_from_bottom, R.anim.dialog_slide_out_to_bottom);
		}
		super.doBack();
	}
}
