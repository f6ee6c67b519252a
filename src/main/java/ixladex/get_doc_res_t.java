/*
 * Carries an int version and a map from Integer keys to String values as a JCE struct. writeTo
 * writes version at tag 0 and docs at tag 1, and readFrom reads both back as required. The map is
 * decoded with the help of a shared sample map that readFrom creates on first use.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class get_doc_res_t extends JceStruct implements Cloneable{

	public int  version = 0;
	public Map<Integer,String> docs = null;

	public String className() {
		return "ixladex.get_doc_res_t";
	}

	public String fullClassName() {
		return "ixladex.get_doc_res_t";
	}

	public get_doc_res_t() {
	}
	public get_doc_res_t(int version, Map<Integer,String> docs) {
		this.version = version;
		this.docs = docs;
	}


	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}

	public Map<Integer,String> getDocs() {
		return docs;
	}
	public void setDocs(Map<Integer,String> docs) {
		this.docs = docs;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		get_doc_res_t other = (get_doc_res_t) obj;
		return (JceUtil.equals(version, other.version) &&
		JceUtil.equals(docs, other.docs));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(version, 0);
		_os.write(docs, 1);
	}

	/**
	 * Sample map for decoding tag 1, shared by all instances; it is null until the first readFrom
	 * fills it.
	 */
	static Map<Integer,String> docsDefault  = null;

	public void readFrom(JceInputStream _is) {
		version = _is.read(version, 0, true);
		// The one entry exists only to supply an Integer key type and a String value type for the
		// stream to decode.
		if (docsDefault  == null) {
			docsDefault  = new HashMap<Integer,String>();
			docsDefault .put(Integer.valueOf(0), "");
		}
		// The decoded map replaces the docs field outright.
		docs = (Map<Integer,String>) _is.read(docsDefault , 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(version, "version");
		_ds.display(docs, "docs");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(version, true);
		_ds.displaySimple(docs, false);
	}

}
