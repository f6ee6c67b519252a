/*
 * Wraps one mutable call_back_info_t reference, which stays null until assigned.
 */
package ixladex;

public final class call_back_info_tHolder {

	public call_back_info_t value;

	public call_back_info_tHolder() {
	}

	public call_back_info_tHolder(call_back_info_t value) {
		this.value = value;
	}

}
