/*
 * Wraps one mutable car_info_t reference, which stays null until assigned.
 */
package ixladex;

public final class car_info_tHolder {

	public car_info_t value;

	public car_info_tHolder() {
	}

	public car_info_tHolder(car_info_t value) {
		this.value = value;
	}

}
