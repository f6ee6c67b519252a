/*
 * A fixed set of four return codes held as singleton instances, each pairing an int code with its
 * label. Construction stores each instance in the static values table at its index. The two
 * convert methods find an instance by code or by exact label with a linear scan.
 */
package ixladex;

import java.io.Serializable;

public final class lbp_retcode_t implements Serializable
{
	/**
	 * Declared ahead of the constants because each constructor writes into it during static
	 * initialization, which runs in source order.
	 */
	private static lbp_retcode_t[] values = new lbp_retcode_t[4];

	public static final int _RET_SERVER_ERROR = 0;
	public static final lbp_retcode_t RET_SERVER_ERROR = new lbp_retcode_t(0,
			_RET_SERVER_ERROR, "RET_SERVER_ERROR");

	public static final int _RET_OK = 1;
	public static final lbp_retcode_t RET_OK = new lbp_retcode_t(1, _RET_OK,
			"RET_OK");

	public static final int _RET_INVALID_REQUEST = -2;
	public static final lbp_retcode_t RET_INVALID_REQUEST = new lbp_retcode_t(2,
			_RET_INVALID_REQUEST, "RET_INVALID_REQUEST");

	public static final int _RET_FAILED = -3;
	public static final lbp_retcode_t RET_FAILED = new lbp_retcode_t(3,
			_RET_FAILED, "RET_FAILED");

	public int value()
	{
		return code;
	}

	public static lbp_retcode_t convert(int value)
	{
		int i;
		for (i = 0; i < values.length; i++)
		{
			if (values[i].value() == value)
			{
				return values[i];
			}
		}
		// When nothing matches, this throws AssertionError only if assertions are enabled;
		// otherwise it returns null. For example, convert(2) returns null because
		// RET_INVALID_REQUEST's code is -2.
		assert (false);
		return null;
	}

	public static lbp_retcode_t convert(String value)
	{
		int i;
		for (i = 0; i < values.length; i++)
		{
			if (values[i].toString().equals(value))
			{
				return values[i];
			}
		}
		assert (false);
		return null;
	}

	public String toString()
	{
		return label;
	}

	private lbp_retcode_t(int index, int value, String str)
	{
		label = str;
		code = value;
		values[index] = this;
	}

	private String label = new String();
	private int code;
}
