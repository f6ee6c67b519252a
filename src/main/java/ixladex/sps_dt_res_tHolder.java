/*
 * Wraps one sps_dt_res_t in a public field that callers can read and replace.
 */
package ixladex;

/**
 * impl of holder
 */
public final class sps_dt_res_tHolder 
{
    public sps_dt_res_t value;

    public sps_dt_res_tHolder ()
    {
    }

    public sps_dt_res_tHolder (sps_dt_res_t value)
    {
        this.value = value;
    }

}
