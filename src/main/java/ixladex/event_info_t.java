/*
 * Event record like event_info_ex_t plus a citys string, written at JCE tags 0 to 5 as num, name,
 * citys, icon_url, exp, group. writeTo and readFrom must keep these tags in step. readFrom
 * requires tags 0 to 4 and treats only group at tag 5 as optional. equals compares all six fields,
 * and the display methods print them in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 活动信息
public final class event_info_t extends JceStruct implements Cloneable {

    public int num = 0; // 活动ID
    public String name = ""; // 活动的名称
    public String citys = ""; // 活动显示的城市
    public String icon_url = ""; // 活动的icon
    public String exp = "";     // 活动的解释
    public int group = 0;      // 进入到的活动分组

    public String className() {
        return "ixladex.event_info_t";
    }

    public String fullClassName() {
        return "ixladex.event_info_t";
    }

    public event_info_t() {
    }

    public event_info_t(int num_, String name_, String citys_, String icon_url_, String exp_, int group_) {
        num = num_;
        name = name_;
        citys = citys_;
        icon_url = icon_url_;
        exp = exp_;
        group = group_;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num_) {
        num = num_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name_) {
        name = name_;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys_) {
        citys = citys_;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url_) {
        icon_url = icon_url_;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp_) {
        exp = exp_;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group_) {
        group = group_;
    }


    /* 判断两个包是否相同 */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Null gives false; any other argument is cast to this class, and all six fields must
        // match.
        event_info_t t = (event_info_t) o;
        return (JceUtil.equals(num, t.num) &&
                JceUtil.equals(name, t.name) &&
                JceUtil.equals(citys, t.citys) &&
                JceUtil.equals(icon_url, t.icon_url) &&
                JceUtil.equals(exp, t.exp) &&
                JceUtil.equals(group, t.group));
    }

    /* 必须定义 */
    public int hashCode() {
        // Prints a stack trace on each call and returns 0 for every instance.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /* 克隆 */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }
    public void writeTo(JceOutputStream _os) {
        // Because citys takes tag 2, every later field sits one tag higher than in
        // event_info_ex_t; for example, exp is tag 4 here and tag 3 there. So an event_info_ex_t
        // stream puts icon_url at tag 2, where this readFrom would take it as citys.
        _os.write(num, 0);
        _os.write(name, 1);
        _os.write(citys, 2);
        _os.write(icon_url, 3);
        _os.write(exp, 4);
        _os.write(group, 5);
    }
    public void readFrom(JceInputStream _is) {
        num = _is.read(num, 0, true);
        name = _is.readString( 1, true);
        citys = _is.readString( 2, true);
        icon_url = _is.readString( 3, true);
        exp = _is.readString( 4, true);
        // Optional: if tag 5 is missing, group keeps its previous value, which is 0 for a new
        // instance; every earlier read here is required.
        group = _is.read(group, 5, false);
    }
    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(num, "num");
        _ds.display(name, "name");
        _ds.display(citys, "citys");
        _ds.display(icon_url, "icon_url");
        _ds.display(exp, "exp");
        _ds.display(group, "group");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.displaySimple(num, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(citys, true);
        _ds.displaySimple(icon_url, true);
        _ds.displaySimple(exp, true);
        // Only this final field passes false; the five before it pass true.
        _ds.displaySimple(group, false);

    }

}
