/*
 * Holds a list of upload_track_req_t records and serializes the whole list as one required field
 * under JCE tag 0. Reading needs a prototype list to guide the stream, so readFrom builds one
 * static prototype on first use and reuses it for every instance afterward. track_info starts
 * null. The constructor and the setter keep the caller's list object itself, so later changes to
 * that list show through this struct.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class track_infos_t extends JceStruct implements Cloneable
{

    // Prototype list whose single element tells the input stream the element type to read.
    static ArrayList<upload_track_req_t> cache_track_info;

    public ArrayList<upload_track_req_t> track_info;

    public String className()
    {
        return "ixladex.track_infos_t";
    }

    public String fullClassName()
    {
        return "ixladex.track_infos_t";
    }

    public track_infos_t()
    {
        track_info = null;
    }

    /**
     * Keeps the given list reference, so the caller and this struct share one list.
     */
    public track_infos_t(ArrayList<upload_track_req_t> trackInfo)
    {
        track_info = null;
        track_info = trackInfo;
    }

    public ArrayList<upload_track_req_t> getTrack_info()
    {
        return track_info;
    }

    public void setTrack_info(ArrayList<upload_track_req_t> trackInfo)
    {
        track_info = trackInfo;
    }

    public boolean equals(Object obj)
    {
        // Equal when JceUtil finds the two lists equal; a null argument gives false.
        return obj != null && JceUtil.equals(track_info, ((track_infos_t)obj).track_info);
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
        // The whole list goes out as a single field at tag 0, the tag readFrom reads.
        jceoutputstream.write(track_info, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The prototype is built only on the first readFrom of any instance, then shared by all
        // later reads.
        if(cache_track_info == null)
        {
            cache_track_info = new ArrayList<upload_track_req_t>();
            // Exactly one default element is added, which is what the existing note on the cache
            // field relies on.
            upload_track_req_t elem = new upload_track_req_t();
            cache_track_info.add(elem);
        }
        // The stream returns a plain object, so the result is cast back to the list type without a
        // runtime check on its elements. The field is required, so a missing tag 0 fails the read.
        track_info = (ArrayList<upload_track_req_t>)jceinputstream.read(cache_track_info, 0, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(track_info, "track_info");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // false because the list is the only field, so no separator follows it.
        jcedisplayer.displaySimple(track_info, false);
    }

}
