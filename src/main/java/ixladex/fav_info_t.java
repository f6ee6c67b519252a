/*
 * Holds a record of ten fields, among them a longitude and latitude pair and a numeric fav_id,
 * serialized through a JCE stream under tags 0 to 9. Tags 0 to 4 are mandatory in both directions.
 * Tags 5 to 9 are optional: writeTo leaves out a null string among them, and readFrom accepts an
 * encoding that lacks them. equals and the display methods cover all ten fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;

public final class fav_info_t extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

    public java.lang.String className()
    {
        return "ixladex.fav_info_t";
    }

    public java.lang.String fullClassName()
    {
        return "ixladex.fav_info_t";
    }

    /**
     * Strings start empty and numbers start at zero, so a default instance holds no nulls.
     */
    public fav_info_t()
    {
        fav_type = 0;
        lon = 0.0D;
        lat = 0.0D;
        addr = "";
        time = 0;
        fav_name = "";
        fav_id = 0L;
        alias_name = "";
        data_type = 0;
        pid = "";
    }

    /**
     * The arguments overwrite the defaults set just before them, so a null string argument is kept
     * as null.
     */
    public fav_info_t(int fav_type, double lon, double lat, java.lang.String addr, int time, java.lang.String fav_name, long fav_id, java.lang.String alias_name, 
            int data_type, java.lang.String pid)
    {
        this.fav_type = 0;
        this.lon = 0.0D;
        this.lat = 0.0D;
        this.addr = "";
        this.time = 0;
        this.fav_name = "";
        this.fav_id = 0L;
        this.alias_name = "";
        this.data_type = 0;
        this.pid = "";
        this.fav_type = fav_type;
        this.lon = lon;
        this.lat = lat;
        this.addr = addr;
        this.time = time;
        this.fav_name = fav_name;
        this.fav_id = fav_id;
        this.alias_name = alias_name;
        this.data_type = data_type;
        this.pid = pid;
    }

    public int getFav_type()
    {
        return fav_type;
    }

    public void setFav_type(int fav_type)
    {
        this.fav_type = fav_type;
    }

    public double getLon()
    {
        return lon;
    }

    public void setLon(double lon)
    {
        this.lon = lon;
    }

    public double getLat()
    {
        return lat;
    }

    public void setLat(double lat)
    {
        this.lat = lat;
    }

    public java.lang.String getAddr()
    {
        return addr;
    }

    public void setAddr(java.lang.String addr)
    {
        this.addr = addr;
    }

    public int getTime()
    {
        return time;
    }

    public void setTime(int time)
    {
        this.time = time;
    }

    public java.lang.String getFav_name()
    {
        return fav_name;
    }

    public void setFav_name(java.lang.String fav_name)
    {
        this.fav_name = fav_name;
    }

    public long getFav_id()
    {
        return fav_id;
    }

    public void setFav_id(long fav_id)
    {
        this.fav_id = fav_id;
    }

    public java.lang.String getAlias_name()
    {
        return alias_name;
    }

    public void setAlias_name(java.lang.String alias_name)
    {
        this.alias_name = alias_name;
    }

    public int getData_type()
    {
        return data_type;
    }

    public void setData_type(int data_type)
    {
        this.data_type = data_type;
    }

    public java.lang.String getPid()
    {
        return pid;
    }

    public void setPid(java.lang.String pid)
    {
        this.pid = pid;
    }

    public boolean equals(java.lang.Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            ixladex.fav_info_t other = (ixladex.fav_info_t)obj;
            // The doubles lon and lat are compared through JceUtil.equals like the other fields,
            // and evaluation stops at the first mismatch.
            return com.qq.taf.jce.JceUtil.equals(fav_type, other.fav_type) && com.qq.taf.jce.JceUtil.equals(lon, other.lon) && com.qq.taf.jce.JceUtil.equals(lat, other.lat) && com.qq.taf.jce.JceUtil.equals(addr, other.addr) && com.qq.taf.jce.JceUtil.equals(time, other.time) && com.qq.taf.jce.JceUtil.equals(fav_name, other.fav_name) && com.qq.taf.jce.JceUtil.equals(fav_id, other.fav_id) && com.qq.taf.jce.JceUtil.equals(alias_name, other.alias_name) && com.qq.taf.jce.JceUtil.equals(data_type, other.data_type) && com.qq.taf.jce.JceUtil.equals(pid, other.pid);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(java.lang.Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * The class implements Cloneable, so super.clone succeeds; it copies every field, and the copy
     * shares this object's String references.
     */
    public java.lang.Object clone()
    {
        java.lang.Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(java.lang.CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Tags 0 to 4 are written every time. The optional strings at tags 5, 7 and 9 are written only
     * when non-null, so a null name, alias or pid is simply absent from the encoding.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream stream)
    {
        stream.write(fav_type, 0);
        stream.write(lon, 1);
        stream.write(lat, 2);
        stream.write(addr, 3);
        stream.write(time, 4);
        if(fav_name != null)
        {
            stream.write(fav_name, 5);
        }
        // fav_id and data_type are primitives, so they are written unconditionally, even though
        // readFrom treats their tags as optional.
        stream.write(fav_id, 6);
        if(alias_name != null)
        {
            stream.write(alias_name, 7);
        }
        stream.write(data_type, 8);
        if(pid != null)
        {
            stream.write(pid, 9);
        }
    }

    public void readFrom(com.qq.taf.jce.JceInputStream stream)
    {
        // Tags 0 to 4 are read as required, matching the fields writeTo always emits.
        fav_type = stream.read(fav_type, 0, true);
        lon = stream.read(lon, 1, true);
        lat = stream.read(lat, 2, true);
        addr = stream.readString(3, true);
        time = stream.read(time, 4, true);
        // From here on, the reads pass false. A missing string tag yields whatever readString
        // returns for an absent field, and a missing numeric tag returns the current field value
        // that was passed in as the default. For example, decoding an encoding that stops after
        // tag 4 into a fresh instance leaves fav_id at 0 and data_type at 0.
        fav_name = stream.readString(5, false);
        fav_id = stream.read(fav_id, 6, false);
        alias_name = stream.readString(7, false);
        data_type = stream.read(data_type, 8, false);
        pid = stream.readString(9, false);
    }

    /**
     * Prints each field, labelled by name, at indent level i in tag order.
     */
    public void display(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(fav_type, "fav_type");
        displayer.display(lon, "lon");
        displayer.display(lat, "lat");
        displayer.display(addr, "addr");
        displayer.display(time, "time");
        displayer.display(fav_name, "fav_name");
        displayer.display(fav_id, "fav_id");
        displayer.display(alias_name, "alias_name");
        displayer.display(data_type, "data_type");
        displayer.display(pid, "pid");
    }

    public void displaySimple(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        // Every value except pid passes true, so a separator follows it; pid ends the run with
        // false.
        displayer.displaySimple(fav_type, true);
        displayer.displaySimple(lon, true);
        displayer.displaySimple(lat, true);
        displayer.displaySimple(addr, true);
        displayer.displaySimple(time, true);
        displayer.displaySimple(fav_name, true);
        displayer.displaySimple(fav_id, true);
        displayer.displaySimple(alias_name, true);
        displayer.displaySimple(data_type, true);
        displayer.displaySimple(pid, false);
    }

    public int fav_type;
    public double lon;
    public double lat;
    public java.lang.String addr;
    public int time;
    public java.lang.String fav_name;
    public long fav_id;
    public java.lang.String alias_name;
    public int data_type;
    public java.lang.String pid;
}
