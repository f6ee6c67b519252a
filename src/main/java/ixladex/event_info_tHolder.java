/*
 * Mutable box holding one event_info_t, so a callee can replace it.
 */
package ixladex;

public final class event_info_tHolder {
    public event_info_tHolder() {
    }

    public event_info_t value;

    public event_info_tHolder(event_info_t t) {
        value = t;
    }
}
