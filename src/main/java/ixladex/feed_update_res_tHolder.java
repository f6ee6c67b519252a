/*
 * Boxes one feed_update_res_t in a public value field, null by default.
 */
package ixladex;

public final class feed_update_res_tHolder {
	public feed_update_res_tHolder() {
	}

	public feed_update_res_tHolder(feed_update_res_t value) {
		this.value = value;
	}

	public feed_update_res_t value;
}
