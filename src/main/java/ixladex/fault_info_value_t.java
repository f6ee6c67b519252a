/*
 * Holds the value record stored against each fault_info_t key in fault_info_res_t's map: seven
 * strings and three ints. All of them default to empty or zero. writeTo and readFrom move every
 * field through a JCE stream under tags 0 to 9 in declaration order. equals compares all ten
 * fields, and display and displaySimple print them in that same order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;

public final class fault_info_value_t extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

    public java.lang.String className()
    {
        return "ixladex.fault_info_value_t";
    }

    public java.lang.String fullClassName()
    {
        return "ixladex.fault_info_value_t";
    }

    /**
     * Strings start empty rather than null, and ints start at 0, so a default instance has no null
     * fields.
     */
    public fault_info_value_t()
    {
        fault_desc = "";
        fault_detail = "";
        fault_reasons = "";
        code_position_num = 0;
        code_sys = 0;
        sec_level = 0;
        creates = "";
        suggests = "";
        level = "";
        reserved = "";
    }

    /**
     * The fields are first reset to their defaults and then overwritten with the arguments, so any
     * argument passed as null is stored as null.
     */
    public fault_info_value_t(java.lang.String fault_desc, java.lang.String fault_detail, java.lang.String fault_reasons, int code_position_num, int code_sys, int sec_level, java.lang.String creates, java.lang.String suggests, java.lang.String level, java.lang.String reserved)
    {
        this.fault_desc = "";
        this.fault_detail = "";
        this.fault_reasons = "";
        this.code_position_num = 0;
        this.code_sys = 0;
        this.sec_level = 0;
        this.creates = "";
        this.suggests = "";
        this.level = "";
        this.reserved = "";
        this.fault_desc = fault_desc;
        this.fault_detail = fault_detail;
        this.fault_reasons = fault_reasons;
        this.code_position_num = code_position_num;
        this.code_sys = code_sys;
        this.sec_level = sec_level;
        this.creates = creates;
        this.suggests = suggests;
        this.level = level;
        this.reserved = reserved;
    }

    public java.lang.String getFault_desc()
    {
        return fault_desc;
    }

    public void setFault_desc(java.lang.String fault_desc)
    {
        this.fault_desc = fault_desc;
    }

    public java.lang.String getFault_detail()
    {
        return fault_detail;
    }

    public void setFault_detail(java.lang.String fault_detail)
    {
        this.fault_detail = fault_detail;
    }

    public java.lang.String getFault_reasons()
    {
        return fault_reasons;
    }

    public void setFault_reasons(java.lang.String fault_reasons)
    {
        this.fault_reasons = fault_reasons;
    }

    public int getCode_position_num()
    {
        return code_position_num;
    }

    public void setCode_position_num(int code_position_num)
    {
        this.code_position_num = code_position_num;
    }

    public int getCode_sys()
    {
        return code_sys;
    }

    public void setCode_sys(int code_sys)
    {
        this.code_sys = code_sys;
    }

    public int getSec_level()
    {
        return sec_level;
    }

    public void setSec_level(int sec_level)
    {
        this.sec_level = sec_level;
    }

    public java.lang.String getCreates()
    {
        return creates;
    }

    public void setCreates(java.lang.String creates)
    {
        this.creates = creates;
    }

    public java.lang.String getSuggests()
    {
        return suggests;
    }

    public void setSuggests(java.lang.String suggests)
    {
        this.suggests = suggests;
    }

    public java.lang.String getLevel()
    {
        return level;
    }

    public void setLevel(java.lang.String level)
    {
        this.level = level;
    }

    public java.lang.String getReserved()
    {
        return reserved;
    }

    public void setReserved(java.lang.String reserved)
    {
        this.reserved = reserved;
    }

    /**
     * Compares all ten fields pairwise through JceUtil.equals; the && chain stops at the first
     * pair that differs.
     */
    public boolean equals(java.lang.Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            ixladex.fault_info_value_t other = (ixladex.fault_info_value_t)obj;
            return com.qq.taf.jce.JceUtil.equals(fault_desc, other.fault_desc) && com.qq.taf.jce.JceUtil.equals(fault_detail, other.fault_detail) && com.qq.taf.jce.JceUtil.equals(fault_reasons, other.fault_reasons) && com.qq.taf.jce.JceUtil.equals(code_position_num, other.code_position_num) && com.qq.taf.jce.JceUtil.equals(code_sys, other.code_sys) && com.qq.taf.jce.JceUtil.equals(sec_level, other.sec_level) && com.qq.taf.jce.JceUtil.equals(creates, other.creates) && com.qq.taf.jce.JceUtil.equals(suggests, other.suggests) && com.qq.taf.jce.JceUtil.equals(level, other.level) && com.qq.taf.jce.JceUtil.equals(reserved, other.reserved);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(java.lang.Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * The class implements Cloneable, so super.clone does not throw here. It copies field values,
     * which means the copy shares this object's String references.
     */
    public java.lang.Object clone()
    {
        java.lang.Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(java.lang.CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Tags run from 0 to 9 in field order, and readFrom must use the same numbers; changing a tag
     * here without changing it there breaks round trips between the two methods.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream stream)
    {
        stream.write(fault_desc, 0);
        stream.write(fault_detail, 1);
        stream.write(fault_reasons, 2);
        stream.write(code_position_num, 3);
        stream.write(code_sys, 4);
        stream.write(sec_level, 5);
        stream.write(creates, 6);
        stream.write(suggests, 7);
        stream.write(level, 8);
        stream.write(reserved, 9);
    }

    /**
     * Every read passes true for required, so a stream that lacks any tag from 0 to 9 fails to
     * decode instead of leaving a default in place.
     */
    public void readFrom(com.qq.taf.jce.JceInputStream stream)
    {
        fault_desc = stream.readString(0, true);
        fault_detail = stream.readString(1, true);
        fault_reasons = stream.readString(2, true);
        // For the three ints, the current value is passed in as the default and type hint, while
        // the strings come from readString with no default.
        code_position_num = stream.read(code_position_num, 3, true);
        code_sys = stream.read(code_sys, 4, true);
        sec_level = stream.read(sec_level, 5, true);
        creates = stream.readString(6, true);
        suggests = stream.readString(7, true);
        level = stream.readString(8, true);
        reserved = stream.readString(9, true);
    }

    /**
     * Writes each field with its name at indent level i, making one call per field in tag order.
     */
    public void display(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(fault_desc, "fault_desc");
        displayer.display(fault_detail, "fault_detail");
        displayer.display(fault_reasons, "fault_reasons");
        displayer.display(code_position_num, "code_position_num");
        displayer.display(code_sys, "code_sys");
        displayer.display(sec_level, "sec_level");
        displayer.display(creates, "creates");
        displayer.display(suggests, "suggests");
        displayer.display(level, "level");
        displayer.display(reserved, "reserved");
    }

    public void displaySimple(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        // Each value except reserved passes true to add a separator after it, so the ten values
        // come out in tag order with no separator after the last one.
        displayer.displaySimple(fault_desc, true);
        displayer.displaySimple(fault_detail, true);
        displayer.displaySimple(fault_reasons, true);
        displayer.displaySimple(code_position_num, true);
        displayer.displaySimple(code_sys, true);
        displayer.displaySimple(sec_level, true);
        displayer.displaySimple(creates, true);
        displayer.displaySimple(suggests, true);
        displayer.displaySimple(level, true);
        displayer.displaySimple(reserved, false);
    }

    public java.lang.String fault_desc;
    public java.lang.String fault_detail;
    public java.lang.String fault_reasons;
    /**
     * The three int fields sit at tags 3, 4 and 5, between the first three strings and the last
     * four.
     */
    public int code_position_num;
    public int code_sys;
    public int sec_level;
    public java.lang.String creates;
    public java.lang.String suggests;
    public java.lang.String level;
    public java.lang.String reserved;
}
