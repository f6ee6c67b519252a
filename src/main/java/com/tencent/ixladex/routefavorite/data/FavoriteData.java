/*
 * Base state for the favorite kinds: a type code, name, order, route id, alarm settings and a bit
 * mask recording which parts should be synced. The subclasses shown set dataType in their
 * constructors.
 */
package com.tencent.ixladex.routefavorite.data;

import com.tencent.ixladex.sns.util.Log;

public abstract class FavoriteData implements Cloneable
{
	public static final int DATA_TYPE_BLANK = 0;
	public static final int DATA_TYPE_ROUTE = 1;
	public static final int DATA_TYPE_POINT = 2;
	
	protected int dataType = DATA_TYPE_BLANK;
	public String name = null;
	public int order = 0;
	public long routeId = 0;
	// bit 0: sync alarm, bit 1: sync name
	private int syncFlags = 3;
	public int on_off = 1;
	public String  alarm_time = "";
	public String alarm_day = "";
	public String refreshTime = null;
	public int getDataType()
	{
		return dataType;
	}
	public int GetUpdateValue()
	{
		Log.d("mira", "update vlue "+syncFlags);
		return syncFlags;
	}
	public int SetUpdateValue(int value)
	{
		syncFlags = value;
		Log.d("mira", "update vlue "+syncFlags);
		return syncFlags;
	}
	public void SetSyncAlarm(boolean val)
	{
		
		syncFlags = val?(syncFlags|1):(syncFlags&(~1));
	}
	public void SetSyncName(boolean val)
	{
		
		syncFlags = val?(syncFlags|2):(syncFlags&(~2));
		Log.d("mira", "update vlue "+syncFlags);
	}
	public boolean GetSyncAlarm()
	{
		
		return  (syncFlags&1)!=0;
	}
	public boolean GetSyncName()
	{
		
		return  (syncFlags&2)!=0;
	}
	
	@Override
	public Object clone()
	{
		Object o = null;
		try{
			o = super.clone();
		}
		catch(CloneNotSupportedException e){
			System.out.println("MyObject can't clone");
		}
		return o;
	}
}
