/*
 * Holds one hitchhike_req_t in the public value field, null unless given.
 */
package ixladex;

public final class hitchhike_req_tHolder {
    public hitchhike_req_t value;

    public hitchhike_req_tHolder() {
    }

    public hitchhike_req_tHolder(hitchhike_req_t value) {
        this.value = value;
    }
}
