package ixladex;

/**
 * Holds one token_res_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class token_res_tHolder {

    public token_res_tHolder() {
    }

    public token_res_tHolder(token_res_t value) {
        this.value = value;
    }

    public token_res_t value;
}
