/*
 * Boxes a single obd_basic_info_t reference in a public, reassignable field.
 */
package ixladex;

public final class obd_basic_info_tHolder {

	public obd_basic_info_t value;

	public obd_basic_info_tHolder() {
	}

	public obd_basic_info_tHolder(obd_basic_info_t value) {
		this.value = value;
	}
}
