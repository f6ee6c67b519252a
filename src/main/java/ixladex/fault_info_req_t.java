/*
 * Request struct carrying a list of fault_info_t records at JCE tag 0, required on read. writeTo
 * writes the whole list as one field. readFrom builds a static one-element list, holding an empty
 * fault_info_t, once and uses it as the template that tells the stream which element type to
 * decode. equals and the display methods work on that same list.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class fault_info_req_t extends JceStruct implements Cloneable {

    public ArrayList<fault_info_t> fault_infos = null;

    public String className() {
        return "ixladex.fault_info_req_t";
    }

    public String fullClassName() {
        return "ixladex.fault_info_req_t";
    }

    public fault_info_req_t() {
    }

    public fault_info_req_t(ArrayList<fault_info_t> fault_infos_) {
        fault_infos = fault_infos_;
    }

    public ArrayList<fault_info_t> getFault_infos() {
        return fault_infos;
    }

    public void setFault_infos(ArrayList<fault_info_t> fault_infos_) {
        fault_infos = fault_infos_;
    }


    /* 判断两个包是否相同 */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Null gives false; otherwise the argument is cast to this class, and the two lists are
        // compared through JceUtil.
        fault_info_req_t t = (fault_info_req_t) o;
        return (JceUtil.equals(fault_infos, t.fault_infos));
    }

    /* 必须定义 */
    public int hashCode() {
        // Prints a trace on each call and returns 0 for all instances.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /* 克隆 */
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
        _os.write(fault_infos, 0);
    }
    public void readFrom(JceInputStream _is) {
        // Built on the first decode and kept in the static field for all later ones; the blank
        // element is only a type sample, never part of the decoded result.
        if (null == defaultFaultInfos) {
            defaultFaultInfos = new ArrayList<fault_info_t>();
            fault_info_t vidfault_infos = new fault_info_t();
            defaultFaultInfos.add(vidfault_infos);
        }
        fault_infos = (ArrayList<fault_info_t>)_is.read(defaultFaultInfos, 0, true);
    }
    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(fault_infos, "fault_infos");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.displaySimple(fault_infos, false);
    }
    static ArrayList<fault_info_t> defaultFaultInfos;
}
