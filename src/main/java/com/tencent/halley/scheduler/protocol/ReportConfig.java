/*
 * Serializes five int settings under tags 0 to 4 and an optional ValueMap under tag 5. Every tag
 * is read with false, and each readInt receives the field's current value as its first argument.
 * writeTo always writes the five ints but writes extInfo only when it is non-null.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.encoding.JceInputStream2;
import com.tencent.halley.scheduler.encoding.JceOutputStream2;
import com.tencent.halley.scheduler.encoding.JceStruct2;

/**
 * 上报配置
 */
public final class ReportConfig extends JceStruct2 {
    /**
     * 序列号
     */
    public int seqNo = 0;

    /**
     * 错误码
     */
    public int code = 0;

    /**
     * 标记位
     */
    public int flags = 0;

    public int timeout = 0;

    /**
     * 版本
     */
    public int version = 0;

    /**
     * 扩展字段
     */
    public ValueMap extInfo = null;

    /**
     * A shared ValueMap template passed to read for tag 5, created on the first readFrom and then
     * reused by every instance.
     */
    static ValueMap extInfoDefault;

    @Override
    public final void readFrom(JceInputStream2 inputStream) {
        this.seqNo = inputStream.readInt(this.seqNo, 0, false);
        this.code = inputStream.readInt(this.code, 1, false);
        this.flags = inputStream.readInt(this.flags, 2, false);
        this.timeout = inputStream.readInt(this.timeout, 3, false);
        this.version = inputStream.readInt(this.version, 4, false);
        if (extInfoDefault == null) {
            extInfoDefault = new ValueMap();
        }
        this.extInfo = (ValueMap) inputStream.read(extInfoDefault, 5, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 outputStream) {
        outputStream.writeInt(this.seqNo, 0);
        outputStream.writeInt(this.code, 1);
        outputStream.writeInt(this.flags, 2);
        outputStream.writeInt(this.timeout, 3);
        outputStream.writeInt(this.version, 4);
        // Skipping a null extInfo matches tag 5 being read with false.
        if (this.extInfo != null)
            outputStream.writeStruct(this.extInfo, 5);
    }
}
