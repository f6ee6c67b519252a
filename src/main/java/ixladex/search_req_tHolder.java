/*
 * Mutable box around one search_req_t reference. A callee can assign value and the caller then
 * reads it.
 */
package ixladex;

public final class search_req_tHolder
{
    public search_req_tHolder()
    {
    }

    public search_req_tHolder(search_req_t value)
    {
        this.value = value;
    }

    public search_req_t value;
}
