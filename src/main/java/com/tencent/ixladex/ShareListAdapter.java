package com.tencent.ixladex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter over share-target labels. Each label chooses the icon and the text shown for its row.
 */
class ShareListAdapter
  extends BaseAdapter
{
  final ShareManager shareManager;
  private List<String> items;
  
  public ShareListAdapter(ShareManager paramShareManager, List paramList)
  {
    this.shareManager = paramShareManager;
    this.items = paramList;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  public String getItemAt(int paramInt)
  {
    return (String)this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new row is inflated on every call, and paramView is never reused.
    View localView = View.inflate(this.shareManager.context, R.layout.share_list_layout, null);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.iv_share_icon);
    TextView localTextView = (TextView)localView.findViewById(R.id.tv_share_name);
    String str = getItemAt(paramInt);
    // Labels are matched by exact string equality. A label other than these six keeps the layout's
    // default icon and text.
    if (str.equals("微信朋友圈"))
    {
      localImageView.setImageResource(R.drawable.share_list_local_image_view_icon_4);
      localTextView.setText("微信朋友圈");
    }
    else if (str.equals("微信好友"))
    {
      localImageView.setImageResource(R.drawable.share_list_local_image_view_icon_5);
      localTextView.setText("微信好友");
    }
    else if (str.equals("QQ空间"))
    {
      localImageView.setImageResource(R.drawable.share_list_local_image_view_icon);
      localTextView.setText("QQ空间");
    }
    else if (str.equals("腾讯微博"))
    {
      localImageView.setImageResource(R.drawable.share_list_local_image_view_icon_3);
      localTextView.setText("腾讯微博");
    }
    else if (str.equals("新浪微博"))
    {
      localImageView.setImageResource(R.drawable.share_list_local_image_view_icon_2);
      localTextView.setText("新浪微博");
    }
    else if (str.equals("短信"))
    {
      localImageView.setImageResource(R.drawable.share_list_local_image_view_icon_6);
      localTextView.setText("短信");
    }
    return localView;
  }
}
