// Stand-in for the TAF/JCE library's holder of one ArrayList (not served by any registry): the
// in/out parameter of a proxy call.
package com.qq.taf.holder;

public final class JceArrayListHolder {

    public java.util.ArrayList value;

    public JceArrayListHolder() {
    }

    public JceArrayListHolder(java.util.ArrayList value) {
        this.value = value;
    }
}
