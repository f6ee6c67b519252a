/*
 * Mutable box holding one req_set_invalid, so a callee can replace it.
 */
package ixladex;

public final class req_set_invalidHolder
{
    public req_set_invalidHolder()
    {
    }

    public req_set_invalidHolder(req_set_invalid value)
    {
        this.value = value;
    }

    public req_set_invalid value;
}
