/*
 * Shows a full-screen popup that lists string resource IDs and hands the tapped ID to a listener;
 * it can also mark the first row with a red dot. OpenPopup stores the list and listener in fields.
 * It then shows the popup and only afterwards binds the item-click handler. The nested adapter
 * reads items, imageViews and showRedDot from the window it was given. A tapped row calls the
 * listener and closes the popup. The cancel view only closes it.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.util.ArrayList;
import java.util.List;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 *带有列表的弹出窗口
 *
 */
public class ShowPopupWindow extends View{
	private PopupWindow popupWindow;
	private ListView listView;
	List<Integer> items;
	ShowPopupWindow.ShowPopupWindowListener listener;
	List<ImageView> imageViews = new ArrayList<ImageView>();
	private TextView cancelView;
	/**
	 * Read by getView to decide whether the first row gets a red dot. It stays false when the
	 * one-argument constructor is used.
	 */
	Boolean showRedDot = false;
	public ShowPopupWindow(Context context) {
		super(context);
	}
	//构造函数
	public ShowPopupWindow(Context context, Boolean showRedDot){
		super(context);
		this.showRedDot = showRedDot;
	}
	/**
	 * 打开窗口
	 * @param parent
	 * @param items
	 * @param listener
	 */
	public void OpenPopup(View parent,List<Integer> items,ShowPopupWindow.ShowPopupWindowListener listener){
		this.items = items;
		this.listener = listener;
		showPopup(parent);
		bindItemClick();
	}
	
	private void showPopup(View parent) {
		View view = View.inflate(getContext(), R.layout.common_style_10,null);
		listView = (ListView)view.findViewById(R.id.common_list);//显示列表
		cancelView = (TextView) view.findViewById(R.id.cancelView);
		cancelView.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
			
		});
		//初始化适配器
		ShowPopupWindow.myAdapter adapter = new ShowPopupWindow.myAdapter(this);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		listView.setAdapter(adapter);
		
		// The focusable flag, the background drawable and outside touch together let a touch
		// outside the content close the popup.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
	}
	private void bindItemClick(){
		listView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				// Converts the tapped position back to the stored string resource ID. For example,
				// position 0 of [A, B] gives A.
				int id =(Integer)listView.getAdapter().getItem(position);
				listener.onClick(id);
				popupWindow.dismiss();
			}});
	}
	/**
	 * 削除窗口
	 */
	public void dismissPopupWindow(){
		// Repeat calls do nothing, because the field is cleared after the first dismissal.
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.setAnimationStyle(R.style.PopupAnimation_2);
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	
	

    public static interface ShowPopupWindowListener {
        public void onClick(Integer id);
    }

    static class myAdapter extends BaseAdapter
    {

        public int getCount()
        {
            return window.items.size();
        }

        public Object getItem(int position)
        {
            return window.items.get(position);
        }

        public long getItemId(int position)
        {
            // Row IDs are list positions, not resource IDs.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ShowPopupWindow.myAdapter.ViewHolder holder;
            // Reuses a recycled row only if it is a LinearLayout carrying the ViewHolder tag set
            // below; otherwise a new row is inflated.
            if(convertView != null && (convertView instanceof LinearLayout))
            {
                holder = (ShowPopupWindow.myAdapter.ViewHolder)convertView.getTag();
            } else
            {
                convertView = View.inflate(window.getContext(), R.layout.common_list_item_2, null);
                holder = new ShowPopupWindow.myAdapter.ViewHolder(this);
                holder.text = (TextView)convertView.findViewById(R.id.common_text);
                holder.image = (ImageView)convertView.findViewById(R.id.common_image);
                window.imageViews.add((ImageView)convertView.findViewById(R.id.common_image));
                // The red-dot check runs only when a row is freshly inflated for position 0. It
                // then passes the row's image view and a fixed key to RedDotManager. A recycled
                // view bound to position 0 later does not repeat the check.
                if(window.showRedDot.booleanValue() && position == 0)
                {
                    RedDotManager redDotManama = new RedDotManager();
                    redDotManama.updateRedDot(holder.image, "IS_V1_1_RED_DOT_LEADER");
                }
                convertView.setTag(holder);
            }
            // Sets the label on both new and reused rows, so recycled views show text for their
            // current position.
            holder.text.setText(window.getResources().getString(window.items.get(position).intValue()));
            return convertView;
        }

        final ShowPopupWindow window;

        myAdapter(ShowPopupWindow window)
        {
            this.window = window;
        }

        public static class ViewHolder {
            TextView text;
            ImageView image;

            final myAdapter adapter;

            public ViewHolder(myAdapter myadapter)
            {
                adapter = myadapter;
            }
        }
    }
}
