/*
 * Defines a closed set of two login platform constants, each holding an int code and a label, with
 * lookups by code or by label.
 */
package ixladex;

public final class login_type implements java.io.Serializable
{
    public static final int _IPHONE = 0;

    public static final int _ANDROID = 1;

    /**
     * Declared before IPHONE and ANDROID so the array already exists when their constructors store
     * themselves into it; moved below them, construction would hit a null array.
     */
    private static login_type[] VALUES = new login_type [2];

    public static final login_type IPHONE = new login_type(0, _IPHONE, "IPHONE");

    public static final login_type ANDROID = new login_type(1, _ANDROID, "ANDROID");

    private String label = new String();

    private int code;

    public int value()
    {
        return code;
    }

    public String toString()
    {
        return label;
    }

    public static login_type convert(int value)
    {
        // Linear scan over the two constants; an unmatched value trips the assert when assertions
        // are enabled, and otherwise returns null.
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].value() == value)
            {
                return VALUES[i];
            }
        }
        assert(false);
        return null;
    }

    public static login_type convert(String name)
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            // Exact, case-sensitive label match; a null name matches nothing and ends in null.
            if (VALUES[i].toString().equals(name))
            {
                return VALUES[i];
            }
        }
        assert(false);
        return null;
    }

    private login_type(int index, int value, String name)
    {
        this.label = name;
        this.code = value;
        VALUES[index] = this;
    }
}
