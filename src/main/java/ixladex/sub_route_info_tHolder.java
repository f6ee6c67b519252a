/*
 * Wraps one public, reassignable sub_route_info_t reference, null unless set.
 */
package ixladex;

public final class sub_route_info_tHolder
{
    public sub_route_info_tHolder()
    {
    }

    public sub_route_info_tHolder(sub_route_info_t value)
    {
        this.value = value;
    }

    public ixladex.sub_route_info_t value;
}
