/*
 * Carries a gas-station reply as a JCE struct with two lists of gpc_gas_station_t: reported_gas
 * under tag 0 and recommend_gas under tag 1. Both lists are optional: writeTo leaves out a list
 * that is null, and readFrom reads each tag with required set to false. Each list has its own
 * static one-element sample, which readFrom builds the first time it is needed.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_recommend_gas_res_t extends JceStruct implements Cloneable
{
	/**
	 * Both templates hold the same element type but are kept separate; readFrom fills each one
	 * before reading its tag.
	 */
	static ArrayList<gpc_gas_station_t> reportedGasTemplate;
	
	public ArrayList<gpc_gas_station_t> reported_gas = null;
	
	static ArrayList<gpc_gas_station_t> recommendGasTemplate;
	
	public ArrayList<gpc_gas_station_t> recommend_gas = null;

	public String className()
	{
		return "ixladex.get_recommend_gas_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.get_recommend_gas_res_t";
	}

	public get_recommend_gas_res_t()
	{
	}

	public get_recommend_gas_res_t(ArrayList<gpc_gas_station_t> reported_gas, ArrayList<gpc_gas_station_t> recommend_gas)
	{
        this.reported_gas = reported_gas;
        this.recommend_gas = recommend_gas;
	}

    public ArrayList<gpc_gas_station_t> getReported_gas() {
        return reported_gas;
    }

    public void setReported_gas(ArrayList<gpc_gas_station_t> reported_gas) {
        this.reported_gas = reported_gas;
    }

    public ArrayList<gpc_gas_station_t> getRecommend_gas() {
        return recommend_gas;
    }

    public void setRecommend_gas(ArrayList<gpc_gas_station_t> recommend_gas) {
        this.recommend_gas = recommend_gas;
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		get_recommend_gas_res_t other = (get_recommend_gas_res_t)o;

        return (JceUtil.equals(reported_gas, other.reported_gas))
                && (JceUtil.equals(recommend_gas, other.recommend_gas));
	}

	public int hashCode()
	{
        try {
            // Prints a stack trace and returns 0 for any instance.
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
			// Shallow copy: both lists are shared with the original, so adding to a list in the
			// clone changes the original's list too.
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}

		return o;
	}

    public void writeTo(JceOutputStream _os) {
        // A null list writes nothing for its tag. For example, an instance with only recommend_gas
        // set writes only tag 1, and readFrom accepts this because tag 0 is optional.
        if(null != reported_gas)
        {
            _os.write(reported_gas, 0);
    	}
        if(null != recommend_gas)
        {
            _os.write(recommend_gas, 1);
    	}
	}

    public void readFrom(JceInputStream _is) {
        if(null == reportedGasTemplate)
        {
            reportedGasTemplate = new ArrayList<gpc_gas_station_t>();
            gpc_gas_station_t t = new gpc_gas_station_t();
            reportedGasTemplate.add(t);
    	}
        // Passing false lets decoding continue when tag 0 is absent from the stream.
        reported_gas = (ArrayList<gpc_gas_station_t>) _is.read(reportedGasTemplate, 0, false);
        if(null == recommendGasTemplate)
        {
            recommendGasTemplate = new ArrayList<gpc_gas_station_t>();
            gpc_gas_station_t t = new gpc_gas_station_t();
            recommendGasTemplate.add(t);
    	}
        recommend_gas = (ArrayList<gpc_gas_station_t>) _is.read(recommendGasTemplate, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reported_gas, "reported_gas");
        _ds.display(recommend_gas, "recommend_gas");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(reported_gas, true);
        _ds.displaySimple(recommend_gas, false);
	}
	
}
