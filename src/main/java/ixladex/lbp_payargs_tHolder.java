package ixladex;

/**
 * Mutable box through which a callee can hand back a replacement lbp_payargs_t in value.
 */
public final class lbp_payargs_tHolder
{
	public lbp_payargs_t value;

	public lbp_payargs_tHolder()
	{
	}

	public lbp_payargs_tHolder(lbp_payargs_t lbp_payargs_t)
	{
		value = lbp_payargs_t;
	}

}
