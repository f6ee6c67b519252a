/*
 * Carries one gas report struct as the only JCE field, at tag 0, which writeTo emits and readFrom
 * requires. The display methods print that nested struct. The report starts null and is filled by
 * the constructor, the setter or decoding.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class add_gas_report_req_t extends JceStruct implements Cloneable
{
    public gpc_my_gas_report_t report = null;

    public String className() {
        return "ixladex.add_gas_report_req_t";
    }

    public String fullClassName() {
        return "ixladex.add_gas_report_req_t";
    }

    public add_gas_report_req_t() {
    }

    public add_gas_report_req_t(
            gpc_my_gas_report_t report)
    {
        this.report = report;
    }

    public gpc_my_gas_report_t getReport()
    {
        return report;
    }

    public void setReport(gpc_my_gas_report_t report)
    {
        this.report = report;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        add_gas_report_req_t other = (add_gas_report_req_t) o;

        return (
                JceUtil.equals(this.report, other.report)
                );
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(report, 0);
    }

    /**
     * Created once on the first decode and shared by all instances as the type template for tag 0.
     * readFrom stores what the stream returns in report, not in this field.
     */
    static gpc_my_gas_report_t defaultReport;

    public void readFrom(JceInputStream _is)
    {
        if (defaultReport == null) {
            defaultReport = new gpc_my_gas_report_t();
        }
        // The required flag makes a stream without tag 0 fail to decode rather than leaving report
        // as it was.
        this.report = (gpc_my_gas_report_t) _is.read(defaultReport, 0, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(report, "report");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(report, false);
    }

}
