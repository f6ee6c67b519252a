/*
 * Boxes one get_categories_req_t in a public field that a callee may replace.
 */
package ixladex;

public final class get_categories_req_tHolder{
	public get_categories_req_tHolder(){
	}

	public get_categories_req_tHolder(get_categories_req_t value){
		this.value = value;
	}

	public get_categories_req_t value;
}
