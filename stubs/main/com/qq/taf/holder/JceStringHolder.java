// Stand-in for the TAF/JCE library's holder of one String (not served by any registry): the
// in/out parameter of a proxy call.
package com.qq.taf.holder;

public final class JceStringHolder {

    public String value;

    public JceStringHolder() {
    }

    public JceStringHolder(String value) {
        this.value = value;
    }
}
