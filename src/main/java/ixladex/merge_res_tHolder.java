/*
 * Mutable slot for a merge_res_t that a callee can fill or replace.
 */
package ixladex;

/**
 * 合并用户
 */
public final class merge_res_tHolder
{

    public merge_res_tHolder()
    {
    }

    public merge_res_tHolder(merge_res_t value)
    {
        this.value = value;
    }


    public merge_res_t value;

}
