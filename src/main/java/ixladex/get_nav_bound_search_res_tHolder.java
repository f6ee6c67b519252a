/*
 * Wraps one get_nav_bound_search_res_t in a mutable public field, so callers can pass it by
 * reference.
 */
package ixladex;

public final class get_nav_bound_search_res_tHolder
{
    public get_nav_bound_search_res_t value;

    public get_nav_bound_search_res_tHolder()
    {
    }

    public get_nav_bound_search_res_tHolder(get_nav_bound_search_res_t value)
    {
        this.value = value;
    }
}
