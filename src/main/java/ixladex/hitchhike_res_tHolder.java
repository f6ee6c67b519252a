/*
 * Holds one hitchhike_res_t in the public value field, null unless given.
 */
package ixladex;

public final class hitchhike_res_tHolder {
    public hitchhike_res_t value;

    public hitchhike_res_tHolder() {
    }

    public hitchhike_res_tHolder(hitchhike_res_t value) {
        this.value = value;
    }
}
