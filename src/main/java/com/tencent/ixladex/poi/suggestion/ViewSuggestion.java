/*
 * Shows keyword suggestions as a list inside a frame layout. Every constructor inflates the
 * suggestion layout, binds a SuggestionAdapter to this view and adds the content. In the layout
 * editor, or when no inflater is available, the list and adapter stay null. Callers set item,
 * scroll and word click listeners here and push new data through updateView.
 */
package com.tencent.ixladex.poi.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.ixladex.R;

public class ViewSuggestion extends FrameLayout {
  private View contentView;
  private ListView listView;
  /**
   * Package-visible so SuggestionAdapter can attach it to each row's content area. It is read on
   * every getView, so rows bound after a change get the new listener.
   */
  View.OnClickListener wordClickListener;
  private SuggestionAdapter adapter;

  public ViewSuggestion(Context context) {
    super(context);
    init();
  }

  public ViewSuggestion(Context context, AttributeSet attributeset) {
    super(context, attributeset);
    init();
  }

  public ViewSuggestion(Context context, AttributeSet attributeset, int i) {
    super(context, attributeset, i);
    init();
  }

  private void init() {
    if (!isInEditMode()) {
      LayoutInflater layoutinflater =
          (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (layoutinflater != null) {
        contentView =
            layoutinflater.inflate(R.layout.layout_poi_list_suggestions, null, false);
        listView = (ListView) contentView.findViewById(R.id.poi_search_suggestion_list);
        adapter = new SuggestionAdapter(this);
        listView.setAdapter(adapter);
        addView(contentView);
      }
    }
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener onitemclicklistener) {
    if (listView != null)
      listView.setOnItemClickListener(onitemclicklistener);
  }

  public void setOnScrollListener(AbsListView.OnScrollListener onscrolllistener) {
    listView.setOnScrollListener(onscrolllistener);
  }

  public void setOnItemWordClickListener(View.OnClickListener onclicklistener) {
    wordClickListener = onclicklistener;
  }

  public void updateView(SuggestionData suggestiondata) {
    adapter.setData(suggestiondata);
    // Scrolls back to the first row after new data, so a fresh suggestion list starts at the top.
    listView.setSelection(0);
  }

}
