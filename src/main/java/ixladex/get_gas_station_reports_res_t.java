/*
 * Carries the reply to a request for one gas station's user reports: a status code, an error text
 * and a list of report records. writeTo and readFrom map the three fields to tags 0, 1 and 2 and
 * must keep those tags in step, while display and displaySimple render the same fields for logs. A
 * static template list is built on the first readFrom and shared by every instance after that.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// 获取某一加油站用户的评论返回包

public final class get_gas_station_reports_res_t extends JceStruct  implements Cloneable
{

/**
 * Defaults leave reports null, so writeTo omits tag 2 until a list is set.
 */
public get_gas_station_reports_res_t()
{
	result = 0;

	error_msg = "";

	reports=null;
}

public get_gas_station_reports_res_t(int result,String error_msg,ArrayList<gpc_our_gas_report_t> reports)
{
	this.result=result;
	this.error_msg=error_msg;
	this.reports=reports;
}

	public String className()
	{
		return "ixladex.get_gas_station_reports_res_t";
	}

	public String fullClassName()
	{
		return "ixladex.get_gas_station_reports_res_t";
	}

	public int getResult(){
	    return result;
	}

	public void setResult(int result){
	    this.result = result;
	}

	public String getError_msg(){
	    return error_msg;
	}

	public void setError_msg(String error_msg){
	    this.error_msg = error_msg;
	}

	public ArrayList<gpc_our_gas_report_t> getReports(){
	    return reports;
	}

	public void setReports(ArrayList<gpc_our_gas_report_t> reports){
	    this.reports = reports;
	}
	
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		get_gas_station_reports_res_t t = (get_gas_station_reports_res_t) o;
		return (
				JceUtil.equals(this.result, t.result)  && 
				JceUtil.equals(this.error_msg, t.error_msg)  && 
				JceUtil.equals(this.reports, t.reports) );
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
		catch(CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(result, 0);
		// A null text or list is skipped rather than written, which the reader tolerates because
		// it reads tags 1 and 2 as optional.
		if(null != error_msg)
		{
			_os.write(error_msg, 1);
		}
		if(null != reports)
		{
			_os.write(reports, 2);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		// Only result is read as mandatory, so a stream without tag 0 is rejected by the stream
		// here.
		this.result = _is.read(result, 0, true);
		this.error_msg = _is.readString(1, false);
		// The one-element template gives the stream a sample of the element type to decode the
		// list into; it is built once and reused.
		if(null == __reports)
		{
			__reports = new ArrayList<gpc_our_gas_report_t>();
			gpc_our_gas_report_t tempgpc_our_gas_report_t = new gpc_our_gas_report_t();
			__reports.add(tempgpc_our_gas_report_t);
		}
		this.reports = (ArrayList<gpc_our_gas_report_t>) _is.read(__reports, 2, false);
	}

	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
		_ds.display(error_msg, "error_msg");
		_ds.display(reports, "reports");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(result, true);
		_ds.displaySimple(error_msg, true);
		// Passing false on the last field ends the output without a trailing separator.
		_ds.displaySimple(reports, false);
	}
	
	public int result;

	public String error_msg;

	public ArrayList<gpc_our_gas_report_t> reports;

	static ArrayList<gpc_our_gas_report_t> __reports;

}
