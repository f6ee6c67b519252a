/*
 * Mutable wrapper for passing a page_info_t by reference.
 */
package ixladex;

public final class page_info_tHolder {
	public page_info_t value;

	public page_info_tHolder() {
	}

	public page_info_tHolder(page_info_t value) {
		this.value = value;
	}
}
