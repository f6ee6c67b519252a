/*
 * Holds a city's code, name and a count as a JCE struct. writeTo puts ccode, cname and cnum at
 * tags 0, 1 and 2. readFrom requires all three tags, so data missing any of them will not decode,
 * and the two methods must keep the same numbering.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**

 城市信息 
 
*/
public final class sps_city_info_t extends JceStruct implements Cloneable {

    /**
     
     城市编号 
     
     */
    public   int ccode = 0;

    /**
     
     城市名字 
     
     */
    public   String cname = "";

    /**
     
     数目 
     
     */
    public   int cnum = 0;

    public sps_city_info_t() {
    }

    public sps_city_info_t(int ccode, String cname, int cnum) {
        this.ccode = ccode;
        this.cname = cname;
        this.cnum = cnum;
    }

    public String className() {
        return "ixladex.sps_city_info_t";
    }

	public String fullClassName() {
		return "ixladex.sps_city_info_t";
	}

	public int getCcode() {
        return ccode;
    }

    public void setCcode(int ccode) {
        this.ccode = ccode;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

	/**
	 * Compares code, name and count with JceUtil.equals; a null argument yields false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			sps_city_info_t s = (sps_city_info_t) o;
			ret = (JceUtil.equals(this.ccode , s.ccode) &&
				JceUtil.equals(this.cname , s.cname) &&
				JceUtil.equals(this.cnum , s.cnum));
		}
		
		return ret;
	}

	/**
	 * Logs a stack trace and returns 0 on every call, so all instances hash alike.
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
	 * The copy is field by field, so the clone refers to the same cname string.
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
		_os.write(ccode, 0);
		_os.write(cname, 1);
		_os.write(cnum, 2);
	}

	/**
	 * Each int read passes the current field value as the type hint, and the decoded value
	 * replaces that field.
	 */
	public void readFrom(JceInputStream _is) {
		ccode = _is.read(ccode , 0, true);
		cname =   _is.readString(1, true);
		cnum = _is.read(cnum , 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ccode, "ccode");
		_ds.display(this.cname, "cname");
		_ds.display(this.cnum, "cnum");
	}

	/**
	 * Only cnum, the last field, passes false, marking the end of the field list.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ccode, true);
		_ds.displaySimple(this.cname, true);
		_ds.displaySimple(this.cnum, false);
	}

}
