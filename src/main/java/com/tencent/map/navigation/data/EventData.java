package com.tencent.map.navigation.data;

/**
 * Plain field holder with no checks. coorStart and coorEnd are route point indices, not
 * coordinates.
 */
public class EventData {
	
	//事件ID
	public int eventId;
	
	//交通事件结束的坐标
	public double endX;
	public double endY;
	
	//交通事件坐标
	public double pointX;
	public double pointY;
	
	//交通事件开始的点算起，第一个经过的导航点的序号
	public int coorStart;  
	//交通事件开始的点算起，最后一个经过的导航点的序号
	public int coorEnd;
	
	//上报时间
	public int reportTime;
	//事件有效期时间
	public int expireTime;
	
	//事件触发时速度
	public int speed;
	
	//事件类型
	public int eventType;
	
	//事件形状类型
	public int shapeType;
	
	//信息传递方式
	public int informType;
}
