/*
 * Enum-like type with the same four network kinds, values and names as net_type, but as a separate
 * type, so the two cannot be passed in place of each other. Each constructor call puts its
 * instance into the registry at its index, and convert finds the instance by integer value or by
 * exact name through a linear scan.
 */
package ixladex;

public final class net_type_report implements java.io.Serializable
{
    public static final int _WIFI = 0;

    public static final int __2G = 1;

    public static final int __3G = 2;

    public static final int _other = 3;

    // must be initialized before the instances below register themselves
    private static net_type_report[] registry = new net_type_report[4];

    public static final net_type_report WIFI = new net_type_report(
            _WIFI, 0, "WIFI");

    public static final net_type_report _2G = new net_type_report(
            __2G, 1, "_2G");

    public static final net_type_report _3G = new net_type_report(
            __3G, 2, "_3G");

    public static final net_type_report other = new net_type_report(
            _other, 3, "other");

    public int value()
    {
        return value;
    }

    public String toString()
    {
        return name;
    }

    public static net_type_report convert(int value)
    {
        // Example: convert(3) scans indices 0 to 3 and returns other. A value outside 0 to 3
        // returns null unless assertions are enabled, in which case an AssertionError is thrown.
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].value() == value) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    public static net_type_report convert(String name)
    {
        // Case-sensitive exact match, so "WIFI" matches but "wifi" or null returns null.
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].toString().equals(name)) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Index values 0 to 3 must each be used once to fill all four registry slots.
     */
    private net_type_report(int index, int value, String name)
    {
        this.name = name;
        this.value = value;
        registry[index] = this;
    }

    private int value;

    private String name = new String();
}
