/*
 * Boxes one get_channel_info_res_t in a public field that a callee may replace.
 */
package ixladex;

public final class get_channel_info_res_tHolder{
	public get_channel_info_res_tHolder(){
	}

	public get_channel_info_res_tHolder(get_channel_info_res_t value){
		this.value = value;
	}

	public get_channel_info_res_t value;
}
