package com.tencent.ixladex.citydownload.data;

import com.tencent.ixladex.common.view.ConfirmDialog$IDialogListener;

/**
 * Progress callbacks for the delayed init thread, registered through setCityDataLoadStateListener.
 */
public interface CityDataManager$ICityDataLoadStateListener {
	public void onCheckNativeData(boolean needUpdate);
	public void onFindNew(ConfirmDialog$IDialogListener listener);
	public void onStartInstall(String cityName);
	public void onEndInstall();
	public void onLoadOffmapFinished();
	public void onFail();
}
