/*
 * Mutable box for one mod_sub_res_t, so a callee can hand back a value.
 */
package ixladex;

public final class mod_sub_res_tHolder {

    public mod_sub_res_tHolder() {
    }

    public mod_sub_res_tHolder(mod_sub_res_t value)
    {
        this.value = value;
    }

    public mod_sub_res_t value;
}
