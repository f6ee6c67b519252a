/*
 * A walking hint with a start, a count (num) and a type code such as overpass or underpass. Each
 * one is stored as a version int, two ints and a short string. The static helpers write a list as
 * a one-byte count followed by each tip, and read it back the same way.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.common.data.Storable;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 步行提示
 * 
 */

public class Tip implements Storable {
    public static final String TYPE_OVERPASS = "o";
    public static final String TYPE_UNDERPASS = "u";

    public int start;
    public int num;
    public String type;

    public Tip(int start, int num, String type) {
        this.start = start;
        this.num = num;
        this.type = type;
    }

    public Tip() {
    }

    public void fromStream(DataInputStream in) throws IOException {
        // The version is read only to keep the stream aligned; its value is not checked.
        @SuppressWarnings("unused")
        int version = in.readInt();
        start = in.readInt();
        num = in.readInt();
        type = FileStorageUtil.readShortString(in);
    }

    public void toStream(DataOutputStream out) throws IOException {
        out.writeInt(1); // version
        out.writeInt(start);
        out.writeInt(num);
        FileStorageUtil.writeShortString(out, type);
    }

    /**
     * A count of 0 returns null rather than an empty list. Because tipsToStream writes 0 for null,
     * a null list round-trips as null and so does an empty list.
     */
    public static ArrayList<Tip> tipsFromStream(DataInputStream in) throws IOException {
        ArrayList<Tip> tips = null;
        int size = in.readByte();
        if (size == 0) {
            return tips;
        }
        tips = new ArrayList<Tip>();
        for (int i = 0; i < size; i++) {
            tips.add((Tip) FileStorageUtil.fromStream(in, new Tip()));
        }
        return tips;
    }

    /**
     * Each tip goes through FileStorageUtil.toStream, matching the FileStorageUtil.fromStream call
     * that tipsFromStream uses to read it back.
     */
    public static void tipsToStream(DataOutputStream out, ArrayList<Tip> tips) throws IOException {
        if (tips == null) {
            out.writeByte(0);
        } else {
            out.writeByte(tips.size());
            for (Tip tip : tips) {
                FileStorageUtil.toStream(out, tip);
            }
        }
    }
}
