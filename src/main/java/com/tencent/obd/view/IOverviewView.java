package com.tencent.obd.view;

/**
 * Overview page contract. Speed and voltage are ints here, unlike IMainPageView.
 */
public interface IOverviewView extends IView{

	/**
	 * 刷新即时数据
	 * @param speed
	 * @param rpm
	 * @param temp
	 * @param voltage
	 * @param gear
	 */
	void refreshInstantData(int speed, float rpm, float temp, int voltage, float gear);
	
	/**
	 * 刷新故障码条目
	 * @param hasTroubleCode
	 * @param number
	 * @param status
	 */
	void refreshTrouble(boolean hasTroubleCode, int number, int status);
}
