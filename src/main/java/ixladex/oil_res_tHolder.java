/*
 * A mutable box for one oil_res_t; value is null until it is set.
 */
package ixladex;

public final class oil_res_tHolder {
	public oil_res_tHolder() {
	}

	public oil_res_tHolder(oil_res_t value) {
		this.value = value;
	}

	public oil_res_t value;
}
