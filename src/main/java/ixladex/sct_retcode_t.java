/*
 * Enum-like set of five return codes, each pairing a numeric code with its name. Each constant
 * registers itself in a static array at its index while the class initializes, and the two convert
 * methods scan that array to find a constant by number or by name.
 */
package ixladex;

import java.io.Serializable;

public final class sct_retcode_t implements Serializable
{
    private int code;
    private String name = new String();

    public int value()
    {
        return code;
    }

    @Override
	public String toString()
    {
        return name;
    }

    public static final int _SERVER_ERROR = 0;
    public static final int _OK = 10;
    public static final int _INVALID_REQUEST = 20;
    public static final int _FAILED = 30;
    public static final int _RESOURCE_NOT_EXIST = 40;
    /**
     * This array must be created before the five constants below, because each constructor stores
     * itself into it. The index (0 to 4) is separate from the code: OK sits at index 1 but has
     * code 10.
     */
    private static sct_retcode_t[] values = new sct_retcode_t[5];
    public static final sct_retcode_t SERVER_ERROR = new sct_retcode_t(0, _SERVER_ERROR, "SERVER_ERROR");
    public static final sct_retcode_t OK = new sct_retcode_t(1, _OK, "OK");
    public static final sct_retcode_t INVALID_REQUEST = new sct_retcode_t(2, _INVALID_REQUEST, "INVALID_REQUEST");
    public static final sct_retcode_t FAILED = new sct_retcode_t(3, _FAILED, "FAILED");
    public static final sct_retcode_t RESOURCE_NOT_EXIST = new sct_retcode_t(4, _RESOURCE_NOT_EXIST, "RESOURCE_NOT_EXIST");

    /**
     * Linear scan on the numeric code, so convert(30) returns FAILED. An unmatched code trips the
     * assertion when assertions are enabled and otherwise returns null.
     */
    public static sct_retcode_t convert(int value)
    {
        for (int i = 0; i < values.length; ++i)
        {
            if (values[i].value() == value)
                return values[i];
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact, case-sensitive name that toString returns, for example "OK". An unknown
     * name behaves like an unknown code.
     */
    public static sct_retcode_t convert(String name)
    {
        for (int i = 0; i < values.length; ++i)
        {
            if (values[i].toString().equals(name))
                return values[i];
        }
        assert false;
        return null;
    }

    private sct_retcode_t(int index, int value, String name)
    {
        this.name = name;
        this.code = value;
        values[index] = this;
    }
}
