/*
 * Mutable box around one search_res_t reference. A callee can assign value and the caller then
 * reads it.
 */
package ixladex;

public final class search_res_tHolder
{
    public search_res_tHolder()
    {
    }

    public search_res_tHolder(search_res_t value)
    {
        this.value = value;
    }

    public search_res_t value;
}
