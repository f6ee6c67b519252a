/*
 * Wraps one sct_channel_t in a public field that may be null or reassigned.
 */
package ixladex;

public final class sct_channel_tHolder
{

    public sct_channel_tHolder()
    {
    }

    public sct_channel_tHolder(sct_channel_t value)
    {
        this.value = value;
    }

    public sct_channel_t value;
}
