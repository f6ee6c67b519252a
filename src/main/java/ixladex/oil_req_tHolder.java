/*
 * A mutable box for one oil_req_t; value is null until it is set.
 */
package ixladex;

public final class oil_req_tHolder {
	public oil_req_tHolder() {
	}

	public oil_req_tHolder(oil_req_t value) {
		this.value = value;
	}

	public oil_req_t value;
}
