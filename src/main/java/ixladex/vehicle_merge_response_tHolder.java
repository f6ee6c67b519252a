package ixladex;

/**
 * Holds one vehicle_merge_response_t as an in/out parameter of a proxy call. value stays null until it is set.
 */
public final class vehicle_merge_response_tHolder {

    public vehicle_merge_response_tHolder() {
    }

    public vehicle_merge_response_tHolder(vehicle_merge_response_t value) {
        this.value = value;
    }

    public vehicle_merge_response_t value;
}
