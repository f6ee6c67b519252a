/*
 * Pairs a gas station's basic record with a list of its oil prices as a two-field JCE struct.
 * writeTo puts gas_station under tag 0 and oil_prices under tag 1, and readFrom expects both tags.
 * It reads them through static prototypes that it builds on first use and shares across instances.
 * The price entries use gpc_gas_price_t, the same element type as the price list in
 * gpss_info_pack_t.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class gpss_real_time_price_t extends JceStruct
        implements Cloneable {
    // Prototype instances used by JceInputStream to decode each field.
    static gpc_gas_station_basic_t gasStationTemplate;
    /**
     * Filled by readFrom with a single gpc_gas_price_t sample, which tells the stream the type of
     * each decoded price entry.
     */
    static ArrayList<gpc_gas_price_t> oilPricesTemplate;
    public gpc_gas_station_basic_t gas_station;
    public ArrayList<gpc_gas_price_t> oil_prices;

    public String className() {
        return "ixladex.gpss_real_time_price_t";
    }

    public String fullClassName() {
        return "ixladex.gpss_real_time_price_t";
    }

    public gpss_real_time_price_t() {
        gas_station = null;
        oil_prices = null;
    }

    public gpss_real_time_price_t(gpc_gas_station_basic_t gas_station, ArrayList<gpc_gas_price_t> oil_prices) {
        this.gas_station = gas_station;
        this.oil_prices = oil_prices;
    }

    public gpc_gas_station_basic_t getGas_station() {
        return gas_station;
    }

    public void setGas_station(gpc_gas_station_basic_t gas_station) {
        this.gas_station = gas_station;
    }

    public ArrayList<gpc_gas_price_t> getOil_prices() {
        return oil_prices;
    }

    public void setOil_prices(ArrayList<gpc_gas_price_t> oil_prices) {
        this.oil_prices = oil_prices;
    }

    /**
     * True only when both gas_station and oil_prices match under JceUtil.equals; a null argument
     * gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            gpss_real_time_price_t other = (gpss_real_time_price_t) obj;
            return JceUtil.equals(gas_station, other.gas_station) && JceUtil.equals(oil_prices, other.oil_prices);
        }
    }

    /**
     * Always returns 0 after printing the stack trace of an exception it throws and catches
     * itself.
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
     * Returns super.clone(), or null when that fails and assertions are off.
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

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(gas_station, 0);
        jceoutputstream.write(oil_prices, 1);
    }

    /**
     * Both reads pass true as the required flag; the tag numbers must stay equal to those used in
     * writeTo.
     */
    public void readFrom(JceInputStream jceinputstream) {
        if (gasStationTemplate == null) {
            gasStationTemplate = new gpc_gas_station_basic_t();
        }
        gas_station = (gpc_gas_station_basic_t) jceinputstream.read(gasStationTemplate, 0, true);
        if (oilPricesTemplate == null) {
            oilPricesTemplate = new ArrayList<>();
            gpc_gas_price_t gasPrice = new gpc_gas_price_t();
            oilPricesTemplate.add(gasPrice);
        }
        oil_prices = (ArrayList) jceinputstream.read(oilPricesTemplate, 1, true);
    }

    public void display(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(gas_station, "gas_station");
        jcedisplayer.display(oil_prices, "oil_prices");
    }

    /**
     * Only oil_prices, the last field, is passed false.
     */
    public void displaySimple(StringBuilder stringbuilder, int level) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(gas_station, true);
        jcedisplayer.displaySimple(oil_prices, false);
    }
}
