/*
 * Holds one public, replaceable fault_info_t reference, null unless passed to the constructor.
 */
package ixladex;

public final class fault_info_tHolder
{

    public fault_info_tHolder()
    {
    }

    public fault_info_tHolder(ixladex.fault_info_t value)
    {
        this.value = value;
    }

    public ixladex.fault_info_t value;
}
