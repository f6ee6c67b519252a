// Stand-in for the TAF/JCE library's holder of one int (not served by any registry): the
// in/out parameter of a proxy call.
package com.qq.taf.holder;

public final class JceIntHolder {

    public int value;

    public JceIntHolder() {
    }

    public JceIntHolder(int value) {
        this.value = value;
    }
}
