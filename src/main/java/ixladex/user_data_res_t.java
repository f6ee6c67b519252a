/*
 * Carries two long values, last_start_time and user_data_id, as a JCE struct under required tags 0
 * and 1. writeTo and readFrom use the same tags in the same order, and the display methods render
 * both values as text.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class user_data_res_t extends JceStruct implements Cloneable {

	public long last_start_time;
	public long user_data_id;

	public String className() {
		return "ixladex.user_data_res_t";
	}

	public String fullClassName() {
		return "ixladex.user_data_res_t";
	}

	public user_data_res_t() {
		this.last_start_time = 0L;
		this.user_data_id = 0L;
	}

	/**
	 * Stores both values as given, with no range checks.
	 */
	public user_data_res_t(long last_start_time, long user_data_id) {
		this.last_start_time = last_start_time;
		this.user_data_id = user_data_id;
	}

	public long getLast_start_time() {
		return last_start_time;
	}

	public void setLast_start_time(long last_start_time) {
		this.last_start_time = last_start_time;
	}

	public long getUser_data_id() {
		return user_data_id;
	}

	public void setUser_data_id(long user_data_id) {
		this.user_data_id = user_data_id;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;
		user_data_res_t t = (user_data_res_t) o;
		// Equal only when both longs match; a null argument returns false.
		return (
			JceUtil.equals(this.last_start_time, t.last_start_time) &&
			JceUtil.equals(this.user_data_id, t.user_data_id)
        );
    }

	public int hashCode() {
		try{
			throw new Exception("Need define key first!");
		}catch(Exception ex){
		ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {

		Object o = null;
		try{
			// A shallow copy is a full copy here, since both fields are primitives.
			o = super.clone();
		}
		catch(CloneNotSupportedException ex){
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(last_start_time, 0);
		_os.write(user_data_id, 1);
	}

	public void readFrom(JceInputStream _is) {
		// The current field value is passed only to pick the long overload; true makes each tag
		// required.
		this.last_start_time = (long) _is.read(last_start_time, 0, true);
		this.user_data_id = (long) _is.read(user_data_id, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(last_start_time, "last_start_time");
		_ds.display(user_data_id, "user_data_id");


	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true after the first value puts a separator between the two; false after the last leaves
		// none.
		_ds.displaySimple(last_start_time, true);
		_ds.displaySimple(user_data_id, false);

	}
}
