/*
 * Holds a list of strings, data_id, and serializes it as one required field under JCE tag 0.
 * readFrom builds a static prototype list with one String element on first use, shares it with
 * every later read, and casts the decoded result back to ArrayList<String>. data_id starts null,
 * and the constructor and the setter keep the caller's list reference instead of copying it.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class track_res_t extends JceStruct implements Cloneable
{

    // Prototype list whose single element tells the input stream the element type to read.
    static ArrayList<String> cache_data_id;

    public ArrayList<String> data_id;

    public String className()
    {
        return "ixladex.track_res_t";
    }

    public String fullClassName()
    {
        return "ixladex.track_res_t";
    }

    public track_res_t()
    {
        data_id = null;
    }

    /**
     * Keeps the given list reference, so the caller and this struct share one list.
     */
    public track_res_t(ArrayList<String> dataId)
    {
        data_id = null;
        data_id = dataId;
    }

    public ArrayList<String> getData_id()
    {
        return data_id;
    }

    public void setData_id(ArrayList<String> dataId)
    {
        data_id = dataId;
    }

    public boolean equals(Object obj)
    {
        // Equal when JceUtil finds the two lists equal; a null argument gives false.
        return obj != null && JceUtil.equals(data_id, ((track_res_t)obj).data_id);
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
        // Writes the list as a single field at tag 0, the tag readFrom reads back.
        jceoutputstream.write(data_id, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The prototype is created once, on the first readFrom of any instance, and reused
        // afterward.
        if(cache_data_id == null)
        {
            cache_data_id = new ArrayList<String>();
            // A single String element is enough to mark the element type for the stream.
            cache_data_id.add("");
        }
        // The required flag makes a missing tag 0 fail the read. The unchecked cast relies on the
        // stream building a list of the prototype's element type.
        data_id = (ArrayList<String>)jceinputstream.read(cache_data_id, 0, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(data_id, "data_id");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // false because data_id is the only field, so nothing follows it.
        jcedisplayer.displaySimple(data_id, false);
    }

}
