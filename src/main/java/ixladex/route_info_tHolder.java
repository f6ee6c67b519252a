/*
 * Mutable box holding one route_info_t, so a callee can replace it.
 */
package ixladex;

public final class route_info_tHolder
{
    public route_info_tHolder()
    {
    }

    public route_info_tHolder(route_info_t value)
    {
        this.value = value;
    }

    public route_info_t value;
}
