/*
 * Defines four channel status constants in the style of an enum written before Java had enums,
 * each pairing an int code with its name. The private constructor stores every constant in a
 * static table at its index. The two convert methods search that table to map a code or a name
 * back to the shared instance.
 */
package ixladex;

import java.io.Serializable;

public final class sct_channel_status_t implements Serializable
{
    public static final int _IN_PROGRESS = 0;
    public static final int _FINISHED = 1;
    public static final int _OFF_SHELVE = 2;
    public static final int _NOT_EXIST = 3;

    /**
     * This array is declared before the constants because static initializers run top to bottom
     * and each constructor writes into it.
     */
    private static sct_channel_status_t __values[] = new sct_channel_status_t[4];

    public static final sct_channel_status_t IN_PROGRESS = new sct_channel_status_t(_IN_PROGRESS, _IN_PROGRESS, "IN_PROGRESS");
    public static final sct_channel_status_t FINISHED = new sct_channel_status_t(_FINISHED, _FINISHED, "FINISHED");
    public static final sct_channel_status_t OFF_SHELVE = new sct_channel_status_t(_OFF_SHELVE, _OFF_SHELVE, "OFF_SHELVE");
    public static final sct_channel_status_t NOT_EXIST = new sct_channel_status_t(_NOT_EXIST, _NOT_EXIST, "NOT_EXIST");

    public int value()
    {
        return __value;
    }

    /**
     * Scans the table by code, so convert(2) returns OFF_SHELVE. An unknown code returns null, or
     * fails the assertion when assertions are enabled.
     */
    public static sct_channel_status_t convert(int value)
    {
        int i;
        for(i = 0; i < __values.length; i++)
        {
            if(__values[i].value() == value)
                return __values[i];
        }
        assert (false);
        return null;
    }

    /**
     * The match is exact and case-sensitive, so "finished" or null falls through to null.
     */
    public static sct_channel_status_t convert(String name)
    {
        int i;
        for(i = 0; i < __values.length; i++)
        {
            if(__values[i].toString().equals(name))
                return __values[i];
        }
        assert (false);
        return null;
    }

    public String toString()
    {
        return __T;
    }

    private sct_channel_status_t(int index, int value, String s)
    {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T;
    private int __value;
}
