/*
 * Carries a query-condition reply as a JCE struct: an int version under tag 0 and a conditions
 * string under tag 1. Both fields are always written and required on read. Neither is a nested
 * struct or a list, so no sample templates are needed.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class get_query_cond_res_t extends JceStruct implements Cloneable
{
	public int version = 0;
	
	public String conditions = "";

	public String className()
	{
		return "ixladex.get_query_cond_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.get_query_cond_res_t";
	}

	public get_query_cond_res_t()
	{
	}

	public get_query_cond_res_t(int version, String conditions)
	{
        this.version = version;
        this.conditions = conditions;
	}

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		get_query_cond_res_t other = (get_query_cond_res_t)o;

        return (JceUtil.equals(version, other.version))
                && (JceUtil.equals(conditions, other.conditions));
	}

	public int hashCode()
	{
        // Every call prints a stack trace and yields 0.
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// The fields are an int and a String, so the shallow copy from Object.clone can have
			// its fields reassigned without affecting this instance.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}

		return o;
	}

    public void writeTo(JceOutputStream _os) {
        _os.write(version, 0);
        _os.write(conditions, 1);
	}

    public void readFrom(JceInputStream _is) {
        // The current version value is passed only to select the int read overload; the decoded
        // value then overwrites it.
        version = (int) _is.read(version, 0, true);
        conditions = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(version, "version");
        // display labels each value with its field name. displaySimple below writes bare values
        // and passes true for every field except the last.
        _ds.display(conditions, "conditions");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(version, true);
        _ds.displaySimple(conditions, false);
	}
	
}
