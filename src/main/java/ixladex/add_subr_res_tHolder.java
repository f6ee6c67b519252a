/*
 * Holds one add_subr_res_t in a public field that a callee can replace.
 */
package ixladex;

public final class add_subr_res_tHolder
{

    public add_subr_res_tHolder()
    {
    }

    public add_subr_res_tHolder(add_subr_res_t value)
    {
        this.value = value;
    }

    public add_subr_res_t value;
}
