/*
 * Traffic record that pairs a coordinate string, coors, and an int traffictime with an optional
 * list of road-name strings. writeTo emits coors at tag 0 and traffictime at tag 1, and emits
 * roads at tag 2 only when the list is non-null. readFrom reads tags 0 and 1 as required and tag 2
 * as optional. Decoding the list relies on the static cache_roads prototype, which the first
 * readFrom builds and every later call reuses.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class route_traffic_info_new_t extends JceStruct implements Cloneable
{

    public String className()
    {
        return "ixladex.route_traffic_info_new_t";
    }

    public String fullClassName()
    {
        return "ixladex.route_traffic_info_new_t";
    }

    /**
     * roads starts out null, so a default instance encodes only tags 0 and 1.
     */
    public route_traffic_info_new_t()
    {
        coors = "";
        traffictime = 0;
        roads = null;
    }

    /**
     * Defaults are set first and then replaced by the arguments. The roads list is stored by
     * reference, so later changes to the caller's list show up here.
     */
    public route_traffic_info_new_t(String coors, int traffictime, ArrayList<String> roads)
    {
        this.coors = "";
        this.traffictime = 0;
        this.roads = null;
        this.coors = coors;
        this.traffictime = traffictime;
        this.roads = roads;
    }

    public String getCoors()
    {
        return coors;
    }

    public void setCoors(String coors)
    {
        this.coors = coors;
    }

    public int getTraffictime()
    {
        return traffictime;
    }

    public void setTraffictime(int traffictime)
    {
        this.traffictime = traffictime;
    }

    public ArrayList<String> getRoads()
    {
        return roads;
    }

    public void setRoads(ArrayList<String> roads)
    {
        this.roads = roads;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            route_traffic_info_new_t t = (route_traffic_info_new_t)obj;
            // All three fields must match, and JceUtil.equals handles the string and the list as
            // well as the int.
            return JceUtil.equals(coors, t.coors) && JceUtil.equals(traffictime, t.traffictime) && JceUtil.equals(roads, t.roads);
        }
    }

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
        jceoutputstream.write(coors, 0);
        jceoutputstream.write(traffictime, 1);
        // Skipping a null list leaves tag 2 absent, which readFrom accepts because it reads that
        // tag as optional.
        if(roads != null)
            jceoutputstream.write(roads, 2);
    }

    public String coors;
    public int traffictime;
    public ArrayList<String> roads;
    // Prototype telling the stream the element type of the roads list
    static ArrayList<String> cache_roads;

    public void readFrom(JceInputStream jceinputstream)
    {
        // coors is replaced by the decoded string, and tag 0 is required.
        coors = jceinputstream.readString(0, true);
        traffictime = jceinputstream.read(traffictime, 1, true);
        // Built only on the first decode and then shared by every instance through the static
        // field.
        if(cache_roads == null)
        {
            cache_roads = new ArrayList<>();
            cache_roads.add("");
        }
        // Tag 2 is optional, and the raw ArrayList the stream returns is cast back to the field's
        // type.
        roads = (ArrayList)jceinputstream.read(cache_roads, 2, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(coors, "coors");
        jcedisplayer.display(traffictime, "traffictime");
        jcedisplayer.display(roads, "roads");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(coors, true);
        jcedisplayer.displaySimple(traffictime, true);
        // Only the last field passes false, so roads ends the simple rendering.
        jcedisplayer.displaySimple(roads, false);
    }

}
