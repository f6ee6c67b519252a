/*
 * Carries an int result code and an error message string, serialized in the JCE tagged format with
 * result under tag 0 and error_msg under tag 1. result is required in both directions. error_msg
 * is written only when it is non-null and is read as optional, so a message without it still
 * decodes. equals and both display methods cover the two fields.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sync_res_t extends JceStruct implements Cloneable
{

    public int result;

    public String error_msg;

    public String className()
    {
        return "ixladex.sync_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.sync_res_t";
    }

    public sync_res_t()
    {
        result = 0;
        error_msg = "";
    }

    /**
     * Stores the message as given, so passing null yields an instance whose message is left out
     * when it is written.
     */
    public sync_res_t(int result, String error_msg)
    {
        this.result = 0;
        this.error_msg = "";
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

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        sync_res_t other = (sync_res_t)obj;
        // Equal only when both the result code and the message match; a null argument gives false.
        return JceUtil.equals(result, other.result) && JceUtil.equals(error_msg, other.error_msg);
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
        jceoutputstream.write(result, 0);
        // A null message is left out of the stream rather than written. Because readFrom treats
        // tag 1 as optional, a message encoded this way still reads back.
        if(error_msg != null)
            jceoutputstream.write(error_msg, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current result is passed as the fallback, but since tag 0 is required, a stream
        // without it fails instead of using that value.
        result = jceinputstream.read(result, 0, true);
        // Optional read with no fallback argument, so when tag 1 is absent the message comes from
        // readString rather than from the field's previous value.
        error_msg = jceinputstream.readString(1, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(result, "result");
        jcedisplayer.display(error_msg, "error_msg");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // true after result and false after error_msg, so a single separator sits between the two.
        jcedisplayer.displaySimple(result, true);
        jcedisplayer.displaySimple(error_msg, false);
    }

}
