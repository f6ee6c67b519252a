/*
 * Carries one long old_user_id at tag 0 as a JCE struct, with the same write and display code as
 * all_point_req_t. The only difference is in readFrom, which treats tag 0 as optional. equals
 * compares the single field through JceUtil.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class all_route_req_t extends JceStruct implements Cloneable 
{

    public long old_user_id = 0;

    public String className()
    {
        return "ixladex.all_route_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.all_route_req_t";
    }


    public all_route_req_t ()
    {
    }


    public all_route_req_t (long old_user_id)
    {
        this.old_user_id = old_user_id;
    }


    public long getOld_user_id()
    {
        return old_user_id;
    }

    public void setOld_user_id(long old_user_id)
    {
        this.old_user_id = old_user_id;
    }


    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        all_route_req_t t = (all_route_req_t) o;
        return (JceUtil.equals(this.old_user_id, t.old_user_id));
    }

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
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; //impossible
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) 
    {
        // Written unconditionally, so data produced by this class always contains tag 0.
        _os.write(this.old_user_id, 0);
    }


    public void readFrom(JceInputStream _is)
    {
        // isRequire is false, so incoming data may lack tag 0. The current value is passed as the
        // default for the long read.
        this.old_user_id =(long) _is.read(this.old_user_id, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.old_user_id, "old_user_id");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // There is only one field, so no separator is requested.
        _ds.displaySimple(this.old_user_id, false);
    }
}
