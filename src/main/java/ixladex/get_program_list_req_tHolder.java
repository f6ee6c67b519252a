/*
 * Mutable box for one get_program_list_req_t, kept in a public field that starts out null.
 */
package ixladex;

public final class get_program_list_req_tHolder
{
	public get_program_list_req_t value;

    public get_program_list_req_tHolder() {
	}

    public get_program_list_req_tHolder(get_program_list_req_t value) {
        this.value = value;
	}
	
}
