/*
 * Wraps one add_favorite_req_t reference in a public mutable field, which stays null until
 * assigned.
 */
package ixladex;

public final class add_favorite_req_tHolder
{
    public add_favorite_req_t value;

    public add_favorite_req_tHolder()
    {
    }

    public add_favorite_req_tHolder(add_favorite_req_t value)
    {
        this.value = value;
    }

}
