/*
 * Mutable box around one lbp_status_t, so a callee can hand one back through value.
 */
package ixladex;

public final class lbp_status_tHolder
{
	public lbp_status_t value;

	public lbp_status_tHolder()
	{
	}

	public lbp_status_tHolder(lbp_status_t lbp_status_t)
	{
		value = lbp_status_t;
	}

}
