/*
 * Carries a station extra record, a list of prices, a report count and a list of reports, and
 * serializes them under JCE tags 0 to 3. Every field is written unconditionally and read back as
 * required, so the tag numbers in writeTo and readFrom must stay in step. readFrom decodes the two
 * lists through static one-element prototype lists that are created once and shared by all
 * instances. equals, display and displaySimple visit the same four fields in tag order.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class sps_gas_info_t extends JceStruct implements Cloneable {

	public String className() {
		return "ixladex.sps_gas_info_t";
	}
	
	public String fullClassName() {
		return "ixladex.sps_gas_info_t";
	}

	public sps_gas_info_t() {
	}
	
	/**
	 * Stores the given lists by reference; our_gas_report_count is set independently, and nothing
	 * here checks it against the size of our_gas_report.
	 */
	public sps_gas_info_t(gpc_gas_station_extra_t gas_station_extra, ArrayList<sps_gas_price_t> price_info, int our_gas_report_count, ArrayList<gpc_our_gas_report_t> our_gas_report) {
		this.gas_station_extra = gas_station_extra;
		this.price_info = price_info;
		this.our_gas_report_count = our_gas_report_count;
		this.our_gas_report = our_gas_report;
	}
	
	public gpc_gas_station_extra_t getGas_station_extra() {
		return gas_station_extra;
	}

	public void setGas_station_extra(gpc_gas_station_extra_t gas_station_extra) {
		this.gas_station_extra = gas_station_extra;
	}

	public ArrayList<sps_gas_price_t> getPrice_info() {
		return price_info;
	}

	public void setPrice_info(ArrayList<sps_gas_price_t> price_info) {
		this.price_info = price_info;
	}

	public int getOur_gas_report_count() {
		return our_gas_report_count;
	}

	public void setOur_gas_report_count(int our_gas_report_count) {
		this.our_gas_report_count = our_gas_report_count;
	}

	public ArrayList<gpc_our_gas_report_t> getOur_gas_report() {
		return our_gas_report;
	}

	public void setOur_gas_report(ArrayList<gpc_our_gas_report_t> our_gas_report) {
		this.our_gas_report = our_gas_report;
	}

	public gpc_gas_station_extra_t gas_station_extra = null;
	public ArrayList<sps_gas_price_t> price_info = null;
	public int our_gas_report_count = 0;
	public ArrayList<gpc_our_gas_report_t> our_gas_report = null;

	
	/**
	 * Fields are compared in tag order, and the chain stops at the first mismatch; the lists are
	 * also compared through JceUtil.equals, and a null argument gives false.
	 */
	public boolean equals(Object o) {
		boolean ret = false;
		if (null != o) {
			sps_gas_info_t that = (sps_gas_info_t) o;
			ret = (JceUtil.equals(this.gas_station_extra, that.gas_station_extra))
					&& (JceUtil.equals(this.price_info, that.price_info))
					&& (JceUtil.equals(this.our_gas_report_count, that.our_gas_report_count))
					&& (JceUtil.equals(this.our_gas_report, that.our_gas_report));
		}
		return ret;
	}
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * This method copies nothing beyond what super.clone copies, so the nested record and both
	 * lists are not duplicated here; if the call throws, the assertion trips when assertions are
	 * enabled, and otherwise null is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; 
		}
		return o;
	}
		
	/**
	 * There are no null guards here, so each of the four fields is handed to the stream as it is,
	 * under the same tags that readFrom expects.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(gas_station_extra, 0);
		_os.write(price_info, 1);
		_os.write(our_gas_report_count, 2);
		_os.write(our_gas_report, 3);
    }



	/**
	 * Static prototypes built lazily on the first readFrom and shared across instances; each list
	 * prototype holds one element, which gives the stream the element type to decode.
	 */
	static gpc_gas_station_extra_t gasStationExtraTemplate = null;
	static ArrayList<sps_gas_price_t> priceInfoTemplate = null;
	static ArrayList<gpc_our_gas_report_t> ourGasReportTemplate = null;
	public void readFrom(JceInputStream _is) {
		if(gasStationExtraTemplate == null) {
			gasStationExtraTemplate = new gpc_gas_station_extra_t();
		}
		gas_station_extra = (gpc_gas_station_extra_t) _is.read(gasStationExtraTemplate, 0, true);
				
		if(priceInfoTemplate == null) {
			priceInfoTemplate = new ArrayList<sps_gas_price_t>();
			sps_gas_price_t tTemplate = new sps_gas_price_t();
			priceInfoTemplate.add(tTemplate);
		}
		price_info = (ArrayList<sps_gas_price_t>) _is.read(priceInfoTemplate, 1, true);
				
		// The current count is passed in as the starting value for the int read at tag 2.
		our_gas_report_count = _is.read(our_gas_report_count, 2, true);
				
		if(ourGasReportTemplate == null) {
			ourGasReportTemplate = new ArrayList<gpc_our_gas_report_t>();
			gpc_our_gas_report_t tTemplate = new gpc_our_gas_report_t();
			ourGasReportTemplate.add(tTemplate);
		}
		our_gas_report = (ArrayList<gpc_our_gas_report_t>) _is.read(ourGasReportTemplate, 3, true);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(gas_station_extra, "gas_station_extra");
		_ds.display(price_info, "price_info");
		_ds.display(our_gas_report_count, "our_gas_report_count");
		_ds.display(our_gas_report, "our_gas_report");
	}

	/**
	 * The separator flag is true for every field except our_gas_report, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(gas_station_extra, true);
		_ds.displaySimple(price_info, true);
		_ds.displaySimple(our_gas_report_count, true);
		_ds.displaySimple(our_gas_report, false);
	}

}
