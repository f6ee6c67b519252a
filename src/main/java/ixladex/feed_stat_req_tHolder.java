/*
 * Wraps one feed_stat_req_t reference in a public, replaceable value field.
 */
package ixladex;

public final class feed_stat_req_tHolder
{
	public feed_stat_req_t value;
	public feed_stat_req_tHolder ()
	{
	}
	public feed_stat_req_tHolder(feed_stat_req_t value)
	{
		this.value = value;
	}
}
