/*
 * Mutable slot for a merge_req_t that a callee can fill or replace.
 */
package ixladex;

/**
 * 合并用户
 */
public final class merge_req_tHolder
{

    public merge_req_tHolder()
    {
    }

    public merge_req_tHolder(merge_req_t value)
    {
        this.value = value;
    }


    public merge_req_t value;

}
