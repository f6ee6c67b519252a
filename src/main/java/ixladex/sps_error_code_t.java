/*
 * Fixed set of two error codes, each pairing an int code with its name, with lookups from either
 * the code or the name back to the shared instance.
 */
package ixladex;

import java.io.Serializable;

/**
 * 
 * 错误码
 * 
 */
public final class sps_error_code_t implements Serializable{
	private String description = new String();

	private int code = 0;

	/**
	 * Must stay declared above the constants, because their constructors fill it during static
	 * initialization; its length must equal the number of constants.
	 */
	private static sps_error_code_t [] __values = new sps_error_code_t [2];

	public static final int _SPS_REQ_SEARCH_ERROR = 100;

	public static final sps_error_code_t SPS_REQ_SEARCH_ERROR = new sps_error_code_t(0,_SPS_REQ_SEARCH_ERROR, "SPS_REQ_SEARCH_ERROR");
	public static final int _SPS_SEARCH_RET_ERROR = 101;

	public static final sps_error_code_t SPS_SEARCH_RET_ERROR = new sps_error_code_t(1,_SPS_SEARCH_RET_ERROR, "SPS_SEARCH_RET_ERROR");

	public int value() {
		return code;
	}

	/**
	 * Linear scan by code, so 101 returns SPS_SEARCH_RET_ERROR; an unknown code trips the
	 * assertion when enabled and otherwise returns null.
	 */
	public static sps_error_code_t convert(int value) {
		int i;
		for(i = 0; i < __values.length; i++) {
			if( __values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	/**
	 * Matches against toString, which is the description passed to the constructor.
	 */
	public static sps_error_code_t convert(String name) {
		int i;
		for(i = 0; i < __values.length; i++) {
			if( __values[i].toString().equals(name))
				return __values[i];
		}
		assert false;
		return null;
	}

	public String toString() {
		return description; 
	}

	private sps_error_code_t(int index, int value,String s) {
		description = s;
		code = value;
		__values[index] = this;
	}

}
