/*
 * A mutable box around one upkeep_res_t reference, null until assigned.
 */
package ixladex;

public final class upkeep_res_tHolder
{
    public upkeep_res_t value;

    public upkeep_res_tHolder()
    {
    }

    public upkeep_res_tHolder(upkeep_res_t value)
    {
        this.value = value;
    }
}
