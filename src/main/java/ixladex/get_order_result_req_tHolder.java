/*
 * Wraps one get_order_result_req_t in a mutable public field, so callers can pass it by reference.
 */
package ixladex;

public final class get_order_result_req_tHolder
{
    public get_order_result_req_t value;

    public get_order_result_req_tHolder()
    {
    }

    public get_order_result_req_tHolder(get_order_result_req_t value)
    {
        this.value = value;
    }
}
