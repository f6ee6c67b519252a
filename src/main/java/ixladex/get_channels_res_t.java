/*
 * Carries a status struct and a list of channel structs as a JCE struct for tagged binary
 * encoding. writeTo writes status at tag 0 and channels at tag 1, and readFrom reads both tags
 * back as required. To decode them, readFrom passes class-level sample objects to the stream as
 * type templates.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_channels_res_t extends JceStruct implements Cloneable{

	public sct_status_t status = null;
	public ArrayList<sct_channel_t> channels = null;

	public String className() {
		return "ixladex.get_channels_res_t";
	}

	public String fullClassName() {
		return "ixladex.get_channels_res_t";
	}

	public get_channels_res_t() {
	}
	public get_channels_res_t(sct_status_t status, ArrayList<sct_channel_t> channels) {
		this.status = status;
		this.channels = channels;
	}


	public sct_status_t getStatus() {
		return status;
	}
	public void setStatus(sct_status_t status) {
		this.status = status;
	}

	public ArrayList<sct_channel_t> getChannels() {
		return channels;
	}
	public void setChannels(ArrayList<sct_channel_t> channels) {
		this.channels = channels;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		get_channels_res_t other = (get_channels_res_t) obj;
		return (JceUtil.equals(status, other.status) &&
		JceUtil.equals(channels, other.channels));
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
		_os.write(status, 0);
		_os.write(channels, 1);
	}

	/**
	 * Decode sample for tag 0; it stays null until the first readFrom creates it.
	 */
	static sct_status_t statusDefault  = null;

	static ArrayList<sct_channel_t> channelsDefault  = null;

	public void readFrom(JceInputStream _is) {
		if (statusDefault  == null)
			statusDefault  = new sct_status_t();
		status = (sct_status_t) _is.read(statusDefault , 0, true);
		// Built once with a single sct_channel_t so the stream has an element type for tag 1;
		// later reads reuse the same list.
		if (channelsDefault  == null) {
			channelsDefault  = new ArrayList<sct_channel_t>();
			sct_channel_t channelItem = new sct_channel_t();
			channelsDefault .add(channelItem);
		}
		// The decoded list replaces the channels field rather than being appended to it.
		channels = (ArrayList<sct_channel_t>) _is.read(channelsDefault , 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(status, "status");
		_ds.display(channels, "channels");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(status, true);
		_ds.displaySimple(channels, false);
	}

}
