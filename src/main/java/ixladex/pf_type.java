/*
 * Holds a fixed set of three platform constants, each pairing an int code with a name. convert
 * maps a code or a name back to the shared instance, for example convert(2) gives AD and
 * convert("IOS") gives IOS. When nothing matches it returns null, unless assertions are enabled.
 */
package ixladex;

import java.io.Serializable;

public final class pf_type implements Serializable {
	public static final int _unknow_pf = 0;

	public static final int _IOS = 1;

	public static final int _AD = 2;

	/**
	 * Must be declared before the constants below, because static fields initialize in textual
	 * order and each constructor stores itself here by index.
	 */
	private static pf_type[] __values = new pf_type[3];

	private int __value;

	private String __T = new String();

	public static final pf_type unknow_pf = new pf_type(0, _unknow_pf,
			"unknow_pf");

	public static final pf_type IOS = new pf_type(1, _IOS, "IOS");

	public static final pf_type AD = new pf_type(2, _AD, "AD");

	public int value() {
		return __value;
	}

	public static pf_type convert(int val) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].value() == val) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	public static pf_type convert(String val) {
		for (int __i = 0; __i < __values.length; ++__i) {
			if (__values[__i].toString().equals(val)) {
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	@Override
	public String toString() {
		return __T;
	}

	private pf_type(int index, int val, String s) {
		__T = s;
		__value = val;
		__values[index] = this;
	}

}
