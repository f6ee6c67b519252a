/*
 * Mutable box holding one route_alarm_res_t, so a callee can replace it.
 */
package ixladex;

public final class route_alarm_res_tHolder
{
    public route_alarm_res_tHolder()
    {
    }

    public route_alarm_res_tHolder(route_alarm_res_t value)
    {
        this.value = value;
    }

    public route_alarm_res_t value;
}
