/*
 * Carries one navigation location record for JCE tagged binary encoding: mode, car position,
 * location type and accuracy, direction, three timestamps, an absorbed position, server and user
 * status and speed, a version string and an environment code. writeTo emits the fifteen fields
 * under tags 0 to 14 in declaration order, and readFrom reads them back in the same order, all
 * marked required. The two position fields are nested case_point structs, which readFrom decodes
 * through static template instances. The display methods write every field into a StringBuilder.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class navcase_info_t extends JceStruct implements Cloneable{

    public int nav_mode = 0;
    /**
     * Defaults to null until it is set through the constructor, the setter or readFrom.
     */
    public case_point car_location = null;
    public int loc_type = 0;
    public double loc_accuracy = 0;
    public double direction = 0;
    public long user_time = 0;
    public long server_time = 0;
    public long request_time = 0;
    public case_point absorb_location = null;
    public int server_status = 0;
    public int server_speed = 0;
    public int user_status = 0;
    public String user_speed = "";
    public String version = "";
    public int case_env = 0;
    public navcase_info_t()
    {
    }

    /**
     * Stores every argument as given; the two case_point arguments are kept by reference and are
     * not copied.
     */
    public navcase_info_t(int nav_mode, case_point car_location, int loc_type, double loc_accuracy, double direction, long user_time, long server_time, long request_time, case_point absorb_location, int server_status, int server_speed, int user_status, String user_speed, String version, int case_env)
    {
        this.nav_mode = nav_mode;
        this.car_location = car_location;
        this.loc_type = loc_type;
        this.loc_accuracy = loc_accuracy;
        this.direction = direction;
        this.user_time = user_time;
        this.server_time = server_time;
        this.request_time = request_time;
        this.absorb_location = absorb_location;
        this.server_status = server_status;
        this.server_speed = server_speed;
        this.user_status = user_status;
        this.user_speed = user_speed;
        this.version = version;
        this.case_env = case_env;
    }

    public String className()
    {
        return "ixladex.navcase_info_t";
    }

    public String fullClassName()
    {
        return "ixladex.navcase_info_t";
    }

    
    public int getNav_mode()
    {
        return nav_mode;
    }

    public void setNav_mode(int nav_mode)
    {
        this.nav_mode = nav_mode;
    }
    
    public case_point getCar_location()
    {
        return car_location;
    }

    public void setCar_location(case_point car_location)
    {
        this.car_location = car_location;
    }
    
    public int getLoc_type()
    {
        return loc_type;
    }

    public void setLoc_type(int loc_type)
    {
        this.loc_type = loc_type;
    }
    
    public double getLoc_accuracy()
    {
        return loc_accuracy;
    }

    public void setLoc_accuracy(double loc_accuracy)
    {
        this.loc_accuracy = loc_accuracy;
    }
    
    public double getDirection()
    {
        return direction;
    }

    public void setDirection(double direction)
    {
        this.direction = direction;
    }
    
    public long getUser_time()
    {
        return user_time;
    }

    public void setUser_time(long user_time)
    {
        this.user_time = user_time;
    }
    
    public long getServer_time()
    {
        return server_time;
    }

    public void setServer_time(long server_time)
    {
        this.server_time = server_time;
    }
    
    public long getRequest_time()
    {
        return request_time;
    }

    public void setRequest_time(long request_time)
    {
        this.request_time = request_time;
    }
    
    public case_point getAbsorb_location()
    {
        return absorb_location;
    }

    public void setAbsorb_location(case_point absorb_location)
    {
        this.absorb_location = absorb_location;
    }
    
    public int getServer_status()
    {
        return server_status;
    }

    public void setServer_status(int server_status)
    {
        this.server_status = server_status;
    }
    
    public int getServer_speed()
    {
        return server_speed;
    }

    public void setServer_speed(int server_speed)
    {
        this.server_speed = server_speed;
    }
    
    public int getUser_status()
    {
        return user_status;
    }

    public void setUser_status(int user_status)
    {
        this.user_status = user_status;
    }
    
    public String getUser_speed()
    {
        return user_speed;
    }

    public void setUser_speed(String user_speed)
    {
        this.user_speed = user_speed;
    }
    
    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
    
    public int getCase_env()
    {
        return case_env;
    }

    public void setCase_env(int case_env)
    {
        this.case_env = case_env;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        // A null argument returns false; an argument of another class makes the cast throw
        // ClassCastException. All fifteen fields must compare equal, including both case_point
        // fields and both double fields.
        navcase_info_t other = (navcase_info_t) o;
        return (
                JceUtil.equals(nav_mode, other.nav_mode) && JceUtil.equals(car_location, other.car_location) && JceUtil.equals(loc_type, other.loc_type) && JceUtil.equals(loc_accuracy, other.loc_accuracy) && JceUtil.equals(direction, other.direction) && JceUtil.equals(user_time, other.user_time) && JceUtil.equals(server_time, other.server_time) && JceUtil.equals(request_time, other.request_time) && JceUtil.equals(absorb_location, other.absorb_location) && JceUtil.equals(server_status, other.server_status) && JceUtil.equals(server_speed, other.server_speed) && JceUtil.equals(user_status, other.user_status) && JceUtil.equals(user_speed, other.user_speed) && JceUtil.equals(version, other.version) && JceUtil.equals(case_env, other.case_env));
    }

    /**
     * Every call prints a stack trace to standard error and returns 0, so all instances share one
     * hash value.
     */
    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The copy is shallow: it shares the same car_location and absorb_location objects, so
     * changing one of them through either instance is visible through the other.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    /**
     * Tag numbers follow field order from 0 to 14 and must stay in step with readFrom; renumbering
     * or reordering only one side breaks decoding.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.nav_mode, 0);
        _os.write(this.car_location, 1);
        _os.write(this.loc_type, 2);
        _os.write(this.loc_accuracy, 3);
        _os.write(this.direction, 4);
        _os.write(this.user_time, 5);
        _os.write(this.server_time, 6);
        _os.write(this.request_time, 7);
        _os.write(this.absorb_location, 8);
        _os.write(this.server_status, 9);
        _os.write(this.server_speed, 10);
        _os.write(this.user_status, 11);
        _os.write(this.user_speed, 12);
        _os.write(this.version, 13);
        _os.write(this.case_env, 14);
    }

    public void readFrom(JceInputStream _is)
    {
        // For primitive fields, the current value only picks the read overload for int, long or
        // double; the decoded value replaces it.
        this.nav_mode = _is.read(this.nav_mode, 0,  true);
        
        // The template is created on the first decode and then reused by every later readFrom on
        // any instance, because the field is static.
        if (null == carLocationTemplate) {
            carLocationTemplate = new case_point();
        }
        // The template tells the stream which struct type to decode under tag 1; the result is
        // cast back to case_point.
        this.car_location = (case_point) _is.read(carLocationTemplate, 1, true);
        this.loc_type = _is.read(this.loc_type, 2,  true);
        this.loc_accuracy = _is.read(this.loc_accuracy, 3,  true);
        this.direction = _is.read(this.direction, 4,  true);
        this.user_time = _is.read(this.user_time, 5,  true);
        this.server_time = _is.read(this.server_time, 6,  true);
        this.request_time = _is.read(this.request_time, 7,  true);
        
        // The absorb_location template is separate from the car_location one, but it is created
        // lazily and shared in the same way.
        if (null == absorbLocationTemplate) {
            absorbLocationTemplate = new case_point();
        }
        this.absorb_location = (case_point) _is.read(absorbLocationTemplate, 8, true);
        this.server_status = _is.read(this.server_status, 9,  true);
        this.server_speed = _is.read(this.server_speed, 10,  true);
        this.user_status = _is.read(this.user_status, 11,  true);
        // Strings are read with readString, so no current value is needed to choose a type.
        this.user_speed = _is.readString(12, true);
        this.version = _is.readString(13, true);
        this.case_env = _is.read(this.case_env, 14,  true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        _ds.display(this.nav_mode, "nav_mode");
        _ds.display(this.car_location, "car_location");
        _ds.display(this.loc_type, "loc_type");
        _ds.display(this.loc_accuracy, "loc_accuracy");
        _ds.display(this.direction, "direction");
        _ds.display(this.user_time, "user_time");
        _ds.display(this.server_time, "server_time");
        _ds.display(this.request_time, "request_time");
        _ds.display(this.absorb_location, "absorb_location");
        _ds.display(this.server_status, "server_status");
        _ds.display(this.server_speed, "server_speed");
        _ds.display(this.user_status, "user_status");
        _ds.display(this.user_speed, "user_speed");
        _ds.display(this.version, "version");
        _ds.display(this.case_env, "case_env");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);        
        // The boolean says whether a separator follows the value; only case_env, the last field,
        // passes false.
        _ds.displaySimple(this.nav_mode, true);
        _ds.displaySimple(this.car_location, true);
        _ds.displaySimple(this.loc_type, true);
        _ds.displaySimple(this.loc_accuracy, true);
        _ds.displaySimple(this.direction, true);
        _ds.displaySimple(this.user_time, true);
        _ds.displaySimple(this.server_time, true);
        _ds.displaySimple(this.request_time, true);
        _ds.displaySimple(this.absorb_location, true);
        _ds.displaySimple(this.server_status, true);
        _ds.displaySimple(this.server_speed, true);
        _ds.displaySimple(this.user_status, true);
        _ds.displaySimple(this.user_speed, true);
        _ds.displaySimple(this.version, true);
        _ds.displaySimple(this.case_env, false);
    }
    
    /**
     * Both templates are null until the first readFrom and are never reset; they serve only as
     * type hints for decoding.
     */
    static case_point carLocationTemplate;
    static case_point absorbLocationTemplate;
}
