/*
 * A mutable box around one update_response_t reference, null until assigned.
 */
package ixladex;

public final class update_response_tHolder
{
    public update_response_t value;

    public update_response_tHolder()
    {
    }

    public update_response_tHolder(update_response_t value)
    {
        this.value = value;
    }
}
