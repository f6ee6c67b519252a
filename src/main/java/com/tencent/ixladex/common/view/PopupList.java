/*
 * Wraps a focusable PopupWindow whose content is an inflated layout holding a ListView, so callers
 * can show a list as a drop-down or at a screen position. The constructor builds the window and
 * finds the list once; setAdapter and setOnItemClickListener then act on that list, while the show
 * and dismiss methods forward to the window. Item clicks go through a PopupListItemClickListener
 * built from this PopupList and the caller's listener.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.ixladex.R;

public class PopupList {
	
	private PopupWindow popupWindow;
	private ListView listView;
	private Context context;
	
	public PopupList(Context context) {
		super();
		this.context = context;
		
		popupWindow = new PopupWindow(context);
		initPopup( context );
	}

	private void initPopup(Context context){
		// Focusable lets the popup take input focus, so its list gets key events.
		popupWindow.setFocusable( true );

		View view = LayoutInflater.from(context).inflate(R.layout.taxiselect_popup_view, null);

		Drawable drawable = getDrawableById( R.drawable.choicebox );
		
		popupWindow.setBackgroundDrawable( drawable );
		popupWindow.setContentView( view );
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		// The layout must hold a ListView with id list, or listView stays null and setAdapter
		// fails.
		listView = (ListView) view.findViewById( R.id.list );
	}
	
	public void setBackground( Drawable drawable ){
		popupWindow.setBackgroundDrawable( drawable );
	}
	
	private Drawable getDrawableById( int id ){
		return context.getResources().getDrawable( id );
	}
	
	public void setAdapter( BaseAdapter adapter ){
		listView.setAdapter( adapter );
	}
	
	public void setOnItemClickListener( AdapterView.OnItemClickListener listener ){
		listView.setOnItemClickListener( new PopupListItemClickListener( this, listener ) );
	}
	
	public void dismiss(){
		popupWindow.dismiss();
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener( onDismissListener );
	}
	
	public void showAsDropDown( View view, int offsetX, int offsetY ){
		popupWindow.showAsDropDown( view, offsetX, offsetY );
	}
	
	public void showAtLocation( View view, int gravity, int x, int y ){
		// This overload sizes the window to its content; the other takes explicit sizes.
		popupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
		popupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
		popupWindow.showAtLocation( view, gravity, x, y);
	}
	
	public void showAtLocation( View view, int gravity, int x, int y, int width, int height ){
		popupWindow.setWidth( width );
		popupWindow.setHeight( height );
		popupWindow.showAtLocation( view, gravity, x, y);
	}
	
	public int getWidth(){
		// The popuplist_width dimension truncated to whole pixels, not the window's actual width.
		return (int) context.getResources().getDimension( R.dimen.popuplist_width );
	}
	
}
