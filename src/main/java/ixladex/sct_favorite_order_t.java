/*
 * Defines four named sort-order constants in the style of an enum written before Java had enums,
 * each holding an int code and its name. The private constructor stores each constant in a static
 * table at its index. The convert methods search that table by code or by name and return the
 * shared instance.
 */
package ixladex;

import java.io.Serializable;

public final class sct_favorite_order_t implements Serializable
{
    public static final int _ORDER_BY_UPDATE_TIME_ASC = 0;
    public static final int _ORDER_BY_UPDATE_TIME_DESC = 1;
    public static final int _ORDER_BY_ADD_TIME_ASC = 2;
    public static final int _ORDER_BY_ADD_TIME_DESC = 3;

    /**
     * Declared before the constants because static initializers run in order and each constructor
     * writes into this array.
     */
    private static sct_favorite_order_t __values[] = new sct_favorite_order_t[4];

    public static final sct_favorite_order_t ORDER_BY_UPDATE_TIME_ASC = new sct_favorite_order_t(_ORDER_BY_UPDATE_TIME_ASC, _ORDER_BY_UPDATE_TIME_ASC, "ORDER_BY_UPDATE_TIME_ASC");
    public static final sct_favorite_order_t ORDER_BY_UPDATE_TIME_DESC = new sct_favorite_order_t(_ORDER_BY_UPDATE_TIME_DESC, _ORDER_BY_UPDATE_TIME_DESC, "ORDER_BY_UPDATE_TIME_DESC");
    public static final sct_favorite_order_t ORDER_BY_ADD_TIME_ASC = new sct_favorite_order_t(_ORDER_BY_ADD_TIME_ASC, _ORDER_BY_ADD_TIME_ASC, "ORDER_BY_ADD_TIME_ASC");
    public static final sct_favorite_order_t ORDER_BY_ADD_TIME_DESC = new sct_favorite_order_t(_ORDER_BY_ADD_TIME_DESC, _ORDER_BY_ADD_TIME_DESC, "ORDER_BY_ADD_TIME_DESC");

    public int value()
    {
        return __value;
    }

    /**
     * Scans all four entries, so convert(3) yields ORDER_BY_ADD_TIME_DESC. An unmatched code
     * yields null, or fails the assertion when assertions are enabled.
     */
    public static sct_favorite_order_t convert(int value)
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
     * Compares against each constant's exact name, case included. A null or unknown name returns
     * null.
     */
    public static sct_favorite_order_t convert(String name)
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

    /**
     * index picks the table slot and value is the code. Every constant passes the same number for
     * both.
     */
    private sct_favorite_order_t(int index, int value, String s)
    {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String __T;
    private int __value;
}
