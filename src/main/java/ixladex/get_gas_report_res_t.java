/*
 * Encodes and decodes a reply made of a gpc_status_t, a list of gpc_my_gas_report_t and an integer
 * report_cnt under JCE tags 0, 1 and 2. On its first call, readFrom fills two static prototypes,
 * shared by all instances, so the stream can build the status struct and the list's elements; it
 * then reads the integer. Every tag is required on read, and writeTo writes all three fields
 * without null checks. Nothing here ties report_cnt to the size of report_list.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_gas_report_res_t extends JceStruct implements Cloneable {
    // Template values that tell readFrom which types to decode.
    static gpc_status_t cacheResStatus = null;
    /**
     * Once built, this list holds a single gpc_my_gas_report_t whose only role is to give the
     * element type.
     */
    static ArrayList<gpc_my_gas_report_t> cacheReportList = null;
    /**
     * The status and the list both start null until readFrom, the constructor or a setter assigns
     * them.
     */
    public gpc_status_t res_status = null;
    public ArrayList<gpc_my_gas_report_t> report_list = null;
    /**
     * Independent of report_list: neither the constructor nor the setters derive it from the
     * list's size, so the two can differ.
     */
    public int report_cnt = 0;

    public String className() {
        return "ixladex.get_gas_report_res_t";
    }

    public String fullClassName() {
        return "ixladex.get_gas_report_res_t";
    }

    public get_gas_report_res_t() {
    }

    public get_gas_report_res_t(gpc_status_t res_status, ArrayList<gpc_my_gas_report_t> report_list, int report_cnt) {
        this.res_status = res_status;
        this.report_list = report_list;
        this.report_cnt = report_cnt;
    }

    public gpc_status_t getRes_status() {
        return this.res_status;
    }

    public void setRes_status(gpc_status_t res_status) {
        this.res_status = res_status;
    }

    public ArrayList<gpc_my_gas_report_t> getReport_list() {
        return this.report_list;
    }

    public void setReport_list(ArrayList<gpc_my_gas_report_t> report_list) {
        this.report_list = report_list;
    }

    public int getReport_cnt() {
        return this.report_cnt;
    }

    public void setReport_cnt(int report_cnt) {
        this.report_cnt = report_cnt;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        get_gas_report_res_t other = (get_gas_report_res_t) obj;
        // Equal when res_status, report_list and report_cnt all match under JceUtil.equals; a null
        // argument is never equal.
        if (JceUtil.equals(this.res_status, other.res_status) && JceUtil.equals(this.report_list, other.report_list) && JceUtil.equals(this.report_cnt, other.report_cnt)) {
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
        // Fields are written in tag order 0, 1, 2, and readFrom reads them back in that same
        // order.
        jceOutputStream.write(this.res_status, 0);
        jceOutputStream.write(this.report_list, 1);
        jceOutputStream.write(this.report_cnt, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each prototype is created only once, when its static field is still null, and is then
        // reused by every later decode.
        if (cacheResStatus == null) {
            cacheResStatus = new gpc_status_t();
        }
        this.res_status = (gpc_status_t) jceInputStream.read(cacheResStatus, 0, true);
        if (cacheReportList == null) {
            cacheReportList = new ArrayList<>();
            cacheReportList.add(new gpc_my_gas_report_t());
        }
        this.report_list = (ArrayList) jceInputStream.read(cacheReportList, 1, true);
        // Read last because its tag, 2, follows the list's; its current value is passed as the
        // fallback argument.
        this.report_cnt = jceInputStream.read(this.report_cnt, 2, true);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.res_status, "res_status");
        jceDisplayer.display(this.report_list, "report_list");
        jceDisplayer.display(this.report_cnt, "report_cnt");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // Every field but report_cnt passes true; the last field passes false, so no separator
        // follows it.
        jceDisplayer.displaySimple(this.res_status, true);
        jceDisplayer.displaySimple(this.report_list, true);
        jceDisplayer.displaySimple(this.report_cnt, false);
    }
}
