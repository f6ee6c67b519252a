/*
 * Carries three request values, two strings and an int, and encodes them as JCE tagged fields 0, 1
 * and 2. All three are read back as required, so writeTo and readFrom must keep the same tag for
 * each field.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_order_result_req_t extends JceStruct implements Cloneable
{
    public String orderNumber = "";
    public String company = "";
    public int timestamp = 0;

    public String className()
    {
        return "ixladex.get_order_result_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.get_order_result_req_t";
    }

    public get_order_result_req_t()
    {
    }

    public get_order_result_req_t(String orderNumber, String company, int timestamp)
    {
        this.orderNumber = orderNumber;
        this.company = company;
        this.timestamp = timestamp;
    }

    public String getOrderNumber()
    {
        return this.orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public String getCompany()
    {
        return this.company;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public int getTimestamp()
    {
        return this.timestamp;
    }

    public void setTimestamp(int timestamp)
    {
        this.timestamp = timestamp;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        get_order_result_req_t p = (get_order_result_req_t) o;
        // Compares the two strings and the int through JceUtil.equals, stopping at the first that
        // differs.
        return (JceUtil.equals(this.orderNumber, p.orderNumber))
                && (JceUtil.equals(this.company, p.company))
                && (JceUtil.equals(this.timestamp, p.timestamp));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false; // impossible.
        }
        return o;
    }

    /**
     * Writes orderNumber, company and timestamp under tags 0, 1 and 2, with no null checks.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.orderNumber, 0);
        _os.write(this.company, 1);
        _os.write(this.timestamp, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        // Every tag is required here; the strings come from readString, while timestamp passes its
        // current value as the default.
        this.orderNumber = _is.readString(0, true);
        this.company = _is.readString(1, true);
        // timestamp is a 32-bit int on both the write and the read side.
        this.timestamp = _is.read(this.timestamp, 2, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.orderNumber, "orderNumber");
        _ds.display(this.company, "company");
        _ds.display(this.timestamp, "timestamp");
    }

    /**
     * Appends the three values without names; only the last one, timestamp, is written with no
     * separator after it.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.orderNumber, true);
        _ds.displaySimple(this.company, true);
        _ds.displaySimple(this.timestamp, false);
    }
}
