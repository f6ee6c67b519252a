/*
 * Wraps one mutable city_info_t reference, which stays null until assigned.
 */
package ixladex;

public final class city_info_tHolder {

	public city_info_t value;

	public city_info_tHolder() {
	}

	public city_info_tHolder(city_info_t value) {
		this.value = value;
	}

}
