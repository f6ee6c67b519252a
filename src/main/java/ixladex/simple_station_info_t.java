/*
 * Carries a POI id and an adcode as a JCE struct: writeTo puts poi_id at tag 0 and adcode at tag
 * 1, and readFrom requires both tags, so the two methods must keep the same tag numbers.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**

 简单的站点信息 
 
*/
public final class simple_station_info_t extends JceStruct implements Cloneable {

    /**
     
     poi id
     
     */
    public   String poi_id = "";

    /**
     
     adcode
     
     */
    public   int adcode = 0;

    public simple_station_info_t() {
    }

    public simple_station_info_t(String poi_id, int adcode) {
        this.poi_id = poi_id;
        this.adcode = adcode;
    }

    public String className() {
        return "ixladex.simple_station_info_t";
    }

	public String fullClassName() {
		return "ixladex.simple_station_info_t";
	}

	public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public int getAdcode() {
        return adcode;
    }

    public void setAdcode(int adcode) {
        this.adcode = adcode;
    }

	/**
	 * Compares both fields through JceUtil.equals; a null argument yields false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			simple_station_info_t s = (simple_station_info_t) o;
			ret = (JceUtil.equals(this.poi_id , s.poi_id) &&
				JceUtil.equals(this.adcode , s.adcode));
		}
		
		return ret;
	}

	/**
	 * Logs a stack trace and returns 0 on every call, so all instances share one hash value.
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
	 * Object.clone makes a field-by-field copy, so the clone refers to the same poi_id string.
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
		_os.write(poi_id, 0);
		_os.write(adcode, 1);
	}

	public void readFrom(JceInputStream _is) {
		poi_id =   _is.readString(0, true);
		// The current adcode is passed as the type hint, and the decoded int from tag 1 is
		// returned.
		adcode = _is.read(adcode , 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.poi_id, "poi_id");
		_ds.display(this.adcode, "adcode");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only the last field passes false, marking the end of the field list.
		_ds.displaySimple(this.poi_id, true);
		_ds.displaySimple(this.adcode, false);
	}

}
