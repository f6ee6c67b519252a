/*
 * Mutable box carrying one sub_basic_info_t reference in value.
 */
package ixladex;

public final class sub_basic_info_tHolder
{
    public sub_basic_info_t value;

    public sub_basic_info_tHolder ()
    {
    }

    public sub_basic_info_tHolder (sub_basic_info_t __p)
    {
        value = __p;
    }
}
