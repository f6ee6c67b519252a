/*
 * Wraps one get_nav_poi_search_req_t in a mutable public field, so callers can pass it by
 * reference.
 */
package ixladex;

public final class get_nav_poi_search_req_tHolder
{
    public get_nav_poi_search_req_t value;

    public get_nav_poi_search_req_tHolder()
    {
    }

    public get_nav_poi_search_req_tHolder(get_nav_poi_search_req_t value)
    {
        this.value = value;
    }
}
