/*
 * Mutable box for one get_order_result_res_t, kept in a public field that starts out null.
 */
package ixladex;

public final class get_order_result_res_tHolder
{
	public get_order_result_res_t value;

    public get_order_result_res_tHolder() {
	}

    public get_order_result_res_tHolder(get_order_result_res_t value) {
        this.value = value;
	}
	
}
