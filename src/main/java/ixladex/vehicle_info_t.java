/*
 * Describes one vehicle record as a JCE struct: plate, city, body and engine codes, user and
 * vehicle ids, an auto_query flag and raw_city. writeTo emits tags 0 to 7 but leaves out
 * body_code, engine_code and raw_city when they are null. readFrom mirrors this: only plate and
 * city (tags 0 and 1) are required, and the other six tags may be absent. The no-argument
 * constructor gives empty strings, zero ids and auto_query true, so a default instance writes
 * every tag.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class vehicle_info_t extends JceStruct implements Cloneable
{
    public String className()
    {
        return "ixladex.vehicle_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.vehicle_info_t";
    }

    public vehicle_info_t()
    {

    }

    /**
     * Stores the arguments as given; passing null for body_code, engine_code or raw_city makes
     * writeTo omit that tag from the output.
     */
    public vehicle_info_t(String plate, String city, String body_code, String engine_code, int user_id, int vehicle_id, boolean auto_query, String raw_city)
    {

        this.plate = plate;

        this.city = city;

        this.body_code = body_code;

        this.engine_code = engine_code;

        this.user_id = user_id;

        this.vehicle_id = vehicle_id;

        this.auto_query = auto_query;

        this.raw_city = raw_city;
    }

    public String getPlate()
    {
        return plate;
    }

    public void setPlate(String plate)
    {
        this.plate = plate;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getBody_code()
    {
        return body_code;
    }

    public void setBody_code(String body_code)
    {
        this.body_code = body_code;
    }

    public String getEngine_code()
    {
        return engine_code;
    }

    public void setEngine_code(String engine_code)
    {
        this.engine_code = engine_code;
    }

    public int getUser_id()
    {
        return user_id;
    }

    public void setUser_id(int user_id)
    {
        this.user_id = user_id;
    }

    public int getVehicle_id()
    {
        return vehicle_id;
    }

    public void setVehicle_id(int vehicle_id)
    {
        this.vehicle_id = vehicle_id;
    }

    public boolean getAuto_query()
    {
        return auto_query;
    }

    public void setAuto_query(boolean auto_query)
    {
        this.auto_query = auto_query;
    }

    public String getRaw_city()
    {
        return raw_city;
    }

    public void setRaw_city(String raw_city)
    {
        this.raw_city = raw_city;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        vehicle_info_t other = (vehicle_info_t) o;

        // Equality needs all eight fields to match under JceUtil.equals, including the optional
        // strings.
        return (JceUtil.equals(plate, other.plate) && JceUtil.equals(city, other.city) && JceUtil.equals(body_code, other.body_code)
                && JceUtil.equals(engine_code, other.engine_code) && JceUtil.equals(user_id, other.user_id)
                && JceUtil.equals(vehicle_id, other.vehicle_id) && JceUtil.equals(auto_query, other.auto_query) && JceUtil
                .equals(raw_city, other.raw_city));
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
            // If super.clone throws, the assertion fires when assertions are enabled; otherwise
            // null is returned.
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
        _os.write(plate, 0);

        _os.write(city, 1);

        // The null checks keep an unset optional string out of the stream entirely, rather than
        // writing a tag for it.
        if (null != body_code)
        {
            _os.write(body_code, 2);
        }
        if (null != engine_code)
        {
            _os.write(engine_code, 3);
        }
        _os.write(user_id, 4);

        _os.write(vehicle_id, 5);

        _os.write(auto_query, 6);

        if (null != raw_city)
        {
            _os.write(raw_city, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.plate = _is.readString(0, true);

        this.city = _is.readString(1, true);

        this.body_code = _is.readString(2, false);

        this.engine_code = _is.readString(3, false);

        // The int and boolean reads pass the current field value as the type template, so their
        // declared types must stay in step with what writeTo sends at tags 4 to 6.
        this.user_id = _is.read(user_id, 4, false);

        this.vehicle_id = _is.read(vehicle_id, 5, false);

        this.auto_query = _is.read(auto_query, 6, false);

        this.raw_city = _is.readString(7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(plate, "plate");
        _ds.display(city, "city");
        _ds.display(body_code, "body_code");
        _ds.display(engine_code, "engine_code");
        _ds.display(user_id, "user_id");
        _ds.display(vehicle_id, "vehicle_id");
        _ds.display(auto_query, "auto_query");
        _ds.display(raw_city, "raw_city");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(plate, true);
        _ds.displaySimple(city, true);
        _ds.displaySimple(body_code, true);
        _ds.displaySimple(engine_code, true);
        _ds.displaySimple(user_id, true);
        _ds.displaySimple(vehicle_id, true);
        _ds.displaySimple(auto_query, true);
        // raw_city is the last field, so it passes false; a new field appended after it would take
        // false, and raw_city would switch to true.
        _ds.displaySimple(raw_city, false);
    }

    public String plate = "";

    public String city = "";

    public String body_code = "";

    public String engine_code = "";

    public int user_id = 0;

    public int vehicle_id = 0;

    /**
     * auto_query defaults to true, unlike the zero or empty defaults of the other fields, so a
     * default instance sends true at tag 6.
     */
    public boolean auto_query = true;

    public String raw_city = "";

}
