/*
 * Enum-like set of 18 navigation event kinds, each instance pairing an integer wire value with its
 * name. Each private constructor call stores the new instance in the static registry at an
 * explicit index. convert looks an instance up again by value or by name with a linear scan of
 * registry. Index and value coincide only for 0 through 14: the last three instances sit at
 * indices 15 to 17 but carry values 100 to 102.
 */
package ixladex;

public final class nav_event_type implements java.io.Serializable
{
    /**
     * The underscore constants are the integer values; code that switches on a value uses these,
     * while the instances below wrap them.
     */
    public static final int _SLOW = 0;

    public static final int _JAM = 1;

    public static final int _ACCIDENT = 2;

    public static final int _POLICE = 3;

    public static final int _DRINK = 4;

    public static final int _CONSTRUCTION = 5;

    public static final int _DANGER = 6;

    public static final int _RAIN = 7;

    public static final int _ICE = 8;

    public static final int _CONTROL = 9;

    public static final int _SHOW = 10;

    public static final int _OTHER = 11;

    public static final int _UNCROWDED = 12;

    public static final int _DROP = 13;

    public static final int _TIPS = 14;

    public static final int _HAPPY = 100;

    public static final int _BAD = 101;

    public static final int _MAXTYPE = 102;

    // must be initialized before the instances below register themselves
    private static nav_event_type[] registry = new nav_event_type[18];

    public static final nav_event_type SLOW = new nav_event_type(
            _SLOW, 0, "SLOW");

    public static final nav_event_type JAM = new nav_event_type(
            _JAM, 1, "JAM");

    public static final nav_event_type ACCIDENT = new nav_event_type(
            _ACCIDENT, 2, "ACCIDENT");

    public static final nav_event_type POLICE = new nav_event_type(
            _POLICE, 3, "POLICE");

    public static final nav_event_type DRINK = new nav_event_type(
            _DRINK, 4, "DRINK");

    public static final nav_event_type CONSTRUCTION = new nav_event_type(
            _CONSTRUCTION, 5, "CONSTRUCTION");

    public static final nav_event_type DANGER = new nav_event_type(
            _DANGER, 6, "DANGER");

    public static final nav_event_type RAIN = new nav_event_type(
            _RAIN, 7, "RAIN");

    public static final nav_event_type ICE = new nav_event_type(
            _ICE, 8, "ICE");

    public static final nav_event_type CONTROL = new nav_event_type(
            _CONTROL, 9, "CONTROL");

    public static final nav_event_type SHOW = new nav_event_type(
            _SHOW, 10, "SHOW");

    public static final nav_event_type OTHER = new nav_event_type(
            _OTHER, 11, "OTHER");

    public static final nav_event_type UNCROWDED = new nav_event_type(
            _UNCROWDED, 12, "UNCROWDED");

    public static final nav_event_type DROP = new nav_event_type(
            _DROP, 13, "DROP");

    public static final nav_event_type TIPS = new nav_event_type(
            _TIPS, 14, "TIPS");

    /**
     * Index 15 is written out because _HAPPY is 100, which would fall outside the 18-slot
     * registry.
     */
    public static final nav_event_type HAPPY = new nav_event_type(
            15, 100, "HAPPY");

    public static final nav_event_type BAD = new nav_event_type(
            16, 101, "BAD");

    public static final nav_event_type MAXTYPE = new nav_event_type(
            17, 102, "MAXTYPE");

    public int value()
    {
        return value;
    }

    public String toString()
    {
        return name;
    }

    public static nav_event_type convert(int value)
    {
        // Scans by value, not by index. Example: convert(101) checks indices 0 to 16 and returns
        // BAD. convert(50) matches nothing: the assert fails only when assertions are enabled;
        // otherwise the method returns null.
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].value() == value) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matching is exact and case-sensitive on the name, so convert("BAD") finds BAD but
     * convert("bad") returns null; a null name also matches nothing.
     */
    public static nav_event_type convert(String name)
    {
        for(int i = 0; i < registry.length; ++i) {
            if(registry[i].toString().equals(name)) {
                return registry[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * The index must be unique and below 18, or an instance is overwritten or an
     * ArrayIndexOutOfBoundsException aborts class initialization.
     */
    private nav_event_type(int index, int value, String name)
    {
        this.name = name;
        this.value = value;
        registry[index] = this;
    }

    private int value;

    /**
     * The field initializer runs before the constructor body, which always replaces this empty
     * String with the given name.
     */
    private String name = new String();
}
