/*
 * Boxes a single obd_car_diff_res_t reference in a public, reassignable field.
 */
package ixladex;

public final class obd_car_diff_res_tHolder {

	public obd_car_diff_res_t value;

	public obd_car_diff_res_tHolder() {
	}

	public obd_car_diff_res_tHolder(obd_car_diff_res_t value) {
		this.value = value;
	}
}
