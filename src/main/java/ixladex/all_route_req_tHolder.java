/*
 * Holds one all_route_req_t in a public field that a callee can replace.
 */
package ixladex;

public final class all_route_req_tHolder
{

    public all_route_req_tHolder()
    {
    }

    public all_route_req_tHolder(all_route_req_t value)
    {
        this.value = value;
    }

    public all_route_req_t value;
}
