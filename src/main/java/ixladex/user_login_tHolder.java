package ixladex;

/**
 * Holds one user_login_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class user_login_tHolder {

    public user_login_tHolder() {
    }

    public user_login_tHolder(user_login_t value) {
        this.value = value;
    }

    public user_login_t value;
}
