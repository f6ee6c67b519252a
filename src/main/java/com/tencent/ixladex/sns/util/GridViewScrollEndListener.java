/*
 * Grid header animation end callback: moves the view's pullState from 2 to 3 or from 5 to 0,
 * leaves any other value as is, then re-enables pull-to-appear.
 */
package com.tencent.ixladex.sns.util;

class GridViewScrollEndListener
  implements OnGridScrollEndListener
{
  final PullToAppearForGridView view;

  GridViewScrollEndListener(PullToAppearForGridView view)
  {
    this.view = view;
  }

  public void onAnimationEnd()
  {
    if (this.view.pullState == 2)
      this.view.pullState = 3;
    else if (this.view.pullState == 5)
      this.view.pullState = 0;
    this.view.setPullToAppearEnabled(true);
  }
}
