/*
 * Carries one channel id as a JCE struct: writeTo puts it at tag 0 and readFrom takes it back from
 * tag 0 as a required field.
 */
package ixladex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Asks for the programmes of one radio channel.
 */
public final class get_program_list_req_t extends JceStruct implements Cloneable {

    public long channel_id = 0L;

    public get_program_list_req_t() {
    }

    public get_program_list_req_t(long channel_id) {
        this.channel_id = channel_id;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Equality is by channel_id alone; a null argument gives false.
        get_program_list_req_t t = (get_program_list_req_t) o;
        return JceUtil.equals(channel_id, t.channel_id);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(channel_id, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The current channel_id is passed as the default, but since the field is required a
        // stream without tag 0 fails instead of falling back to it.
        this.channel_id = _is.read(channel_id, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(channel_id, "channel_id");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(channel_id, false);
    }
}
