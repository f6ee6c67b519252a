/*
 * Request for a user's reports, holding till_time and num, encoded as JCE tags 0 and 1 through
 * writeTo and readFrom. Both tags are always written and both are required when read, so the two
 * methods must keep the same tag numbers. display and displaySimple print the same pair in the
 * same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

/**
 * 获取用户快报信息请求结构
 */
public final class get_user_reports_req_t extends com.qq.taf.jce.JceStruct implements Cloneable
{

    /**
     * till_time defaults to -1 and num to 0.
     */
    public get_user_reports_req_t()
    {
        till_time = -1;
        num = 0;
    }

    public get_user_reports_req_t(int till_time, int num)
    {
        // The -1 and 0 defaults are set and then replaced by the arguments, so passing (100, 20)
        // leaves till_time at 100 and num at 20.
        this.till_time = -1;
        this.num = 0;
        this.till_time = till_time;
        this.num = num;
    }

    public String className()
    {
        return "ixladex.get_user_reports_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.get_user_reports_req_t";
    }

    public int getTill_time()
    {
        return till_time;
    }

    public void setTill_time(int till_time)
    {
        this.till_time = till_time;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    /**
     * A null argument gives false, and otherwise both ints are compared through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            get_user_reports_req_t t = (get_user_reports_req_t)o;
            return JceUtil.equals(till_time, t.till_time) && JceUtil.equals(num, t.num);
        }
    }

    /**
     * Throws and catches its own exception only to print a stack trace, then returns 0 for every
     * instance.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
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
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Both fields are written on every call, in tag order 0 then 1.
        _os.write(till_time, 0);
        _os.write(num, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        // Both tags are read as required, and each current field value is passed in so that the
        // int overload of read is chosen.
        till_time = (int)_is.read(till_time, 0, true);
        num = (int)_is.read(num, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(till_time, "till_time");
        _ds.display(num, "num");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(till_time, true);
        _ds.displaySimple(num, false);
    }

    public int till_time;
    public int num;
}
