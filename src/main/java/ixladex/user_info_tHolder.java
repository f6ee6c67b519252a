package ixladex;

/**
 * Holds one user_info_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class user_info_tHolder {

    public user_info_tHolder() {
    }

    public user_info_tHolder(user_info_t value) {
        this.value = value;
    }

    public user_info_t value;
}
