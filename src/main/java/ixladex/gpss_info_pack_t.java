/*
 * Bundles one gas station's basic and extra data, its price list, an integer sub-list, the
 * caller's own report, a list of reports and a report total into one JCE struct that can be
 * encoded, decoded, compared and printed. writeTo emits the seven fields under tags 0 to 6, and
 * readFrom reads them back under the same tags in the same order, so the two methods must change
 * together. Decoding relies on static prototype objects that readFrom builds on first use and that
 * every instance then shares.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class gpss_info_pack_t extends JceStruct
        implements Cloneable {
    // Prototype instances used by JceInputStream to decode each field.
    static gpc_gas_station_basic_t gasStationTemplate;
    static gpc_gas_station_extra_t extraTemplate;
    static ArrayList<gpc_gas_price_t> gasPricesTemplate;
    static ArrayList<Integer> gasSubListTemplate;
    static gpc_report_basic_t myReportTemplate;
    static ArrayList<gpc_our_gas_report_t> reportsTemplate;
    public gpc_gas_station_basic_t gas_station;
    public gpc_gas_station_extra_t extra;
    public ArrayList<gpc_gas_price_t> gas_prices;
    public ArrayList<Integer> gas_sub_list;
    public gpc_report_basic_t my_report;
    public ArrayList<gpc_our_gas_report_t> reports;
    public int total_report;

    public String className() {
        return "ixladex.gpss_info_pack_t";
    }

    public String fullClassName() {
        return "ixladex.gpss_info_pack_t";
    }

    /**
     * Leaves every object and list field null and total_report at 0, so a fresh instance holds no
     * data until the setters or readFrom assign it.
     */
    public gpss_info_pack_t() {
        gas_station = null;
        extra = null;
        gas_prices = null;
        gas_sub_list = null;
        my_report = null;
        reports = null;
        total_report = 0;
    }

    /**
     * Stores the given references as they are, without copying, so later changes to the passed
     * lists show through this object.
     */
    public gpss_info_pack_t(gpc_gas_station_basic_t gas_station, gpc_gas_station_extra_t extra, ArrayList<gpc_gas_price_t> gas_prices, ArrayList<Integer> gas_sub_list, gpc_report_basic_t my_report, ArrayList<gpc_our_gas_report_t> reports, int total_report) {
        this.gas_station = gas_station;
        this.extra = extra;
        this.gas_prices = gas_prices;
        this.gas_sub_list = gas_sub_list;
        this.my_report = my_report;
        this.reports = reports;
        this.total_report = total_report;
    }

    public gpc_gas_station_basic_t getGas_station() {
        return gas_station;
    }

    public void setGas_station(gpc_gas_station_basic_t gas_station) {
        this.gas_station = gas_station;
    }

    public gpc_gas_station_extra_t getExtra() {
        return extra;
    }

    public void setExtra(gpc_gas_station_extra_t extra) {
        this.extra = extra;
    }

    public ArrayList<gpc_gas_price_t> getGas_prices() {
        return gas_prices;
    }

    public void setGas_prices(ArrayList<gpc_gas_price_t> gas_prices) {
        this.gas_prices = gas_prices;
    }

    public ArrayList<Integer> getGas_sub_list() {
        return gas_sub_list;
    }

    public void setGas_sub_list(ArrayList<Integer> gas_sub_list) {
        this.gas_sub_list = gas_sub_list;
    }

    public gpc_report_basic_t getMy_report() {
        return my_report;
    }

    public void setMy_report(gpc_report_basic_t my_report) {
        this.my_report = my_report;
    }

    public ArrayList<gpc_our_gas_report_t> getReports() {
        return reports;
    }

    public void setReports(ArrayList<gpc_our_gas_report_t> reports) {
        this.reports = reports;
    }

    public int getTotal_report() {
        return total_report;
    }

    public void setTotal_report(int total_report) {
        this.total_report = total_report;
    }

    /**
     * Compares all seven fields pairwise with JceUtil.equals, stopping at the first mismatch; a
     * null argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            gpss_info_pack_t other = (gpss_info_pack_t) obj;
            return JceUtil.equals(gas_station, other.gas_station) && JceUtil.equals(extra, other.extra) && JceUtil.equals(gas_prices, other.gas_prices) && JceUtil.equals(gas_sub_list, other.gas_sub_list) && JceUtil.equals(my_report, other.my_report) && JceUtil.equals(reports, other.reports) && JceUtil.equals(total_report, other.total_report);
        }
    }

    /**
     * Every call prints a stack trace from an exception it throws and catches itself, then returns
     * 0, so all instances share one hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the result of super.clone(); if that throws CloneNotSupportedException, the assert
     * fails when assertions are enabled, and otherwise null is returned.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException cloneNotsupportedException) {
            assert false;
        }
        return obj;
    }

    /**
     * Tag numbers here must match those in readFrom, from 0 for gas_station up to 6 for
     * total_report; renumbering one side breaks decoding of data written by the other.
     */
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(gas_station, 0);
        jceoutputstream.write(extra, 1);
        jceoutputstream.write(gas_prices, 2);
        jceoutputstream.write(gas_sub_list, 3);
        jceoutputstream.write(my_report, 4);
        jceoutputstream.write(reports, 5);
        jceoutputstream.write(total_report, 6);
    }

    /**
     * Decodes the fields in tag order, and each read passes true as the required flag. A prototype
     * is created only while its static slot is still null, so the first decode builds them and
     * later ones reuse them.
     */
    public void readFrom(JceInputStream jceinputstream) {
        if (gasStationTemplate == null) {
            gasStationTemplate = new gpc_gas_station_basic_t();
        }
        gas_station = (gpc_gas_station_basic_t) jceinputstream.read(gasStationTemplate, 0, true);
        if (extraTemplate == null) {
            extraTemplate = new gpc_gas_station_extra_t();
        }
        extra = (gpc_gas_station_extra_t) jceinputstream.read(extraTemplate, 1, true);
        // A list prototype holds one sample element so the stream knows which type to build for
        // each decoded entry; here the entries are gpc_gas_price_t.
        if (gasPricesTemplate == null) {
            gasPricesTemplate = new ArrayList<>();
            gpc_gas_price_t gasPrice = new gpc_gas_price_t();
            gasPricesTemplate.add(gasPrice);
        }
        gas_prices = (ArrayList) jceinputstream.read(gasPricesTemplate, 2, true);
        // Integer.valueOf(0) serves only as the element sample, marking gas_sub_list as a list of
        // integers.
        if (gasSubListTemplate == null) {
            gasSubListTemplate = new ArrayList<>();
            Integer integer = Integer.valueOf(0);
            gasSubListTemplate.add(integer);
        }
        gas_sub_list = (ArrayList) jceinputstream.read(gasSubListTemplate, 3, true);
        if (myReportTemplate == null) {
            myReportTemplate = new gpc_report_basic_t();
        }
        my_report = (gpc_report_basic_t) jceinputstream.read(myReportTemplate, 4, true);
        if (reportsTemplate == null) {
            reportsTemplate = new ArrayList<>();
            gpc_our_gas_report_t report = new gpc_our_gas_report_t();
            reportsTemplate.add(report);
        }
        reports = (ArrayList) jceinputstream.read(reportsTemplate, 5, true);
        // Passing the current total_report picks the int overload of read, which returns the
        // decoded value.
        total_report = jceinputstream.read(total_report, 6, true);
    }

    public void display(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(gas_station, "gas_station");
        jcedisplayer.display(extra, "extra");
        jcedisplayer.display(gas_prices, "gas_prices");
        jcedisplayer.display(gas_sub_list, "gas_sub_list");
        jcedisplayer.display(my_report, "my_report");
        jcedisplayer.display(reports, "reports");
        jcedisplayer.display(total_report, "total_report");
    }

    /**
     * Writes the bare values in tag order; the boolean is true for every field but total_report,
     * the last one.
     */
    public void displaySimple(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(gas_station, true);
        jcedisplayer.displaySimple(extra, true);
        jcedisplayer.displaySimple(gas_prices, true);
        jcedisplayer.displaySimple(gas_sub_list, true);
        jcedisplayer.displaySimple(my_report, true);
        jcedisplayer.displaySimple(reports, true);
        jcedisplayer.displaySimple(total_report, false);
    }
}
