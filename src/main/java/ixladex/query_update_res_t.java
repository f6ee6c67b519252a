/*
 * Pairs an sct_status_t with a list of sct_favorite_info_t as a Jce struct under tags 0 and 1.
 * readFrom first reads the status against a shared default sct_status_t template. It then reads
 * the list against a shared one-element template. Each template is created on the first decode and
 * reused afterwards. Both fields start null in the no-argument constructor.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class query_update_res_t extends JceStruct implements Cloneable {
	public sct_status_t status;
	public ArrayList<sct_favorite_info_t> channels;

	public query_update_res_t() {
		status = null;
		channels = null;
	}

	public String className() {
		return "ixladex.query_update_res_t";
	}

	public String fullClassName() {
		return "ixladex.query_update_res_t";
	}

	public query_update_res_t(sct_status_t status,
			ArrayList<sct_favorite_info_t> channels) {
		this.status = status;
		this.channels = channels;
	}

	/**
	 * @return sct_status_t return the status
	 */
	public sct_status_t getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(sct_status_t status) {
		this.status = status;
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
		// A null argument is unequal; otherwise status and channels are compared with
		// JceUtil.equals, and both must match.
		if (o == null) {
			return false;
		}
		query_update_res_t t = (query_update_res_t) o;
		return (JceUtil.equals(this.status, t.status) && JceUtil.equals(
				this.channels, t.channels));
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
		// Status goes under tag 0 and channels under tag 1; readFrom reads the same tags in the
		// same order.
		_os.write(status, 0);
		_os.write(channels, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// A default sct_status_t, created once, gives the stream the struct type to decode for tag
		// 0.
		if (null == query_update_res_t.statusTemplate) {
			query_update_res_t.statusTemplate = new sct_status_t();
		}
		status = (sct_status_t) _is.read(statusTemplate, 0, true);
		// Same lazy template pattern as in query_update_req_t, with one default
		// sct_favorite_info_t fixing the element type.
		if (null == query_update_res_t.channelsTemplate) {
			query_update_res_t.channelsTemplate = new ArrayList<sct_favorite_info_t>();
			sct_favorite_info_t jceVar = new sct_favorite_info_t();
			query_update_res_t.channelsTemplate.add(jceVar);
		}
		channels = (ArrayList) _is.read(channelsTemplate, 1, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(status, "status");
		_ds.display(channels, "channels");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(status, true);
		_ds.displaySimple(channels, false);
	}

	/**
	 * Shared type template for status, null until the first readFrom.
	 */
	static sct_status_t statusTemplate;

	/**
	 * Shared element-type template for channels, null until the first readFrom.
	 */
	static ArrayList<sct_favorite_info_t> channelsTemplate;

}
