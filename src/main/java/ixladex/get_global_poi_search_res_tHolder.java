/*
 * Wraps one search reply in a mutable field, letting a callee fill in or replace it.
 */
package ixladex;

public final class get_global_poi_search_res_tHolder
{
    public get_global_poi_search_res_tHolder()
    {
    }

    public get_global_poi_search_res_tHolder(get_global_poi_search_res_t value)
    {
        this.value = value;
    }

    public get_global_poi_search_res_t value;
}
