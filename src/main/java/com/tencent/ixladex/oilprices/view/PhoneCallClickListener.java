/*
 * Takes the number picked in the multi-number window and has the POI detail controller call it.
 * Null or empty numbers are skipped.
 */
package com.tencent.ixladex.oilprices.view;

class PhoneCallClickListener implements ShowMulPhoneNumsWindow.ShowWindowListener{
	final PoiDetailView view;
	
	PhoneCallClickListener(PoiDetailView view){
		this.view = view;
	}
	
	@Override
	public void onClick(String phoneNum) {
		if (phoneNum!=null&&!"".equals(phoneNum)) {
			view.controller.callPhone(phoneNum);
		}
	}
}
