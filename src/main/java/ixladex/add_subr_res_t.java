/*
 * Pairs an int error code with a long sub_id as a JCE struct, written in that order under tags 0
 * and 1. Both tags are required when reading. readFrom passes each field's current value into the
 * stream read as its default, and the casts narrow the results back to int and long. equals
 * compares both fields, and display and displaySimple print them.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class add_subr_res_t extends JceStruct implements Cloneable 
{

    public int error = 0;

    public long sub_id = 0;

    public String className()
    {
        return "ixladex.add_subr_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.add_subr_res_t";
    }


    public add_subr_res_t ()
    {
    }


    public add_subr_res_t (int error, long sub_id)
    {
        this.error = error;
        this.sub_id = sub_id;
    }


    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public long getSub_id()
    {
        return sub_id;
    }

    public void setSub_id(long sub_id)
    {
        this.sub_id = sub_id;
    }


    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        add_subr_res_t t = (add_subr_res_t) o;
        return (JceUtil.equals(this.error, t.error))
            && (JceUtil.equals(this.sub_id, t.sub_id));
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
        // Written in tag order 0 then 1, matching the tags readFrom asks for.
        _os.write(this.error, 0);
        _os.write(this.sub_id, 1);
    }


    public void readFrom(JceInputStream _is)
    {
        this.error =(int) _is.read(this.error, 0, true);
        // The cast takes the long read result back into sub_id. Like tag 0, this tag is required.
        this.sub_id =(long) _is.read(this.sub_id, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.error, "error");
        _ds.display(this.sub_id, "sub_id");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separator after error only; sub_id is the last field.
        _ds.displaySimple(this.error, true);
        _ds.displaySimple(this.sub_id, false);
    }
}
