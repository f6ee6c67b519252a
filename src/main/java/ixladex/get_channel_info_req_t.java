/*
 * Packs a channel id, a flag and a keyword string into a JCE struct for tagged binary encoding.
 * writeTo writes channelId, getPrograms and fromKeyword at tags 0, 1 and 2, and readFrom reads
 * back the same tags, each required, in the same order. The display methods print the fields in
 * that order as well.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_channel_info_req_t extends JceStruct implements Cloneable{

	public long channelId = 0;
	/**
	 * Starts true, so a request built with the no-argument constructor sends true at tag 1 unless
	 * setGetPrograms changes it.
	 */
	public boolean getPrograms = true;
	public String fromKeyword = "";

	public String className() {
		return "ixladex.get_channel_info_req_t";
	}

	public String fullClassName() {
		return "ixladex.get_channel_info_req_t";
	}

	public get_channel_info_req_t() {
	}
	public get_channel_info_req_t(long channelId, boolean getPrograms, String fromKeyword) {
		this.channelId = channelId;
		this.getPrograms = getPrograms;
		this.fromKeyword = fromKeyword;
	}


	public long getChannelId() {
		return channelId;
	}
	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}

	public boolean getGetPrograms() {
		return getPrograms;
	}
	public void setGetPrograms(boolean getPrograms) {
		this.getPrograms = getPrograms;
	}

	public String getFromKeyword() {
		return fromKeyword;
	}
	public void setFromKeyword(String fromKeyword) {
		this.fromKeyword = fromKeyword;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		get_channel_info_req_t other = (get_channel_info_req_t) obj;
		return (JceUtil.equals(channelId, other.channelId) &&
		JceUtil.equals(getPrograms, other.getPrograms) &&
		JceUtil.equals(fromKeyword, other.fromKeyword));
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
		_os.write(channelId, 0);
		_os.write(getPrograms, 1);
		_os.write(fromKeyword, 2);
	}

	public void readFrom(JceInputStream _is) {
		// Each primitive read takes the current field value only to choose the overload, so
		// channelId is read as a long and getPrograms as a boolean before the decoded value
		// overwrites the field.
		channelId = _is.read(channelId, 0, true);
		getPrograms = _is.read(getPrograms, 1, true);
		fromKeyword = _is.readString(2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(channelId, "channelId");
		_ds.display(getPrograms, "getPrograms");
		_ds.display(fromKeyword, "fromKeyword");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(getPrograms, true);
		_ds.displaySimple(fromKeyword, false);
	}

}
