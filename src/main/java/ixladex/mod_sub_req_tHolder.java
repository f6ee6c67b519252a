/*
 * Mutable box for one mod_sub_req_t, so a callee can hand back a value.
 */
package ixladex;

public final class mod_sub_req_tHolder {

    public mod_sub_req_tHolder() {
    }

    public mod_sub_req_tHolder(mod_sub_req_t value)
    {
        this.value = value;
    }

    public mod_sub_req_t value;
}
