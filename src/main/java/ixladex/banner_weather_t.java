/*
 * Holds a banner's weather data, made up of strings, three int temperatures and a list of strings,
 * encoded as ten JCE fields tagged 0 to 9 in declaration order. writeTo and readFrom walk the same
 * tags in the same sequence, and readFrom reads every field with the required flag set. The
 * limit_number list is decoded against a static one-element template, created by the first
 * readFrom and shared by all instances. display prints each field with its name; displaySimple
 * prints values only, separated.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class banner_weather_t extends JceStruct implements Cloneable
{
    /**
     * String fields default to empty; of all ten fields, only limit_number starts out null.
     */
    public String city = "";
    public String weather_state = "";
    public String picture_url = "";
    public String background_url = "";
    /**
     * Temperatures are plain ints with no unit or range enforced; nothing here checks that
     * min_temperature is at most max_temperature, so a min of 30 and a max of 20 encode as given.
     */
    public int real_time_temperature = 0;
    public int min_temperature = 0;
    public int max_temperature = 0;
    public String wash_car = "";
    /**
     * Starts null, but readFrom assigns it unconditionally from tag 8 on every decode.
     */
    public java.util.ArrayList<String> limit_number = null;
    public String data_provider = "";

    public String className()
    {
        return "ixladex.banner_weather_t";
    }

    public String fullClassName()
    {
        return "ixladex.banner_weather_t";
    }

    public banner_weather_t()
    {
    }

    /**
     * Stores arguments as given; the list is kept by reference, so later changes to the caller's
     * list show in this object.
     */
    public banner_weather_t(String city, String weather_state, String picture_url, String background_url, int real_time_temperature, int min_temperature, int max_temperature, String wash_car, java.util.ArrayList<String> limit_number, String data_provider)
    {
        this.city = city;
        this.weather_state = weather_state;
        this.picture_url = picture_url;
        this.background_url = background_url;
        this.real_time_temperature = real_time_temperature;
        this.min_temperature = min_temperature;
        this.max_temperature = max_temperature;
        this.wash_car = wash_car;
        this.limit_number = limit_number;
        this.data_provider = data_provider;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getWeather_state()
    {
        return weather_state;
    }

    public void setWeather_state(String weather_state)
    {
        this.weather_state = weather_state;
    }

    public String getPicture_url()
    {
        return picture_url;
    }

    public void setPicture_url(String picture_url)
    {
        this.picture_url = picture_url;
    }

    public String getBackground_url()
    {
        return background_url;
    }

    public void setBackground_url(String background_url)
    {
        this.background_url = background_url;
    }

    public int getReal_time_temperature()
    {
        return real_time_temperature;
    }

    public void setReal_time_temperature(int real_time_temperature)
    {
        this.real_time_temperature = real_time_temperature;
    }

    public int getMin_temperature()
    {
        return min_temperature;
    }

    public void setMin_temperature(int min_temperature)
    {
        this.min_temperature = min_temperature;
    }

    public int getMax_temperature()
    {
        return max_temperature;
    }

    public void setMax_temperature(int max_temperature)
    {
        this.max_temperature = max_temperature;
    }

    public String getWash_car()
    {
        return wash_car;
    }

    public void setWash_car(String wash_car)
    {
        this.wash_car = wash_car;
    }

    public java.util.ArrayList<String> getLimit_number()
    {
        return limit_number;
    }

    public void setLimit_number(java.util.ArrayList<String> limit_number)
    {
        this.limit_number = limit_number;
    }

    public String getData_provider()
    {
        return data_provider;
    }

    public void setData_provider(String data_provider)
    {
        this.data_provider = data_provider;
    }

    /**
     * Null gives false; otherwise the ten fields are compared in tag order, and && stops at the
     * first mismatch. For example, two snapshots that differ only in data_provider run all ten
     * comparisons and fail on the last one.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        banner_weather_t t = (banner_weather_t) o;
        return (
                JceUtil.equals(this.city, t.city) &&
                        JceUtil.equals(this.weather_state, t.weather_state) &&
                        JceUtil.equals(this.picture_url, t.picture_url) &&
                        JceUtil.equals(this.background_url, t.background_url) &&
                        JceUtil.equals(this.real_time_temperature, t.real_time_temperature) &&
                        JceUtil.equals(this.min_temperature, t.min_temperature) &&
                        JceUtil.equals(this.max_temperature, t.max_temperature) &&
                        JceUtil.equals(this.wash_car, t.wash_car) &&
                        JceUtil.equals(this.limit_number, t.limit_number) &&
                        JceUtil.equals(this.data_provider, t.data_provider));
    }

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

    /**
     * Shallow copy: strings are immutable and ints are copied by value, but limit_number is the
     * same list object in both instances.
     */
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

    /**
     * Tags 0 to 9 follow the field order and match readFrom exactly; renumbering or reordering one
     * side alone breaks decoding of data written by the other.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(city, 0);
        _os.write(weather_state, 1);
        _os.write(picture_url, 2);
        _os.write(background_url, 3);
        _os.write(real_time_temperature, 4);
        _os.write(min_temperature, 5);
        _os.write(max_temperature, 6);
        _os.write(wash_car, 7);
        _os.write(limit_number, 8);
        _os.write(data_provider, 9);
    }

    /**
     * Static template for tag 8, built lazily on the first readFrom and reused afterwards; its
     * single empty string tells the decoder that each element is a string.
     */
    static java.util.ArrayList<String> cache_limit_number;

    public void readFrom(JceInputStream _is)
    {
        this.city = _is.readString(0, true);
        this.weather_state = _is.readString(1, true);
        this.picture_url = _is.readString(2, true);
        this.background_url = _is.readString(3, true);
        // The current value is passed only to select the int overload; true marks the tag as
        // required, as for every field in this method.
        this.real_time_temperature = _is.read(real_time_temperature, 4, true);
        this.min_temperature = _is.read(min_temperature, 5, true);
        this.max_temperature = _is.read(max_temperature, 6, true);
        this.wash_car = _is.readString(7, true);

        if (null == cache_limit_number)
        {
            cache_limit_number = new java.util.ArrayList<String>();

            String templateItem = "";
            cache_limit_number.add(templateItem);
        }
        // The decoded list replaces limit_number outright and is not merged with any earlier
        // contents.
        this.limit_number = (java.util.ArrayList<String>) _is.read(cache_limit_number, 8, true);
        this.data_provider = _is.readString(9, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(city, "city");
        _ds.display(weather_state, "weather_state");
        _ds.display(picture_url, "picture_url");
        _ds.display(background_url, "background_url");
        _ds.display(real_time_temperature, "real_time_temperature");
        _ds.display(min_temperature, "min_temperature");
        _ds.display(max_temperature, "max_temperature");
        _ds.display(wash_car, "wash_car");
        _ds.display(limit_number, "limit_number");
        _ds.display(data_provider, "data_provider");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(city, true);
        _ds.displaySimple(weather_state, true);
        _ds.displaySimple(picture_url, true);
        _ds.displaySimple(background_url, true);
        _ds.displaySimple(real_time_temperature, true);
        _ds.displaySimple(min_temperature, true);
        _ds.displaySimple(max_temperature, true);
        _ds.displaySimple(wash_car, true);
        _ds.displaySimple(limit_number, true);
        // Separators follow the first nine values; data_provider, the last field, gets none.
        _ds.displaySimple(data_provider, false);
    }

}
