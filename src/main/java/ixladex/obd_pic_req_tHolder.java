/*
 * A mutable box for one obd_pic_req_t; value is null until it is set.
 */
package ixladex;

public final class obd_pic_req_tHolder {
	public obd_pic_req_tHolder() {
	}

	public obd_pic_req_tHolder(obd_pic_req_t value) {
		this.value = value;
	}

	public obd_pic_req_t value;
}
