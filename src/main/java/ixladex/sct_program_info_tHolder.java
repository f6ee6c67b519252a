/*
 * Wraps one sct_program_info_t in a public field that may be null or reassigned.
 */
package ixladex;

public final class sct_program_info_tHolder
{

    public sct_program_info_tHolder()
    {
    }

    public sct_program_info_tHolder(sct_program_info_t value)
    {
        this.value = value;
    }

    public sct_program_info_t value;
}
