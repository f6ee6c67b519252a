/*
 * Holds one navigation-upload request and converts it to and from JCE tagged binary form. writeTo
 * emits each field under a fixed tag from 0 to 34, and readFrom reads the same tags back, so the
 * tag numbers in the two methods must stay matched field by field. Tags 0 to 12 are read as
 * required and tags 13 to 34 as optional. A static template list shared by all instances tells the
 * decoder how to build the yaw_info_t list at tag 29. Defaults come from an instance initializer
 * that runs before each constructor, and display and displaySimple render the fields as text in
 * the same tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Extends JceStruct, whose stream hooks writeTo and readFrom are overridden here; implementing
 * Cloneable is what lets clone rely on Object.clone.
 */
public final class upload_nav_info_req_t extends JceStruct implements Cloneable
{
    /**
     * Static, so one list serves every instance and every readFrom call. It starts null and
     * readFrom fills it on first use with a single yaw_info_t, then reuses it on later calls;
     * decoded entries are stored in yaw_infos, not here.
     */
    public static ArrayList<yaw_info_t> cache_yaw_infos;

    /**
     * className and fullClassName both return the package-qualified name, so the short and full
     * forms are the same string.
     */
    public String className()
    {
        return "ixladex.upload_nav_info_req_t";
    }

    public String fullClassName()
    {
        return "ixladex.upload_nav_info_req_t";
    }

    /**
     * Repeats the defaults the instance initializer has already set, because Java runs that block
     * before this constructor body; the constructor's values are the ones kept since it runs last,
     * so a changed default must be edited in both places to stay consistent.
     */
    public upload_nav_info_req_t()
    {
        user_id = 0L;
        startx = 0.0D;
        starty = 0.0D;
        destx = 0.0D;
        desty = 0.0D;
        start_name = "";
        dest_name = "";
        app_ver = "";
        h5_ver = "";
        pf = "";
        date = 0L;
        content = "";
        city = "";
        line_id = 0L;
        estimate_time = 0L;
        estimate_mile = 0;
        line_strategy = "";
        start_x = 0.0D;
        start_y = 0.0D;
        end_x = 0.0D;
        end_y = 0.0D;
        nav_tag = 0;
        nav_start_time = 0L;
        nav_end_time = 0L;
        nav_end_tag = 0;
        dis_from_start = 0L;
        dis_to_end = 0L;
        end_nav_x = 0.0D;
        end_nav_y = 0.0D;
        yaw_infos = null;
        imei = "";
        nav_type = 0;
        score = 0;
        star_num = 0.0F;
        nav_req_time = 0L;
    }

    /**
     * Assigns every argument as given with no checks or copying, so null strings pass straight
     * through; writeTo tests for null only on line_strategy, yaw_infos and imei.
     */
    public upload_nav_info_req_t(long user_id, double startx, double starty, double destx, double desty, String start_name, String dest_name,
            String app_ver, String h5_ver, String pf, long date, String content,
            String city, long line_id, long estimate_time, int estimate_mile, String line_strategy, double start_x, double start_y,
            double end_x, double end_y, int nav_tag, long nav_start_time, long nav_end_time, int nav_end_tag,
            long dis_from_start, long dis_to_end, double end_nav_x, double end_nav_y, ArrayList<yaw_info_t> yaw_infos, String imei,
            int nav_type, int score, float star_num, long nav_req_time)
    {
        this.user_id = user_id;
        this.startx = startx;
        this.starty = starty;
        this.destx = destx;
        this.desty = desty;
        this.start_name = start_name;
        this.dest_name = dest_name;
        this.app_ver = app_ver;
        this.h5_ver = h5_ver;
        this.pf = pf;
        this.date = date;
        this.content = content;
        this.city = city;
        this.line_id = line_id;
        this.estimate_time = estimate_time;
        this.estimate_mile = estimate_mile;
        this.line_strategy = line_strategy;
        this.start_x = start_x;
        this.start_y = start_y;
        this.end_x = end_x;
        this.end_y = end_y;
        this.nav_tag = nav_tag;
        this.nav_start_time = nav_start_time;
        this.nav_end_time = nav_end_time;
        this.nav_end_tag = nav_end_tag;
        this.dis_from_start = dis_from_start;
        this.dis_to_end = dis_to_end;
        this.end_nav_x = end_nav_x;
        this.end_nav_y = end_nav_y;
        // Stored by reference, so later changes the caller makes to this list show up in this
        // request and in what writeTo encodes.
        this.yaw_infos = yaw_infos;
        this.imei = imei;
        this.nav_type = nav_type;
        this.score = score;
        this.star_num = star_num;
        this.nav_req_time = nav_req_time;
    }

    /**
     * The accessors below read and write the public fields directly with no validation, and
     * because the fields are public, callers can also bypass them.
     */
    public long getUser_id()
    {
        return user_id;
    }

    public void setUser_id(long user_id)
    {
        this.user_id = user_id;
    }

    public double getStartx()
    {
        return startx;
    }

    public void setStartx(double startx)
    {
        this.startx = startx;
    }

    public double getStarty()
    {
        return starty;
    }

    public void setStarty(double starty)
    {
        this.starty = starty;
    }

    public double getDestx()
    {
        return destx;
    }

    public void setDestx(double destx)
    {
        this.destx = destx;
    }

    public double getDesty()
    {
        return desty;
    }

    public void setDesty(double desty)
    {
        this.desty = desty;
    }

    public String getStart_name()
    {
        return start_name;
    }

    public void setStart_name(String start_name)
    {
        this.start_name = start_name;
    }

    public String getDest_name()
    {
        return dest_name;
    }

    public void setDest_name(String dest_name)
    {
        this.dest_name = dest_name;
    }

    public String getApp_ver()
    {
        return app_ver;
    }

    public void setApp_ver(String app_ver)
    {
        this.app_ver = app_ver;
    }

    public String getH5_ver()
    {
        return h5_ver;
    }

    public void setH5_ver(String h5_ver)
    {
        this.h5_ver = h5_ver;
    }

    public String getPf()
    {
        return pf;
    }

    public void setPf(String pf)
    {
        this.pf = pf;
    }

    public long getDate()
    {
        return date;
    }

    public void setDate(long date)
    {
        this.date = date;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public long getLine_id()
    {
        return line_id;
    }

    public void setLine_id(long line_id)
    {
        this.line_id = line_id;
    }

    public long getEstimate_time()
    {
        return estimate_time;
    }

    public void setEstimate_time(long estimate_time)
    {
        this.estimate_time = estimate_time;
    }

    public int getEstimate_mile()
    {
        return estimate_mile;
    }

    public void setEstimate_mile(int estimate_mile)
    {
        this.estimate_mile = estimate_mile;
    }

    public String getLine_strategy()
    {
        return line_strategy;
    }

    public void setLine_strategy(String line_strategy)
    {
        this.line_strategy = line_strategy;
    }

    public double getStart_x()
    {
        return start_x;
    }

    public void setStart_x(double start_x)
    {
        this.start_x = start_x;
    }

    public double getStart_y()
    {
        return start_y;
    }

    public void setStart_y(double start_y)
    {
        this.start_y = start_y;
    }

    public double getEnd_x()
    {
        return end_x;
    }

    public void setEnd_x(double end_x)
    {
        this.end_x = end_x;
    }

    public double getEnd_y()
    {
        return end_y;
    }

    public void setEnd_y(double end_y)
    {
        this.end_y = end_y;
    }

    public int getNav_tag()
    {
        return nav_tag;
    }

    public void setNav_tag(int nav_tag)
    {
        this.nav_tag = nav_tag;
    }

    public long getNav_start_time()
    {
        return nav_start_time;
    }

    public void setNav_start_time(long nav_start_time)
    {
        this.nav_start_time = nav_start_time;
    }

    public long getNav_end_time()
    {
        return nav_end_time;
    }

    public void setNav_end_time(long nav_end_time)
    {
        this.nav_end_time = nav_end_time;
    }

    public int getNav_end_tag()
    {
        return nav_end_tag;
    }

    public void setNav_end_tag(int nav_end_tag)
    {
        this.nav_end_tag = nav_end_tag;
    }

    public long getDis_from_start()
    {
        return dis_from_start;
    }

    public void setDis_from_start(long dis_from_start)
    {
        this.dis_from_start = dis_from_start;
    }

    public long getDis_to_end()
    {
        return dis_to_end;
    }

    public void setDis_to_end(long dis_to_end)
    {
        this.dis_to_end = dis_to_end;
    }

    public double getEnd_nav_x()
    {
        return end_nav_x;
    }

    public void setEnd_nav_x(double end_nav_x)
    {
        this.end_nav_x = end_nav_x;
    }

    public double getEnd_nav_y()
    {
        return end_nav_y;
    }

    public void setEnd_nav_y(double end_nav_y)
    {
        this.end_nav_y = end_nav_y;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what writeTo sends; the
     * value is null unless one has been set or decoded.
     */
    public ArrayList<yaw_info_t> getYaw_infos()
    {
        return yaw_infos;
    }

    /**
     * Setting null makes writeTo leave tag 29 out of the output entirely.
     */
    public void setYaw_infos(ArrayList<yaw_info_t> yaw_infos)
    {
        this.yaw_infos = yaw_infos;
    }

    public String getImei()
    {
        return imei;
    }

    public void setImei(String imei)
    {
        this.imei = imei;
    }

    public int getNav_type()
    {
        return nav_type;
    }

    public void setNav_type(int nav_type)
    {
        this.nav_type = nav_type;
    }

    public int getScore()
    {
        return score;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public float getStar_num()
    {
        return star_num;
    }

    public void setStar_num(float star_num)
    {
        this.star_num = star_num;
    }

    public long getNav_req_time()
    {
        return nav_req_time;
    }

    public void setNav_req_time(long nav_req_time)
    {
        this.nav_req_time = nav_req_time;
    }

    /**
     * Compares all 35 fields through JceUtil.equals in tag order, stopping at the first mismatch;
     * a null argument returns false before any field is looked at.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        upload_nav_info_req_t other = (upload_nav_info_req_t)o;
        return (true && JceUtil.equals(user_id, other.user_id) && JceUtil.equals(startx, other.startx)
                && JceUtil.equals(starty, other.starty) && JceUtil.equals(destx, other.destx)
                && JceUtil.equals(desty, other.desty) && JceUtil.equals(start_name, other.start_name)
                && JceUtil.equals(dest_name, other.dest_name) && JceUtil.equals(app_ver, other.app_ver)
                && JceUtil.equals(h5_ver, other.h5_ver) && JceUtil.equals(pf, other.pf)
                && JceUtil.equals(date, other.date) && JceUtil.equals(content, other.content)
                && JceUtil.equals(city, other.city) && JceUtil.equals(line_id, other.line_id)
                && JceUtil.equals(estimate_time, other.estimate_time) && JceUtil.equals(estimate_mile, other.estimate_mile)
                && JceUtil.equals(line_strategy, other.line_strategy) && JceUtil.equals(start_x, other.start_x)
                && JceUtil.equals(start_y, other.start_y) && JceUtil.equals(end_x, other.end_x)
                && JceUtil.equals(end_y, other.end_y) && JceUtil.equals(nav_tag, other.nav_tag)
                && JceUtil.equals(nav_start_time, other.nav_start_time) && JceUtil.equals(nav_end_time, other.nav_end_time)
                && JceUtil.equals(nav_end_tag, other.nav_end_tag) && JceUtil.equals(dis_from_start, other.dis_from_start)
                && JceUtil.equals(dis_to_end, other.dis_to_end) && JceUtil.equals(end_nav_x, other.end_nav_x)
                && JceUtil.equals(end_nav_y, other.end_nav_y) && JceUtil.equals(yaw_infos, other.yaw_infos)
                && JceUtil.equals(imei, other.imei) && JceUtil.equals(nav_type, other.nav_type)
                && JceUtil.equals(score, other.score) && JceUtil.equals(star_num, other.star_num)
                && JceUtil.equals(nav_req_time, other.nav_req_time));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow copy: primitives are copied, while strings and the yaw_infos
     * list are shared by reference, so changing the list contents through either object affects
     * both.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch (CloneNotSupportedException clonenotsupportedexception)
        {
            // The class implements Cloneable, so Object.clone does not throw this exception here;
            // the assert only records that expectation.
            assert false;
        }
        return obj;
    }

    /**
     * Writes every field under its fixed tag in ascending order, user_id at 0 through nav_req_time
     * at 34. readFrom uses the same number for each field, so renumbering or reusing a tag breaks
     * decoding of data written by the other side.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(user_id, 0);
        jceoutputstream.write(startx, 1);
        jceoutputstream.write(starty, 2);
        jceoutputstream.write(destx, 3);
        jceoutputstream.write(desty, 4);
        jceoutputstream.write(start_name, 5);
        jceoutputstream.write(dest_name, 6);
        jceoutputstream.write(app_ver, 7);
        jceoutputstream.write(h5_ver, 8);
        jceoutputstream.write(pf, 9);
        jceoutputstream.write(date, 10);
        jceoutputstream.write(content, 11);
        jceoutputstream.write(city, 12);
        jceoutputstream.write(line_id, 13);
        jceoutputstream.write(estimate_time, 14);
        jceoutputstream.write(estimate_mile, 15);
        // line_strategy, yaw_infos and imei are the only fields checked for null here. When one is
        // null its tag is left out, and readFrom reads all three tags as optional, so such a
        // message still decodes.
        if (line_strategy != null)
        {
            jceoutputstream.write(line_strategy, 16);
        }
        jceoutputstream.write(start_x, 17);
        jceoutputstream.write(start_y, 18);
        jceoutputstream.write(end_x, 19);
        jceoutputstream.write(end_y, 20);
        jceoutputstream.write(nav_tag, 21);
        jceoutputstream.write(nav_start_time, 22);
        jceoutputstream.write(nav_end_time, 23);
        jceoutputstream.write(nav_end_tag, 24);
        jceoutputstream.write(dis_from_start, 25);
        jceoutputstream.write(dis_to_end, 26);
        jceoutputstream.write(end_nav_x, 27);
        jceoutputstream.write(end_nav_y, 28);
        // With the default of null, tag 29 is absent, so a request built by the no-argument
        // constructor carries no yaw list at all.
        if (yaw_infos != null)
        {
            jceoutputstream.write(yaw_infos, 29);
        }
        if (imei != null)
        {
            jceoutputstream.write(imei, 30);
        }
        jceoutputstream.write(nav_type, 31);
        jceoutputstream.write(score, 32);
        jceoutputstream.write(star_num, 33);
        jceoutputstream.write(nav_req_time, 34);
    }

    /**
     * Reads tags in the same order writeTo writes them. Tags 0 to 12 are passed true, marking them
     * required, and tags 13 to 34 false. For an optional primitive the current field value is
     * passed in as the value kept when the tag is missing. For example, on a freshly built object,
     * a stream holding only tags 0 to 12 leaves line_id and nav_type at 0.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        user_id = jceinputstream.read(user_id, 0, true);
        startx = jceinputstream.read(startx, 1, true);
        starty = jceinputstream.read(starty, 2, true);
        destx = jceinputstream.read(destx, 3, true);
        desty = jceinputstream.read(desty, 4, true);
        // Required strings go through readString with no fallback argument, unlike the primitive
        // reads, which pass the field's current value.
        start_name = jceinputstream.readString(5, true);
        dest_name = jceinputstream.readString(6, true);
        app_ver = jceinputstream.readString(7, true);
        h5_ver = jceinputstream.readString(8, true);
        pf = jceinputstream.readString(9, true);
        date = jceinputstream.read(date, 10, true);
        content = jceinputstream.readString(11, true);
        city = jceinputstream.readString(12, true);
        // Every tag from here on is optional, so a message that ends after tag 12 still decodes
        // without error.
        line_id = jceinputstream.read(line_id, 13, false);
        estimate_time = jceinputstream.read(estimate_time, 14, false);
        estimate_mile = jceinputstream.read(estimate_mile, 15, false);
        line_strategy = jceinputstream.readString(16, false);
        start_x = jceinputstream.read(start_x, 17, false);
        start_y = jceinputstream.read(start_y, 18, false);
        end_x = jceinputstream.read(end_x, 19, false);
        end_y = jceinputstream.read(end_y, 20, false);
        nav_tag = jceinputstream.read(nav_tag, 21, false);
        nav_start_time = jceinputstream.read(nav_start_time, 22, false);
        nav_end_time = jceinputstream.read(nav_end_time, 23, false);
        nav_end_tag = jceinputstream.read(nav_end_tag, 24, false);
        dis_from_start = jceinputstream.read(dis_from_start, 25, false);
        dis_to_end = jceinputstream.read(dis_to_end, 26, false);
        end_nav_x = jceinputstream.read(end_nav_x, 27, false);
        end_nav_y = jceinputstream.read(end_nav_y, 28, false);
        // The template is built only when still null, so the allocation happens once for the class
        // rather than once per decoded message.
        if (cache_yaw_infos == null)
        {
            // prototype element that tells the stream which element type to decode
            cache_yaw_infos = new ArrayList();
            yaw_info_t yawInfo = new yaw_info_t();
            cache_yaw_infos.add(yawInfo);
        }
        // The cached list is passed only as a type sample describing the element type. The list
        // the stream returns is cast to ArrayList and stored in yaw_infos.
        yaw_infos = (ArrayList)jceinputstream.read(cache_yaw_infos, 29, false);
        imei = jceinputstream.readString(30, false);
        nav_type = jceinputstream.read(nav_type, 31, false);
        score = jceinputstream.read(score, 32, false);
        star_num = jceinputstream.read(star_num, 33, false);
        nav_req_time = jceinputstream.read(nav_req_time, 34, false);
    }

    /**
     * Appends each field with its name label through JceDisplayer at the given indent level, in
     * tag order. It only produces text and does not affect the wire format.
     */
    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(user_id, "user_id");
        jcedisplayer.display(startx, "startx");
        jcedisplayer.display(starty, "starty");
        jcedisplayer.display(destx, "destx");
        jcedisplayer.display(desty, "desty");
        jcedisplayer.display(start_name, "start_name");
        jcedisplayer.display(dest_name, "dest_name");
        jcedisplayer.display(app_ver, "app_ver");
        jcedisplayer.display(h5_ver, "h5_ver");
        jcedisplayer.display(pf, "pf");
        jcedisplayer.display(date, "date");
        jcedisplayer.display(content, "content");
        jcedisplayer.display(city, "city");
        jcedisplayer.display(line_id, "line_id");
        jcedisplayer.display(estimate_time, "estimate_time");
        jcedisplayer.display(estimate_mile, "estimate_mile");
        jcedisplayer.display(line_strategy, "line_strategy");
        jcedisplayer.display(start_x, "start_x");
        jcedisplayer.display(start_y, "start_y");
        jcedisplayer.display(end_x, "end_x");
        jcedisplayer.display(end_y, "end_y");
        jcedisplayer.display(nav_tag, "nav_tag");
        jcedisplayer.display(nav_start_time, "nav_start_time");
        jcedisplayer.display(nav_end_time, "nav_end_time");
        jcedisplayer.display(nav_end_tag, "nav_end_tag");
        jcedisplayer.display(dis_from_start, "dis_from_start");
        jcedisplayer.display(dis_to_end, "dis_to_end");
        jcedisplayer.display(end_nav_x, "end_nav_x");
        jcedisplayer.display(end_nav_y, "end_nav_y");
        jcedisplayer.display(yaw_infos, "yaw_infos");
        jcedisplayer.display(imei, "imei");
        jcedisplayer.display(nav_type, "nav_type");
        jcedisplayer.display(score, "score");
        jcedisplayer.display(star_num, "star_num");
        jcedisplayer.display(nav_req_time, "nav_req_time");
    }

    /**
     * Writes the same values without labels and in the same order. The boolean is true for every
     * field except the last, nav_req_time, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(user_id, true);
        jcedisplayer.displaySimple(startx, true);
        jcedisplayer.displaySimple(starty, true);
        jcedisplayer.displaySimple(destx, true);
        jcedisplayer.displaySimple(desty, true);
        jcedisplayer.displaySimple(start_name, true);
        jcedisplayer.displaySimple(dest_name, true);
        jcedisplayer.displaySimple(app_ver, true);
        jcedisplayer.displaySimple(h5_ver, true);
        jcedisplayer.displaySimple(pf, true);
        jcedisplayer.displaySimple(date, true);
        jcedisplayer.displaySimple(content, true);
        jcedisplayer.displaySimple(city, true);
        jcedisplayer.displaySimple(line_id, true);
        jcedisplayer.displaySimple(estimate_time, true);
        jcedisplayer.displaySimple(estimate_mile, true);
        jcedisplayer.displaySimple(line_strategy, true);
        jcedisplayer.displaySimple(start_x, true);
        jcedisplayer.displaySimple(start_y, true);
        jcedisplayer.displaySimple(end_x, true);
        jcedisplayer.displaySimple(end_y, true);
        jcedisplayer.displaySimple(nav_tag, true);
        jcedisplayer.displaySimple(nav_start_time, true);
        jcedisplayer.displaySimple(nav_end_time, true);
        jcedisplayer.displaySimple(nav_end_tag, true);
        jcedisplayer.displaySimple(dis_from_start, true);
        jcedisplayer.displaySimple(dis_to_end, true);
        jcedisplayer.displaySimple(end_nav_x, true);
        jcedisplayer.displaySimple(end_nav_y, true);
        jcedisplayer.displaySimple(yaw_infos, true);
        jcedisplayer.displaySimple(imei, true);
        jcedisplayer.displaySimple(nav_type, true);
        jcedisplayer.displaySimple(score, true);
        jcedisplayer.displaySimple(star_num, true);
        jcedisplayer.displaySimple(nav_req_time, false);
    }

    /**
     * The public fields are declared in tag order: each one's position here matches its tag in
     * writeTo and readFrom, from user_id at 0 to nav_req_time at 34.
     */
    public long user_id;
    public double startx;
    public double starty;
    public double destx;
    public double desty;
    public String start_name;
    public String dest_name;
    public String app_ver;
    public String h5_ver;
    public String pf;
    public long date;
    public String content;
    public String city;
    public long line_id;
    public long estimate_time;
    public int estimate_mile;
    /**
     * Defaults to the empty string rather than null, so writeTo emits tag 16 unless a caller
     * explicitly sets it to null.
     */
    public String line_strategy;
    public double start_x;
    public double start_y;
    public double end_x;
    public double end_y;
    public int nav_tag;
    public long nav_start_time;
    public long nav_end_time;
    public int nav_end_tag;
    public long dis_from_start;
    public long dis_to_end;
    public double end_nav_x;
    public double end_nav_y;
    /**
     * The only field whose default is null, which is why a default request omits tag 29 on the
     * wire.
     */
    public ArrayList<yaw_info_t> yaw_infos;
    /**
     * Defaults to the empty string, so tag 30 is written unless a caller sets it to null.
     */
    public String imei;
    public int nav_type;
    public int score;
    /**
     * The only single-precision field; it is written and read under tag 33 as a float.
     */
    public float star_num;
    public long nav_req_time;

    {
        // Instance initializer that runs before the body of both constructors. The no-argument
        // constructor then sets the same values again, and the full constructor overwrites all of
        // them with its arguments.
        user_id = 0L;
        startx = 0.0D;
        starty = 0.0D;
        destx = 0.0D;
        desty = 0.0D;
        start_name = "";
        dest_name = "";
        app_ver = "";
        h5_ver = "";
        pf = "";
        date = 0L;
        content = "";
        city = "";
        line_id = 0L;
        estimate_time = 0L;
        estimate_mile = 0;
        line_strategy = "";
        start_x = 0.0D;
        start_y = 0.0D;
        end_x = 0.0D;
        end_y = 0.0D;
        nav_tag = 0;
        nav_start_time = 0L;
        nav_end_time = 0L;
        nav_end_tag = 0;
        dis_from_start = 0L;
        dis_to_end = 0L;
        end_nav_x = 0.0D;
        end_nav_y = 0.0D;
        yaw_infos = null;
        imei = "";
        nav_type = 0;
        score = 0;
        star_num = 0.0F;
        nav_req_time = 0L;
    }
}
