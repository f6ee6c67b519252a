/*
 * Holds a response that consists of one map from fault_info_t keys to fault_info_value_t values,
 * carried as JCE field tag 0. writeTo hands the whole map to the output stream. readFrom decodes
 * it back, using a static sample map that tells the stream which key and value types to build. The
 * display methods print the same single field for debugging, either with its label or as a bare
 * value.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;

import java.util.HashMap;

public final class fault_info_res_t extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

    public java.lang.String className()
    {
        return "ixladex.fault_info_res_t";
    }

    public java.lang.String fullClassName()
    {
        return "ixladex.fault_info_res_t";
    }

    public fault_info_res_t()
    {
        this.fault_infos = null;
    }

    public fault_info_res_t(java.util.Map<ixladex.fault_info_t, ixladex.fault_info_value_t> fault_infos)
    {
        this.fault_infos = null;
        this.fault_infos = fault_infos;
    }

    public java.util.Map<ixladex.fault_info_t, ixladex.fault_info_value_t> getFault_infos()
    {
        return fault_infos;
    }

    public void setFault_infos(java.util.Map<ixladex.fault_info_t, ixladex.fault_info_value_t> fault_infos)
    {
        this.fault_infos = fault_infos;
    }

    public boolean equals(java.lang.Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            ixladex.fault_info_res_t other = (ixladex.fault_info_res_t)obj;
            return com.qq.taf.jce.JceUtil.equals(fault_infos, other.fault_infos);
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
        // The map is written whole under tag 0, which is the same tag readFrom expects, so
        // renumbering one side alone breaks the round trip.
        stream.write(fault_infos, 0);
    }

    /**
     * Sample map with one default key and one default value; the input stream reads its entry
     * types to learn what to decode each map entry into. It is built on the first readFrom and
     * then shared by every instance, since the field is static.
     */
    static java.util.Map<ixladex.fault_info_t, ixladex.fault_info_value_t> cache_fault_infos;

    public void readFrom(com.qq.taf.jce.JceInputStream stream)
    {
        if(cache_fault_infos == null)
        {
            cache_fault_infos = new HashMap<fault_info_t, fault_info_value_t>();
            ixladex.fault_info_t key = new fault_info_t();
            ixladex.fault_info_value_t value = new fault_info_value_t();
            cache_fault_infos.put(key, value);
        }
        // Tag 0 is required here, and the decoded map replaces whatever map this object held
        // before.
        fault_infos = (java.util.Map<ixladex.fault_info_t, ixladex.fault_info_value_t>)stream.read(cache_fault_infos, 0, true);
    }

    public void display(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(fault_infos, "fault_infos");
    }

    public void displaySimple(java.lang.StringBuilder builder, int i)
    {
        com.qq.taf.jce.JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(fault_infos, false);
    }

    public java.util.Map<ixladex.fault_info_t, ixladex.fault_info_value_t> fault_infos;
}
