/*
 * Fixed set of three response codes held as single instances, each pairing an integer code with
 * its name; convert maps a code or name back to its instance, and readResolve keeps deserialized
 * copies identical to those instances.
 */
package ixladex;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class RESPONSE_CODE implements Serializable {
    public static final int _RC_OK = 20000;
    public static final int _RC_BAD_REQUEST = -100;
    public static final int _RC_SERVER_STOP = -1;

    /**
     * Declared before the constants so the array exists when each constructor stores itself at its
     * index.
     */
    private static RESPONSE_CODE[] values = new RESPONSE_CODE[3];
    public static final RESPONSE_CODE RC_OK = new RESPONSE_CODE(0, _RC_OK, "RC_OK");
    public static final RESPONSE_CODE RC_BAD_REQUEST = new RESPONSE_CODE(1, _RC_BAD_REQUEST, "RC_BAD_REQUEST");
    public static final RESPONSE_CODE RC_SERVER_STOP = new RESPONSE_CODE(2, _RC_SERVER_STOP, "RC_SERVER_STOP");

    /**
     * Linear search by code, for example convert(-100) returns RC_BAD_REQUEST; an unknown code
     * returns null, or raises AssertionError when assertions are enabled.
     */
    public static RESPONSE_CODE convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        assert (false);
        return null;
    }

    public static RESPONSE_CODE convert(String str) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(str)) {
                return values[i];
            }
        }
        assert (false);
        return null;
    }

    public int value() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.description;
    }

    private RESPONSE_CODE(int index, int code, String str) {
        this.description = str;
        this.code = code;
        values[index] = this;
    }

    /**
     * Replaces a deserialized object with the constant that has the same code, or keeps the object
     * itself if none matches.
     */
    private Object readResolve() throws ObjectStreamException {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == this.code) {
                return values[i];
            }
        }
        return this;
    }

    private int code;

    private String description = new String();
}
