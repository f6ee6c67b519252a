/*
 * Holds one program record as a JCE struct serialized under tags 0 to 5: an id, a name, an int
 * time, a channel id, an int index and one nested sct_resource_t. writeTo emits the fields by tag,
 * and readFrom decodes them with the same numbers. readFrom uses a shared static template instance
 * to read the nested resource. equals compares every field, including the resource.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class sct_program_info_t extends JceStruct implements Cloneable
{

    /**
     * Unlike the string field, resource starts as null, so a default instance carries no nested
     * struct until one is set.
     */
    public sct_program_info_t()
    {
        programId = 0L;
        name = "";
        onShelveTime = 0;
        channelId = 0L;
        index = 0;
        resource = null;
    }

    /**
     * Each field is reset and then assigned its argument. The resource reference is stored as
     * given, so the caller and this record share the same object.
     */
    public sct_program_info_t(long programId, String name, int onShelveTime, long channelId, int index, sct_resource_t resource)
    {
        this.programId = 0L;
        this.name = "";
        this.onShelveTime = 0;
        this.channelId = 0L;
        this.index = 0;
        this.resource = null;
        this.programId = programId;
        this.name = name;
        this.onShelveTime = onShelveTime;
        this.channelId = channelId;
        this.index = index;
        this.resource = resource;
    }

    public String className()
    {
        return "ixladex.sct_program_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.sct_program_info_t";
    }

    public long getProgramId()
    {
        return programId;
    }

    public void setProgramId(long programId)
    {
        this.programId = programId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getOnShelveTime()
    {
        return onShelveTime;
    }

    public void setOnShelveTime(int onShelveTime)
    {
        this.onShelveTime = onShelveTime;
    }

    public long getChannelId()
    {
        return channelId;
    }

    public void setChannelId(long channelId)
    {
        this.channelId = channelId;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public sct_resource_t getResource()
    {
        return resource;
    }

    public void setResource(sct_resource_t resource)
    {
        this.resource = resource;
    }

    /**
     * A null argument is unequal. Otherwise fields are compared in tag order, and the two
     * resources are passed to JceUtil.equals like the other fields.
     */
    public boolean equals(Object o)
    {
        boolean ret;
        if(o == null)
        {
            ret = false;
        } else
        {
            sct_program_info_t other = (sct_program_info_t)o;
            ret = JceUtil.equals(programId, other.programId) && JceUtil.equals(name, other.name) && JceUtil.equals(onShelveTime, other.onShelveTime) && JceUtil.equals(channelId, other.channelId) && JceUtil.equals(index, other.index) && JceUtil.equals(resource, other.resource);
        }
        return ret;
    }

    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 4 carry the scalar and string fields. Tag 5 carries the resource as a struct
     * nested inside this one.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(programId, 0);
        _os.write(name, 1);
        _os.write(onShelveTime, 2);
        _os.write(channelId, 3);
        _os.write(index, 4);
        _os.write(resource, 5);
    }

    /**
     * Shared by all instances and created on the first readFrom. It tells the stream which struct
     * type to decode at tag 5.
     */
    static sct_resource_t resourceTemplate;

    public void readFrom(JceInputStream _is)
    {
        programId = _is.read(programId, 0, true);
        name = _is.readString(1, true);
        onShelveTime = _is.read(onShelveTime, 2, true);
        channelId = _is.read(channelId, 3, true);
        index = _is.read(index, 4, true);
        if(resourceTemplate == null)
            resourceTemplate = new sct_resource_t();
        // The stream returns a generic JceStruct, so the result is cast back. The tag is read with
        // the required flag set.
        resource = (sct_resource_t)_is.read(resourceTemplate, 5, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(programId, "programId");
        _ds.display(name, "name");
        _ds.display(onShelveTime, "onShelveTime");
        _ds.display(channelId, "channelId");
        _ds.display(index, "index");
        _ds.display(resource, "resource");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(programId, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(onShelveTime, true);
        _ds.displaySimple(channelId, true);
        _ds.displaySimple(index, true);
        // resource is the last field, so only it passes false.
        _ds.displaySimple(resource, false);
    }

    public long programId;
    public String name;
    public int onShelveTime;
    public long channelId;
    public int index;
    public sct_resource_t resource;
}
