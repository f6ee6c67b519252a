/*
 * Carries one integer, ver, encoded and decoded under Jce tag 0. equals compares only ver. clone
 * copies that single int, so a clone is independent of its source.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class obd_car_diff_req_t extends JceStruct implements Cloneable {

	public int ver = 0;

	public String className() {
		return "ixladex.obd_car_diff_req_t";
	}

	public String fullClassName() {
		return "ixladex.obd_car_diff_req_t";
	}

	public obd_car_diff_req_t() {
	}

	public obd_car_diff_req_t(int ver) {
		this.ver = ver;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		obd_car_diff_req_t t = (obd_car_diff_req_t) o;
		return (JceUtil.equals(this.ver, t.ver));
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
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Writes ver as a tagged int at the tag that readFrom expects.
		_os.write(ver, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The read is required, so input without tag 0 throws. The current ver only supplies the
		// type to decode.
		this.ver = _is.read(this.ver, 0, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ver, "ver");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is false because ver is the only field, so no separator follows it.
		_ds.displaySimple(this.ver, false);
	}
}
