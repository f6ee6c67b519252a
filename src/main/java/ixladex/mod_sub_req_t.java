/*
 * Holds a request made of a long route id and a string that encodes to and decodes from JCE tagged
 * binary. writeTo puts sub_route_id under tag 0 and bak_name under tag 1, and readFrom reads the
 * same tags in the same order. The display methods write both fields into a StringBuilder for text
 * output.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class mod_sub_req_t extends JceStruct implements Cloneable{

    public long sub_route_id = 0;
    public String bak_name = "";
    public mod_sub_req_t()
    {
    }

    public mod_sub_req_t(long sub_route_id, String bak_name)
    {
        this.sub_route_id = sub_route_id;
        this.bak_name = bak_name;
    }

    public String className()
    {
        return "ixladex.mod_sub_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.mod_sub_req_t";
    }

    
    public long getSub_route_id()
    {
        return sub_route_id;
    }

    public void setSub_route_id(long sub_route_id)
    {
        this.sub_route_id = sub_route_id;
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
        // A null argument returns false; an argument of any other class makes the cast throw
        // ClassCastException.
        mod_sub_req_t other = (mod_sub_req_t) o;
        return (
                JceUtil.equals(sub_route_id, other.sub_route_id) && JceUtil.equals(bak_name, other.bak_name));
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone gives a field-by-field copy: the long is duplicated and the copy shares the
     * same immutable bak_name String.
     */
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
        _os.write(this.sub_route_id, 0);
        _os.write(this.bak_name, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        // The current field value is passed only so the long overload of read is chosen; the
        // decoded value then replaces it, and true marks tag 0 as required.
        this.sub_route_id = _is.read(this.sub_route_id, 0,  true);
        this.bak_name = _is.readString(1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        _ds.display(this.sub_route_id, "sub_route_id");
        _ds.display(this.bak_name, "bak_name");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        _ds.displaySimple(this.sub_route_id, true);
        _ds.displaySimple(this.bak_name, false);
    }

}
