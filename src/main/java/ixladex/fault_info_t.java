/*
 * Describes one fault key made of a protocol type, a system number and a fault id, and serves as
 * the key type of the map in fault_info_res_t. Unlike the value types, it defines an ordering and
 * a hash built from all three fields, so keys that are equal hash alike and can be found in
 * hash-based or sorted maps. writeTo and readFrom carry the three fields through a JCE stream as
 * tags 0, 1 and 2.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;

public final class fault_info_t extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable, java.lang.Comparable<ixladex.fault_info_t>
{

    public java.lang.String className()
    {
        return "ixladex.fault_info_t";
    }

    public java.lang.String fullClassName()
    {
        return "ixladex.fault_info_t";
    }

    public fault_info_t()
    {
        protocol_type = 0;
        sys_num = 0;
        fault_id = "";
    }

    public fault_info_t(int protocol_type, int sys_num, java.lang.String fault_id)
    {
        this.protocol_type = 0;
        this.sys_num = 0;
        this.fault_id = "";
        this.protocol_type = protocol_type;
        this.sys_num = sys_num;
        this.fault_id = fault_id;
    }

    public int getProtocol_type()
    {
        return protocol_type;
    }

    public void setProtocol_type(int protocol_type)
    {
        this.protocol_type = protocol_type;
    }

    public int getSys_num()
    {
        return sys_num;
    }

    public void setSys_num(int sys_num)
    {
        this.sys_num = sys_num;
    }

    public java.lang.String getFault_id()
    {
        return fault_id;
    }

    public void setFault_id(java.lang.String fault_id)
    {
        this.fault_id = fault_id;
    }

    /**
     * All three field comparisons are computed up front, and the first nonzero one is returned.
     * For example, (1, 2, "x") against (1, 3, "a") returns the negative sys_num result, and the
     * fault_id result is ignored.
     */
    public int compareTo(ixladex.fault_info_t other)
    {
        int results[] = {
            com.qq.taf.jce.JceUtil.compareTo(protocol_type, other.protocol_type),
            com.qq.taf.jce.JceUtil.compareTo(sys_num, other.sys_num),
            com.qq.taf.jce.JceUtil.compareTo(fault_id, other.fault_id)
        };
        for(int i = 0; i < results.length; i++)
        {
            if(results[i] != 0)
            {
                return results[i];
            }
        }

        // All three fields are equal, so this gives 0, which agrees with equals over the same
        // fields.
        return 0;
    }

    public boolean equals(java.lang.Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            ixladex.fault_info_t other = (ixladex.fault_info_t)obj;
            return com.qq.taf.jce.JceUtil.equals(protocol_type, other.protocol_type) && com.qq.taf.jce.JceUtil.equals(sys_num, other.sys_num) && com.qq.taf.jce.JceUtil.equals(fault_id, other.fault_id);
        }
    }

    public int hashCode()
    {
        // Each field's hash goes into an array and Arrays.hashCode combines them, so the result
        // depends on exactly the three fields that equals compares.
        int hashes[] = {
            com.qq.taf.jce.JceUtil.hashCode(protocol_type), com.qq.taf.jce.JceUtil.hashCode(sys_num), com.qq.taf.jce.JceUtil.hashCode(fault_id)
        };
        return java.util.Arrays.hashCode(hashes);
    }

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

    public void writeTo(com.qq.taf.jce.JceOutputStream stream)
    {
        stream.write(protocol_type, 0);
        stream.write(sys_num, 1);
        stream.write(fault_id, 2);
    }

    public void readFrom(com.qq.taf.jce.JceInputStream stream)
    {
        // Reads tags 0 to 2 in the order writeTo wrote them, each marked required. For the two
        // ints, the current values are passed in only as defaults and type hints.
        protocol_type = stream.read(protocol_type, 0, true);
        sys_num = stream.read(sys_num, 1, true);
        fault_id = stream.readString(2, true);
    }

    public void display(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(protocol_type, "protocol_type");
        displayer.display(sys_num, "sys_num");
        displayer.display(fault_id, "fault_id");
    }

    public void displaySimple(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        // Each field except the last passes true, so a separator follows it; fault_id passes
        // false, so nothing trails the final value.
        displayer.displaySimple(protocol_type, true);
        displayer.displaySimple(sys_num, true);
        displayer.displaySimple(fault_id, false);
    }

    public int protocol_type;
    public int sys_num;
    public java.lang.String fault_id;
}
