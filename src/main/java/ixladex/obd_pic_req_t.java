/*
 * A request record of three long ids encoded as JCE tags 0, 1 and 2, all required when decoded, so
 * readFrom fails on a stream missing any of them. The no-argument constructor leaves every id at
 * 0. writeTo, readFrom and both display methods walk the fields in the same tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class obd_pic_req_t extends JceStruct implements Cloneable {

	public obd_pic_req_t() {
	}

	public obd_pic_req_t(long car_id, long loc_id, long serial_id) {
		this.car_id = car_id;
		this.loc_id = loc_id;
		this.serial_id = serial_id;
	}

	public String className() {
		return "ixladex.obd_pic_req_t";
	}

	public String fullClassName() {
		return "ixladex.obd_pic_req_t";
	}

	public long getCar_id() {
		return car_id;
	}

	public void setCar_id(long car_id) {
		this.car_id = car_id;
	}

	public long getLoc_id() {
		return loc_id;
	}

	public void setLoc_id(long loc_id) {
		this.loc_id = loc_id;
	}

	public long getSerial_id() {
		return serial_id;
	}

	public void setSerial_id(long serial_id) {
		this.serial_id = serial_id;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// Equal only when car_id, loc_id and serial_id all match.
		obd_pic_req_t t = (obd_pic_req_t) o;
		return (JceUtil.equals(this.car_id, t.car_id)
				&& JceUtil.equals(this.loc_id, t.loc_id) && JceUtil.equals(
					this.serial_id, t.serial_id));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * These tags must match those in readFrom. For example, obd_pic_req_t(5, 7, 9) writes 5 under
	 * tag 0, 7 under tag 1 and 9 under tag 2; swapping two tags would silently exchange ids after
	 * a round trip.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.car_id, 0);
		_os.write(this.loc_id, 1);
		_os.write(this.serial_id, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.car_id = _is.read(this.car_id, 0, true);
		this.loc_id = _is.read(this.loc_id, 1, true);
		this.serial_id = _is.read(this.serial_id, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.car_id, "car_id");
		_ds.display(this.loc_id, "loc_id");
		_ds.display(this.serial_id, "serial_id");
	}

	/**
	 * Values only, with a separator after each; false on the last call leaves nothing after
	 * serial_id.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.car_id, true);
		_ds.displaySimple(this.loc_id, true);
		_ds.displaySimple(this.serial_id, false);
	}

	public long car_id;
	public long loc_id;
	public long serial_id;
}
