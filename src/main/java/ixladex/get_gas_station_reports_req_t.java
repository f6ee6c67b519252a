/*
 * Encodes a request made of a gas_station_poi_id string under JCE tag 0 and two integers,
 * till_time and num, under tags 1 and 2. writeTo writes all three without checks, and readFrom
 * requires all three. It reads the string with readString and the integers with their current
 * values as fallbacks. The defaults are an empty string, -1 and 0, so an unset instance sends
 * exactly those. display and displaySimple render the same three fields for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_gas_station_reports_req_t extends JceStruct implements Cloneable {
    /**
     * Starts as an empty string rather than null; writeTo writes it on tag 0 without a null check.
     */
    public String gas_station_poi_id = "";
    /**
     * Defaults to -1, as till_time does in get_gas_report_req_t; num defaults to 0.
     */
    public int till_time = -1;
    public int num = 0;

    public String className() {
        return "ixladex.get_gas_station_reports_req_t";
    }

    public String fullClassName() {
        return "ixladex.get_gas_station_reports_req_t";
    }

    public get_gas_station_reports_req_t() {
    }

    public get_gas_station_reports_req_t(String gas_station_poi_id, int till_time, int num) {
        this.gas_station_poi_id = gas_station_poi_id;
        this.till_time = till_time;
        this.num = num;
    }

    public String getGas_station_poi_id() {
        return this.gas_station_poi_id;
    }

    public void setGas_station_poi_id(String gas_station_poi_id) {
        this.gas_station_poi_id = gas_station_poi_id;
    }

    public int getTill_time() {
        return this.till_time;
    }

    public void setTill_time(int till_time) {
        this.till_time = till_time;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        get_gas_station_reports_req_t other = (get_gas_station_reports_req_t) obj;
        // Equal when gas_station_poi_id, till_time and num all match under JceUtil.equals; a null
        // argument is never equal.
        if (JceUtil.equals(this.gas_station_poi_id, other.gas_station_poi_id) && JceUtil.equals(this.till_time, other.till_time) && JceUtil.equals(this.num, other.num)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            obj = null;
            assert false;
            return obj;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0, 1 and 2 are written in ascending order and must match the ones readFrom reads.
        jceOutputStream.write(this.gas_station_poi_id, 0);
        jceOutputStream.write(this.till_time, 1);
        jceOutputStream.write(this.num, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The string read ignores the field's current value, while the two integer reads below
        // pass theirs as fallbacks.
        this.gas_station_poi_id = jceInputStream.readString(0, true);
        this.till_time = jceInputStream.read(this.till_time, 1, true);
        this.num = jceInputStream.read(this.num, 2, true);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.gas_station_poi_id, "gas_station_poi_id");
        jceDisplayer.display(this.till_time, "till_time");
        jceDisplayer.display(this.num, "num");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // The first two fields pass true; num, the last field, passes false, so no separator
        // follows it.
        jceDisplayer.displaySimple(this.gas_station_poi_id, true);
        jceDisplayer.displaySimple(this.till_time, true);
        jceDisplayer.displaySimple(this.num, false);
    }
}
