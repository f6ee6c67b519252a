package ixladex;

/**
 * Holds one vehicle_list_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class vehicle_list_tHolder {

    public vehicle_list_tHolder() {
    }

    public vehicle_list_tHolder(vehicle_list_t value) {
        this.value = value;
    }

    public vehicle_list_t value;
}
