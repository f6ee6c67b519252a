/*
 * Wraps one public, reassignable sub_route_res_t reference, null until set.
 */
package ixladex;

public final class sub_route_res_tHolder
{
    public sub_route_res_tHolder()
    {
    }

    public sub_route_res_tHolder(sub_route_res_t value)
    {
        this.value = value;
    }

    public ixladex.sub_route_res_t value;
}
