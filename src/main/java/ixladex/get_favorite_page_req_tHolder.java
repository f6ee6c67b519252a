/*
 * Wraps one mutable get_favorite_page_req_t reference, which stays null unless passed to the
 * constructor.
 */
package ixladex;

public final class get_favorite_page_req_tHolder {
    public get_favorite_page_req_t value;

    public get_favorite_page_req_tHolder() {
    }

    public get_favorite_page_req_tHolder(get_favorite_page_req_t value) {
        this.value = value;
    }
}
