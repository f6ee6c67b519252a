/*
 * Carries a feed update request, made of a feed_id and a type, as a two-field JCE struct. writeTo
 * puts feed_id under tag 0 and type under tag 1, readFrom reads both back as required in that
 * order, and display and displaySimple print them as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class feed_update_req_t extends JceStruct implements Cloneable {

	public feed_update_req_t() {
		this.feed_id = 0;

		this.type = 0;
	}

	public feed_update_req_t(int feed_id, int type) {
		this.feed_id = feed_id;

		this.type = type;
	}

	/**
	 * Compares both ints through JceUtil.equals; a null argument returns false.
	 */
	@SuppressWarnings("unchecked")
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		feed_update_req_t t = (feed_update_req_t) o;
		return (JceUtil.equals(this.feed_id, t.feed_id))
				&& (JceUtil.equals(this.type, t.type));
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
	 * Object.clone copies both ints into an instance that is fully independent of the original.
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

	public String className() {
		return "ixladex.feed_update_req_t";
	}

	public String fullClassName() {
		return "ixladex.feed_update_req_t";
	}

	public int getFeed_id() {
		return this.feed_id;
	}

	public void setFeed_id(int feed_id) {
		this.feed_id = feed_id;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Both fields are written unconditionally, so every encoded request carries tags 0 and 1.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.feed_id, 0);
		_os.write(this.type, 1);
	}

	/**
	 * Both tags are required; the current values are passed as read defaults and cast back to int.
	 */
	public void readFrom(JceInputStream _is) {
		this.feed_id = ((int) (_is.read(this.feed_id, 0, true)));
		this.type = ((int) (_is.read(this.type, 1, true)));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.feed_id, "feed_id");
		_ds.display(this.type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.feed_id, true);
		_ds.displaySimple(this.type, false);
	}

	public int feed_id;
	public int type;

}
