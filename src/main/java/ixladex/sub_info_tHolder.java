/*
 * A mutable box that lets a call hand back a sub_info_t.
 */
package ixladex;

public final class sub_info_tHolder
{
  public sub_info_tHolder()
  {
  }

  public sub_info_tHolder(sub_info_t value)
  {
    this.value = value;
  }

  public sub_info_t value;
}
