/*
 * Wraps one add_favorite_res_t reference in a public mutable field, which stays null until
 * assigned.
 */
package ixladex;

public final class add_favorite_res_tHolder
{
    public add_favorite_res_t value;

    public add_favorite_res_tHolder()
    {
    }

    public add_favorite_res_tHolder(add_favorite_res_t value)
    {
        this.value = value;
    }

}
