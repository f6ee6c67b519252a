package com.tencent.ixladex.oilprices.view;

/**
 * Receives the phone number the user picked from the popup list.
 */
public interface ShowMulPhoneNumsWindow$ShowWindowListener {
		public void onClick(String phoneNumber);
	}
