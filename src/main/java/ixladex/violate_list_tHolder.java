package ixladex;

/**
 * Holds one violate_list_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class violate_list_tHolder {

    public violate_list_tHolder() {
    }

    public violate_list_tHolder(violate_list_t value) {
        this.value = value;
    }

    public violate_list_t value;
}
