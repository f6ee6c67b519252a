/*
 * Wraps one bound search request in a mutable field for a callee to set.
 */
package ixladex;

public final class get_nav_bound_search_req_tHolder
{
    public get_nav_bound_search_req_tHolder()
    {
    }

    public get_nav_bound_search_req_tHolder(get_nav_bound_search_req_t value)
    {
        this.value = value;
    }

    public get_nav_bound_search_req_t value;
}
