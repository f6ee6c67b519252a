/*
 * Encodes a vote on a report as three JCE fields: report_id at tag 0, poi_uid at tag 1 and up_down
 * at tag 2, and readFrom marks all three as required. writeTo and readFrom must keep the same tag
 * for each field. The display methods list the fields in that order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class add_reply_req_t extends JceStruct implements Cloneable
{
    public int report_id = 0;
    public String poi_uid = "";
    /**
     * true:顶 false:踩
     */
    public boolean up_down = true;

    public String className() {
        return "ixladex.add_reply_req_t";
    }

    public String fullClassName() {
        return "ixladex.add_reply_req_t";
    }

    public add_reply_req_t() {
    }

    /**
     * Assigns the three fields as given, with no check that poi_uid is non-null.
     */
    public add_reply_req_t(
            int report_id, 
            String poi_uid, 
            boolean up_down)
    {
        this.report_id = report_id;
        this.poi_uid = poi_uid;
        this.up_down = up_down;
    }

    public int getReport_id()
    {
        return report_id;
    }

    public void setReport_id(int report_id)
    {
        this.report_id = report_id;
    }


    public String getPoi_uid()
    {
        return poi_uid;
    }

    public void setPoi_uid(String poi_uid)
    {
        this.poi_uid = poi_uid;
    }


    public boolean getUp_down()
    {
        return up_down;
    }

    public void setUp_down(boolean up_down)
    {
        this.up_down = up_down;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        add_reply_req_t other = (add_reply_req_t) o;

        return (
                JceUtil.equals(this.report_id, other.report_id) && 
                JceUtil.equals(this.poi_uid, other.poi_uid) && 
                JceUtil.equals(this.up_down, other.up_down)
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

    /**
     * Tag order here must match readFrom; up_down is sent as a JCE boolean at tag 2.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(report_id, 0);
        _os.write(poi_uid, 1);
        _os.write(up_down, 2);
    }

    /**
     * All three tags are required, so a stream missing any of them fails to decode rather than
     * falling back to defaults. report_id and up_down pass their current values as the typed
     * fallback argument, while poi_uid uses readString.
     */
    public void readFrom(JceInputStream _is)
    {
        this.report_id = _is.read(report_id, 0, true);
        this.poi_uid = _is.readString(1, true);
        this.up_down = _is.read(up_down, 2, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(report_id, "report_id");
        _ds.display(poi_uid, "poi_uid");
        _ds.display(up_down, "up_down");
    }

    /**
     * Only the final call passes false, so no separator follows up_down.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(report_id, true);
        _ds.displaySimple(poi_uid, true);
        _ds.displaySimple(up_down, false);
    }

}
