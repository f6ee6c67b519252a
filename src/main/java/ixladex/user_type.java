/*
 * Emulates an enum of three user kinds. Each constant is a singleton that stores itself in a
 * static registry slot while the class initializes, so convert can map an int code or a name back
 * to the shared instance.
 */
package ixladex;

import java.io.Serializable;

public final class user_type implements Serializable
{
    public static final int _USER = 0;

    public static final int _EDITOR = 1;

    public static final int _DRIVER = 2;

    // must be initialized before the instances below register themselves
    private static user_type[] registry = new user_type[3];

    public static final user_type USER = new user_type(0, _USER, "USER");

    public static final user_type EDITOR = new user_type(1, _EDITOR, "EDITOR");

    public static final user_type DRIVER = new user_type(2, _DRIVER, "DRIVER");

    private String name = new String();

    private int code;

    private user_type(int index, int value, String name)
    {
        this.name = name;
        this.code = value;
        registry[index] = this;
    }

    /**
     * Scans the registry linearly by value(); for example, convert(2) returns DRIVER. An unknown
     * code trips the assertion when assertions are enabled and otherwise yields null.
     */
    public static user_type convert(int code)
    {
        int i;

        for (i = 0; i < registry.length; i++)
        {
            if (registry[i].value() == code)
            {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact, case-sensitive name given at construction, so convert("EDITOR") returns
     * EDITOR and convert("editor") finds nothing.
     */
    public static user_type convert(String stringName)
    {
        int i;

        for (i = 0; i < registry.length; i++)
        {
            if (registry[i].toString().equals(stringName))
            {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    public int value()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
