package ixladex;

/**
 * Holds one score_list_res_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class score_list_res_tHolder {

    public score_list_res_tHolder() {
    }

    public score_list_res_tHolder(score_list_res_t value) {
        this.value = value;
    }

    public score_list_res_t value;
}
