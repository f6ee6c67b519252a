/*
 * Mutable box around one submit_order_res_t for out-parameters; value is null until set.
 */
package ixladex;

public final class submit_order_res_tHolder
{

    public submit_order_res_t value;

    public submit_order_res_tHolder()
    {
    }

    public submit_order_res_tHolder(submit_order_res_t _value)
    {
        value = _value;
    }
}
