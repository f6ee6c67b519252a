/*
 * Mutable box around one sub_traffic_info_t for passing it out by reference; value starts null.
 */
package ixladex;

public final class sub_traffic_info_tHolder
{

    public sub_traffic_info_t value;

    public sub_traffic_info_tHolder()
    {
    }

    public sub_traffic_info_tHolder(sub_traffic_info_t _value)
    {
        value = _value;
    }
}
