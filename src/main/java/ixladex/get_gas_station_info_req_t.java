/*
 * Builds a request as a JCE struct: a list of simple_station_info_t under tag 0, three booleans
 * under tags 1 to 3 and an integer under tag 4. The booleans start true and the integer 0, so a
 * default instance written by writeTo has every flag set unless a caller clears them. On its first
 * call, readFrom creates a static one-element prototype list, shared by every instance, to tell
 * the stream the element type. It then reads each later tag in ascending order, all of them
 * required. display and displaySimple render the five fields for logging.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_gas_station_info_req_t extends JceStruct implements Cloneable {
    // Template value that tells readFrom which element type to decode.
    static ArrayList<simple_station_info_t> cacheStationsInfo = null;
    /**
     * Null until set; writeTo passes it to the stream without a null check.
     */
    public ArrayList<simple_station_info_t> stations_info = null;
    /**
     * This flag and the next two default to true, so they are sent as true unless a caller clears
     * them.
     */
    public boolean get_my_sub = true;
    public boolean get_price = true;
    public boolean get_my_report = true;
    /**
     * Defaults to 0 and is sent on tag 4.
     */
    public int get_our_report_num = 0;

    public String className() {
        return "ixladex.get_gas_station_info_req_t";
    }

    public String fullClassName() {
        return "ixladex.get_gas_station_info_req_t";
    }

    public get_gas_station_info_req_t() {
    }

    /**
     * Sets all five fields; stations_info keeps the caller's list reference rather than a copy of
     * it.
     */
    public get_gas_station_info_req_t(ArrayList<simple_station_info_t> stations_info, boolean get_my_sub, boolean get_price, boolean get_my_report, int get_our_report_num) {
        this.stations_info = stations_info;
        this.get_my_sub = get_my_sub;
        this.get_price = get_price;
        this.get_my_report = get_my_report;
        this.get_our_report_num = get_our_report_num;
    }

    public ArrayList<simple_station_info_t> getStations_info() {
        return this.stations_info;
    }

    public void setStations_info(ArrayList<simple_station_info_t> stations_info) {
        this.stations_info = stations_info;
    }

    public boolean getGet_my_sub() {
        return this.get_my_sub;
    }

    public void setGet_my_sub(boolean get_my_sub) {
        this.get_my_sub = get_my_sub;
    }

    public boolean getGet_price() {
        return this.get_price;
    }

    public void setGet_price(boolean get_price) {
        this.get_price = get_price;
    }

    public boolean getGet_my_report() {
        return this.get_my_report;
    }

    public void setGet_my_report(boolean get_my_report) {
        this.get_my_report = get_my_report;
    }

    public int getGet_our_report_num() {
        return this.get_our_report_num;
    }

    public void setGet_our_report_num(int get_our_report_num) {
        this.get_our_report_num = get_our_report_num;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        get_gas_station_info_req_t other = (get_gas_station_info_req_t) obj;
        // Equal only when all five fields match under JceUtil.equals; a null argument is never
        // equal.
        if ((JceUtil.equals(this.stations_info, other.stations_info) && JceUtil.equals(this.get_my_sub, other.get_my_sub) && JceUtil.equals(this.get_price, other.get_price) && JceUtil.equals(this.get_my_report, other.get_my_report)) && JceUtil.equals(this.get_our_report_num, other.get_our_report_num)) {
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
        // Tags 0 to 4 are written in ascending order and must match the order readFrom uses.
        jceOutputStream.write(this.stations_info, 0);
        jceOutputStream.write(this.get_my_sub, 1);
        jceOutputStream.write(this.get_price, 2);
        jceOutputStream.write(this.get_my_report, 3);
        jceOutputStream.write(this.get_our_report_num, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The prototype list gets exactly one element the first time through, and every instance
        // then reuses it.
        if (cacheStationsInfo == null) {
            cacheStationsInfo = new ArrayList<>();
            cacheStationsInfo.add(new simple_station_info_t());
        }
        this.stations_info = (ArrayList) jceInputStream.read(cacheStationsInfo, 0, true);
        // Each flag's current value is the fallback argument, so a fresh instance starts from
        // true.
        this.get_my_sub = jceInputStream.read(this.get_my_sub, 1, true);
        this.get_price = jceInputStream.read(this.get_price, 2, true);
        this.get_my_report = jceInputStream.read(this.get_my_report, 3, true);
        this.get_our_report_num = jceInputStream.read(this.get_our_report_num, 4, true);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.stations_info, "stations_info");
        jceDisplayer.display(this.get_my_sub, "get_my_sub");
        jceDisplayer.display(this.get_price, "get_price");
        jceDisplayer.display(this.get_my_report, "get_my_report");
        jceDisplayer.display(this.get_our_report_num, "get_our_report_num");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // Every field but get_our_report_num passes true; the last field passes false, so no
        // separator follows it.
        jceDisplayer.displaySimple(this.stations_info, true);
        jceDisplayer.displaySimple(this.get_my_sub, true);
        jceDisplayer.displaySimple(this.get_price, true);
        jceDisplayer.displaySimple(this.get_my_report, true);
        jceDisplayer.displaySimple(this.get_our_report_num, false);
    }
}
