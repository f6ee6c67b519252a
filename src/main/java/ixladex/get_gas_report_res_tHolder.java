/*
 * Wraps one mutable get_gas_report_res_t reference, which stays null unless passed to the
 * constructor.
 */
package ixladex;

public final class get_gas_report_res_tHolder {
    public get_gas_report_res_t value;

    public get_gas_report_res_tHolder() {
    }

    public get_gas_report_res_tHolder(get_gas_report_res_t value) {
        this.value = value;
    }
}
