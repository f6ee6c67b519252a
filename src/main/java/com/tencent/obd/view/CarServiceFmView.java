/*
 * IView extended with success and failure callbacks for reading, toggling and querying an FM
 * value.
 */
package com.tencent.obd.view;

public interface CarServiceFmView extends IView {
	void onFmValueSuccess(float temp);
	void onFmValueFail(int errorCode);
	void onFmToggleSuccess(float temp);
	void onFmToggleFail(int errorCode);
	void onGetToggleStateSuccess(boolean state , float temp);
	void onGetToggleStateFail(int errorCode);
}
