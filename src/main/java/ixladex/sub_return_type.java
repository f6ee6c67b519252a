/*
 * Defines a closed set of named result codes. Each code pairs a number with its own name: below
 * zero for a failure, zero for success. During class initialization the private constructor files
 * each instance into a static table at a fixed slot. The two convert methods scan that table to
 * turn a raw number or a name back into the shared instance, so callers can compare results by
 * reference.
 */
package ixladex;

import java.io.Serializable;

public final class sub_return_type implements Serializable
{
    /**
     * Raw codes used by the instances below; failures are negative, success is 0, and nothing uses
     * -13 through -21.
     */
    public static final int _ERROR = -1;
    public static final int _SUB_FAULT = -2;
    public static final int _ERR_GET_NAME = -3;
    public static final int _ERR_ROUTE_MERGE = -4;
    public static final int _ERR_GET_ROUTE = -5;
    public static final int _ERR_GET_RTT = -6;
    public static final int _ERR_MAX_SUB = -7;
    public static final int _ERR_GET_SUB = -8;
    public static final int _ERR_SUB_NOT_EXIST = -9;
    public static final int _ERR_GET_TRAFFIC_TIME = -10;
    public static final int _ERR_GET_BATTER_TIME = -11;
    public static final int _ERR_RETRY = -12;
    public static final int _ERR_ROAD_TYPE = -22;
    public static final int _SUCCESS = 0;

    // Must be initialized before the instances below, which register themselves here.
    private static sub_return_type[] __allValues = new sub_return_type[14];

    /**
     * The first argument is the table slot. Slots 0 to 13 run opposite to the code order, and each
     * is filled exactly once. A fifteenth constant would overflow the 14-entry table and stop the
     * class from initializing.
     */
    public static final sub_return_type ERR_ROAD_TYPE = new sub_return_type(0, _ERR_ROAD_TYPE, "ERR_ROAD_TYPE");
    public static final sub_return_type ERR_RETRY = new sub_return_type(1, _ERR_RETRY, "ERR_RETRY");
    public static final sub_return_type ERR_GET_BATTER_TIME = new sub_return_type(2, _ERR_GET_BATTER_TIME, "ERR_GET_BATTER_TIME");
    public static final sub_return_type ERR_GET_TRAFFIC_TIME = new sub_return_type(3, _ERR_GET_TRAFFIC_TIME, "ERR_GET_TRAFFIC_TIME");
    public static final sub_return_type ERR_SUB_NOT_EXIST = new sub_return_type(4, _ERR_SUB_NOT_EXIST, "ERR_SUB_NOT_EXIST");
    public static final sub_return_type ERR_GET_SUB = new sub_return_type(5, _ERR_GET_SUB, "ERR_GET_SUB");
    public static final sub_return_type ERR_MAX_SUB = new sub_return_type(6, _ERR_MAX_SUB, "ERR_MAX_SUB");
    public static final sub_return_type ERR_GET_RTT = new sub_return_type(7, _ERR_GET_RTT, "ERR_GET_RTT");
    public static final sub_return_type ERR_GET_ROUTE = new sub_return_type(8, _ERR_GET_ROUTE, "ERR_GET_ROUTE");
    public static final sub_return_type ERR_ROUTE_MERGE = new sub_return_type(9, _ERR_ROUTE_MERGE, "ERR_ROUTE_MERGE");
    public static final sub_return_type ERR_GET_NAME = new sub_return_type(10, _ERR_GET_NAME, "ERR_GET_NAME");
    public static final sub_return_type SUB_FAULT = new sub_return_type(11, _SUB_FAULT, "SUB_FAULT");
    public static final sub_return_type ERROR = new sub_return_type(12, _ERROR, "ERROR");
    public static final sub_return_type SUCCESS = new sub_return_type(13, _SUCCESS, "SUCCESS");

    public int value()
    {
        return _value;
    }

    public String toString()
    {
        return _str;
    }

    /**
     * Scans all 14 slots for a matching number, so convert(-7) stops at slot 6 and returns
     * ERR_MAX_SUB. An unmatched code such as -15 fails the assertion when assertions are on and
     * otherwise yields null.
     */
    public static sub_return_type convert(int val)
    {
        for (int i = 0; i < __allValues.length; i++)
        {
            if (__allValues[i].value() == val)
            {
                return __allValues[i];
            }
        }
        assert (false);
        return null;
    }

    /**
     * Case-sensitive match on the stored name, so "SUB_FAULT" gives the instance whose value() is
     * -2; a null or unknown name ends the same way as an unknown number.
     */
    public static sub_return_type convert(String val)
    {
        for (int i = 0; i < __allValues.length; i++)
        {
            if (__allValues[i].toString().equals(val))
            {
                return __allValues[i];
            }
        }
        assert (false);
        return null;
    }

    /**
     * The slot index decides where convert finds this instance, and registering during
     * construction is the only way an instance enters the table.
     */
    private sub_return_type(int index, int val, String str)
    {
        _str = str;
        _value = val;
        __allValues[index] = this;
    }

    private String _str = new String();
    private int _value;
}
