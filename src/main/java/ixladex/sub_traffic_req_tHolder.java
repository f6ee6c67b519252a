/*
 * Mutable box holding one sub_traffic_req_t reference for out-parameters; value starts null.
 */
package ixladex;

public final class sub_traffic_req_tHolder
{

    public sub_traffic_req_t value;

    public sub_traffic_req_tHolder()
    {
    }

    public sub_traffic_req_tHolder(sub_traffic_req_t _value)
    {
        value = _value;
    }
}
