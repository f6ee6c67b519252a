/*
 * Holds one holiday_status_t in the public value field, null unless given.
 */
package ixladex;

public final class holiday_status_tHolder {
    public holiday_status_t value;

    public holiday_status_tHolder() {
    }

    public holiday_status_tHolder(holiday_status_t value) {
        this.value = value;
    }
}
