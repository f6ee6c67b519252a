/*
 * Holds the reply to a feed update as a JCE struct of three ints: res, like and unlike under tags
 * 0, 1 and 2. writeTo always emits all three, readFrom reads them back as required in the same
 * order, and display and displaySimple print them as text through JceDisplayer.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class feed_update_res_t extends JceStruct implements Cloneable {

	public feed_update_res_t() {
		this.res = 0;

		this.like = 0;

		this.unlike = 0;
	}

	public feed_update_res_t(int res, int like, int unlike) {
		this.res = res;

		this.like = like;

		this.unlike = unlike;
	}

	/**
	 * Compares res, like and unlike in turn through JceUtil.equals; a null argument returns false.
	 */
	@SuppressWarnings("unchecked")
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		feed_update_res_t t = (feed_update_res_t) o;
		return (JceUtil.equals(this.res, t.res))
				&& (JceUtil.equals(this.like, t.like))
				&& (JceUtil.equals(this.unlike, t.unlike));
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
	 * Object.clone copies the three ints into an independent instance.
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
		return "ixladex.feed_update_res_t";
	}

	public String fullClassName() {
		return "ixladex.feed_update_res_t";
	}

	public int getRes() {
		return this.res;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public int getLike() {
		return this.like;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public int getUnlike() {
		return this.unlike;
	}

	public void setUnlike(int unlike) {
		this.unlike = unlike;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.res, 0);
		_os.write(this.like, 1);
		_os.write(this.unlike, 2);
	}

	/**
	 * All three tags are required and read in ascending order to match writeTo, so the tag numbers
	 * must stay the same in both methods.
	 */
	public void readFrom(JceInputStream _is) {
		this.res = ((int) (_is.read(this.res, 0, true)));
		this.like = ((int) (_is.read(this.like, 1, true)));
		this.unlike = ((int) (_is.read(this.unlike, 2, true)));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.res, "res");
		_ds.display(this.like, "like");
		_ds.display(this.unlike, "unlike");
	}

	/**
	 * Only unlike, the last value, passes false, so no separator trails the row.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.res, true);
		_ds.displaySimple(this.like, true);
		_ds.displaySimple(this.unlike, false);
	}

	public int res;
	public int like;
	public int unlike;
}
