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

/**
 * Pair of departure and destination boxes. focusIndex holds FROM_WHERE, TO_WHERE or NO_WHERE and
 * starts as NO_WHERE.
 */
public class RouteSearchInputBox extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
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
   * Field initializers run after the FrameLayout constructor and before initView, so resources are
   * reachable here. SuggestionItemClickListener indexes this array by list position.
   */
  String[] specialLocationNames = getResources().getStringArray(R.array.route_special_location_names);
  
  private AdapterView.OnItemClickListener itemClickListener = new SuggestionItemClickListener(this);
  
  public RouteSearchInputBox(Context paramContext) {
    super(paramContext);
    initView(paramContext);
  }
  
  public RouteSearchInputBox(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }
  
  public RouteSearchInputBox(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    initView(paramContext);
  }
  
  public void clickCarBtn() {
    onClick(carButton);
  }
  
  private void initView(Context paramContext) {
    context = paramContext;
    // Inflates into this view. Both boxes drop their default backgrounds and report text, focus
    // and key events back here.
    View view = View.inflate(paramContext, R.layout.route_search_input_box_layout_2, RouteSearchInputBox.this);
    carButton = view.findViewById(R.id.carBtn);
    fromInput = ((AutoCompleteTextViewPlus)view.findViewById(R.id.fromAutoCompleteTextView));
    toInput = ((AutoCompleteTextViewPlus)view.findViewById(R.id.toAutoCompleteTextView));
    fromInput.setErrorHint(R.string.input_from_where);
    toInput.setErrorHint(R.string.input_to_where);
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
  
  public void setOnRouteSearchInputListener(RouteSearchInputBox.OnRouteSearchInputListener paramOnRouteSearchInputListener) {
    listener = paramOnRouteSearchInputListener;
  }
  
  public int getFocus() {
    return focusIndex;
  }
  
  public void setFocus(int paramInt) {
    focusIndex = paramInt;
  }
  
  /**
   * Writes the search params into both boxes. Text is only set when it differs, so the cursor does
   * not move and no text-change callbacks fire needlessly.
   */
  public void populate() {
    String str1 = fromInput.getText().toString();
    String str2 = toInput.getText().toString();
    // Types 0 and 1 show fixed resource strings. Any other type shows the stored Poi's name if
    // there is one; otherwise the text stays as it is.
    switch (searchParams.getFromType()) {
    case 0: {
      String str3 = getContext().getString(R.string.my_location);
      if (!str3.equals(str1)) {
        setTextAndSelectEnd(fromInput, str3);
      }
      break;
    }
    case 1: {
      String str3 = getContext().getString(R.string.point_on_map);
      if (!str3.equals(str1)) {
        setTextAndSelectEnd(fromInput, str3);
      }
      break;
    }
    default: 
      if ((getFromPoi() != null) && (getFromPoi().name != null) && (!getFromPoi().name.equals(str1))) {
        setTextAndSelectEnd(fromInput, getFromPoi().name);
      }
      break;
    }
    switch (searchParams.getToType()) {
    case 0: 
      if (!getContext().getString(R.string.my_location).equals(str2)) {
        setTextAndSelectEnd(toInput, getContext().getString(R.string.my_location));
      }
      break;
    case 1: 
      if (!getContext().getString(R.string.point_on_map).equals(str2)) {
        setTextAndSelectEnd(toInput, getContext().getString(R.string.point_on_map));
      }
      break;
    default: 
      if ((getToPoi() != null) && (getToPoi().name != null) && (!getToPoi().name.equals(str2))) {
        setTextAndSelectEnd(toInput, getToPoi().name);
      }
      break;
    }
    // Re-read after the updates. The first empty box gets focus; if neither is empty, focusIndex
    // decides, and NO_WHERE falls back to the departure box.
    str1 = fromInput.getText().toString();
    str2 = toInput.getText().toString();
    if (StringUtil.isEmpty(str1)) {
      fromInput.requestFocus();
    } else if (StringUtil.isEmpty(str2)) {
      toInput.requestFocus();
    } else if (focusIndex == 0) {
      fromInput.requestFocus();
    } else if (focusIndex == 1) {
      toInput.requestFocus();
    } else {
      fromInput.requestFocus();
    }
    resetInputStyle(fromInput);
    resetInputStyle(toInput);
  }
  
  @Override
  public void onClick(View paramView) {
    switch (paramView.getId()) {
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
    // Starts only when both Pois are set and each box still shows exactly its Poi's name;
    // otherwise a toast is shown. context must be an Activity, since it is finished.
    if (fromPoi != null && toPoi != null && fromPoi.name.equals(fromInput.getText().toString()) && toPoi.name.equals(toInput.getText().toString())) {
      RouteUtil.directRouteSearchFromSomeWhereToSomeWhere(fromPoi, toPoi, MapActivity.getInstance(), 1);
      ((Activity)context).finish();
    } else {
    	ToastHelper.showCustomToast(context, "请从下方列表选择位置，当前没有获取位置信息", 1);
    }
  }
  private void exchangeFromTo() {
    // Typed text is saved into searchParams before the swap so it travels with its side. Focus
    // flips: TO_WHERE becomes FROM_WHERE, and both FROM_WHERE and NO_WHERE become TO_WHERE.
    saveFromToInputStatus();
    searchParams.exchangeFromAndTo();
    Poi poi = fromPoi;
    fromPoi = toPoi;
    toPoi = poi;
    String str = fromInput.getText().toString();
    setTextAndSelectEnd(fromInput, toInput.getText().toString());
    setTextAndSelectEnd(toInput, str);
    focusIndex = (focusIndex == 1 ? 0 : 1);
    populate();
    
  }
  

  public void setDepartAndDestPos(String s_pos,String d_pos)
  {
	  // Ignored until both boxes exist.
	  if(fromInput != null && toInput != null)
	  {
		fromInput.setText(s_pos);
		toInput.setText(d_pos);
	  }
  }
  
  public void showInputMethod() {
    InputMethodManager localInputMethodManager = (InputMethodManager)getContext().getSystemService("input_method");
    // Nothing happens when focus is NO_WHERE or the service is unavailable.
    if (localInputMethodManager != null) {
      if (focusIndex == 0) {
        localInputMethodManager.showSoftInput(fromInput, 0);
        return;
      }
      if (focusIndex == 1) {
        localInputMethodManager.showSoftInput(toInput, 0);
        return;
      }
    }
  }
  

  
  private void resetInputStyle(AutoCompleteTextViewPlus paramAutoCompleteTextViewPlus) {
    // Also resets the parent's background, not only the box's own style.
    paramAutoCompleteTextViewPlus.clearWarning();
    ((View)paramAutoCompleteTextViewPlus.getParent()).setBackgroundResource(R.drawable.auto_complete_text_view_plus_bg);
  }
  
  final void showFavoritePicker() {
    // With no favorites, a toast is shown and no dialog opens. The dialog and its adapter are
    // built only on the first call and reused afterwards.
    if (FavoritePoiDataManager.instance.getFavoritePoiList().size() <= 0) {
      ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.no_favorite), 0);
      return;
    }
    if (favoriteDialog == null) {
      View localView = LayoutInflater.from(getContext()).inflate(R.layout.route_search_input_box_layout, null);
      ListView localListView = (ListView)localView.findViewById(R.id.list);
      localListView.setAdapter(new CustomableListAdapter(FavoritePoiDataManager.instance.getFavoritePoiList(), new FavoritePoiPopulator(this)));
      localListView.setOnItemClickListener(new FavoriteItemClickListener(this));
      favoriteDialog = new InputBoxDialog(this, getContext(), localView);
      favoriteDialog.setTitle(R.string.favorite_point);
      // 8 is View.GONE, so only the cancel button remains.
      favoriteDialog.getPositiveButton().setVisibility(View.GONE);
      favoriteDialog.getNegativeButton().setOnClickListener(new CancelClickListener(this));
    }
    favoriteDialog.show();
  }
  
  final void setTextAndSelectEnd(EditText paramEditText, String paramString) {
    paramEditText.setText(paramString);
    int i = paramEditText.length();
    // Puts the cursor at the end. Empty text gets no selection.
    if (i > 0) {
      Selection.setSelection(paramEditText.getEditableText(), i);
    }
  }
  
  public RouteSearchParams saveFromToInputStatus() {
    RouteSearchParams localRouteSearchParams = null;
    String str = fromInput.getText().toString();
    // The text becomes a plain typed entry (type 2, no point) when the type is already 2, or when
    // the text no longer matches what the type stands for: the fixed strings for 0 and 1, the
    // stored name for 3. Other types are left unchanged.
    if (searchParams.getFromType() == 2 || searchParams.getFromType() == 0 && !str.equals(this.getContext().getString(R.string.my_location)) || searchParams.getFromType() == 1 && !str.equals(this.getContext().getString(R.string.point_on_map)) || searchParams.getFromType() == 3 && !str.equals(searchParams.getFrom().name)) {
      searchParams.changeFromInfo(2, str, "", "");
      // Drops any point kept from the earlier entry so it is not paired with the typed text.
      searchParams.getFrom().point = null;
    }
    str = toInput.getText().toString();
    if (searchParams.getToType() == 2 || searchParams.getToType() == 0 && !str.equals(this.getContext().getString(R.string.my_location)) || searchParams.getToType() == 1 && !str.equals(this.getContext().getString(R.string.point_on_map)) || searchParams.getToType() == 3 && !str.equals(searchParams.getTo().name)) {
      searchParams.changeToInfo(2, str, "", "");
      searchParams.getTo().point = null;
    }
    // focusIndex follows the box that has focus. If neither box has focus, it keeps its value.
    if (fromInput.hasFocus() == true) {
      focusIndex = 0;
    } else if (toInput.hasFocus() == true) {
      focusIndex = 1;
    }
    // Returns the same object held in searchParams.
    localRouteSearchParams = searchParams;
    return localRouteSearchParams;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable) {
    // Fires for edits in either box; the listener is not told which one.
    if (listener != null) {
      listener.onTextChanged(paramEditable.toString());
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onFocusChange(View paramView, boolean paramBoolean) {
    // A box that gains focus becomes focusIndex, re-sends its text to the listener and has its
    // warning style cleared. Losing focus does nothing.
    if (paramBoolean == true) {
      int i = RouteSearchInputBox.FROM_WHERE;
      if (paramView == toInput) {
        i = RouteSearchInputBox.TO_WHERE;
      }
      focusIndex = i;
      if (listener != null) {
        listener.onTextChanged(((AutoCompleteTextViewPlus)paramView).getText().toString());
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
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
    // Delete on a special location name clears the whole entry
    if (paramInt == 67) {
      // 67 is KEYCODE_DEL. It is checked on both down and up events, and returning false lets the
      // box still handle the key itself.
      if (paramView == fromInput) {
        for (String str : specialLocationNames) {
          if (str.equals(fromInput.getText().toString())) {
            fromInput.setText("");
            break;
          }
        }
      } else if (paramView == toInput) {
        for (String str : specialLocationNames) {
          if (str.equals(toInput.getText().toString())) {
            toInput.setText("");
            break;
          }
        }
      }
    } else {
      // Enter in the departure box moves on to the destination box
      if (paramInt == 66) {
        // 66 is KEYCODE_ENTER. Only the down event in the departure box moves focus, with the
        // cursor at the end of the destination text.
        if (((paramKeyEvent.getAction() == 0 ? 1 : 0) != 0) && (paramView == fromInput)) {
          toInput.requestFocus();
          toInput.setSelection(toInput.getText().length());
        }
      }
    }
    return false;
  }
  
  public void setFromPoi(Poi paramPoi) {
    fromPoi = paramPoi;
  }
  
  public void setToPoi(Poi paramPoi) {
    toPoi = paramPoi;
  }
  
  public Poi getFromPoi() {
    return fromPoi;
  }
  
  public Poi getToPoi() {
    return toPoi;
  }

    /**
     * Callbacks from RouteSearchInputBox. onPickPoint receives the box's focusIndex; onTextChanged
     * receives the full text of the box that changed or gained focus.
     */
    public abstract static interface OnRouteSearchInputListener
    {
      public abstract void onPickPoint(int paramInt);
  
      public abstract void onSearchRoute(int paramInt);
  
      public abstract void onTextChanged(String paramString);
    }
}
