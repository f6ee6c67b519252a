/*
 * Event record with an int ID, three strings (name, icon URL, explanation) and an int group,
 * written at JCE tags 0 to 4 in field order. writeTo and readFrom must list the same tags.
 * readFrom requires tags 0 to 3 and treats only group at tag 4 as optional, so a payload without
 * tag 4 still decodes. equals compares all five fields, and the display methods print them in tag
 * order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 活动信息
public final class event_info_ex_t extends JceStruct implements Cloneable {

    public int num = 0; // 活动ID
    public String name = ""; // 活动的名称
    public String icon_url = ""; // 活动的icon
    public String exp = "";     // 活动的解释
    public int group = 0;      // 进入到的活动分组

    public String className() {
        return "ixladex.event_info_ex_t";
    }

    public String fullClassName() {
        return "ixladex.event_info_ex_t";
    }

    public event_info_ex_t() {
    }

    public event_info_ex_t(int num_, String name_, String icon_url_, String exp_, int group_) {
        num = num_;
        name = name_;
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
        // Null gives false; otherwise the argument is cast to this class, and all five fields must
        // be equal.
        event_info_ex_t t = (event_info_ex_t) o;
        return (JceUtil.equals(num, t.num) &&
                JceUtil.equals(name, t.name) &&
                JceUtil.equals(icon_url, t.icon_url) &&
                JceUtil.equals(exp, t.exp) &&
                JceUtil.equals(group, t.group));
    }

    /* 必须定义 */
    public int hashCode() {
        // Prints a trace on each call and returns 0, so every instance hashes alike.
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
        // Tags must stay 0 to 4 in this order. The tag numbers, not the field names, identify each
        // value in the stream; for example, icon_url is tag 2 here but tag 3 in event_info_t.
        _os.write(num, 0);
        _os.write(name, 1);
        _os.write(icon_url, 2);
        _os.write(exp, 3);
        _os.write(group, 4);
    }
    public void readFrom(JceInputStream _is) {
        num = _is.read(num, 0, true);
        name = _is.readString( 1, true);
        icon_url = _is.readString( 2, true);
        exp = _is.readString( 3, true);
        // Optional: when tag 4 is absent, group keeps the value it held before this call, which is
        // 0 for a fresh instance.
        group = _is.read(group, 4, false);
    }
    public void display(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(num, "num");
        _ds.display(name, "name");
        _ds.display(icon_url, "icon_url");
        _ds.display(exp, "exp");
        _ds.display(group, "group");
    }
    public void displaySimple(java.lang.StringBuilder _sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.displaySimple(num, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(icon_url, true);
        _ds.displaySimple(exp, true);
        // Only this last field passes false; every earlier field passes true.
        _ds.displaySimple(group, false);

    }

}
