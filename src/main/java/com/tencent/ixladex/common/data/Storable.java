/*
 * Contract for objects that write their state to a DataOutputStream and read it back from a
 * DataInputStream.
 */
package com.tencent.ixladex.common.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface Storable {
    public void toStream(DataOutputStream out) throws IOException;

    public void fromStream(DataInputStream in) throws IOException;
}
