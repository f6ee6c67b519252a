/*
 * Wraps the response to an order submission as two nested JCE structs, a status and a set of
 * payment arguments. writeTo writes them under tags 0 and 1. readFrom reads both as required
 * fields, first creating the static prototype for each type if it does not yet exist. Both fields
 * start null after the no-argument constructor, and the display methods print each nested struct
 * through JceDisplayer.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class submit_order_res_t extends JceStruct implements Cloneable
{

    // Prototype instances that tell the input stream which struct types to read.
    static lbp_status_t cache_status;

    /**
     * Prototype for the payArgs field. It is created on the first readFrom and then shared by
     * every instance.
     */
    static lbp_payargs_t cache_payArgs;

    public lbp_status_t status;

    public lbp_payargs_t payArgs;

    public String className()
    {
        return "ixladex.submit_order_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.submit_order_res_t";
    }

    public submit_order_res_t()
    {
        status = null;
        payArgs = null;
    }

    /**
     * Keeps the caller's struct references, so changes made to those objects later show through
     * this response.
     */
    public submit_order_res_t(lbp_status_t status, lbp_payargs_t payArgs)
    {
        this.status = null;
        this.payArgs = null;
        this.status = status;
        this.payArgs = payArgs;
    }

    public lbp_status_t getStatus()
    {
        return status;
    }

    public void setStatus(lbp_status_t status)
    {
        this.status = status;
    }

    public lbp_payargs_t getPayArgs()
    {
        return payArgs;
    }

    public void setPayArgs(lbp_payargs_t payArgs)
    {
        this.payArgs = payArgs;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        submit_order_res_t other = (submit_order_res_t)obj;
        // Both nested structs must match under JceUtil's comparison; a null argument gives false.
        return JceUtil.equals(status, other.status) && JceUtil.equals(payArgs, other.payArgs);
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
        // status is written under tag 0 and payArgs under tag 1, the same tags readFrom reads.
        jceoutputstream.write(status, 0);
        jceoutputstream.write(payArgs, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The prototype is built only once, on the first read by any instance, and is reused by
        // every later readFrom.
        if(cache_status == null)
            cache_status = new lbp_status_t();
        // The stream returns a general struct, which is cast back to the field's type. Both tags
        // are required, so a missing one fails the read.
        status = (lbp_status_t)jceinputstream.read(cache_status, 0, true);
        if(cache_payArgs == null)
            cache_payArgs = new lbp_payargs_t();
        payArgs = (lbp_payargs_t)jceinputstream.read(cache_payArgs, 1, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(status, "status");
        jcedisplayer.display(payArgs, "payArgs");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // true after status and false after payArgs, so only one separator is written between the
        // two.
        jcedisplayer.displaySimple(status, true);
        jcedisplayer.displaySimple(payArgs, false);
    }

}
