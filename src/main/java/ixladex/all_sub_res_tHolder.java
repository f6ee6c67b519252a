/*
 * Mutable box holding one all_sub_res_t, for returning it through an argument.
 */
package ixladex;

public final class all_sub_res_tHolder
{
    public all_sub_res_t value;

    public all_sub_res_tHolder()
    {
    }

    public all_sub_res_tHolder(all_sub_res_t value)
    {
        this.value = value;
    }

}
