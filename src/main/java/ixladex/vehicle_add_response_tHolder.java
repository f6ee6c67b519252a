package ixladex;

/**
 * Holds one vehicle_add_response_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class vehicle_add_response_tHolder {

    public vehicle_add_response_tHolder() {
    }

    public vehicle_add_response_tHolder(vehicle_add_response_t value) {
        this.value = value;
    }

    public vehicle_add_response_t value;
}
