package com.tencent.obd.view;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Main page contract. Each constant group uses its own hundred range: 100 for connection state,
 * 200 for safe level, 300 for VOC and 400 for TPMS. Values from different groups therefore never
 * coincide.
 */
public interface IMainPageView extends IView{
	
	/** 未购买 */
	public final static int STATE_NON_PURCHASED = 100;
    /** 未连接 */
	public final static int STATE_DISCONNECTED = 101;
	/** 已连接 */
	public final static int STATE_CONNECTED = 102;
	
	/**
	 * 展示车辆状态
	 * @param state
	 */
	void showState(int state);	
	
	/**
	 * 获取当前状态
	 * @return
	 */
	int getState();
	
	/**
	 * 展示车辆信息
	 * @param name
	 * @param logo
	 */
	void showCarInfo(String name, Bitmap logo);
	
	/**
	 * 显示总里程
	 * @param sumMilege
	 */
	void showSumMilege(long sumMilege);
	
	/**
	 * 显示即时数据界面
	 */
	void showInstantDataView();
	
	/**
	 * Counterpart of showInstantDataView.
	 */
	void hideInstantDataView();
	
	/**
	 * 显示自动连接结果
	 * @param result
	 * @param data
	 */
	void showAutoConnectResult(int result, Bundle data);
	
	/**
	 * 刷新即时数据
	 * @param speed
	 * @param rpm
	 * @param temp
	 * @param voltage
	 */
	void refreshInstantData(float speed, float rpm, float temp, float voltage);
	
	/**
	 * 显示历史界面
	 */
	void showHistoryView();
	
	/**
	 * 隐藏历史界面
	 */
	void hideHistoryView();
	
	public static final int VOC_STATE_UNCONNECTED = 300;
	
	public static final int VOC_STATE_DETECTING = 301;
	
	public static final int VOC_STATE_EXCELLENT = 302;
	
	public static final int VOC_STATE_GOOD = 303;
	
	public static final int VOC_STATE_BAD = 304;
	
	public static final int VOC_STATE_WORST = 305;
	
	/**
	 * 刷新VOC状态
	 * @param voc
	 */
	void refreshVOCState(int voc);
	
	/**
	 * 显示车内空气指导色条
	 * 
	 */
	void showVOCBar(int state);
	
	/**
	 * 隐藏车内空气指导色条
	 */
	void hideVOCBar();
	
	/**
	 * 显示胎压指导条
	 */
	void showTPMSBar(int state);
	
	/**
	 * 隐藏胎压指导条
	 */
	void hideTPMSBar();
	
	public final static int SAFE_LEVEL_UNCHECK = 200;
	public final static int SAFE_LEVEL_ONE = 201;
	public final static int SAFE_LEVEL_TWO = 202;
	public final static int SAFE_LEVEL_THREE = 203;
	public final static int SAFE_LEVEL_UNCONNECT = 204;
	public final static int SAFE_LEVEL_DETECTING = 205;
	public final static int SAFE_LEVEL_PROTOCOL_FAIL = 206;

	/**
	 * 刷新安全等级
	 * @param safeLevel
	 */
	void refreshSafeLevel(int safeLevel);
	
	/**
	 * Overload that receives both the previous and the new level, so an implementation can react
	 * to the transition as well as the result.
	 */
	void refreshSafeLevel(int oldSafeLevel, int newSafeLevel);
	/**
	 * 设置体检按钮是否可点击
	 * @param b
	 */
	void setInspectionButtonEnable(boolean b);
	
	/**
	 * Numbered consecutively from 400. A new state that takes the next free number, 408, stays
	 * within this group's range.
	 */
	public final static int TPMS_STATE_UNBIND = 400;
	public final static int TPMS_STATE_UNCONNECTED = 401;
	public final static int TPMS_STATE_DETECTING = 402;
	public final static int TPMS_STATE_T_NORMAL = 403;
	public final static int TPMS_STATE_T_ERROR = 404;
	public final static int TPMS_STATE_SENSOR_ERROR = 405;
	public final static int TPMS_STATE_VOLTAGE_LOW = 406;
	public final static int TPMS_STATE_WAITING_SPEED_UP = 407;
	
	/**
	 * 刷新胎压状态
	 * @param tpmsState
	 */
	void refreshTPMSState(int tpmsState);
	
	/**
	 * 刷新历史数据
	 * @param startStamp
	 * @param endStamp
	 * @param pass
	 * @param mileage
	 * @param avgSpeed
	 * @param topSpeed
	 * @param price
	 */
	void refreshHistoryData(long startStamp, long endStamp, long pass, 
			float mileage, float avgSpeed, float topSpeed, long price);
	
	/**
	 * 自动开启全屏即时数据界面
	 */
	void autoOpenFullScreenInstantDataView();
	
	/**
	 * 禁用全屏即时数据界面
	 */
	void disableFullScreenInsanteDataView();
	
	/**
	 * 启用全屏即时数据界面
	 */
	void enableFullScreenInstantDataView();
	
	/**
	 * 刷新时间和节省的费用
	 * @param parkingTime
	 * @param cost
	 */
	void refreshTimeAndSavingCost(long parkingTime, float cost);
	
}
