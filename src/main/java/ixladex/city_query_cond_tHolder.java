package ixladex;

/**
 * Holds one city_query_cond_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class city_query_cond_tHolder {

    public city_query_cond_tHolder() {
    }

    public city_query_cond_tHolder(city_query_cond_t value) {
        this.value = value;
    }

    public city_query_cond_t value;
}
