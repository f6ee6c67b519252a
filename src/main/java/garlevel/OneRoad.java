/*
 * Identifies a road by two ints, meshId and roadId, as a JCE struct with tags 0 and 1, both
 * required on read. It is the element type of the roads lists in ClusteredEvent and InBoundReq,
 * which each keep one default instance as a decoding template.
 */
package garlevel;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OneRoad extends JceStruct implements Cloneable {

	public int meshId = 0;
	public int roadId = 0;

	public OneRoad() {
	}

	public OneRoad(int meshId, int roadId) {
		this.meshId = meshId;
		this.roadId = roadId;
	}

	public String className() {
		return "garlevel.OneRoad";
	}

	public String fullClassName() {
		return "garlevel.OneRoad";
	}

	public int getMeshId() {
		return meshId;
	}

	public void setMeshId(int meshId) {
		this.meshId = meshId;
	}

	public int getRoadId() {
		return roadId;
	}

	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}

	/**
	 * Two roads are equal only when both meshId and roadId match; a null argument gives false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;

		if (o != null) {
			OneRoad e = (OneRoad) o;

			ret = (JceUtil.equals(this.meshId, e.meshId) && JceUtil.equals(
					this.roadId, e.roadId));
		}
		return ret;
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
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.meshId, 0);
		_os.write(this.roadId, 1);
	}

	/**
	 * Reads the tags in the order writeTo emits them, with both marked as required.
	 */
	public void readFrom(JceInputStream _is) {
		this.meshId = (int) (_is.read(this.meshId, 0, true));
		this.roadId = (int) (_is.read(this.roadId, 1, true));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.meshId, "meshId");
		_ds.display(this.roadId, "roadId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.meshId, true);
		_ds.displaySimple(this.roadId, false);
	}

}
