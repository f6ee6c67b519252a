/*
 * Enum-like type with three navigation states. Each constant is an instance holding an integer
 * value and a name, and the constructor stores it in the registry at the slot given by its index.
 * convert maps an integer or a name back to the instance by scanning registry; index and value are
 * equal for all three.
 */
package ixladex;

public final class navigation_type implements java.io.Serializable
{
    public static final int _unknow_nav = 0;

    public static final int _NAV = 1;

    public static final int _NO_NAV = 2;

    // must be initialized before the instances below register themselves
    private static navigation_type[] registry = new navigation_type[3];

    public static final navigation_type unknow_nav = new navigation_type(
            _unknow_nav, 0, "unknow_nav");

    public static final navigation_type NAV = new navigation_type(
            _NAV, 1, "NAV");

    public static final navigation_type NO_NAV = new navigation_type(
            _NO_NAV, 2, "NO_NAV");

    public int value()
    {
        return value;
    }

    public String toString()
    {
        return name;
    }

    public static navigation_type convert(int value)
    {
        // Example: convert(2) checks indices 0, 1 and 2 and returns NO_NAV. convert(5) matches
        // nothing and returns null, failing the assert only when assertions are enabled.
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].value() == value) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    public static navigation_type convert(String name)
    {
        // Case-sensitive exact match on name; "nav" or a null name returns null.
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].toString().equals(name)) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * The index must be unique and below 3 to fit the registry.
     */
    private navigation_type(int index, int value, String name)
    {
        this.name = name;
        this.value = value;
        registry[index] = this;
    }

    private int value;

    private String name = new String();
}
