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

/**
 * @ClassName: ShowMulPhoneNumsWindow
 * @Description: 多个电话号码选择窗口类
 */
public class ShowMulPhoneNumsWindow extends View {
	/**
	 * This class subclasses View, but the shown code uses it only for getContext().
	 */
	private PopupWindow popupWindow;
	private ListView listView;
	private TextView cancelButton;
	List<String> phoneNumbers;
	ShowMulPhoneNumsWindow$ShowWindowListener listener;
	/**
	 * An icon is added for every newly inflated row, so the list grows as rows are created.
	 */
	List<ImageView> itemImages = new ArrayList();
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
    public void OpenPopup(View viewAnchor, List<String> numbers, ShowMulPhoneNumsWindow$ShowWindowListener listener) {
    	phoneNumbers = numbers;
    	this.listener = listener;
    	// showPopup creates listView, so it has to run before the click listener is bound.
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
		ShowMulPhoneNumsWindow$myAdapter adapter = new ShowMulPhoneNumsWindow$myAdapter(this);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		listView.setAdapter(adapter);
        popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // A background drawable has to be set so that outside touches and the back key dismiss the
        // popup. Without one, setOutsideTouchable has no effect on older Android versions.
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
	
	/**
	 * The exit animation is switched before dismiss. Clearing the reference makes repeated calls
	 * do nothing.
	 */
	@SuppressWarnings("deprecation")
	public void dismissPopupWindow() {
    	if(popupWindow != null && popupWindow.isShowing()) {
        	popupWindow.setAnimationStyle(R.style.popupWindow_animation_SelectTypeRight);
    		popupWindow.dismiss();
    		popupWindow = null;
    	}
	}
}
