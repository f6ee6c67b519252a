/*
 * A mutable box that lets a call hand back a sub_point_info_t.
 */
package ixladex;

public final class sub_point_info_tHolder
{
  public sub_point_info_tHolder()
  {
  }

  public sub_point_info_tHolder(sub_point_info_t value)
  {
    this.value = value;
  }

  public sub_point_info_t value;
}
