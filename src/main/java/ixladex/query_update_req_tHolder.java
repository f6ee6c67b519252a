/*
 * Mutable wrapper for passing a query_update_req_t by reference.
 */
package ixladex;

public final class query_update_req_tHolder {
	public query_update_req_t value;

	public query_update_req_tHolder() {
	}

	public query_update_req_tHolder(query_update_req_t value) {
		this.value = value;
	}
}
