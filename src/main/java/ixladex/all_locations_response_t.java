/*
 * Returns a status code together with a list of county_info_t records, encoded as a JCE struct
 * under tags 0 and 1. writeTo emits both fields unconditionally, and readFrom reads the code and
 * then the list, both as required. The list is decoded against a class-wide template list that
 * holds one default county_info_t so the stream learns the element type. That template is created
 * on the first read and shared by every instance afterwards. display and displaySimple print both
 * fields.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class all_locations_response_t extends JceStruct implements Cloneable 
{

    public int code = 0;

    /**
     * Null until it is set or read; writeTo passes it on as is.
     */
    public java.util.ArrayList<county_info_t> county_infos = null;

    public String className()
    {
        return "ixladex.all_locations_response_t";
    }

    public String fullClassName()
    {
        return "ixladex.all_locations_response_t";
    }


    public all_locations_response_t ()
    {
    }


    public all_locations_response_t (int code, java.util.ArrayList<county_info_t> county_infos)
    {
        this.code = code;
        this.county_infos = county_infos;
    }


    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public java.util.ArrayList<county_info_t> getCounty_infos()
    {
        return county_infos;
    }

    public void setCounty_infos(java.util.ArrayList<county_info_t> county_infos)
    {
        this.county_infos = county_infos;
    }


    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        all_locations_response_t t = (all_locations_response_t) o;
        return (JceUtil.equals(this.code, t.code))
            && (JceUtil.equals(this.county_infos, t.county_infos));
    }

    public int hashCode()
    {
       try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; //impossible
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) 
    {
        _os.write(this.code, 0);
        _os.write(this.county_infos, 1);
    }

    /**
     * Shared across all instances and built only once, in the first readFrom call.
     */
    static java.util.ArrayList<county_info_t> m_county_infos;

    public void readFrom(JceInputStream _is)
    {
        this.code =(int) _is.read(this.code, 0, true);
        if (m_county_infos == null)
        {
            // one sample element tells the reader the element type
            m_county_infos = new java.util.ArrayList();
            county_info_t defaultCountyInfo = new county_info_t();
            m_county_infos.add(defaultCountyInfo);
        }
        // The unchecked cast relies on the template's county_info_t element, so the decoded list
        // holds county_info_t objects.
        this.county_infos =(java.util.ArrayList<county_info_t>) _is.read( m_county_infos, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code, "code");
        _ds.display(this.county_infos, "county_infos");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // True separates code from the list; the final field passes false.
        _ds.displaySimple(this.code, true);
        _ds.displaySimple(this.county_infos, false);
    }
}
