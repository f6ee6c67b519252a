/*
 * Enum-like error code type with a single constant, GPC_DIRTY_WD, whose value is 100. The private
 * constructor registers each constant in VALUES, and the two convert methods look a constant up by
 * int value or by name.
 */
package ixladex;

/**
 * 错误码
 */
public final class gpc_erro_code_t implements java.io.Serializable {
	public static final int _GPC_DIRTY_WD = 100;
	// must be initialized before the constants below register themselves
	private static gpc_erro_code_t[] VALUES = new gpc_erro_code_t[1];

	@SuppressWarnings("static-access")
	private gpc_erro_code_t(int index, int value, String name) {
		this.__T = name;
		this.__value = value;
		VALUES[index] = this;
	}

	/**
	 * Scans VALUES in order. convert(100) returns GPC_DIRTY_WD, while an unknown value trips the
	 * assert or, with assertions disabled, returns null.
	 */
	public static gpc_erro_code_t convert(int value) {
		int i = 0;
		for (i = 0; i < VALUES.length; i++) {
			if (VALUES[i].value() == value)
				return VALUES[i];
		}
		assert false;
		return null;
	}

	/**
	 * Matches on toString, so convert("GPC_DIRTY_WD") returns the constant and any other name ends
	 * in the same assert or null result.
	 */
	public static gpc_erro_code_t convert(String name) {
		int i = 0;
		for (i = 0; i < VALUES.length; i++) {
			if (VALUES[i].toString().equals(name))
				return VALUES[i];
		}
		assert false;
		return null;
	}

	public int value() {
		return this.__value;
	}

	public String toString() {
		return this.__T;
	}

	public static final gpc_erro_code_t GPC_DIRTY_WD = new gpc_erro_code_t(0,
			_GPC_DIRTY_WD, "GPC_DIRTY_WD");

	private String __T = new String();
	private int __value;
}
