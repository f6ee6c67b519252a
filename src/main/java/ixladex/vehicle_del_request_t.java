/*
 * Wraps a single int, vehicle_id, as a JCE struct. writeTo sends it and readFrom expects it under
 * tag 0, and the display methods print it for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class vehicle_del_request_t extends JceStruct implements Cloneable {
	public vehicle_del_request_t() {

	}

	public vehicle_del_request_t(int vehicle_id) {

		this.vehicle_id = vehicle_id;
	}

	public int getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(int vehicle_id) {
		this.vehicle_id = vehicle_id;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		vehicle_del_request_t other = (vehicle_del_request_t) o;

		return (JceUtil.equals(vehicle_id, other.vehicle_id));
	}

	public int hashCode() {
		int ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	public Object clone() {
		Object o = null;
		try {
			// If super.clone throws, the assertion fires when assertions are enabled; otherwise
			// null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(vehicle_id, 0);

	}

	public void readFrom(JceInputStream _is) {
		// The tag is required, so input without tag 0 is not accepted, and writeTo and readFrom
		// must keep using the same tag number.
		this.vehicle_id = _is.read(vehicle_id, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vehicle_id, "vehicle_id");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// As the only field it is also the last, so it passes false.
		_ds.displaySimple(vehicle_id, false);
	}

	public String className() {
		return "ixladex.vehicle_del_request_t";
	}

	public String fullClassName() {
		return "ixladex.vehicle_del_request_t";
	}

	public int vehicle_id = 0;

}
