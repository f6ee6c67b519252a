/*
 * Emulates an enum of result codes. Nine constants each carry an int code, from 0 for SUCCESS down
 * to -8, and a name. Each constructor call stores its instance in a fixed slot of a static
 * registry. convert turns an int code or a name back into its constant by a linear scan of that
 * registry, and value and toString return the code and the name.
 */
package ixladex;

import java.io.Serializable;

public final class return_type implements Serializable {
    public int value()
    {
        return this.code;
    }

    /**
     * Scans all nine entries; for example, convert(-5) returns NOT_ON_ROAD. An unknown code trips
     * the assertion when assertions are enabled and otherwise returns null.
     */
    public static return_type convert(int code)
    {
        for(int i = 0; i < return_type.registry.length; i++)
        {
            return_type e = return_type.registry[i];
            if(e.value() == code)
            {
                return e;
            }
        }

        assert(false);
        return null;

    }

    /**
     * Matches the exact, case-sensitive name that toString gives; convert("SUCCESS") returns
     * SUCCESS, and an unknown name returns null when assertions are off.
     */
    public static return_type convert(String str)
    {
        for(int i = 0; i < return_type.registry.length; i++)
        {
            return_type e = return_type.registry[i];
            if(e.toString().equals(str))
            {
                return e;
            }
        }

        assert(false);
        return null;

    }

    public String toString()
    {
        return this.description;
    }

    /**
     * Stores itself at the given index; the nine constants use indexes 0 to 8, so each slot is
     * filled exactly once.
     */
    private return_type(int index, int code, String description)
    {
        this.description = description;
        this.code = code;
        registry[index] = this;
    }

    private String description = new String();
    private int code;
    /**
     * Sized for exactly nine constants. It is declared before them, so the array already exists
     * when their constructors store into it during class setup.
     */
    private static return_type[] registry = new return_type[9];

    public static final int _GPS_INFO_ERR = -8;
    public static final int _ACCURACY_ERR = -7;
    public static final int _TIME_LIMIT = -6;
    public static final int _NOT_ON_ROAD = -5;
    public static final int _CHECK_USER_ERR = -4;
    public static final int _EVENT_TYPE_ERR = -3;
    public static final int _EVENTID_NOTEXSIT = -2;
    public static final int _ERROR = -1;
    public static final int _SUCCESS = 0;

    public static final return_type GPS_INFO_ERR = new return_type(0,_GPS_INFO_ERR,"GPS_INFO_ERR");
    public static final return_type ACCURACY_ERR = new return_type(1,_ACCURACY_ERR,"ACCURACY_ERR");
    public static final return_type TIME_LIMIT = new return_type(2,_TIME_LIMIT,"TIME_LIMIT");
    public static final return_type NOT_ON_ROAD = new return_type(3,_NOT_ON_ROAD,"NOT_ON_ROAD");
    public static final return_type CHECK_USER_ERR = new return_type(4,_CHECK_USER_ERR,"CHECK_USER_ERR");
    public static final return_type EVENT_TYPE_ERR = new return_type(5,_EVENT_TYPE_ERR,"EVENT_TYPE_ERR");
    public static final return_type EVENTID_NOTEXSIT = new return_type(6,_EVENTID_NOTEXSIT,"EVENTID_NOTEXSIT");
    public static final return_type ERROR = new return_type(7,_ERROR,"ERROR");
    public static final return_type SUCCESS = new return_type(8,_SUCCESS,"SUCCESS");

}
