/*
 * Enum-like type with four network kinds: WIFI, _2G, _3G and other. Each instance pairs an integer
 * value with its name and is stored in the registry when it is constructed. convert turns an
 * integer or a name back into the instance by a linear scan; indices and values both run from 0 to
 * 3.
 */
package ixladex;

public final class net_type implements java.io.Serializable
{
    public static final int _WIFI = 0;

    /**
     * The integer constant has two leading underscores because the instance name _2G already
     * starts with one.
     */
    public static final int __2G = 1;

    public static final int __3G = 2;

    public static final int _other = 3;

    // must be initialized before the instances below register themselves
    private static net_type[] registry = new net_type[4];

    public static final net_type WIFI = new net_type(
            _WIFI, 0, "WIFI");

    public static final net_type _2G = new net_type(
            __2G, 1, "_2G");

    public static final net_type _3G = new net_type(
            __3G, 2, "_3G");

    public static final net_type other = new net_type(
            _other, 3, "other");

    public int value()
    {
        return value;
    }

    public String toString()
    {
        return name;
    }

    public static net_type convert(int value)
    {
        // Example: convert(1) returns _2G at index 1. An unknown value such as 7 returns null, and
        // the assert fires only with assertions enabled.
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].value() == value) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    public static net_type convert(String name)
    {
        // The name must match toString exactly, including the leading underscore: convert("_3G")
        // works but convert("3G") returns null.
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].toString().equals(name)) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    private net_type(int index, int value, String name)
    {
        this.name = name;
        this.value = value;
        registry[index] = this;
    }

    private int value;

    private String name = new String();
}
