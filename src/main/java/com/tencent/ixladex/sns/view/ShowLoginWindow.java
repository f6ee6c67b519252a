/*
 * Shows a full-screen popup that lists string resource IDs and reports the tapped one back to a
 * caller. OpenPopup stores the ID list and listener in fields. It then builds and shows the popup,
 * and only after that attaches the item-click handler. The nested adapter reads those same fields
 * through its window reference, so the list must be in place before the adapter asks for rows. A
 * tapped row passes its ID to the listener and closes the popup. The cancel view closes the popup
 * without calling the listener.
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
public class ShowLoginWindow extends View{
	private PopupWindow popupWindow;
	private ListView listView;
	/**
	 * Each entry is a string resource ID. The adapter resolves it with getString, so a value that
	 * is not a resource ID fails when its row is drawn.
	 */
	List<Integer> items;
	ShowLoginWindow.ShowPopupWindowListener listener;
	/**
	 * getView fills this with the image view of each newly inflated row; recycled rows add
	 * nothing.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();
	private TextView cancelView;
	public ShowLoginWindow(Context context) {
		super(context);
	}
	/**
	 * 打开窗口
	 * @param parent
	 * @param items
	 * @param listener
	 */
	public void OpenPopup(View parent,List<Integer> items,ShowLoginWindow.ShowPopupWindowListener listener){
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
		ShowLoginWindow.myAdapter adapter = new ShowLoginWindow.myAdapter(this);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		listView.setAdapter(adapter);
		
		// The last argument makes the popup focusable. Together with the non-null background
		// drawable and outside touch enabled below, this lets a touch outside the content close
		// the popup.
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
				// getItem returns the Integer stored at this position, so id is the tapped row's
				// string resource ID. For example, position 1 of the list [A, B] gives B.
				int id =(Integer)listView.getAdapter().getItem(position);
				listener.onClick(id);
				popupWindow.dismiss();
			}});
	}
	/**
	 * 削除窗口
	 */
	public void dismissPopupWindow(){
		// Does nothing if OpenPopup was never called or the popup is already closed. Clearing the
		// field makes a repeat call a no-op until the popup is opened again.
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.setAnimationStyle(R.style.PopupAnimation_2);
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	
	

    /**
     * Reads its rows straight from the enclosing window's items field, so getCount and getItem
     * reflect that list at the moment the ListView asks.
     */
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
            // Row IDs are positions, not the stored resource IDs.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ShowLoginWindow.myAdapter.ViewHolder holder;
            // A recycled row is reused only when it is a LinearLayout, and its tag is expected to
            // be the ViewHolder set below. Any other view, or null, causes a fresh inflation.
            if(convertView != null && (convertView instanceof LinearLayout))
            {
                holder = (ShowLoginWindow.myAdapter.ViewHolder)convertView.getTag();
            } else
            {
                convertView = View.inflate(window.getContext(), R.layout.common_list_item_2, null);
                holder = new ShowLoginWindow.myAdapter.ViewHolder(this);
                holder.text = (TextView)convertView.findViewById(R.id.common_text);
                holder.image = (ImageView)convertView.findViewById(R.id.common_image);
                window.imageViews.add((ImageView)convertView.findViewById(R.id.common_image));
                convertView.setTag(holder);
            }
            // Runs for both new and recycled rows, so a reused row always shows the text for its
            // current position.
            holder.text.setText(window.getResources().getString(window.items.get(position).intValue()));
            return convertView;
        }

        final ShowLoginWindow window;

        myAdapter(ShowLoginWindow window)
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

    /**
     * Receives the string resource ID of the chosen row.
     */
    public static interface ShowPopupWindowListener {
        public void onClick(Integer id);
    }
}
