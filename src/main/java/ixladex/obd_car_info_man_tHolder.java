/*
 * Wraps one obd_car_info_man_t in a mutable public field so callees can replace it.
 */
package ixladex;

public final class obd_car_info_man_tHolder {

    public obd_car_info_man_tHolder() {
    }

    public obd_car_info_man_tHolder(obd_car_info_man_t value) {
        this.value = value;
    }

    public obd_car_info_man_t value;
}
