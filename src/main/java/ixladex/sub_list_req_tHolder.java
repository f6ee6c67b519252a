/*
 * A mutable box that lets a call hand back a sub_list_req_t.
 */
package ixladex;

public final class sub_list_req_tHolder
{
  public sub_list_req_tHolder()
  {
  }

  public sub_list_req_tHolder(sub_list_req_t value)
  {
    this.value = value;
  }

  public sub_list_req_t value;
}
