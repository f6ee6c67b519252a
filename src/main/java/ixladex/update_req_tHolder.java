/*
 * A mutable box around one update_req_t reference, null until assigned.
 */
package ixladex;

public final class update_req_tHolder
{
    public update_req_t value;

    public update_req_tHolder()
    {
    }

    public update_req_tHolder(update_req_t value)
    {
        this.value = value;
    }
}
