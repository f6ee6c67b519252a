/*
 * A mutable box around one upkeep_req_t reference, null until assigned.
 */
package ixladex;

public final class upkeep_req_tHolder
{
    public upkeep_req_t value;

    public upkeep_req_tHolder()
    {
    }

    public upkeep_req_tHolder(upkeep_req_t value)
    {
        this.value = value;
    }
}
