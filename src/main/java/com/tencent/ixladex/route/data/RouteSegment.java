/*
 * A route segment holding text info, a description and a start index. It is written to and read
 * from data streams in a fixed order: info, description, then startNum. pointCount is copied by
 * clone but is not part of the stream form, so a new object keeps it at 0 after fromStream.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.common.data.Storable;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.IxlaDexLog;

import java.io.IOException;

/**
 * 路段
 * 
 */

public class RouteSegment implements Storable, Cloneable {
    private static final String TAG = RouteSegment.class.getSimpleName();

    public int pointCount;
    protected String info = "";
    protected String description = "";

    public int startNum;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    /**
     * Reads fields in exactly the order toStream writes them; changing either side alone would
     * misalign every later read on the stream.
     */
    public void fromStream(java.io.DataInputStream in) throws IOException {
        info = FileStorageUtil.readShortString(in);
        description = FileStorageUtil.readShortString(in);
        startNum = in.readInt();
    }

    public void toStream(java.io.DataOutputStream out) throws IOException {
        FileStorageUtil.writeShortString(out, info);
        FileStorageUtil.writeShortString(out, description);
        out.writeInt(startNum);
    }

    /**
     * super.clone gives a shallow field copy. If cloning is refused, the exception is logged and
     * the same four fields are copied by hand into a new segment.
     */
    @Override
    public RouteSegment clone() {
        try {
            return (RouteSegment) super.clone();
        } catch (CloneNotSupportedException e) {
            IxlaDexLog.d(TAG, e.getMessage(), e);
            RouteSegment seg = new RouteSegment();
            seg.description = description;
            seg.info = info;
            seg.startNum = startNum;
            seg.pointCount = pointCount;
            return seg;
        }
    }
}
