/*
 * Wraps a list of vehicle_response_t as a single JCE field under tag 0. writeTo sends the list as
 * it stands, while readFrom decodes it using a shared one-element sample list that tells the
 * stream what element type to build.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class vehicle_list_t extends JceStruct implements Cloneable
{
    public String className()
    {
        return "ixladex.vehicle_list_t";
    }

    public String fullClassName()
    {
        return "ixladex.vehicle_list_t";
    }

    public vehicle_list_t()
    {

    }

    public vehicle_list_t(ArrayList<vehicle_response_t> vehicle_res)
    {

        this.vehicle_res = vehicle_res;
    }

    public ArrayList<vehicle_response_t> getVehicle_res()
    {
        return vehicle_res;
    }

    public void setVehicle_res(ArrayList<vehicle_response_t> vehicle_res)
    {
        this.vehicle_res = vehicle_res;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        vehicle_list_t other = (vehicle_list_t) o;

        return (JceUtil.equals(vehicle_res, other.vehicle_res));
    }

    @Override
    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return ret;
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
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(vehicle_res, 0);

    }

    /**
     * The list is built lazily on the first readFrom and shared by every instance of the class.
     * Its single element serves only as a type sample, not as data.
     */
    static ArrayList<vehicle_response_t> gVHRCache;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Building the sample once means later decodes reuse it instead of creating a fresh
        // template list each time.
        if (null == gVHRCache)
        {
            gVHRCache = new ArrayList<vehicle_response_t>();

            vehicle_response_t tmp = new vehicle_response_t();

            gVHRCache.add(tmp);
        }
        // This is an unchecked cast of whatever list the stream decodes from tag 0, which is read
        // as required.
        this.vehicle_res = (ArrayList<vehicle_response_t>) _is.read(gVHRCache, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vehicle_res, "vehicle_res");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vehicle_res, false);
    }

    /**
     * The list starts as null, so a default instance has no list until the constructor, the setter
     * or readFrom supplies one.
     */
    public ArrayList<vehicle_response_t> vehicle_res = null;

}
