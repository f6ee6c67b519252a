// Stand-in for the TAF library's ResponsePacket (not served by any registry): a servant call's
// reply, its return code and the encoded reply fields (tag 0 the return value, then the outputs).
package com.qq.taf;

public final class ResponsePacket {

    public int iRet = 0;
    public byte[] sBuffer = new byte[0];
}
