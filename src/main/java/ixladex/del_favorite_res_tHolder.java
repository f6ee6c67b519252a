/*
 * Mutable box holding one del_favorite_res_t, so a callee can replace it.
 */
package ixladex;

public final class del_favorite_res_tHolder {
    public del_favorite_res_tHolder() {
    }

    public del_favorite_res_t value;

    public del_favorite_res_tHolder(del_favorite_res_t t) {
        value = t;
    }
}
