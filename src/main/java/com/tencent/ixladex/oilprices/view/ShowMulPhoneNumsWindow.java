/*
 * Shows a full-screen bottom popup listing phone numbers and reports the one the user picks to a
 * listener. OpenPopup stores the numbers and the listener, builds and shows the popup, then binds
 * the row click handler. The adapter reads the window's phoneNumbers field directly instead of
 * keeping a copy, so the list must be set, and must not be null, before the popup is laid out.
 * dismissPopupWindow closes the popup and drops it, so the next OpenPopup builds a new one. The
 * View base class is used here to supply the Context for inflating layouts.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.tencent.ixladex.sns.view.RedDotManager;

/**
 * @ClassName: ShowMulPhoneNumsWindow
 * @Description: 多个电话号码选择窗口类
 */
public class ShowMulPhoneNumsWindow extends View {
	private PopupWindow popupWindow;
	private ListView listView;
	private TextView cancelButton;
	List<String> phoneNumbers;
	ShowMulPhoneNumsWindow.ShowWindowListener listener;
	/**
	 * Gets one icon for each newly inflated row; recycled rows are not added again.
	 */
	List<ImageView> itemImages = new ArrayList();
	/**
	 * When true, the row first inflated at position 0 gets a red dot through RedDotManager.
	 */
	Boolean showRedDot = false;
	
    public ShowMulPhoneNumsWindow(Context context) {
        super(context);
    }

    public ShowMulPhoneNumsWindow(Context context, Boolean isRedNeedShow) {
        super(context);
        showRedDot = isRedNeedShow;
    }
    
	 /***
     * 打开电话窗口
     */
    public void OpenPopup(View viewAnchor, List<String> numbers, ShowMulPhoneNumsWindow.ShowWindowListener listener) {
    	// The numbers and listener are stored before showPopup so the adapter has data when the
    	// list is laid out. bindItemClickListener runs after it because listView is only assigned
    	// inside showPopup.
    	phoneNumbers = numbers;
    	this.listener = listener;
    	showPopup(viewAnchor);
    	bindItemClickListener();
    }

    /***
     * 显示弹出式窗口
     * 
     * @param viewAnchor
     *            要弹出的锚点控件
     */
    private void showPopup(View viewAnchor) {
    	View popupView = View.inflate(getContext(), R.layout.select_call_type, null);
    	listView = (ListView) popupView.findViewById(R.id.call_type_listview);
    	cancelButton = (TextView) popupView.findViewById(R.id.call_type_cancel);
    	cancelButton.setOnClickListener(new PhoneNumsDismissListener(this));
		ShowMulPhoneNumsWindow.myAdapter adapter = new ShowMulPhoneNumsWindow.myAdapter(this);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		listView.setAdapter(adapter);
        popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // A non-null background is needed on older Android versions for outside taps and the back
        // key to dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true); // 设置允许在外点击消失
        popupWindow.setFocusable(true);
        
        popupWindow.showAtLocation(viewAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 设置PopupWindow进入和退出动画
        popupWindow.setAnimationStyle(R.style.popupWindow_animation_SelectType);
	}
    
    private void bindItemClickListener() {
    	listView.setOnItemClickListener(new PhoneNumsItemClickListener(this));
    }
	
	@SuppressWarnings("deprecation")
	public void dismissPopupWindow() {
    	// The exit animation style is switched just before dismissing. Setting the field to null
    	// makes repeated calls do nothing.
    	if(popupWindow != null && popupWindow.isShowing()) {
        	popupWindow.setAnimationStyle(R.style.popupWindow_animation_SelectTypeRight);
    		popupWindow.dismiss();
    		popupWindow = null;
    	}
	}

    /**
     * Callback that receives the phone number string of the chosen row.
     */
    public static interface ShowWindowListener {
    		public void onClick(String phoneNumber);
    	}

    /**
    	 * 电话窗口列表adapter
    	 * */
    		static class myAdapter extends BaseAdapter {
    			final ShowMulPhoneNumsWindow window;

    			myAdapter(ShowMulPhoneNumsWindow window) {
    				this.window = window;
    			}

    			@Override
    			public int getCount() {
    				// Reads the window's list live on each call, so changes to phoneNumbers show
    				// after a data change notice. A null list throws here.
    				return window.phoneNumbers.size();
    			}

    			@Override
    			public Object getItem(int position) {
    				return window.phoneNumbers.get(position);
    			}

    			@Override
    			public long getItemId(int position) {
    				return position;
    			}

    			@Override
    			public View getView(int position, View convertView, ViewGroup parent) {
    				ShowMulPhoneNumsWindow.myAdapter.ViewHolder holder;
				
    				// A row is reused only when it is a LinearLayout carrying a holder; anything
    				// else gets a freshly inflated row and a new holder.
    				if (convertView == null || !(convertView instanceof LinearLayout)) {
    					convertView = View.inflate(window.getContext(),
    							R.layout.item_call_type, null);
    					holder = new ShowMulPhoneNumsWindow.myAdapter.ViewHolder();
    					holder.title = (TextView) convertView
    							.findViewById(R.id.call_type_name);
    					holder.icon = (ImageView) convertView.findViewById(R.id.call_type_img);
    					window.itemImages.add((ImageView) convertView.findViewById(R.id.call_type_img));

    					// Checked only when a row is inflated. A recycled row that later shows
    					// position 0 is not checked again, and a reused icon keeps whatever state
    					// it had.
    					if(window.showRedDot && position == 0){
    						RedDotManager redDotManager = new RedDotManager();
    						redDotManager.updateRedDot(holder.icon, "IS_V1_1_RED_DOT_LEADER");
    					}
					
    					convertView.setTag(holder);
    				} else {
    					holder = (ShowMulPhoneNumsWindow.myAdapter.ViewHolder) convertView.getTag();
    				}
    				// The number text is set on every call, for both new and recycled rows.
    				holder.title.setText(window.phoneNumbers.get(position));

    				return convertView;
    			}
		

        public static class ViewHolder {
        			TextView title;
        			ImageView icon;
        		}
    }
}
