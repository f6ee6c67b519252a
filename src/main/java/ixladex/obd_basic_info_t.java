/*
 * Holds one record of seven fields and converts it to and from the Jce tagged binary format, with
 * one tag per field from 0 to 6. Values are matched by tag, not by position, so writeTo and
 * readFrom must agree on each field's tag and type. readFrom decodes the nested car_info_t through
 * a static prototype that all instances share, and it treats tags 5 and 6 as optional. display and
 * displaySimple print the same fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class obd_basic_info_t extends JceStruct implements Cloneable {

	/**
	 * The three strings start empty rather than null and sit at tags 0, 1 and 2.
	 */
	public String obd_sn = "";
	public String obd_code = "";
	public String bluetooth = "";
	public int buy_status = 0;
	/**
	 * Tag 4 starts null, and a successful readFrom replaces it with a newly decoded struct.
	 */
	public car_info_t car_info = null;
	/**
	 * Tags 5 and 6 are optional in readFrom, so when the input lacks them these two fields keep
	 * the values they held before the call.
	 */
	public float obd_hw_version = 0F;
	public int obd_tpms_enable = 0;

	public String className() {
		return "ixladex.obd_basic_info_t";
	}

	public String fullClassName() {
		return "ixladex.obd_basic_info_t";
	}

	public obd_basic_info_t() {
	}

	public obd_basic_info_t(String obd_sn, String obd_code, String bluetooth,
			int buy_status, car_info_t car_info, float obd_hw_version,
			int obd_tpms_enable) {
		this.obd_sn = obd_sn;
		this.obd_code = obd_code;
		this.bluetooth = bluetooth;
		this.buy_status = buy_status;
		this.car_info = car_info;
		this.obd_hw_version = obd_hw_version;
		this.obd_tpms_enable = obd_tpms_enable;
	}

	public String getObd_sn() {
		return obd_sn;
	}

	public void setObd_sn(String obd_sn) {
		this.obd_sn = obd_sn;
	}

	public String getObd_code() {
		return obd_code;
	}

	public void setObd_code(String obd_code) {
		this.obd_code = obd_code;
	}

	public String getBluetooth() {
		return bluetooth;
	}

	public void setBluetooth(String bluetooth) {
		this.bluetooth = bluetooth;
	}

	public int getBuy_status() {
		return buy_status;
	}

	public void setBuy_status(int buy_status) {
		this.buy_status = buy_status;
	}

	public car_info_t getCar_info() {
		return car_info;
	}

	public void setCar_info(car_info_t car_info) {
		this.car_info = car_info;
	}

	public float getObd_hw_version() {
		return obd_hw_version;
	}

	public void setObd_hw_version(float obd_hw_version) {
		this.obd_hw_version = obd_hw_version;
	}

	public int getObd_tpms_enable() {
		return obd_tpms_enable;
	}

	public void setObd_tpms_enable(int obd_tpms_enable) {
		this.obd_tpms_enable = obd_tpms_enable;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		obd_basic_info_t t = (obd_basic_info_t) o;
		// Compares all seven fields through JceUtil.equals, so car_info is matched by its own
		// equals rather than by reference.
		return (JceUtil.equals(this.obd_sn, t.obd_sn)
				&& JceUtil.equals(this.obd_code, t.obd_code)
				&& JceUtil.equals(this.bluetooth, t.bluetooth)
				&& JceUtil.equals(this.buy_status, t.buy_status)
				&& JceUtil.equals(this.car_info, t.car_info)
				&& JceUtil.equals(this.obd_hw_version, t.obd_hw_version) && JceUtil
					.equals(this.obd_tpms_enable, t.obd_tpms_enable));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies fields shallowly, so the original and the clone share one
			// car_info_t instance.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Each value goes out under its tag number, and readFrom reads the same tags back with the
		// same types.
		_os.write(obd_sn, 0);
		_os.write(obd_code, 1);
		_os.write(bluetooth, 2);
		_os.write(buy_status, 3);
		_os.write(car_info, 4);
		_os.write(obd_hw_version, 5);
		_os.write(obd_tpms_enable, 6);
	}

	/**
	 * JceInputStream.read takes this object as the type to decode at tag 4. It is created on the
	 * first read and reused after that.
	 */
	static car_info_t cache_car_info;

	@Override
	public void readFrom(JceInputStream _is) {
		// These reads are required, so a stream missing any of tags 0 to 4 makes decoding throw
		// instead of keeping the old values.
		this.obd_sn = _is.readString(0, true);
		this.obd_code = _is.readString(1, true);
		this.bluetooth = _is.readString(2, true);
		// The current value tells the stream which type to read, here an int.
		this.buy_status = _is.read(this.buy_status, 3, true);
		if (cache_car_info == null) {
			cache_car_info = new car_info_t();
		}
		this.car_info = ((car_info_t) _is.read(cache_car_info, 4, true));

		// With the required flag false, a missing tag returns the first argument, for example 0.0
		// on a new instance.
		this.obd_hw_version = _is.read(this.obd_hw_version, 5, false);

		this.obd_tpms_enable = _is.read(this.obd_tpms_enable, 6, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.obd_sn, "obd_sn");
		_ds.display(this.obd_code, "obd_code");
		_ds.display(this.bluetooth, "bluetooth");
		_ds.display(this.buy_status, "buy_status");
		_ds.display(this.car_info, "car_info");
		_ds.display(this.obd_hw_version, "obd_hw_version");
		_ds.display(this.obd_tpms_enable, "obd_tpms_enable");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field but the last, so separators fall between values and
		// none trails the end.
		_ds.displaySimple(this.obd_sn, true);
		_ds.displaySimple(this.obd_code, true);
		_ds.displaySimple(this.bluetooth, true);
		_ds.displaySimple(this.buy_status, true);
		_ds.displaySimple(this.car_info, true);
		_ds.displaySimple(this.obd_hw_version, true);
		_ds.displaySimple(this.obd_tpms_enable, false);
	}
}
