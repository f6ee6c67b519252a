package ixladex;

/**
 * Holds one vehicle_mod_response_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class vehicle_mod_response_tHolder {

    public vehicle_mod_response_tHolder() {
    }

    public vehicle_mod_response_tHolder(vehicle_mod_response_t value) {
        this.value = value;
    }

    public vehicle_mod_response_t value;
}
