/*
 * A JCE request carrying a POI uid and a longitude/latitude pair. writeTo places poi_uid, lon and
 * lat at tags 0, 1 and 2. readFrom reads them back in that order and treats all three as required,
 * so both methods must keep the same numbering.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sps_dt_req_t extends JceStruct implements Cloneable {

    /**
     
     poi id
     
     */
    public   String poi_uid = "";

    /**
     
     经
     
     */
    public   double lon = 0;

    /**
     
     纬
     
     */
    public   double lat = 0;

    public sps_dt_req_t() {
    }

    public sps_dt_req_t(String poi_uid, double lon, double lat) {
        this.poi_uid = poi_uid;
        this.lon = lon;
        this.lat = lat;
    }

    public String className() {
        return "ixladex.sps_dt_req_t";
    }

	public String fullClassName() {
		return "ixladex.sps_dt_req_t";
	}

	public String getPoi_uid() {
        return poi_uid;
    }

    public void setPoi_uid(String poi_uid) {
        this.poi_uid = poi_uid;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

	/**
	 * Compares the uid and both coordinates with JceUtil.equals; a null argument yields false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			sps_dt_req_t s = (sps_dt_req_t) o;
			ret = (JceUtil.equals(this.poi_uid , s.poi_uid) &&
				JceUtil.equals(this.lon , s.lon) &&
				JceUtil.equals(this.lat , s.lat));
		}
		
		return ret;
	}

	/**
	 * Logs a stack trace and returns 0 on every call, so all requests hash alike.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy is field by field: the doubles are copied and the poi_uid string is shared.
	 */
	public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(poi_uid, 0);
		_os.write(lon, 1);
		_os.write(lat, 2);
	}

	public void readFrom(JceInputStream _is) {
		poi_uid =   _is.readString(0, true);
		// Passing the double field as the hint makes the stream decode a double at tag 1; lat at
		// tag 2 is read the same way.
		lon = _is.read(lon , 1, true);
		lat = _is.read(lat , 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.poi_uid, "poi_uid");
		_ds.display(this.lon, "lon");
		_ds.display(this.lat, "lat");
	}

	/**
	 * Only lat, the last field, passes false, marking the end of the field list.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.poi_uid, true);
		_ds.displaySimple(this.lon, true);
		_ds.displaySimple(this.lat, false);
	}

}
