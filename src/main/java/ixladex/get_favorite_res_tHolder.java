/*
 * Wraps one mutable get_favorite_res_t reference, which stays null unless passed to the
 * constructor.
 */
package ixladex;

public final class get_favorite_res_tHolder {
    public get_favorite_res_t value;

    public get_favorite_res_tHolder() {
    }

    public get_favorite_res_tHolder(get_favorite_res_t value) {
        this.value = value;
    }
}
