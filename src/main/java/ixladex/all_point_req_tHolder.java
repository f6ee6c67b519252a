/*
 * Holds one all_point_req_t in a public field that a callee can replace.
 */
package ixladex;

public final class all_point_req_tHolder
{

    public all_point_req_tHolder()
    {
    }

    public all_point_req_tHolder(all_point_req_t value)
    {
        this.value = value;
    }

    public all_point_req_t value;
}
