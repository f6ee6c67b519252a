/*
 * A mutable box that lets a call hand back a sub_list_res_t.
 */
package ixladex;

public final class sub_list_res_tHolder
{
  public sub_list_res_tHolder()
  {
  }

  public sub_list_res_tHolder(sub_list_res_t value)
  {
    this.value = value;
  }

  public sub_list_res_t value;
}
