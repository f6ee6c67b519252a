/*
 * Request struct holding one gas-station POI ID string, written at JCE tag 0 and required on read.
 * writeTo and readFrom must agree on that tag. equals compares only this string, and the display
 * methods print it.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//删除订阅请求协议
public final class del_sub_req_t extends JceStruct implements Cloneable {

    public String gas_station_poi_id = ""; // 油站的POI ID


    public String className() {
        return "ixladex.del_sub_req_t";
    }
    public String fullClassName() {
        return "ixladex.del_sub_req_t";
    }

    public del_sub_req_t() {
    }
    public del_sub_req_t(String gas_station_poi_id_) {
        gas_station_poi_id = gas_station_poi_id_;
    }
    public String getGas_station_poi_id() {
        return gas_station_poi_id;
    }
    public void setGas_station_poi_id(String gas_station_poi_id_) {
        gas_station_poi_id = gas_station_poi_id_;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Null gives false; other arguments are cast straight to this class, so callers must pass
        // one.
        del_sub_req_t t = (del_sub_req_t) o;
        return (
                JceUtil.equals(gas_station_poi_id, t.gas_station_poi_id)
        );
    }

    public int hashCode() {
        // Prints a stack trace on each call and returns 0, so every instance hashes the same.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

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
        _os.write(gas_station_poi_id, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Marked required, so the stream treats a missing tag 0 as an error instead of keeping the
        // empty default.
        gas_station_poi_id = _is.readString(0, true);

    }

    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(gas_station_poi_id, "gas_station_poi_id");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        // Passes false because this is the only, and so the last, field printed.
        _ds.displaySimple(gas_station_poi_id, false);
    }

}
