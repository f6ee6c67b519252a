/*
 * Mutable box whose public value field lets a callee hand back a get_sub_res_t.
 */
package ixladex;

/**
 * 返回订阅信息
 */
public final class get_sub_res_tHolder {
    public get_sub_res_tHolder() {
    }

    public get_sub_res_tHolder(get_sub_res_t value) {
        this.value = value;
    }

    public get_sub_res_t value;
}
