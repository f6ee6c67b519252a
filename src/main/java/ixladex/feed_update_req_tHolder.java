/*
 * Boxes one feed_update_req_t in a public value field, null by default.
 */
package ixladex;

public final class feed_update_req_tHolder {
	public feed_update_req_tHolder() {
	}

	public feed_update_req_tHolder(feed_update_req_t value) {
		this.value = value;
	}

	public feed_update_req_t value;
}
