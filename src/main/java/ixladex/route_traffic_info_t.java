/*
 * Traffic segment record with ten fields: start and end coordinate indexes, start and end points
 * as doubles, a status, a speed, a road name and a road length. writeTo encodes them under tags 1
 * to 10 in declaration order, and readFrom decodes the same tags. Tags 1 through 4 are required
 * and 5 through 10 are optional, so a decodable message needs only coorStart, coorEnd, x and y.
 * equals compares all ten fields, and display and displaySimple print them in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class route_traffic_info_t extends JceStruct implements Cloneable
{

    public String className()
    {
        return "ixladex.route_traffic_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.route_traffic_info_t";
    }

    /**
     * Numbers start at zero and road_name at the empty string, so a default instance is non-null
     * in every field and writeTo emits all ten tags.
     */
    public route_traffic_info_t()
    {
        coorStart = 0;
        coorEnd = 0;
        x = 0.0D;
        y = 0.0D;
        endX = 0.0D;
        endY = 0.0D;
        status = 0;
        speed = 0;
        road_name = "";
        road_len = 0;
    }

    /**
     * Every field is first reset to the no-arg defaults and then overwritten by the matching
     * argument, so the result depends only on the arguments.
     */
    public route_traffic_info_t(int coorStart, int coorEnd, double x, double y, 
            double endX, double endY, int status, int speed, String road_name, int road_len)
    {
        this.coorStart = 0;
        this.coorEnd = 0;
        this.x = 0.0D;
        this.y = 0.0D;
        this.endX = 0.0D;
        this.endY = 0.0D;
        this.status = 0;
        this.speed = 0;
        this.road_name = "";
        this.road_len = 0;
        this.coorStart = coorStart;
        this.coorEnd = coorEnd;
        this.x = x;
        this.y = y;
        this.endX = endX;
        this.endY = endY;
        this.status = status;
        this.speed = speed;
        this.road_name = road_name;
        this.road_len = road_len;
    }

    public int getCoorStart()
    {
        return coorStart;
    }

    public void setCoorStart(int coorStart)
    {
        this.coorStart = coorStart;
    }

    public int getCoorEnd()
    {
        return coorEnd;
    }

    public void setCoorEnd(int coorEnd)
    {
        this.coorEnd = coorEnd;
    }

    public double getX()
    {
        return x;
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public double getY()
    {
        return y;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public double getEndX()
    {
        return endX;
    }

    public void setEndX(double endX)
    {
        this.endX = endX;
    }

    public double getEndY()
    {
        return endY;
    }

    public void setEndY(double endY)
    {
        this.endY = endY;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public int getSpeed()
    {
        return speed;
    }

    public void setSpeed(int speed)
    {
        this.speed = speed;
    }

    public String getRoad_name()
    {
        return road_name;
    }

    public void setRoad_name(String road_name)
    {
        this.road_name = road_name;
    }

    public int getRoad_len()
    {
        return road_len;
    }

    public void setRoad_len(int road_len)
    {
        this.road_len = road_len;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            route_traffic_info_t t = (route_traffic_info_t)obj;
            // Comparisons run in tag order and stop at the first mismatch; the doubles and the
            // string go through JceUtil.equals like the ints.
            return JceUtil.equals(coorStart, t.coorStart) && JceUtil.equals(coorEnd, t.coorEnd) && JceUtil.equals(x, t.x) && JceUtil.equals(y, t.y) && JceUtil.equals(endX, t.endX) && JceUtil.equals(endY, t.endY) && JceUtil.equals(status, t.status) && JceUtil.equals(speed, t.speed) && JceUtil.equals(road_name, t.road_name) && JceUtil.equals(road_len, t.road_len);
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

    /**
     * Returns the result of super.clone. If cloning were refused, the catch only asserts, so with
     * assertions off the method would return null.
     */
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
        // Tags here start at 1, not 0, and each one must match the tag that readFrom reads for the
        // same field.
        jceoutputstream.write(coorStart, 1);
        jceoutputstream.write(coorEnd, 2);
        jceoutputstream.write(x, 3);
        jceoutputstream.write(y, 4);
        jceoutputstream.write(endX, 5);
        jceoutputstream.write(endY, 6);
        jceoutputstream.write(status, 7);
        jceoutputstream.write(speed, 8);
        // A null road_name leaves tag 9 out of the stream, which readFrom accepts because it reads
        // tag 9 as optional.
        if(road_name != null)
            jceoutputstream.write(road_name, 9);
        jceoutputstream.write(road_len, 10);
    }

    public int coorStart;
    public int coorEnd;
    public double x;
    public double y;
    public double endX;
    public double endY;
    public int status;
    public int speed;
    public String road_name;
    public int road_len;

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tags 1 to 4 are required, and passing the current field as each default also fixes the
        // type being read.
        coorStart = jceinputstream.read(coorStart, 1, true);
        coorEnd = jceinputstream.read(coorEnd, 2, true);
        x = jceinputstream.read(x, 3, true);
        y = jceinputstream.read(y, 4, true);
        // From here on every tag is optional, and the current field value is passed as the default
        // for each number.
        endX = jceinputstream.read(endX, 5, false);
        endY = jceinputstream.read(endY, 6, false);
        status = jceinputstream.read(status, 7, false);
        speed = jceinputstream.read(speed, 8, false);
        // road_name is read by tag alone, with no current value passed in.
        road_name = jceinputstream.readString(9, false);
        road_len = jceinputstream.read(road_len, 10, false);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(coorStart, "coorStart");
        jcedisplayer.display(coorEnd, "coorEnd");
        jcedisplayer.display(x, "x");
        jcedisplayer.display(y, "y");
        jcedisplayer.display(endX, "endX");
        jcedisplayer.display(endY, "endY");
        jcedisplayer.display(status, "status");
        jcedisplayer.display(speed, "speed");
        jcedisplayer.display(road_name, "road_name");
        jcedisplayer.display(road_len, "road_len");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(coorStart, true);
        jcedisplayer.displaySimple(coorEnd, true);
        jcedisplayer.displaySimple(x, true);
        jcedisplayer.displaySimple(y, true);
        jcedisplayer.displaySimple(endX, true);
        jcedisplayer.displaySimple(endY, true);
        jcedisplayer.displaySimple(status, true);
        jcedisplayer.displaySimple(speed, true);
        jcedisplayer.displaySimple(road_name, true);
        // Only road_len passes false, because it is the last field of the simple rendering.
        jcedisplayer.displaySimple(road_len, false);
    }

}
