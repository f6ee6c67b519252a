/*
 * Wraps one sps_park_info_t in a public field that callers can read and replace.
 */
package ixladex;

/**
 * impl of holder
 */
public final class sps_park_info_tHolder 
{
    public sps_park_info_t value;

    public sps_park_info_tHolder ()
    {
    }

    public sps_park_info_tHolder (sps_park_info_t value)
    {
        this.value = value;
    }

}
