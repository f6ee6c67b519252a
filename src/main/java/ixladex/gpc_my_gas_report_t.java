/*
 * Pairs a station's basic block with one report block and serializes both with JCE, as tag 0 and
 * tag 1. writeTo writes both tags without a null check, and readFrom reads both with the required
 * flag. This differs from the station record, whose later fields are optional. The static caches
 * are type prototypes shared by all instances and are created on the first decode.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpc_my_gas_report_t extends JceStruct implements Cloneable {

    public gpc_gas_station_basic_t gas_station = null;
    public gpc_report_basic_t report = null;

    public String className() {
        return "ixladex.gpc_my_gas_report_t";
    }

    public String fullClassName() {
        return "ixladex.gpc_my_gas_report_t";
    }

    public gpc_my_gas_report_t() {
    }

    public gpc_my_gas_report_t(gpc_gas_station_basic_t gas_station, gpc_report_basic_t report) {
        this.gas_station = gas_station;
        this.report = report;
    }

    public gpc_gas_station_basic_t getGas_station() {
        return gas_station;
    }

    public void setGas_station(gpc_gas_station_basic_t gas_station) {
        this.gas_station = gas_station;
    }

    public gpc_report_basic_t getReport() {
        return report;
    }

    public void setReport(gpc_report_basic_t report) {
        this.report = report;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        gpc_my_gas_report_t t = (gpc_my_gas_report_t) o;
        return (
            JceUtil.equals(this.gas_station, t.gas_station) && 
            JceUtil.equals(this.report, t.report)
        );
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
     * Object.clone makes a shallow copy, so the clone refers to the same gas_station and report
     * objects as the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
          return o;
    }

    /**
     * These tag numbers must match the ones in readFrom. Neither field is guarded against null
     * here.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(gas_station, 0);
        _os.write(report, 1);
    }

    static gpc_gas_station_basic_t cache_gas_station;
    static gpc_report_basic_t cache_report;

    /**
     * Each lazily created cache tells the stream which struct type to build. Both tags are passed
     * with the required flag, in the same 0, 1 order used by writeTo.
     */
    public void readFrom(JceInputStream _is) {
        if(null == cache_gas_station) {
            cache_gas_station = new  gpc_gas_station_basic_t();
        }
        this.gas_station = (gpc_gas_station_basic_t) _is.read(cache_gas_station, 0, true);
        if(null == cache_report) {
            cache_report = new  gpc_report_basic_t();
        }
        this.report = (gpc_report_basic_t) _is.read(cache_report, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(gas_station, "gas_station");
        _ds.display(report, "report");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(gas_station, true);
        // The flag is false only for report, the last field, so no separator follows it.
        _ds.displaySimple(report, false);
    }

}
