/*
 * Wraps one sps_gas_price_t in a public field that callers can read and replace.
 */
package ixladex;

/**
 * impl of holder
 */
public final class sps_gas_price_tHolder 
{
    public sps_gas_price_t value;

    public sps_gas_price_tHolder ()
    {
    }

    public sps_gas_price_tHolder (sps_gas_price_t value)
    {
        this.value = value;
    }

}
