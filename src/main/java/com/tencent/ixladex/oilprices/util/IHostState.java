/*
 * Host view contract; OilPriceSettingDialog calls onCloseCallback after it saves the choices on
 * close.
 */
package com.tencent.ixladex.oilprices.util;

import com.tencent.obd.view.IView;

public interface IHostState extends IView {

	public void onCloseCallback();

}
