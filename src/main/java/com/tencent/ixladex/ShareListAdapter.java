/*
 * List adapter that turns a list of share-target labels into rows with an icon and a name. Each
 * row is inflated from the share layout with the share manager's context, and its label picks one
 * of six fixed icons and texts. The item id is simply the position.
 */
package com.tencent.ixladex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class ShareListAdapter
  extends BaseAdapter
{
  final ShareManager shareManager;
  /**
   * The constructor keeps the caller's list itself, not a copy, so its size and entries are read
   * live on each call.
   */
  private List<String> items;
  
  public ShareListAdapter(ShareManager shareManager, List items)
  {
    this.shareManager = shareManager;
    this.items = items;
  }
  
  @Override
  public Object getItem(int position)
  {
    return getItemAt(position);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  public String getItemAt(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A new row is inflated on every call, and convertView is never reused.
    View view = View.inflate(this.shareManager.context, R.layout.share_list_layout, null);
    ImageView iconView = (ImageView)view.findViewById(R.id.iv_share_icon);
    TextView nameView = (TextView)view.findViewById(R.id.tv_share_name);
    String label = getItemAt(position);
    // Matching is exact and case-sensitive. A label outside the six known ones leaves the layout's
    // default icon and text untouched, and a null entry throws NullPointerException here.
    if (label.equals("微信朋友圈"))
    {
      iconView.setImageResource(R.drawable.share_list_local_image_view_icon_4);
      nameView.setText("微信朋友圈");
    }
    else if (label.equals("微信好友"))
    {
      iconView.setImageResource(R.drawable.share_list_local_image_view_icon_5);
      nameView.setText("微信好友");
    }
    else if (label.equals("QQ空间"))
    {
      iconView.setImageResource(R.drawable.share_list_local_image_view_icon);
      nameView.setText("QQ空间");
    }
    else if (label.equals("腾讯微博"))
    {
      iconView.setImageResource(R.drawable.share_list_local_image_view_icon_3);
      nameView.setText("腾讯微博");
    }
    else if (label.equals("新浪微博"))
    {
      iconView.setImageResource(R.drawable.share_list_local_image_view_icon_2);
      nameView.setText("新浪微博");
    }
    else if (label.equals("短信"))
    {
      iconView.setImageResource(R.drawable.share_list_local_image_view_icon_6);
      nameView.setText("短信");
    }
    return view;
  }
}
