/*
 * Bundles a status, a channel and a list of program-info structs into a JCE struct for tagged
 * binary encoding. writeTo emits them at tags 0, 1 and 2, and readFrom decodes the same tags as
 * required. For each nested struct and for the list, readFrom builds one class-level sample object
 * on first use and hands it to the stream so it knows which type to construct. Once built, these
 * samples are shared by all instances.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_channel_info_res_t extends JceStruct implements Cloneable{

	public sct_status_t status = null;
	public sct_channel_t channel = null;
	public ArrayList<sct_program_info_t> programs = null;

	public String className() {
		return "ixladex.get_channel_info_res_t";
	}

	public String fullClassName() {
		return "ixladex.get_channel_info_res_t";
	}

	public get_channel_info_res_t() {
	}
	public get_channel_info_res_t(sct_status_t status, sct_channel_t channel, ArrayList<sct_program_info_t> programs) {
		this.status = status;
		this.channel = channel;
		this.programs = programs;
	}


	public sct_status_t getStatus() {
		return status;
	}
	public void setStatus(sct_status_t status) {
		this.status = status;
	}

	public sct_channel_t getChannel() {
		return channel;
	}
	public void setChannel(sct_channel_t channel) {
		this.channel = channel;
	}

	public ArrayList<sct_program_info_t> getPrograms() {
		return programs;
	}
	public void setPrograms(ArrayList<sct_program_info_t> programs) {
		this.programs = programs;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		get_channel_info_res_t other = (get_channel_info_res_t) obj;
		return (JceUtil.equals(status, other.status) &&
		JceUtil.equals(channel, other.channel) &&
		JceUtil.equals(programs, other.programs));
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
		_os.write(channel, 1);
		_os.write(programs, 2);
	}

	/**
	 * Sample for tag 0. After readFrom first assigns it, no code in this class reassigns it.
	 */
	static sct_status_t statusDefault  = null;

	static sct_channel_t channelDefault  = null;

	static ArrayList<sct_program_info_t> programsDefault  = null;

	public void readFrom(JceInputStream _is) {
		if (statusDefault  == null)
			statusDefault  = new sct_status_t();
		status = (sct_status_t) _is.read(statusDefault , 0, true);
		if (channelDefault  == null)
			channelDefault  = new sct_channel_t();
		channel = (sct_channel_t) _is.read(channelDefault , 1, true);
		// One sample element is placed in the list so the stream can learn the element type; an
		// empty list would give it none.
		if (programsDefault  == null) {
			programsDefault  = new ArrayList<sct_program_info_t>();
			sct_program_info_t programItem = new sct_program_info_t();
			programsDefault .add(programItem);
		}
		// The unchecked cast depends on the stream returning a list built from the sample's
		// sct_program_info_t element.
		programs = (ArrayList<sct_program_info_t>) _is.read(programsDefault , 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(status, "status");
		_ds.display(channel, "channel");
		_ds.display(programs, "programs");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(status, true);
		_ds.displaySimple(channel, true);
		_ds.displaySimple(programs, false);
	}

}
