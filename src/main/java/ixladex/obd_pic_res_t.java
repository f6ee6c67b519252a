/*
 * A response record holding one list of strings under JCE tag 0, which is required on read.
 * readFrom passes the reader a static one-element prototype list, cache_pic_urls, so it decodes
 * each entry as a String. writeTo and the display methods handle only that one list.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class obd_pic_res_t extends JceStruct implements Cloneable {

	public obd_pic_res_t() {
		// A fresh instance has no list until one is set or read.
		this.pic_urls = null;
	}

	public obd_pic_res_t(ArrayList<String> pic_urls) {
		this.pic_urls = pic_urls;
	}

	public String className() {
		return "ixladex.obd_pic_res_t";
	}

	public String fullClassName() {
		return "ixladex.obd_pic_res_t";
	}

	public ArrayList<String> getPic_urls() {
		return pic_urls;
	}

	public void setPic_urls(ArrayList<String> pic_urls) {
		this.pic_urls = pic_urls;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		obd_pic_res_t t = (obd_pic_res_t) o;
		return (JceUtil.equals(this.pic_urls, t.pic_urls));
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
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.pic_urls, 0);
	}

	/**
	 * Shared by all instances; its single empty string only marks the element type for decoding.
	 */
	static ArrayList<String> cache_pic_urls;

	public void readFrom(JceInputStream _is) {
		if (cache_pic_urls == null) {
			cache_pic_urls = new ArrayList<String>();
			String tmpString = "";
			cache_pic_urls.add(tmpString);
		}
		// Because tag 0 is required, a stream without the list fails here rather than leaving
		// pic_urls null.
		this.pic_urls = (ArrayList<String>) _is.read(cache_pic_urls, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.pic_urls, "pic_urls");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.pic_urls, false);
	}

	public ArrayList<String> pic_urls;
}
