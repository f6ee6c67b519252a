/*
 * Mutable box whose value field holds one req_gift_t or null.
 */
package ixladex;

public final class req_gift_tHolder
{
	public req_gift_t value;

	public req_gift_tHolder()
	{
	}

	public req_gift_tHolder(req_gift_t value)
	{
		this.value = value;
	}
}
