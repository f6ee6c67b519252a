/*
 * Mutable box holding one del_favorite_req_t, so a callee can replace it.
 */
package ixladex;

public final class del_favorite_req_tHolder {
    public del_favorite_req_tHolder() {
    }

    public del_favorite_req_t value;

    public del_favorite_req_tHolder(del_favorite_req_t t) {
        value = t;
    }
}
