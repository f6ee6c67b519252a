/*
 * Mutable box around one user_data_info_t, empty or set by constructor.
 */
package ixladex;

public final class user_data_info_tHolder {
	public user_data_info_tHolder(){
	}
	public user_data_info_tHolder(user_data_info_t value){
		this.value = value;
	}
	public user_data_info_t value;
}
