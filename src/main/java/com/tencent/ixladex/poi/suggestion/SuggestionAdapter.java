package com.tencent.ixladex.poi.suggestion;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Suggestion;

/**
 * 联想词语adapter
 * 
 */
class SuggestionAdapter extends BaseAdapter {
  final ViewSuggestion view;
  private SuggestionData data;

  SuggestionAdapter(ViewSuggestion suggestionView) {
    super();
    view = suggestionView;
  }

  public void setData(SuggestionData suggestiondata) {
    data = suggestiondata;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null holder and a null list both count as zero rows, so an empty panel needs no special
    // case.
    return data == null || data.getListSuggestion() == null ? 0 : data.getListSuggestion().size();
  }

  @Override
  public Object getItem(int i) {
    return data == null || data.getListSuggestion() == null ? null : data.getListSuggestion().get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  /**
   * Reuses convertView when one is given, and otherwise inflates the normal POI row. Every branch
   * resets the address visibility and text, so a recycled row never shows a stale address.
   */
  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    View view1 = view;
    if (view1 == null) {
      view1 =
          LayoutInflater.from(this.view.getContext()).inflate(
              R.layout.layout_list_item_poi_normal, null, false);
    }
    Suggestion suggestion = (Suggestion) getItem(i);
    ImageView imageview = (ImageView) view1.findViewById(R.id.flag_index);
    imageview.setImageResource(R.drawable.icon_map_pin);
    TextView textview = (TextView) view1.findViewById(R.id.text_name);
    textview.setText(suggestion.name);
    TextView textview1 = (TextView) view1.findViewById(R.id.text_address);
    // With no address, the address line is hidden and the name takes the single-line gravity.
    // Otherwise it takes the gravity for sitting above the address.
    if (TextUtils.isEmpty(suggestion.address)) {
      textview1.setVisibility(View.GONE);
      textview.setGravity(Gravity.CENTER_VERTICAL);
    } else {
      textview.setGravity(Gravity.BOTTOM | Gravity.LEFT);
      textview1.setText(suggestion.address);
      textview1.setVisibility(View.VISIBLE);
    }
    // The content area is tagged with the name for word clicks, and the row itself with the whole
    // Suggestion.
    View view2 = view1.findViewById(R.id.poi_list_item_content);
    view2.setOnClickListener(this.view.wordClickListener);
    view2.setTag(suggestion.name);
    view1.setTag(suggestion);
    return view1;
  }
}
