/*
 * Mutable box holding one fault_info_req_t, so a callee can replace it.
 */
package ixladex;

//请求故障信息
public final class fault_info_req_tHolder {
    public fault_info_req_tHolder() {
    }

    public fault_info_req_t value;

    public fault_info_req_tHolder(fault_info_req_t t) {
        value = t;
    }
}
