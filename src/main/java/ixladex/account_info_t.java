/*
 * Holds one account's counters and scores as a tagged record that travels through a JCE stream.
 * writeTo emits each field under a fixed tag from 0 to 14, and readFrom pulls them back under the
 * same tags, so the two methods must stay in step. display and displaySimple render the same
 * fields in the same order for logs. Fields are public and also reachable through plain getters
 * and setters that do no checks on any value. Instances are mutable and unsynchronized, so one
 * thread should fill or decode an object before others read it.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class account_info_t extends JceStruct implements Cloneable
{
    /**
     * Starts as an empty string, so a default-constructed instance already holds a non-null value
     * for tag 0, which readFrom treats as required.
     */
    public String user_id = "";
    public long uin = 0;
    public long exp = 0;
    public long mile = 0;
    public int report_num = 0;
    public int help_num = 0;
    public int grade = 0;
    public long rank = 0;
    public long day_mile = 0;
    public int day_report = 0;
    public int timestamp = 0;
    public int new_gift_num = 0;
    public int day_help = 0;
    /**
     * Floating-point fields alongside mile and day_mile; they are written at tags 13 and 14 and
     * read as optional, so a payload without them leaves these at their prior values.
     */
    public double new_mile = 0;
    public double new_day_mile = 0;

    public String className() {
        return "ixladex.account_info_t";
    }

    public String fullClassName() {
        return "ixladex.account_info_t";
    }

    public account_info_t() {
    }

    /**
     * Assigns every field in declaration order with no validation, so user_id may be set to null
     * here.
     */
    public account_info_t(
            String user_id, 
            long uin, 
            long exp, 
            long mile, 
            int report_num, 
            int help_num, 
            int grade, 
            long rank, 
            long day_mile, 
            int day_report, 
            int timestamp, 
            int new_gift_num, 
            int day_help, 
            double new_mile, 
            double new_day_mile)
    {
        this.user_id = user_id;
        this.uin = uin;
        this.exp = exp;
        this.mile = mile;
        this.report_num = report_num;
        this.help_num = help_num;
        this.grade = grade;
        this.rank = rank;
        this.day_mile = day_mile;
        this.day_report = day_report;
        this.timestamp = timestamp;
        this.new_gift_num = new_gift_num;
        this.day_help = day_help;
        this.new_mile = new_mile;
        this.new_day_mile = new_day_mile;
    }

    /**
     * The accessors below read and write the public fields directly, with no range or null checks.
     */
    public String getUser_id()
    {
        return user_id;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }


    public long getUin()
    {
        return uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }


    public long getExp()
    {
        return exp;
    }

    public void setExp(long exp)
    {
        this.exp = exp;
    }


    public long getMile()
    {
        return mile;
    }

    public void setMile(long mile)
    {
        this.mile = mile;
    }


    public int getReport_num()
    {
        return report_num;
    }

    public void setReport_num(int report_num)
    {
        this.report_num = report_num;
    }


    public int getHelp_num()
    {
        return help_num;
    }

    public void setHelp_num(int help_num)
    {
        this.help_num = help_num;
    }


    public int getGrade()
    {
        return grade;
    }

    public void setGrade(int grade)
    {
        this.grade = grade;
    }


    public long getRank()
    {
        return rank;
    }

    public void setRank(long rank)
    {
        this.rank = rank;
    }


    public long getDay_mile()
    {
        return day_mile;
    }

    public void setDay_mile(long day_mile)
    {
        this.day_mile = day_mile;
    }


    public int getDay_report()
    {
        return day_report;
    }

    public void setDay_report(int day_report)
    {
        this.day_report = day_report;
    }


    public int getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(int timestamp)
    {
        this.timestamp = timestamp;
    }


    public int getNew_gift_num()
    {
        return new_gift_num;
    }

    public void setNew_gift_num(int new_gift_num)
    {
        this.new_gift_num = new_gift_num;
    }


    public int getDay_help()
    {
        return day_help;
    }

    public void setDay_help(int day_help)
    {
        this.day_help = day_help;
    }


    public double getNew_mile()
    {
        return new_mile;
    }

    public void setNew_mile(double new_mile)
    {
        this.new_mile = new_mile;
    }


    public double getNew_day_mile()
    {
        return new_day_mile;
    }

    public void setNew_day_mile(double new_day_mile)
    {
        this.new_day_mile = new_day_mile;
    }

    /**
     * Two instances are equal only when all fifteen fields match, including both doubles; the &&
     * chain stops at the first field that differs.
     */
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        account_info_t other = (account_info_t) o;

        return (
                JceUtil.equals(this.user_id, other.user_id) && 
                JceUtil.equals(this.uin, other.uin) && 
                JceUtil.equals(this.exp, other.exp) && 
                JceUtil.equals(this.mile, other.mile) && 
                JceUtil.equals(this.report_num, other.report_num) && 
                JceUtil.equals(this.help_num, other.help_num) && 
                JceUtil.equals(this.grade, other.grade) && 
                JceUtil.equals(this.rank, other.rank) && 
                JceUtil.equals(this.day_mile, other.day_mile) && 
                JceUtil.equals(this.day_report, other.day_report) && 
                JceUtil.equals(this.timestamp, other.timestamp) && 
                JceUtil.equals(this.new_gift_num, other.new_gift_num) && 
                JceUtil.equals(this.day_help, other.day_help) && 
                JceUtil.equals(this.new_mile, other.new_mile) && 
                JceUtil.equals(this.new_day_mile, other.new_day_mile)
                );
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to the superclass copy; since the class implements Cloneable, the catch branch is
     * not expected to run.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Writes each field under its own tag, 0 through 14. A tag number is the field's identity on
     * the wire, so renumbering or reusing one breaks decoding by any peer still using the old
     * numbers.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(user_id, 0);
        _os.write(uin, 1);
        _os.write(exp, 2);
        _os.write(mile, 3);
        _os.write(report_num, 4);
        _os.write(help_num, 5);
        _os.write(grade, 6);
        _os.write(rank, 7);
        _os.write(day_mile, 8);
        _os.write(day_report, 9);
        _os.write(timestamp, 10);
        _os.write(new_gift_num, 11);
        _os.write(day_help, 12);
        _os.write(new_mile, 13);
        _os.write(new_day_mile, 14);
    }

    /**
     * Reads the fields back under the same tags writeTo uses. Tags 0 to 10 are marked required, so
     * a stream lacking any of them makes the read raise an error. Tags 11 to 14 are optional, and
     * each of those reads passes the field's current value as the fallback. For example, decoding
     * a payload that carries only tags 0 to 10 into a fresh instance leaves new_gift_num and
     * day_help at 0 and both doubles at 0.0.
     */
    public void readFrom(JceInputStream _is)
    {
        // The string is read through readString, which takes only the tag and the required flag,
        // not a fallback value.
        this.user_id = _is.readString(0, true);
        this.uin = _is.read(uin, 1, true);
        this.exp = _is.read(exp, 2, true);
        this.mile = _is.read(mile, 3, true);
        this.report_num = _is.read(report_num, 4, true);
        this.help_num = _is.read(help_num, 5, true);
        this.grade = _is.read(grade, 6, true);
        this.rank = _is.read(rank, 7, true);
        this.day_mile = _is.read(day_mile, 8, true);
        this.day_report = _is.read(day_report, 9, true);
        this.timestamp = _is.read(timestamp, 10, true);
        // From here on the flag is false: these tags may be absent, and then the value already in
        // the field is kept.
        this.new_gift_num = _is.read(new_gift_num, 11, false);
        this.day_help = _is.read(day_help, 12, false);
        this.new_mile = _is.read(new_mile, 13, false);
        this.new_day_mile = _is.read(new_day_mile, 14, false);
    }

    /**
     * Appends each field with its name through a JceDisplayer set to the given indent level, in
     * tag order.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user_id, "user_id");
        _ds.display(uin, "uin");
        _ds.display(exp, "exp");
        _ds.display(mile, "mile");
        _ds.display(report_num, "report_num");
        _ds.display(help_num, "help_num");
        _ds.display(grade, "grade");
        _ds.display(rank, "rank");
        _ds.display(day_mile, "day_mile");
        _ds.display(day_report, "day_report");
        _ds.display(timestamp, "timestamp");
        _ds.display(new_gift_num, "new_gift_num");
        _ds.display(day_help, "day_help");
        _ds.display(new_mile, "new_mile");
        _ds.display(new_day_mile, "new_day_mile");
    }

    /**
     * Appends values only, without names. Every call but the last passes true to ask for a
     * separator after its value, so none trails the final field.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(user_id, true);
        _ds.displaySimple(uin, true);
        _ds.displaySimple(exp, true);
        _ds.displaySimple(mile, true);
        _ds.displaySimple(report_num, true);
        _ds.displaySimple(help_num, true);
        _ds.displaySimple(grade, true);
        _ds.displaySimple(rank, true);
        _ds.displaySimple(day_mile, true);
        _ds.displaySimple(day_report, true);
        _ds.displaySimple(timestamp, true);
        _ds.displaySimple(new_gift_num, true);
        _ds.displaySimple(day_help, true);
        _ds.displaySimple(new_mile, true);
        _ds.displaySimple(new_day_mile, false);
    }

}
