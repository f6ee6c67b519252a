/*
 * Boxes one get_doc_req_t in a public field a callee may replace.
 */
package ixladex;

public final class get_doc_req_tHolder{
	public get_doc_req_tHolder(){
	}

	public get_doc_req_tHolder(get_doc_req_t value){
		this.value = value;
	}

	public get_doc_req_t value;
}
