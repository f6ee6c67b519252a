/*
 * Wraps one feed_req_t reference in a public, replaceable value field.
 */
package ixladex;

public final class feed_req_tHolder
{
	public feed_req_t value;
	public feed_req_tHolder ()
	{
	}
	public feed_req_tHolder(feed_req_t value)
	{
		this.value = value;
	}
}
