/*
 * Carries a reply as a JCE struct: an integer result under tag 0, an error_msg string under tag 1
 * and a list of gpss_info_pack_t under tag 2. Unlike result, tags 1 and 2 are optional: writeTo
 * omits each one when it is null, and readFrom reads both with the required flag off. On its first
 * use, readFrom creates a static one-element prototype list, shared by all instances, for decoding
 * the packs.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_gas_station_info_res_t extends JceStruct implements Cloneable {
    // Template value that tells readFrom which element type to decode.
    static ArrayList<gpss_info_pack_t> cacheInfoPacks = null;
    public int result = 0;
    /**
     * Starts as an empty string, so a default instance still writes tag 1; only an explicit null
     * skips it.
     */
    public String error_msg = "";
    /**
     * Null by default, so a default instance writes no tag 2.
     */
    public ArrayList<gpss_info_pack_t> info_packs = null;

    public String className() {
        return "ixladex.get_gas_station_info_res_t";
    }

    public String fullClassName() {
        return "ixladex.get_gas_station_info_res_t";
    }

    public get_gas_station_info_res_t() {
    }

    public get_gas_station_info_res_t(int result, String error_msg, ArrayList<gpss_info_pack_t> info_packs) {
        this.result = result;
        this.error_msg = error_msg;
        this.info_packs = info_packs;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getError_msg() {
        return this.error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public ArrayList<gpss_info_pack_t> getInfo_packs() {
        return this.info_packs;
    }

    public void setInfo_packs(ArrayList<gpss_info_pack_t> info_packs) {
        this.info_packs = info_packs;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        get_gas_station_info_res_t other = (get_gas_station_info_res_t) obj;
        // Equal when result, error_msg and info_packs all match under JceUtil.equals; a null
        // argument is never equal.
        if (JceUtil.equals(this.result, other.result) && JceUtil.equals(this.error_msg, other.error_msg) && JceUtil.equals(this.info_packs, other.info_packs)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            obj = null;
            assert false;
            return obj;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.result, 0);
        // These null checks pair with the optional reads in readFrom, so a reply with no message
        // or no packs can still be written and read.
        if (this.error_msg != null) {
            jceOutputStream.write(this.error_msg, 1);
        }
        if (this.info_packs != null) {
            jceOutputStream.write(this.info_packs, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.result = jceInputStream.read(this.result, 0, true);
        // The old error_msg is not passed in, so it is always replaced by what readString returns.
        this.error_msg = jceInputStream.readString(1, false);
        if (cacheInfoPacks == null) {
            cacheInfoPacks = new ArrayList<>();
            cacheInfoPacks.add(new gpss_info_pack_t());
        }
        // Read with the required flag off; the prototype list, not the existing info_packs, goes
        // to the stream, and the field is always replaced by the stream's result.
        this.info_packs = (ArrayList) jceInputStream.read(cacheInfoPacks, 2, false);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.result, "result");
        jceDisplayer.display(this.error_msg, "error_msg");
        jceDisplayer.display(this.info_packs, "info_packs");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // result and error_msg pass true; info_packs, the last field, passes false, so no
        // separator follows it.
        jceDisplayer.displaySimple(this.result, true);
        jceDisplayer.displaySimple(this.error_msg, true);
        jceDisplayer.displaySimple(this.info_packs, false);
    }
}
