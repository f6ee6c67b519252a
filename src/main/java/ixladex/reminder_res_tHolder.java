/*
 * Mutable box whose value field holds one reminder_res_t or null.
 */
package ixladex;

public final class reminder_res_tHolder
{
	public reminder_res_t value;

	public reminder_res_tHolder()
	{
	}

	public reminder_res_tHolder(reminder_res_t value)
	{
		this.value = value;
	}
}
