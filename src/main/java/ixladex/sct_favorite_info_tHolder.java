/*
 * Wraps one sct_favorite_info_t in a public field that may be null or reassigned.
 */
package ixladex;

public final class sct_favorite_info_tHolder
{

    public sct_favorite_info_tHolder()
    {
    }

    public sct_favorite_info_tHolder(sct_favorite_info_t value)
    {
        this.value = value;
    }

    public sct_favorite_info_t value;
}
