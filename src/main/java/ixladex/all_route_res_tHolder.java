/*
 * Mutable box holding one all_route_res_t, for returning it through an argument.
 */
package ixladex;

public final class all_route_res_tHolder
{
    public all_route_res_t value;

    public all_route_res_tHolder()
    {
    }

    public all_route_res_tHolder(all_route_res_t value)
    {
        this.value = value;
    }

}
