/*
 * Pairs a sct_status_t with a list of sct_channel_t as a JCE struct that writeTo writes under tags
 * 0 and 1 and readFrom reads back. On its first call, readFrom builds two static prototypes,
 * shared by every instance, and hands them to the stream so it knows which struct and element
 * types to build. The decoded values then replace status and channels. Both tags are required on
 * read, and writeTo writes both fields without null checks.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class get_favorite_res_t extends JceStruct implements Cloneable {
    // Template values that tell readFrom which types to decode.
    static sct_status_t cacheStatus = null;
    /**
     * Once built, this list holds exactly one sct_channel_t; the decoder uses only that element's
     * type, not its contents.
     */
    static ArrayList<sct_channel_t> cacheChannels = null;
    /**
     * Both fields start null, so a default-constructed instance has neither until readFrom or a
     * setter fills them.
     */
    public sct_status_t status = null;
    public ArrayList<sct_channel_t> channels = null;

    public String className() {
        return "ixladex.get_favorite_res_t";
    }

    public String fullClassName() {
        return "ixladex.get_favorite_res_t";
    }

    public get_favorite_res_t() {
    }

    public get_favorite_res_t(sct_status_t status, ArrayList<sct_channel_t> channels) {
        this.status = status;
        this.channels = channels;
    }

    public sct_status_t getStatus() {
        return this.status;
    }

    public void setStatus(sct_status_t status) {
        this.status = status;
    }

    public ArrayList<sct_channel_t> getChannels() {
        return this.channels;
    }

    public void setChannels(ArrayList<sct_channel_t> channels) {
        this.channels = channels;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        get_favorite_res_t other = (get_favorite_res_t) obj;
        // Equal when both status and channels match under JceUtil.equals; a null argument is never
        // equal.
        if (JceUtil.equals(this.status, other.status) && JceUtil.equals(this.channels, other.channels)) {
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
        // These tags must match the ones readFrom reads, and they must stay in ascending order.
        jceOutputStream.write(this.status, 0);
        jceOutputStream.write(this.channels, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The prototype is created only when the static field is still null, so later calls on any
        // instance reuse the same object.
        if (cacheStatus == null) {
            cacheStatus = new sct_status_t();
        }
        this.status = (sct_status_t) jceInputStream.read(cacheStatus, 0, true);
        if (cacheChannels == null) {
            cacheChannels = new ArrayList<>();
            cacheChannels.add(new sct_channel_t());
        }
        // The result is cast back to a raw ArrayList; the element type comes from the prototype at
        // run time, not from the cast.
        this.channels = (ArrayList) jceInputStream.read(cacheChannels, 1, true);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.status, "status");
        jceDisplayer.display(this.channels, "channels");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // status passes true and channels, the last field, passes false, so no separator follows
        // it.
        jceDisplayer.displaySimple(this.status, true);
        jceDisplayer.displaySimple(this.channels, false);
    }
}
