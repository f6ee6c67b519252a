/*
 * List adapter for search keyword history, with one holder per recycled row. getCount reports the
 * list size and caches it in count, and getView uses that cached value to style rows by position.
 * Neither setKeywordData nor clearList calls notifyDataSetChanged itself.
 */
package com.tencent.ixladex.radio.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Utils;

import java.util.List;

public class KeywordHistoryAdapter extends BaseAdapter {

	private List<String> keywords;
	/**
	 * Size cached by the last getCount call. getView compares positions against it, so it lags if
	 * the list changes before the adapter view asks for the count again.
	 */
	private int count;

	public KeywordHistoryAdapter(List<String> keywords) {
		super();
		this.keywords = keywords;
	}

	public void setKeywordData(List<String> keywords) {
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		int size = 0;
		if (this.keywords != null) {
			count = size = this.keywords.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return this.keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Empties the list object that was passed in, so the caller's list is cleared as well.
	 */
	public void clearList() {
		if(keywords != null){
			keywords.clear();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeywordHistoryViewHolder keywordHistoryViewHolder;
		if (convertView == null) {
			keywordHistoryViewHolder = new KeywordHistoryViewHolder(this);
			convertView = LayoutInflater.from(MapApplication.getContext())
					.inflate(R.layout.radio_keyword_history_item, null);
			keywordHistoryViewHolder.textView = (TextView) convertView
					.findViewById(R.id.keyword_history_item_text);
			keywordHistoryViewHolder.itemView = convertView
					.findViewById(R.id.keyword_history_item);
			keywordHistoryViewHolder.dividerView = convertView
					.findViewById(R.id.remark_item_divider);
			keywordHistoryViewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.keyword_history_item_image);
			keywordHistoryViewHolder.deleteView = (ImageView) convertView
					.findViewById(R.id.keyword_history_item_delete);
			keywordHistoryViewHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.iv_end);
			convertView.setTag(keywordHistoryViewHolder);
		} else {
			keywordHistoryViewHolder = (KeywordHistoryViewHolder) convertView
					.getTag();
		}
		// Rows outside 0..count-1 are returned without rebinding. With count 4: row 0 gets the
		// delete icon, row 2 the arrow, and row 3 the extra item view with no divider, while rows
		// 0 to 2 keep their dividers.
		if (position >= 0 && position < count) {
			if (position == count - 2) {
				keywordHistoryViewHolder.arrowView.setVisibility(View.VISIBLE);
			} else {
				keywordHistoryViewHolder.arrowView.setVisibility(View.GONE);
			}

			if (position == count - 1) {
				keywordHistoryViewHolder.itemView.setVisibility(View.VISIBLE);
				keywordHistoryViewHolder.dividerView.setVisibility(View.GONE);
			} else {
				keywordHistoryViewHolder.itemView.setVisibility(View.GONE);
				keywordHistoryViewHolder.dividerView
						.setVisibility(View.VISIBLE);
			}

			if (position == 0) {
				keywordHistoryViewHolder.deleteView.setVisibility(View.VISIBLE);
			} else {
				keywordHistoryViewHolder.deleteView.setVisibility(View.GONE);
			}
			String value = this.keywords.get(position);
			// Values that Utils.isNull flags are shown as empty text, so a recycled row does not
			// keep an older keyword.
			if (!Utils.isNull(value)) {
				keywordHistoryViewHolder.textView.setText(value);
			} else {
				keywordHistoryViewHolder.textView.setText("");
			}
		}
		return convertView;
	}

}
