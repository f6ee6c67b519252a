/*
 * Holds one public, replaceable fault_info_res_t reference, null unless passed to the constructor.
 */
package ixladex;

public final class fault_info_res_tHolder
{

    public fault_info_res_tHolder()
    {
    }

    public fault_info_res_tHolder(ixladex.fault_info_res_t value)
    {
        this.value = value;
    }

    public ixladex.fault_info_res_t value;
}
