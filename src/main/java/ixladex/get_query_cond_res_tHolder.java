package ixladex;

/**
 * Holds one get_query_cond_res_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class get_query_cond_res_tHolder {

    public get_query_cond_res_tHolder() {
    }

    public get_query_cond_res_tHolder(get_query_cond_res_t value) {
        this.value = value;
    }

    public get_query_cond_res_t value;
}
