/*
 * Carries a list of Long sub-route ids as a one-field Jce struct under tag 0. On first use,
 * readFrom builds a static template list holding a single 0L, so the stream decodes each element
 * as a Long. It then casts the result to a raw ArrayList. The list starts null in the no-argument
 * constructor.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class rank_route_traffic_req_t extends JceStruct implements
		Cloneable {
	public ArrayList<Long> sub_route_ids;

	public rank_route_traffic_req_t() {
		sub_route_ids = null;
	}

	public String className() {
		return "ixladex.rank_route_traffic_req_t";
	}

	public String fullClassName() {
		return "ixladex.rank_route_traffic_req_t";
	}

	public rank_route_traffic_req_t(ArrayList<Long> sub_route_ids) {
		this.sub_route_ids = sub_route_ids;
	}

	/**
	 * @return ArrayList return the sub_route_ids
	 */
	public ArrayList<Long> getSub_route_ids() {
		return sub_route_ids;
	}

	/**
	 * @param sub_route_ids
	 *            the sub_route_ids to set
	 */
	public void setSub_route_ids(ArrayList<Long> sub_route_ids) {
		this.sub_route_ids = sub_route_ids;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument is unequal; otherwise the sub_route_ids lists are compared with
		// JceUtil.equals.
		if (o == null) {
			return false;
		}
		rank_route_traffic_req_t t = (rank_route_traffic_req_t) o;
		return (JceUtil.equals(this.sub_route_ids, t.sub_route_ids));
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
		_os.write(sub_route_ids, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The 0L only marks the element type as Long. The template is built once and then shared
		// across all instances.
		if (null == rank_route_traffic_req_t.subRouteIdsTemplate) {
			rank_route_traffic_req_t.subRouteIdsTemplate = new ArrayList<Long>();
			Long jceVar = 0L;
			rank_route_traffic_req_t.subRouteIdsTemplate.add(jceVar);
		}
		// Tag 0 is read as required and must match the tag used in writeTo.
		sub_route_ids = (ArrayList) _is.read(subRouteIdsTemplate, 0, true);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sub_route_ids, "sub_route_ids");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sub_route_ids, false);
	}

	/**
	 * Shared element-type template for sub_route_ids, null until the first readFrom.
	 */
	static ArrayList<Long> subRouteIdsTemplate;

}
