/*
 * Wraps a list of user_data_info_t records in a one-field JCE struct, written and read as a
 * required list at tag 0. On first use, readFrom builds a static one-element template list so the
 * stream knows to decode each entry as a user_data_info_t.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class user_data_req_t extends JceStruct implements Cloneable {

	public ArrayList<user_data_info_t> user_datas;

	public String className() {
		return "ixladex.user_data_req_t";
	}

	public String fullClassName() {
		return "ixladex.user_data_req_t";
	}

	public user_data_req_t() {
		this.user_datas = null;
	}

	public user_data_req_t(ArrayList<user_data_info_t> user_datas) {
		this.user_datas = user_datas;
	}

	public ArrayList<user_data_info_t> getUser_datas() {
		return user_datas;
	}

	public void setUser_datas(ArrayList<user_data_info_t> user_datas) {
		this.user_datas = user_datas;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;
		// Equal when JceUtil.equals finds the two lists equal; a null argument returns false.
		user_data_req_t t = (user_data_req_t) o;
		return (
			JceUtil.equals(this.user_datas, t.user_datas)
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
			// Shallow copy: the clone shares the same user_datas list.
			o = super.clone();
		}
		catch(CloneNotSupportedException ex){
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(user_datas, 0);
	}

	public void readFrom(JceInputStream _is) {
		// The template holds a default user_data_info_t; it is built only once and shared by all
		// instances.
		if (null == userDataTemplate) {
			userDataTemplate = new ArrayList<user_data_info_t>();
			
			user_data_info_t var_type_element = new user_data_info_t();
			userDataTemplate.add(var_type_element);

		}
		// The list is required, and the result is cast back to the element type the template
		// declares.
		this.user_datas = (ArrayList<user_data_info_t>) _is.read(userDataTemplate, 0, true);
	}

	static ArrayList<user_data_info_t> userDataTemplate;

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(user_datas, "user_datas");


	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// There is only one field, so displaySimple passes false and adds no separator.
		_ds.displaySimple(user_datas, false);

	}
}
