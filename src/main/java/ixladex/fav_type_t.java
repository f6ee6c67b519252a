/*
 * Defines a fixed set of three favourite kinds as singleton constants, each with an int code and a
 * name. convert maps a code or a name back to its constant by scanning a registry array.
 */
package ixladex;

import java.io.Serializable;

public final class fav_type_t implements Serializable
{
	public static final int _FAV_TYPE_HOME = 0;
	public static final int _FAV_TYPE_COMP = 1;
	public static final int _FAV_TYPE_COMMON = 2;
	/**
	 * This is declared before the constants so the array exists when each constructor stores
	 * itself at its index. Moving it below them would make class loading fail.
	 */
	private static fav_type_t[] __values = new fav_type_t[3];
	public static final fav_type_t FAV_TYPE_HOME = new fav_type_t(0,_FAV_TYPE_HOME,"FAV_TYPE_HOME");
	public static final fav_type_t FAV_TYPE_COMP = new fav_type_t(1,_FAV_TYPE_COMP,"FAV_TYPE_COMP");
	public static final fav_type_t FAV_TYPE_COMMON = new fav_type_t(2,_FAV_TYPE_COMMON,"FAV_TYPE_COMMON");
	private String __T = new String();
	private int __value;
	private fav_type_t(int index,int value, String T)
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}
	public static fav_type_t convert( int value)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value )
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	public static fav_type_t convert( String T)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(T) )
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}
	public int value()
	{
		return __value;
	}
	public String toString()
	{
		return __T;
	}
}
