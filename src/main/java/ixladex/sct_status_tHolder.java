/*
 * Mutable box around one sct_status_t reference. A callee can assign value and the caller then
 * reads it.
 */
package ixladex;

public final class sct_status_tHolder
{
    public sct_status_tHolder()
    {
    }

    public sct_status_tHolder(sct_status_t value)
    {
        this.value = value;
    }

    public sct_status_t value;
}
