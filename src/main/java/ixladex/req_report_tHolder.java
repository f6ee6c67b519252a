/*
 * Mutable box holding one req_report_t, so a callee can replace it.
 */
package ixladex;

public final class req_report_tHolder
{
    public req_report_tHolder()
    {
    }

    public req_report_tHolder(req_report_t value)
    {
        this.value = value;
    }

    public req_report_t value;
}
