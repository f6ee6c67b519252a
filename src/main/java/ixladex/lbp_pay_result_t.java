/*
 * A fixed set of four pay results kept as singleton instances, each pairing a wire code with a
 * label. The private constructor stores each instance in the static values table at its given
 * index. The two convert methods map a code or a label back to that instance by linear search.
 */
package ixladex;

import java.io.Serializable;

public final class lbp_pay_result_t implements Serializable
{
	/**
	 * This must be declared before the constants, because static initializers run top to bottom
	 * and each constructor writes into this array.
	 */
	private static lbp_pay_result_t[] values = new lbp_pay_result_t[4];

	public static final int _PAY_ERROR = 0;
	public static final lbp_pay_result_t PAY_ERROR = new lbp_pay_result_t(0,
			_PAY_ERROR, "PAY_ERROR");

	public static final int _PAY_SUCCESS = 1;
	public static final lbp_pay_result_t PAY_SUCCESS = new lbp_pay_result_t(1,
			_PAY_SUCCESS, "PAY_SUCCESS");

	/**
	 * Index and code differ here: PAY_FAILED sits at index 2 but its code is -2, so convert(-2)
	 * returns it and convert(2) finds no match.
	 */
	public static final int _PAY_FAILED = -2;
	public static final lbp_pay_result_t PAY_FAILED = new lbp_pay_result_t(2,
			_PAY_FAILED, "PAY_FAILED");

	public static final int _NOT_PAYED = -3;
	public static final lbp_pay_result_t NOT_PAYED = new lbp_pay_result_t(3,
			_NOT_PAYED, "NOT_PAYED");

	public int value()
	{
		return code;
	}

	public static lbp_pay_result_t convert(int value)
	{
		int i;
		for (i = 0; i < values.length; i++)
		{
			if (values[i].value() == value)
			{
				return values[i];
			}
		}
		// With no match this throws AssertionError only when assertions are enabled; otherwise the
		// caller gets null.
		assert (false);
		return null;
	}

	public static lbp_pay_result_t convert(String value)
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

	private lbp_pay_result_t(int index, int value, String str)
	{
		label = str;
		code = value;
		values[index] = this;
	}

	private String label = new String();
	private int code;
}
