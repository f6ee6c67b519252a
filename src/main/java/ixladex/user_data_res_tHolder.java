/*
 * Mutable box around one user_data_res_t, empty or set by constructor.
 */
package ixladex;

public final class user_data_res_tHolder {
	public user_data_res_tHolder(){
	}
	public user_data_res_tHolder(user_data_res_t value){
		this.value = value;
	}
	public user_data_res_t value;
}
