/*
 * Holds a validity flag and three int values, and serializes them under JCE tags 0 to 3. writeTo
 * always emits all four tags, while readFrom reads each of them with the required flag off and
 * passes the current field value in. Because every field is a primitive, no prototype objects are
 * needed here.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_park_info_t extends JceStruct implements Cloneable {

	public String className() {
		return "ixladex.sps_park_info_t";
	}
	
	public String fullClassName() {
		return "ixladex.sps_park_info_t";
	}

	public sps_park_info_t() {
	}
	
	public sps_park_info_t(boolean park_info_vaild, int under_ground, int sw_parking, int park51_id) {
		this.park_info_vaild = park_info_vaild;
		this.under_ground = under_ground;
		this.sw_parking = sw_parking;
		this.park51_id = park51_id;
	}
	
	public boolean getPark_info_vaild() {
		return park_info_vaild;
	}

	public void setPark_info_vaild(boolean park_info_vaild) {
		this.park_info_vaild = park_info_vaild;
	}

	public int getUnder_ground() {
		return under_ground;
	}

	public void setUnder_ground(int under_ground) {
		this.under_ground = under_ground;
	}

	public int getSw_parking() {
		return sw_parking;
	}

	public void setSw_parking(int sw_parking) {
		this.sw_parking = sw_parking;
	}

	public int getPark51_id() {
		return park51_id;
	}

	public void setPark51_id(int park51_id) {
		this.park51_id = park51_id;
	}

	/**
	 * The defaults of false and 0 are the values that a fresh instance hands to readFrom as its
	 * starting values.
	 */
	public boolean park_info_vaild = false;
	public int under_ground = 0;
	public int sw_parking = 0;
	public int park51_id = 0;
	
	/**
	 * Compares all four fields through JceUtil.equals and stops at the first mismatch; a null
	 * argument gives false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (null != o) {
			sps_park_info_t that = (sps_park_info_t) o;
			ret = (JceUtil.equals(this.park_info_vaild, that.park_info_vaild))
					&& (JceUtil.equals(this.under_ground, that.under_ground))
					&& (JceUtil.equals(this.sw_parking, that.sw_parking))
					&& (JceUtil.equals(this.park51_id, that.park51_id));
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
	
	/**
	 * Every field is a primitive, so the copy from super.clone carries all of the state; if the
	 * call throws, the assertion trips when assertions are enabled, and otherwise null is
	 * returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; 
		}
		return o;
	}
		
	/**
	 * All four tags are written even though readFrom treats each one as optional.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(park_info_vaild, 0);
		_os.write(under_ground, 1);
		_os.write(sw_parking, 2);
		_os.write(park51_id, 3);
    }



	
	/**
	 * Every tag is read with the required flag off, and the current field value is passed in as
	 * the starting value.
	 */
	public void readFrom(JceInputStream _is) {
		park_info_vaild = _is.read(park_info_vaild, 0, false);
		under_ground = _is.read(under_ground, 1, false);
		sw_parking = _is.read(sw_parking, 2, false);
		park51_id = _is.read(park51_id, 3, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(park_info_vaild, "park_info_vaild");
		_ds.display(under_ground, "under_ground");
		_ds.display(sw_parking, "sw_parking");
		_ds.display(park51_id, "park51_id");
	}

	/**
	 * The separator flag is true for every field except park51_id, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(park_info_vaild, true);
		_ds.displaySimple(under_ground, true);
		_ds.displaySimple(sw_parking, true);
		_ds.displaySimple(park51_id, false);
	}

}
