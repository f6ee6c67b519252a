/*
 * Wraps a single long, uin, as a one-field JCE struct under tag 0. writeTo always encodes it,
 * readFrom decodes it as required, and display and displaySimple print it through JceDisplayer.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class feedback_interface_t extends JceStruct implements Cloneable {

	public feedback_interface_t() {
		this.uin = 0L;
	}

	public feedback_interface_t(long uin) {
		this.uin = uin;
	}

	/**
	 * Returns true when the other object's uin matches through JceUtil.equals; a null argument
	 * returns false.
	 */
	@SuppressWarnings("unchecked")
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		feedback_interface_t t = (feedback_interface_t) o;
		return (JceUtil.equals(this.uin, t.uin));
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
			assert false;
		}
		return o;
	}

	public String className() {
		return "ixladex.feedback_interface_t";
	}

	public String fullClassName() {
		return "ixladex.feedback_interface_t";
	}

	public long getUin() {
		return this.uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
	}

	/**
	 * Tag 0 is required; the current uin is passed as the default and the result is cast back to
	 * long.
	 */
	public void readFrom(JceInputStream _is) {
		this.uin = ((long) (_is.read(this.uin, 0, true)));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.uin, "uin");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The only value is also the last one, so its separator flag is false.
		_ds.displaySimple(this.uin, false);
	}

	public long uin;
}
