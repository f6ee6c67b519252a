/*
 * Defines four POI type constants as fixed instances of a class with a private constructor, each
 * pairing an int code with a name. Each constructor registers its instance in a static array. The
 * two convert methods scan that array to map a code or a name back to the shared instance.
 */
package ixladex;

import java.io.Serializable;

public final class sps_poi_type_t implements Serializable
{
    public static final int _SPS_POI_OTHER = 0;
    public static final int _SPS_GEOC_TYPE = 2;
    public static final int _SPS_POI_PARK = 3;
    public static final int _SPS_POI_GAS = 1;

    /**
     * Static initializers run top to bottom, and each constructor below stores into this array. If
     * it were declared after the constants, it would still be null at that point and construction
     * would throw NullPointerException.
     */
    private static sps_poi_type_t[] __values = new sps_poi_type_t[4];//类内赋值必须在类内定义最前面
    public static final sps_poi_type_t SPS_POI_OTHER = new sps_poi_type_t(_SPS_POI_OTHER, 0, "SPS_POI_OTHER");
    public static final sps_poi_type_t SPS_POI_GAS = new sps_poi_type_t(_SPS_POI_GAS, 1, "SPS_POI_GAS");
    public static final sps_poi_type_t SPS_GEOC_TYPE = new sps_poi_type_t(_SPS_GEOC_TYPE, 2, "SPS_GEOC_TYPE");
    public static final sps_poi_type_t SPS_POI_PARK = new sps_poi_type_t(_SPS_POI_PARK, 3, "SPS_POI_PARK");

    public int value()
    {
        return __value;
    }

    /**
     * Linear scan: convert(3) returns SPS_POI_PARK. An unmatched code returns null, or trips the
     * assert when assertions are enabled.
     */
    public static sps_poi_type_t convert(int val)
    {
        for (int i = 0; i < __values.length; i ++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public static sps_poi_type_t convert(String val)
    {
        for (int i = 0; i < __values.length; i ++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public String toString()
    {
        return __T;
    }
    private sps_poi_type_t(int index, int val, String s)
    {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
