/*
 * Mutable box holding one event_info_ex_t, so a callee can replace it.
 */
package ixladex;

public final class event_info_ex_tHolder {
    public event_info_ex_tHolder() {
    }

    public event_info_ex_t value;

    public event_info_ex_tHolder(event_info_ex_t t) {
        value = t;
    }
}
