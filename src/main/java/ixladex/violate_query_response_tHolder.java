package ixladex;

/**
 * Holds one violate_query_response_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class violate_query_response_tHolder {

    public violate_query_response_tHolder() {
    }

    public violate_query_response_tHolder(violate_query_response_t value) {
        this.value = value;
    }

    public violate_query_response_t value;
}
