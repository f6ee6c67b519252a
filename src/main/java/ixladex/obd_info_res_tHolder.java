/*
 * A mutable box for one obd_info_res_t; value is null until it is set.
 */
package ixladex;

public final class obd_info_res_tHolder {
	public obd_info_res_tHolder() {
	}

	public obd_info_res_tHolder(obd_info_res_t value) {
		this.value = value;
	}

	public obd_info_res_t value;
}
