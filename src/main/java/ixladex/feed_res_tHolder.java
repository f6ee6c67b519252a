/*
 * Wraps one feed_res_t reference in a public, replaceable value field.
 */
package ixladex;

public final class feed_res_tHolder
{
	public feed_res_t value;
	public feed_res_tHolder ()
	{
	}
	public feed_res_tHolder(feed_res_t value)
	{
		this.value = value;
	}
}
