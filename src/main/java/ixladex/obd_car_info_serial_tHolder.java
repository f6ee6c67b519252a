/*
 * Wraps one obd_car_info_serial_t in a mutable public field so callees can replace it.
 */
package ixladex;

public final class obd_car_info_serial_tHolder {

    public obd_car_info_serial_tHolder() {
    }

    public obd_car_info_serial_tHolder(obd_car_info_serial_t value) {
        this.value = value;
    }

    public obd_car_info_serial_t value;
}
