/*
 * Holds a result code and an error message as a JCE struct under tags 0 and 1, with defaults 0 and
 * the empty string. writeTo always emits the code and emits the message only when it is non-null.
 * readFrom matches this by reading tag 0 as required and tag 1 as optional. equals compares both
 * fields through JceUtil, and the display methods print them into a StringBuilder.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class add_sub_res_t extends JceStruct implements Cloneable 
{

    public int result = 0;

    /**
     * Starts as the empty string, so a freshly built object does write tag 1.
     */
    public String error_msg = "";

    public String className()
    {
        return "ixladex.add_sub_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.add_sub_res_t";
    }


    public add_sub_res_t ()
    {
    }


    public add_sub_res_t (int result, String error_msg)
    {
        this.result = result;
        this.error_msg = error_msg;
    }


    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public String getError_msg()
    {
        return error_msg;
    }

    public void setError_msg(String error_msg)
    {
        this.error_msg = error_msg;
    }


    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        add_sub_res_t t = (add_sub_res_t) o;
        return (JceUtil.equals(this.result, t.result))
            && (JceUtil.equals(this.error_msg, t.error_msg));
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
        _os.write(this.result, 0);
        // A null message is left out of the stream, which is why readFrom reads tag 1 as optional.
        if (this.error_msg != null)
        {
            _os.write(this.error_msg, 1);
        }
    }


    public void readFrom(JceInputStream _is)
    {
        // The current value is passed as the default for the int read, and the cast narrows the
        // result back to int.
        this.result =(int) _is.read(this.result, 0, true);
        // The field takes whatever readString returns for tag 1; it does not keep its previous
        // value.
        this.error_msg =_is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.error_msg, "error_msg");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // True puts a separator after result; the last field passes false.
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.error_msg, false);
    }
}
