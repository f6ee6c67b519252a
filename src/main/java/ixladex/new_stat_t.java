/*
 * Holds a single int counter that encodes to and decodes from JCE tagged binary under tag 0, with
 * display methods that write it into a StringBuilder.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class new_stat_t extends JceStruct implements Cloneable{

    public int new_gift_num = 0;
    public new_stat_t()
    {
    }

    public new_stat_t(int new_gift_num)
    {
        this.new_gift_num = new_gift_num;
    }

    public String className()
    {
        return "ixladex.new_stat_t";
    }

    public String fullClassName()
    {
        return "ixladex.new_stat_t";
    }

    
    public int getNew_gift_num()
    {
        return new_gift_num;
    }

    public void setNew_gift_num(int new_gift_num)
    {
        this.new_gift_num = new_gift_num;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        // A null argument returns false; an argument of any other class makes the cast throw
        // ClassCastException.
        new_stat_t other = (new_stat_t) o;
        return (
                JceUtil.equals(new_gift_num, other.new_gift_num));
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

    /**
     * Object.clone copies the single int, so the clone is fully independent.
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
        // Tag 0 must match the tag in readFrom.
        _os.write(this.new_gift_num, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        // The current value only selects the int overload of read; true marks tag 0 as required,
        // and the decoded value replaces the field.
        this.new_gift_num = _is.read(this.new_gift_num, 0,  true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        _ds.display(this.new_gift_num, "new_gift_num");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        // false means no separator follows, since this is the only field.
        _ds.displaySimple(this.new_gift_num, false);
    }

}
