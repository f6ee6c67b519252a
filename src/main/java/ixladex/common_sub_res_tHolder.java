/*
 * Wraps one mutable common_sub_res_t reference, which stays null until assigned.
 */
package ixladex;

public final class common_sub_res_tHolder {

	public common_sub_res_t value;

	public common_sub_res_tHolder() {
	}

	public common_sub_res_tHolder(common_sub_res_t value) {
		this.value = value;
	}

}
