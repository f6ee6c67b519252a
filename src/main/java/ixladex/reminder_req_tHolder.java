/*
 * Mutable box whose value field holds one reminder_req_t or null.
 */
package ixladex;

public final class reminder_req_tHolder
{
	public reminder_req_t value;

	public reminder_req_tHolder()
	{
	}

	public reminder_req_tHolder(reminder_req_t value)
	{
		this.value = value;
	}
}
