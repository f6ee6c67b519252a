/*
 * Carries a boolean supported flag and two int lengths, bodyCodeLength and engineCodeLength, as a
 * JCE struct. The fields go under tags 0, 1 and 2 in declaration order, and readFrom reads them
 * back under the same tags as required fields. supported starts as true while both lengths start
 * at 0, so a default instance reports support with zero lengths.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class city_query_cond_t extends JceStruct implements Cloneable {

	/**
	 * Defaults to true, unlike the two lengths, whose default is 0.
	 */
	public boolean supported = true;

	public int bodyCodeLength = 0;

	public int engineCodeLength = 0;

	public String className() {
		return "ixladex.city_query_cond_t";
	}

	public String fullClassName() {
		return "ixladex.city_query_cond_t";
	}

	public city_query_cond_t() {
	}

	public city_query_cond_t(boolean supported, int bodyCodeLength, int engineCodeLength) {
		this.supported = supported;
		this.bodyCodeLength = bodyCodeLength;
		this.engineCodeLength = engineCodeLength;
	}

	public boolean getSupported() {
		return supported;
	}

	public void setSupported(boolean supported) {
		this.supported = supported;
	}

	public int getBodyCodeLength() {
		return bodyCodeLength;
	}

	public void setBodyCodeLength(int bodyCodeLength) {
		this.bodyCodeLength = bodyCodeLength;
	}

	public int getEngineCodeLength() {
		return engineCodeLength;
	}

	public void setEngineCodeLength(int engineCodeLength) {
		this.engineCodeLength = engineCodeLength;
	}

	/**
	 * All three fields must match through JceUtil.equals; a null argument returns false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o == null) {
			return ret;
		}
		city_query_cond_t t = (city_query_cond_t) o;
		ret = (JceUtil.equals(this.supported, t.supported))
				&& (JceUtil.equals(this.bodyCodeLength, t.bodyCodeLength))
				&& (JceUtil.equals(this.engineCodeLength, t.engineCodeLength));
		return ret;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies the boolean and the two ints, so the copy is independent of the
	 * original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(supported, 0);
		_os.write(bodyCodeLength, 1);
		_os.write(engineCodeLength, 2);
	}

	/**
	 * Each read passes in the current value and stores the decoded one, so after a successful call
	 * all three fields hold wire values.
	 */
	public void readFrom(JceInputStream _is) {
		this.supported = _is.read(this.supported, 0, true);
		this.bodyCodeLength = _is.read(this.bodyCodeLength, 1, true);
		this.engineCodeLength = _is.read(this.engineCodeLength, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(supported, "supported");
		_ds.display(bodyCodeLength, "bodyCodeLength");
		_ds.display(engineCodeLength, "engineCodeLength");
	}

	/**
	 * The flag is false only for engineCodeLength, the last field written.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(supported, true);
		_ds.displaySimple(bodyCodeLength, true);
		_ds.displaySimple(engineCodeLength, false);
	}

}
