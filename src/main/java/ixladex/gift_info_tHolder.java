/*
 * Mutable box whose public value field carries one gift_info_t out of a call.
 */
package ixladex;

public final class gift_info_tHolder {

	public gift_info_tHolder() {
	}

	public gift_info_tHolder(gift_info_t value) {
		this.value = value;
	}

	public gift_info_t value;
}
