package ixladex;

public final class sps_snsnav_res_tHolder {
	public sps_snsnav_res_tHolder() {
	}

	/**
	 * Mutable box around one sps_snsnav_res_t; value stays null until set.
	 */
	public sps_snsnav_res_tHolder(sps_snsnav_res_t value) {
		this.value = value;
	}

	public sps_snsnav_res_t value;
}
