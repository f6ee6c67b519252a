// Stand-in for the TAF/JCE library's JceStruct (not served by any registry): the base of every
// generated struct, which writes and reads its own fields by tag.
package com.qq.taf.jce;

public abstract class JceStruct implements java.io.Serializable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }

    /** The struct's fields on one line, as displaySimple writes them; "null" for no struct. */
    public static String toDisplaySimpleString(JceStruct struct) {
        if (struct == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        struct.displaySimple(sb, 0);
        return sb.toString();
    }
}
