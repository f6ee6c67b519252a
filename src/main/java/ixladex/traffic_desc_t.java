/*
 * Holds a traffic description record of six fields (two time values, an Integer id list, a type
 * code, a name and a speed) and converts it to and from the Jce tagged binary format. writeTo and
 * readFrom must use the same tag numbers, 0 to 5 in field order, because the stream identifies
 * each field by its tag rather than by its position. display and displaySimple render the same
 * fields in the same order for logging. Every instance shares the static cache_idList as the
 * element sample for decoding the list.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class traffic_desc_t extends JceStruct implements Cloneable
{
    public int time = 0;
    public int passTime = 0;
    /**
     * Null until it is assigned by the constructor, setIdList or readFrom.
     */
    public java.util.ArrayList<Integer> idList = null;
    public int type = 0;
    public String name = "";
    public int speed = 0;

    public traffic_desc_t()
    {
    }

    /**
     * Stores each argument directly, so idList keeps the caller's list reference and later changes
     * to that list show through this object.
     */
    public traffic_desc_t(int time, int passTime, java.util.ArrayList<Integer> idList, int type, String name, int speed)
    {
        this.time = time;
        this.passTime = passTime;
        this.idList = idList;
        this.type = type;
        this.name = name;
        this.speed = speed;
    }

    public String className()
    {
        return "ixladex.traffic_desc_t";
    }

    public String fullClassName()
    {
        return "ixladex.traffic_desc_t";
    }

    public int getTime()
    {
        return time;
    }

    public void setTime(int time)
    {
        this.time = time;
    }

    public int getPassTime()
    {
        return passTime;
    }

    public void setPassTime(int passTime)
    {
        this.passTime = passTime;
    }

    public java.util.ArrayList<Integer> getIdList()
    {
        return idList;
    }

    public void setIdList(java.util.ArrayList<Integer> idList)
    {
        this.idList = idList;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getSpeed()
    {
        return speed;
    }

    public void setSpeed(int speed)
    {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        traffic_desc_t t = (traffic_desc_t) o;
        // Compares every field with JceUtil.equals in tag order and stops at the first mismatch.
        return (JceUtil.equals(this.time, t.time))
                && (JceUtil.equals(this.passTime, t.passTime))
                && (JceUtil.equals(this.idList, t.idList))
                && (JceUtil.equals(this.type, t.type))
                && (JceUtil.equals(this.name, t.name))
                && (JceUtil.equals(this.speed, t.speed));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag numbers are the wire identity of each field. Changing one breaks exchange with any
        // peer that still uses the old tag, and readFrom must mirror every change.
        _os.write(time, 0);
        _os.write(passTime, 1);
        _os.write(idList, 2);
        _os.write(type, 3);
        _os.write(name, 4);
        _os.write(speed, 5);
    }

    /**
     * Shared template list for decoding tag 2, built once on the first readFrom call and reused by
     * all instances after that.
     */
    static java.util.ArrayList<Integer> cache_idList;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Every field is read with the required flag set to true, so tags 0 through 5 are all
        // expected in the stream.
        this.time = (int) _is.read(time, 0, true);
        this.passTime = (int) _is.read(passTime, 1, true);
        if (null == cache_idList)
        {
            // The single 0 entry gives the reader a sample element, so it decodes the list items
            // as Integer values.
            cache_idList = new java.util.ArrayList<Integer>();
            int _tmp_0 = (int) 0;
            cache_idList.add(_tmp_0);
        }
        this.idList = (java.util.ArrayList<Integer>) _is.read(cache_idList, 2, true);
        this.type = (int) _is.read(type, 3, true);
        this.name = _is.readString(4, true);
        this.speed = (int) _is.read(speed, 5, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(time, "time");
        _ds.display(passTime, "passTime");
        _ds.display(idList, "idList");
        _ds.display(type, "type");
        _ds.display(name, "name");
        _ds.display(speed, "speed");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean asks for a separator after the value, so it is false only for the last
        // field, speed.
        _ds.displaySimple(time, true);
        _ds.displaySimple(passTime, true);
        _ds.displaySimple(idList, true);
        _ds.displaySimple(type, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(speed, false);
    }
}
