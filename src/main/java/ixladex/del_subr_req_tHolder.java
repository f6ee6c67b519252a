/*
 * Mutable box holding one del_subr_req_t, so a callee can replace it.
 */
package ixladex;

public final class del_subr_req_tHolder {
    public del_subr_req_tHolder() {
    }

    public del_subr_req_t value;

    public del_subr_req_tHolder(del_subr_req_t t) {
        value = t;
    }
}
