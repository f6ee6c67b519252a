/*
 * Feeds keyword suggestions into a list view. Each row shows a pin icon, the suggestion's name
 * and, when present, its address. Rows read whatever SuggestionData was last passed to setData. A
 * click on a row's content area goes to the word click listener held by the owning ViewSuggestion,
 * with the suggestion name as the view's tag.
 */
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
  /**
   * Owning suggestion view: it supplies the inflation context and the click listener, both read on
   * every getView call.
   */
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
    // A missing data object or list counts as zero rows, so the list is empty until data is set.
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

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    View row = view;
    if (row == null) {
      row =
          LayoutInflater.from(this.view.getContext()).inflate(
              R.layout.layout_list_item_poi_normal, null, false);
    }
    Suggestion suggestion = (Suggestion) getItem(position);
    ImageView imageview = (ImageView) row.findViewById(R.id.flag_index);
    imageview.setImageResource(R.drawable.icon_map_pin);
    TextView nameView = (TextView) row.findViewById(R.id.text_name);
    nameView.setText(suggestion.name);
    TextView addressView = (TextView) row.findViewById(R.id.text_address);
    // Both branches set visibility and gravity, so a recycled row never keeps the other branch's
    // layout.
    if (TextUtils.isEmpty(suggestion.address)) {
      addressView.setVisibility(View.GONE);
      nameView.setGravity(Gravity.CENTER_VERTICAL);
    } else {
      nameView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
      addressView.setText(suggestion.address);
      addressView.setVisibility(View.VISIBLE);
    }
    View contentView = row.findViewById(R.id.poi_list_item_content);
    contentView.setOnClickListener(this.view.wordClickListener);
    contentView.setTag(suggestion.name);
    row.setTag(suggestion);
    return row;
  }
}
