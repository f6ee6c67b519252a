/*
 * Carries three integers, page, num and seq_type, as a Jce struct. writeTo encodes them under tags
 * 0, 1 and 2, and readFrom decodes the same tags back into the fields. display and displaySimple
 * render them as text. The no-argument constructor sets every field to zero, so an instance can be
 * written straight away.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class page_info_t extends JceStruct implements Cloneable {
	public int page;
	public int num;
	public int seq_type;

	public page_info_t() {
		page = 0;
		num = 0;
		seq_type = 0;
	}

	public String className() {
		return "ixladex.page_info_t";
	}

	public String fullClassName() {
		return "ixladex.page_info_t";
	}

	public page_info_t(int page, int num, int seq_type) {
		this.page = page;
		this.num = num;
		this.seq_type = seq_type;
	}

	/**
	 * @return int return the page
	 */
	public int getPage() {
		return page;
	}

	/**
	 * @param page
	 *            the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * @return int return the num
	 */
	public int getNum() {
		return num;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * @return int return the seq_type
	 */
	public int getSeq_type() {
		return seq_type;
	}

	/**
	 * @param seq_type
	 *            the seq_type to set
	 */
	public void setSeq_type(int seq_type) {
		this.seq_type = seq_type;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument is unequal; otherwise page, num and seq_type are compared in turn with
		// JceUtil.equals.
		if (o == null) {
			return false;
		}
		page_info_t t = (page_info_t) o;
		return (JceUtil.equals(this.page, t.page) && JceUtil.equals(this.num,
				t.num) && JceUtil.equals(this.seq_type, t.seq_type));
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
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// These tag numbers must stay in step with readFrom, since each value is written under its
		// tag and read back by that same tag.
		_os.write(page, 0);
		_os.write(num, 1);
		_os.write(seq_type, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The current field value is passed as a type hint, and the true flag marks each of the
		// three tags as required in the input.
		page = (int) _is.read(page, 0, true);
		num = (int) _is.read(num, 1, true);
		seq_type = (int) _is.read(seq_type, 2, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(page, "page");
		_ds.display(num, "num");
		_ds.display(seq_type, "seq_type");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true and the last passes false, so a field added at the
		// end must take over the false.
		_ds.displaySimple(page, true);
		_ds.displaySimple(num, true);
		_ds.displaySimple(seq_type, false);
	}

}
