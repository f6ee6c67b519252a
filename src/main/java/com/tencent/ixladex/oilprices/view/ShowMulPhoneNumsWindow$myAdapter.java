package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.view.RedDotManager;

/**
	 * 电话窗口列表adapter
	 * */
		class ShowMulPhoneNumsWindow$myAdapter extends BaseAdapter {
			/**
			 * The adapter reads the window's phoneNumbers on every call rather than keeping its
			 * own copy.
			 */
			final ShowMulPhoneNumsWindow window;

			ShowMulPhoneNumsWindow$myAdapter(ShowMulPhoneNumsWindow window) {
				this.window = window;
			}

			@Override
			public int getCount() {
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
				ShowMulPhoneNumsWindow$myAdapter$ViewHolder holder;
				
				// A recycled view is reused only if it is a LinearLayout; any other view is
				// inflated afresh.
				if (convertView == null || !(convertView instanceof LinearLayout)) {
					convertView = View.inflate(window.getContext(),
							R.layout.item_call_type, null);
					holder = new ShowMulPhoneNumsWindow$myAdapter$ViewHolder();
					holder.title = (TextView) convertView
							.findViewById(R.id.call_type_name);
					holder.icon = (ImageView) convertView.findViewById(R.id.call_type_img);
					window.itemImages.add((ImageView) convertView.findViewById(R.id.call_type_img));

					// The red dot is applied only when row 0 is freshly inflated, not when a
					// recycled view is bound to it.
					if(window.showRedDot && position == 0){
						RedDotManager redDotManager = new RedDotManager();
						redDotManager.updateRedDot(holder.icon, "IS_V1_1_RED_DOT_LEADER");
					}
					
					convertView.setTag(holder);
				} else {
					holder = (ShowMulPhoneNumsWindow$myAdapter$ViewHolder) convertView.getTag();
				}
				// The text is rebound on every call, so recycled rows show the right number.
				holder.title.setText(window.phoneNumbers.get(position));

				return convertView;
			}
		}
