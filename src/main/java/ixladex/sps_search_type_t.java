/*
 * Defines three search kinds (common, bound and line) as fixed instances of a class with a private
 * constructor, each with an int code and a name. The constructor records each instance in __values
 * at its index, and both convert methods scan that array linearly.
 */
package ixladex;

import java.io.Serializable;

public final class sps_search_type_t implements Serializable
{
	public static final int _SPS_SEARCH_COMMON = 0;
	public static final int _SPS_SEARCH_BOUND = 1;
    public static final int _SPS_SEARCH_LINE = 2;
    
    
	/**
	 * Sized to the three constants and declared before them, because their initializers write into
	 * it.
	 */
	private static sps_search_type_t[] __values = new sps_search_type_t[3];
    public static final sps_search_type_t SPS_SEARCH_COMMON = new sps_search_type_t(_SPS_SEARCH_COMMON, 0, "SPS_SEARCH_COMMON");
    public static final sps_search_type_t SPS_SEARCH_BOUND = new sps_search_type_t(_SPS_SEARCH_BOUND, 1, "SPS_SEARCH_BOUND");
    public static final sps_search_type_t SPS_SEARCH_LINE = new sps_search_type_t(_SPS_SEARCH_LINE, 2, "SPS_SEARCH_LINE");

	public int value()
	{
		return __value;
	}

	/**
	 * convert(2) returns SPS_SEARCH_LINE. An unmatched code yields null when assertions are off.
	 */
	public static sps_search_type_t convert(int val)
	{
		for (int i = 0; i < __values.length; i ++) {
			if (__values[i].value() == val) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static sps_search_type_t convert(String val)
	{
		for (int i = 0; i < __values.length; i ++) {
			if (__values[i].toString().equals(val)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public String toString()
	{
		return __T;
	}
    private sps_search_type_t(int index, int val, String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }

	private String __T = new String();
	private int __value;
}
