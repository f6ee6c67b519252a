/*
 * Wraps one obd_car_info_model_t in a mutable public field so callees can replace it.
 */
package ixladex;

public final class obd_car_info_model_tHolder {

    public obd_car_info_model_tHolder() {
    }

    public obd_car_info_model_tHolder(obd_car_info_model_t value) {
        this.value = value;
    }

    public obd_car_info_model_t value;
}
