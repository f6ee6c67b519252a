/*
 * A mutable box that lets a call hand back a sub_point_query_t.
 */
package ixladex;

public final class sub_point_query_tHolder
{
  public sub_point_query_tHolder()
  {
  }

  public sub_point_query_tHolder(sub_point_query_t value)
  {
    this.value = value;
  }

  public sub_point_query_t value;
}
