/*
 * Wraps one sps_poi_info_t in a public field that callers can read and replace.
 */
package ixladex;

/**
 * impl of holder
 */
public final class sps_poi_info_tHolder 
{
    public sps_poi_info_t value;

    public sps_poi_info_tHolder ()
    {
    }

    public sps_poi_info_tHolder (sps_poi_info_t value)
    {
        this.value = value;
    }

}
