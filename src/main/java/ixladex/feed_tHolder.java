/*
 * Boxes one feed_t in a public value field, null by default.
 */
package ixladex;

/**
 * Holder类
 * 
 */
public final class feed_tHolder {
	public feed_tHolder() {
	}

	public feed_tHolder(feed_t value) {
		this.value = value;
	}

	public feed_t value;
}
