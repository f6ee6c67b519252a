/*
 * A mutable box around one up_old_req_t reference, null until assigned.
 */
package ixladex;

public final class up_old_req_tHolder
{
    public up_old_req_t value;

    public up_old_req_tHolder()
    {
    }

    public up_old_req_tHolder(up_old_req_t value)
    {
        this.value = value;
    }
}
