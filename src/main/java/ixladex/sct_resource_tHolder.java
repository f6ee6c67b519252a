/*
 * Wraps one sct_resource_t in a public field that may be null or reassigned.
 */
package ixladex;

public final class sct_resource_tHolder
{

    public sct_resource_tHolder()
    {
    }

    public sct_resource_tHolder(sct_resource_t value)
    {
        this.value = value;
    }

    public sct_resource_t value;
}
