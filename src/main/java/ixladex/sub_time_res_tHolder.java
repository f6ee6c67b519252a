/*
 * Wraps one public, reassignable sub_time_res_t reference, null until set.
 */
package ixladex;

public final class sub_time_res_tHolder
{
    public sub_time_res_tHolder()
    {
    }

    public sub_time_res_tHolder(sub_time_res_t value)
    {
        this.value = value;
    }

    public ixladex.sub_time_res_t value;
}
