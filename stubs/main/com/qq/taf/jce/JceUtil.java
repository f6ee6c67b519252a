// Stand-in for the TAF/JCE library's JceUtil (not served by any registry): the helpers that the
// generated structs and proxies call.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class JceUtil {

    private JceUtil() {
    }

    /** Field equality; arrays compare by content. Primitives arrive boxed. */
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    public static <T extends Comparable<T>> int compareTo(T a, T b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return a.compareTo(b);
    }

    public static int hashCode(Object o) {
        return Arrays.deepHashCode(new Object[] {o});
    }

    /** The bytes written so far, from the start of the buffer to its position. */
    public static byte[] getJceBufArray(ByteBuffer buffer) {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    /** For callers that already hold the written bytes. */
    public static byte[] getJceBufArray(byte[] buffer) {
        return buffer;
    }
}
