/*
 * Holds a two-string request that encodes to and decodes from the JCE tagged binary format.
 * writeTo puts sub_id under tag 0 and bak_name under tag 1, and readFrom reads those same tags
 * back into the fields. display and displaySimple write both fields into a caller-supplied
 * StringBuilder at the given indent level.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class mod_sub_point_req_t extends JceStruct implements Cloneable{

    public String sub_id = "";
    public String bak_name = "";
    public mod_sub_point_req_t()
    {
    }

    public mod_sub_point_req_t(String sub_id, String bak_name)
    {
        this.sub_id = sub_id;
        this.bak_name = bak_name;
    }

    public String className()
    {
        return "ixladex.mod_sub_point_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.mod_sub_point_req_t";
    }

    
    public String getSub_id()
    {
        return sub_id;
    }

    public void setSub_id(String sub_id)
    {
        this.sub_id = sub_id;
    }
    
    public String getBak_name()
    {
        return bak_name;
    }

    public void setBak_name(String bak_name)
    {
        this.bak_name = bak_name;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        // An argument of another class makes this cast throw ClassCastException instead of
        // returning false; a null argument returns false before the cast.
        mod_sub_point_req_t other = (mod_sub_point_req_t) o;
        return (
                JceUtil.equals(sub_id, other.sub_id) && JceUtil.equals(bak_name, other.bak_name));
    }

    /**
     * Every call prints a stack trace to standard error and returns 0, so all instances share one
     * hash value.
     */
    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // The tag numbers here must match those in readFrom, or data written by one side will not
        // decode on the other.
        _os.write(this.sub_id, 0);
        _os.write(this.bak_name, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        this.sub_id = _is.readString(0, true);
        this.bak_name = _is.readString(1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        _ds.display(this.sub_id, "sub_id");
        _ds.display(this.bak_name, "bak_name");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        _ds.displaySimple(this.sub_id, true);
        _ds.displaySimple(this.bak_name, false);
    }

}
