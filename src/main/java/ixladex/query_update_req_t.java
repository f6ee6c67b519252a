/*
 * Carries a single list of sct_favorite_info_t entries as a Jce struct under tag 0, so the whole
 * request is that list. On first use, readFrom builds a static one-element template holding a
 * default sct_favorite_info_t, so the stream decodes each element as that struct. The list starts
 * null in the no-argument constructor.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class query_update_req_t extends JceStruct implements Cloneable {
	public ArrayList<sct_favorite_info_t> channels;

	public query_update_req_t() {
		channels = null;
	}

	public String className() {
		return "ixladex.query_update_req_t";
	}

	public String fullClassName() {
		return "ixladex.query_update_req_t";
	}

	public query_update_req_t(ArrayList<sct_favorite_info_t> channels) {
		this.channels = channels;
	}

	/**
	 * @return ArrayList return the channels
	 */
	public ArrayList<sct_favorite_info_t> getChannels() {
		return channels;
	}

	/**
	 * @param channels
	 *            the channels to set
	 */
	public void setChannels(ArrayList<sct_favorite_info_t> channels) {
		this.channels = channels;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument is unequal; otherwise the channels lists are compared with
		// JceUtil.equals.
		if (o == null) {
			return false;
		}
		query_update_req_t t = (query_update_req_t) o;
		return (JceUtil.equals(this.channels, t.channels));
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
		_os.write(channels, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The default sct_favorite_info_t only marks the element type. The template is built once
		// and shared by all instances.
		if (null == query_update_req_t.channelsTemplate) {
			query_update_req_t.channelsTemplate = new ArrayList<sct_favorite_info_t>();
			sct_favorite_info_t jceVar = new sct_favorite_info_t();
			query_update_req_t.channelsTemplate.add(jceVar);
		}
		// Tag 0 is required and must match the tag used in writeTo.
		channels = (ArrayList) _is.read(channelsTemplate, 0, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(channels, "channels");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(channels, false);
	}

	/**
	 * Shared element-type template for channels, null until the first readFrom.
	 */
	static ArrayList<sct_favorite_info_t> channelsTemplate;

}
