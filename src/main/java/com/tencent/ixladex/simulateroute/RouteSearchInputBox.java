/*
 * A two-field route entry box for departure and destination, backed by the RouteSearchParams
 * instance from getInstance. Both fields report typing to a registered listener, track which one
 * has focus in focusIndex, and clear special place names on delete. populate writes the text
 * implied by each end's type into its field and picks the focus, saveFromToInputStatus turns
 * edited text back into free-text ends, and exchangeFromTo swaps both ends. The car button starts
 * a route search only when both chosen places still match the typed text.
 */
package com.tencent.ixladex.simulateroute;

import com.tencent.ixladex.R;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.CustomerDialog;
import com.tencent.ixladex.favorite.data.FavoritePoiDataManager;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;

public class RouteSearchInputBox extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
  /**
   * Focus values: 0 departure, 1 destination, 2 neither, matching focusIndex, which starts at 2.
   */
  public static final int FROM_WHERE = 0;
  
  public static final int NO_WHERE = 2;
  
  public static final int TO_WHERE = 1;
  
  AutoCompleteTextViewPlus fromInput;
  
  RouteSearchInputBox.OnRouteSearchInputListener listener;
  
  int focusIndex = 2;
  
  private View carButton;
  
  private Context context;
  
  private Poi fromPoi;
  
  CustomerDialog favoriteDialog;
  
  private Poi toPoi;
  
  AutoCompleteTextViewPlus toInput;
  
  RouteSearchParams searchParams;
  
  /**
   * Names shown in the suggestion list; a row position there indexes this array, and the delete
   * key clears a field whose whole text equals one of them.
   */
  String[] specialLocationNames = getResources().getStringArray(R.array.route_special_location_names);
  
  private AdapterView.OnItemClickListener itemClickListener = new SuggestionItemClickListener(this);
  
  public RouteSearchInputBox(Context context) {
    super(context);
    initView(context);
  }
  
  public RouteSearchInputBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }
  
  public RouteSearchInputBox(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }
  
  /**
   * Runs the same path as a tap on the car button.
   */
  public void clickCarBtn() {
    onClick(carButton);
  }
  
  private void initView(Context paramContext) {
    context = paramContext;
    // Inflates the layout with this box as root, so the views found below are children of it.
    View view = View.inflate(paramContext, R.layout.route_search_input_box_layout_2, RouteSearchInputBox.this);
    carButton = view.findViewById(R.id.carBtn);
    fromInput = ((AutoCompleteTextViewPlus)view.findViewById(R.id.fromAutoCompleteTextView));
    toInput = ((AutoCompleteTextViewPlus)view.findViewById(R.id.toAutoCompleteTextView));
    fromInput.setErrorHint(R.string.input_from_where);
    toInput.setErrorHint(R.string.input_to_where);
    // Both fields drop their own background; resetInputStyle puts the normal background on each
    // field's parent instead.
    fromInput.clearDefaultBackground();
    toInput.clearDefaultBackground();
    fromInput.addTextChangedListener(this);
    toInput.addTextChangedListener(this);
    carButton.setOnClickListener(this);
    fromInput.setOnFocusChangeListener(this);
    toInput.setOnFocusChangeListener(this);
    fromInput.setOnKeyListener(this);
    toInput.setOnKeyListener(this);
    searchParams = RouteSearchParams.getInstance();
  }
  
  public void setOnRouteSearchInputListener(RouteSearchInputBox.OnRouteSearchInputListener onRouteSearchInputListener) {
    listener = onRouteSearchInputListener;
  }
  
  public int getFocus() {
    return focusIndex;
  }
  
  public void setFocus(int focus) {
    focusIndex = focus;
  }
  
  public void populate() {
    String fromText = fromInput.getText().toString();
    String toText = toInput.getText().toString();
    // Type 0 shows the my-location label, 1 the point-on-map label, and any other type shows the
    // stored place's name if it has one.
    switch (searchParams.getFromType()) {
    case 0: {
      String myLocation = getContext().getString(R.string.my_location);
      // Text is only rewritten when it differs, which avoids extra text-change callbacks and
      // cursor moves.
      if (!myLocation.equals(fromText)) {
        setTextAndSelectEnd(fromInput, myLocation);
      }
      break;
    }
    case 1: {
      String pointOnMap = getContext().getString(R.string.point_on_map);
      if (!pointOnMap.equals(fromText)) {
        setTextAndSelectEnd(fromInput, pointOnMap);
      }
      break;
    }
    default: 
      if ((getFromPoi() != null) && (getFromPoi().name != null) && (!getFromPoi().name.equals(fromText))) {
        setTextAndSelectEnd(fromInput, getFromPoi().name);
      }
      break;
    }
    switch (searchParams.getToType()) {
    case 0: 
      if (!getContext().getString(R.string.my_location).equals(toText)) {
        setTextAndSelectEnd(toInput, getContext().getString(R.string.my_location));
      }
      break;
    case 1: 
      if (!getContext().getString(R.string.point_on_map).equals(toText)) {
        setTextAndSelectEnd(toInput, getContext().getString(R.string.point_on_map));
      }
      break;
    default: 
      if ((getToPoi() != null) && (getToPoi().name != null) && (!getToPoi().name.equals(toText))) {
        setTextAndSelectEnd(toInput, getToPoi().name);
      }
      break;
    }
    // Focus goes to the first empty field; with both filled it follows focusIndex, and 2 or any
    // other value falls back to the departure field. Example: departure filled, destination empty
    // and focusIndex 0 gives the destination field.
    fromText = fromInput.getText().toString();
    toText = toInput.getText().toString();
    if (StringUtil.isEmpty(fromText)) {
      fromInput.requestFocus();
    } else if (StringUtil.isEmpty(toText)) {
      toInput.requestFocus();
    } else if (focusIndex == 0) {
      fromInput.requestFocus();
    } else if (focusIndex == 1) {
      toInput.requestFocus();
    } else {
      fromInput.requestFocus();
    }
    // Both fields leave any warning state after every populate.
    resetInputStyle(fromInput);
    resetInputStyle(toInput);
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.switcher: 
      UserOpDataManager.accumulate("A_RS_S_E");
      exchangeFromTo();
      break;
    case R.id.carBtn: 
      startDirectRoute();
      break;
    default: 
      break;
    }
  }
  
  private void startDirectRoute() {
    // Both places must be set and their names must still equal the field texts, so text typed
    // after picking blocks the search; on success the context is cast to an Activity and finished.
    if (fromPoi != null && toPoi != null && fromPoi.name.equals(fromInput.getText().toString()) && toPoi.name.equals(toInput.getText().toString())) {
      RouteUtil.directRouteSearchFromSomeWhereToSomeWhere(fromPoi, toPoi, MapActivity.getInstance(), 1);
      ((Activity)context).finish();
    } else {
    	ToastHelper.showCustomToast(context, "请从下方列表选择位置，当前没有获取位置信息", Toast.LENGTH_LONG);
    }
  }
  private void exchangeFromTo() {
    // Typed text is saved into the params first, so the swap exchanges the current entries and not
    // stale ones.
    saveFromToInputStatus();
    searchParams.exchangeFromAndTo();
    Poi poi = fromPoi;
    fromPoi = toPoi;
    toPoi = poi;
    String fromText = fromInput.getText().toString();
    setTextAndSelectEnd(fromInput, toInput.getText().toString());
    setTextAndSelectEnd(toInput, fromText);
    // Focus moves to the other field, and a focusIndex of 2 becomes 1; populate then rewrites both
    // fields from the swapped types.
    focusIndex = (focusIndex == 1 ? 0 : 1);
    populate();
    
  }
  

  public void setDepartAndDestPos(String s_pos,String d_pos)
  {
	  // Sets both texts directly without touching the params or stored places, and does nothing if
	  // either field is null; each set still fires the text watcher and so the listener.
	  if(fromInput != null && toInput != null)
	  {
		fromInput.setText(s_pos);
		toInput.setText(d_pos);
	  }
  }
  
  public void showInputMethod() {
    InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      // Only focus 0 or 1 shows the keyboard; with focusIndex 2 nothing happens.
      if (focusIndex == 0) {
        inputMethodManager.showSoftInput(fromInput, 0);
        return;
      }
      if (focusIndex == 1) {
        inputMethodManager.showSoftInput(toInput, 0);
        return;
      }
    }
  }
  

  
  /**
   * Clears the field's warning and resets the normal background on its parent, because the field
   * itself has no default background here.
   */
  private void resetInputStyle(AutoCompleteTextViewPlus input) {
    input.clearWarning();
    ((View)input.getParent()).setBackgroundResource(R.drawable.auto_complete_text_view_plus_bg);
  }
  
  final void showFavoritePicker() {
    // With no favorites a short toast is shown and no dialog opens.
    if (FavoritePoiDataManager.instance.getFavoritePoiList().size() <= 0) {
      ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.no_favorite), Toast.LENGTH_SHORT);
      return;
    }
    // The dialog is built once, so later opens reuse the same dialog, list and adapter.
    if (favoriteDialog == null) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.route_search_input_box_layout, null);
      ListView listView = (ListView)view.findViewById(R.id.list);
      listView.setAdapter(new CustomableListAdapter(FavoritePoiDataManager.instance.getFavoritePoiList(), new FavoritePoiPopulator(this)));
      listView.setOnItemClickListener(new FavoriteItemClickListener(this));
      favoriteDialog = new InputBoxDialog(this, getContext(), view);
      favoriteDialog.setTitle(R.string.favorite_point);
      // Only the cancel button remains.
      favoriteDialog.getPositiveButton().setVisibility(View.GONE);
      favoriteDialog.getNegativeButton().setOnClickListener(new CancelClickListener(this));
    }
    favoriteDialog.show();
  }
  
  /**
   * Places the cursor after the new text; empty text leaves the selection alone.
   */
  final void setTextAndSelectEnd(EditText editText, String text) {
    editText.setText(text);
    int length = editText.length();
    if (length > 0) {
      Selection.setSelection(editText.getEditableText(), length);
    }
  }
  
  /**
   * An end becomes free text (type 2, empty extra fields, no point) when it already is type 2, or
   * when it is type 0, 1 or 3 and the field no longer shows that type's label or place name.
   * Example: type 0 with the text edited away from the my-location label becomes type 2 holding
   * the typed text. Focus is then recorded from whichever field has it, and focusIndex is left
   * unchanged if neither does.
   */
  public RouteSearchParams saveFromToInputStatus() {
    String text = fromInput.getText().toString();
    if (searchParams.getFromType() == 2 || searchParams.getFromType() == 0 && !text.equals(this.getContext().getString(R.string.my_location)) || searchParams.getFromType() == 1 && !text.equals(this.getContext().getString(R.string.point_on_map)) || searchParams.getFromType() == 3 && !text.equals(searchParams.getFrom().name)) {
      searchParams.changeFromInfo(2, text, "", "");
      searchParams.getFrom().point = null;
    }
    text = toInput.getText().toString();
    if (searchParams.getToType() == 2 || searchParams.getToType() == 0 && !text.equals(this.getContext().getString(R.string.my_location)) || searchParams.getToType() == 1 && !text.equals(this.getContext().getString(R.string.point_on_map)) || searchParams.getToType() == 3 && !text.equals(searchParams.getTo().name)) {
      searchParams.changeToInfo(2, text, "", "");
      searchParams.getTo().point = null;
    }
    if (fromInput.hasFocus() == true) {
      focusIndex = 0;
    } else if (toInput.hasFocus() == true) {
      focusIndex = 1;
    }
    return searchParams;
  }
  
  @Override
  public void afterTextChanged(Editable s) {
    if (listener != null) {
      listener.onTextChanged(s.toString());
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
  
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Losing focus is ignored; gaining it sets focusIndex, sends the field's current text to the
    // listener so it sees the newly focused field's text, and clears that field's warning.
    if (hasFocus == true) {
      int i = RouteSearchInputBox.FROM_WHERE;
      if (v == toInput) {
        i = RouteSearchInputBox.TO_WHERE;
      }
      focusIndex = i;
      if (listener != null) {
        listener.onTextChanged(((AutoCompleteTextViewPlus)v).getText().toString());
      }
      if (focusIndex == 1) {
        resetInputStyle(toInput);
      }
      else if (focusIndex == 0) {
        resetInputStyle(fromInput);
      }
    }
  }
  
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Delete on a special location name clears the whole entry
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      // The key is checked on both down and up events, and returning false lets the
      // box still handle the key itself.
      if (v == fromInput) {
        for (String str : specialLocationNames) {
          if (str.equals(fromInput.getText().toString())) {
            fromInput.setText("");
            break;
          }
        }
      } else if (v == toInput) {
        for (String str : specialLocationNames) {
          if (str.equals(toInput.getText().toString())) {
            toInput.setText("");
            break;
          }
        }
      }
    } else {
      // Enter in the departure box moves on to the destination box
      if (keyCode == KeyEvent.KEYCODE_ENTER) {
        // Only the down event in the departure box moves focus, with the
        // cursor at the end of the destination text.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (v == fromInput)) {
          toInput.requestFocus();
          toInput.setSelection(toInput.getText().length());
        }
      }
    }
    return false;
  }
  
  public void setFromPoi(Poi poi) {
    fromPoi = poi;
  }
  
  public void setToPoi(Poi poi) {
    toPoi = poi;
  }
  
  public Poi getFromPoi() {
    return fromPoi;
  }
  
  public Poi getToPoi() {
    return toPoi;
  }

    /**
     * Callbacks for the host: a point pick with the focused end, a route search with a type, and
     * text changes.
     */
    public abstract static interface OnRouteSearchInputListener
    {
      public abstract void onPickPoint(int focusIndex);
  
      public abstract void onSearchRoute(int type);
  
      public abstract void onTextChanged(String text);
    }
}
