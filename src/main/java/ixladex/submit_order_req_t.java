/*
 * Represents an order submission as two strings, orderNumber and company, plus an int timestamp,
 * written and read in the JCE tagged format under tags 0, 1 and 2. Every field is required on
 * read, so a message missing any of them fails to decode instead of leaving defaults in place. The
 * no-argument constructor sets empty strings and zero, so a fresh instance has no null fields. The
 * three-argument constructor and the setters store whatever they are given, null included.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class submit_order_req_t extends JceStruct implements Cloneable
{

    public String orderNumber;

    public String company;

    public int timestamp;

    public String className()
    {
        return "ixladex.submit_order_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.submit_order_req_t";
    }

    public submit_order_req_t()
    {
        orderNumber = "";
        company = "";
        timestamp = 0;
    }

    /**
     * Takes the strings as given, so a null passed here stays null in the instance.
     */
    public submit_order_req_t(String orderNumber, String company, int timestamp)
    {
        this.orderNumber = "";
        this.company = "";
        this.timestamp = 0;
        this.orderNumber = orderNumber;
        this.company = company;
        this.timestamp = timestamp;
    }

    public String getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public String getCompany()
    {
        return company;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public int getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(int timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Equal only when the order number, the company and the timestamp all match; a null argument
     * gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        submit_order_req_t other = (submit_order_req_t)obj;
        return JceUtil.equals(orderNumber, other.orderNumber) && JceUtil.equals(company, other.company) && JceUtil.equals(timestamp, other.timestamp);
    }

    // No key fields are defined for this struct, so hashing only reports that and returns 0.
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the inherited clone. Since the class is Cloneable the catch is not expected to run;
     * if it did, null would be returned unless assertions are enabled.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Fields go out in tag order 0, 1, 2. readFrom expects the same tags, so any renumbering
        // must be applied to both methods.
        jceoutputstream.write(orderNumber, 0);
        jceoutputstream.write(company, 1);
        jceoutputstream.write(timestamp, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Strings are read through readString, which takes no fallback. With required set to true,
        // a missing tag fails the read.
        orderNumber = jceinputstream.readString(0, true);
        company = jceinputstream.readString(1, true);
        // timestamp is a 32-bit signed int, so it holds values only up to 2147483647, and it must
        // be present under tag 2.
        timestamp = jceinputstream.read(timestamp, 2, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(orderNumber, "orderNumber");
        jcedisplayer.display(company, "company");
        jcedisplayer.display(timestamp, "timestamp");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        // true after orderNumber and company and false after timestamp, so separators fall only
        // between fields.
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(orderNumber, true);
        jcedisplayer.displaySimple(company, true);
        jcedisplayer.displaySimple(timestamp, false);
    }

}
