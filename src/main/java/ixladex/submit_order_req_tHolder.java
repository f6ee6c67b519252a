/*
 * Mutable box around one submit_order_req_t for out-parameters; value is null until set.
 */
package ixladex;

public final class submit_order_req_tHolder
{

    public submit_order_req_t value;

    public submit_order_req_tHolder()
    {
    }

    public submit_order_req_tHolder(submit_order_req_t _value)
    {
        value = _value;
    }
}
