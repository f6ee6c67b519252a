/*
 * Compound view for entering a route's start and end, with a swap button, drop-down buttons and
 * bus/car search buttons. It keeps the two edit boxes and the shared RouteSearchParams in step:
 * saveFromToInputStatus copies typed text into the params, and populate copies the params back
 * into the boxes and moves focus. focusIndex records the active side and is read by the popup and
 * favorite handlers in this package. Searches are checked here and then handed to the
 * OnRouteSearchInputListener, which also receives text changes and map-pick requests.
 */
package com.tencent.ixladex.route.ui;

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

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.AutoCompleteTextViewPlus;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.CustomerDialog;
import com.tencent.ixladex.common.view.PopupList;
import com.tencent.ixladex.favorite.data.FavoritePoiDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;

public class RouteSearchInputBox
    extends FrameLayout
    implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener,
    View.OnKeyListener {

    /**
     * The drop-down buttons are package-visible so PopupDismissListener can clear their selected
     * state.
     */
    View toButton;
    View fromButton;
    /**
     * Start and end boxes, also read and written by PopupItemClickListener.
     */
    AutoCompleteTextViewPlus fromEditText;
    AutoCompleteTextViewPlus toEditText;
    /**
     * May be null, so every call on it is guarded.
     */
    OnRouteSearchInputListener inputListener;
    /**
     * Set from RouteSearchParams.getInstance() in initViews, so every instance works on the same
     * params object.
     */
    RouteSearchParams searchParams;
    /**
     * Holds one of FROM_WHERE, TO_WHERE or NO_WHERE. It stays NO_WHERE until a box gains focus, a
     * drop-down opens or setFocus is called.
     */
    int focusIndex = NO_WHERE;
    /**
     * Created on the first showFavoritePoiDialog call that finds favorites, then reused.
     */
    CustomerDialog favoritePoiDialog;// 选择收藏点对话框
    /**
     * Field initializers run after super(), so getResources() is available here. The same texts
     * are matched by PopupItemClickListener and by onKey.
     */
    String[] popupItems = getResources().getStringArray(R.array.route_start_and_end_begin);
    /**
     * Built on the first showPopupList call.
     */
    private PopupList popupList;
    private View carButton;
    private View busButton;
    /**
     * Values for focusIndex, which are also passed to onPickPoint.
     */
    public static final int FROM_WHERE = 0;
    public static final int TO_WHERE = 1;
    public static final int NO_WHERE = 2;
    /**
     * Each constructor inflates and wires the child views through initViews.
     */
    public RouteSearchInputBox(Context context) {
        super(context);
        initViews(context);
    }

    public RouteSearchInputBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public RouteSearchInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Simulate a tap on the bus or car button, which runs the same checks and search as a real
     * click.
     */
    public void clickBusBtn(){
        onClick(busButton);
    }
    public void clickCarBtn(){
        onClick(carButton);
    }

    /**
     * Inflates the layout into this view and registers this object as the click, text, focus and
     * key listener of the children. All later methods assume these child views are non-null.
     */
    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.route_searchbox, this);
        view.findViewById(R.id.swap_btn).setOnClickListener(this);
        busButton = view.findViewById(R.id.bus_btn);
        carButton = view.findViewById(R.id.car_btn);
        fromEditText = (AutoCompleteTextViewPlus)view.findViewById(R.id.from_edit);
        toEditText = (AutoCompleteTextViewPlus)view.findViewById(R.id.to_edit);
        fromButton = view.findViewById(R.id.from_btn);
        toButton = view.findViewById(R.id.to_btn);

        fromEditText.setErrorHint(R.string.from_hint);
        toEditText.setErrorHint(R.string.to_hint);

        fromEditText.clearDefaultBackground();
        toEditText.clearDefaultBackground();

        // Both boxes report through the same afterTextChanged, which passes on the text without
        // saying which box changed.
        fromEditText.addTextChangedListener(this);
        toEditText.addTextChangedListener(this);

        fromButton.setOnClickListener(this);
        toButton.setOnClickListener(this);

        busButton.setOnClickListener(this);
        carButton.setOnClickListener(this);

        fromEditText.setOnFocusChangeListener(this);
        toEditText.setOnFocusChangeListener(this);

        fromEditText.setOnKeyListener(this);
        toEditText.setOnKeyListener(this);
        searchParams = RouteSearchParams.getInstance();
    }

    public void setOnRouteSearchInputListener(OnRouteSearchInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public int getFocus(){
        return focusIndex;
    }

    /**
     * Changes only the index, not the real view focus. It takes effect at the next populate,
     * showInputMethod or item choice.
     */
    public void setFocus(int focusIndex){
        this.focusIndex = focusIndex;
    }

    /**
     * Copies the params into the edit boxes, then picks which box gets focus and clears both error
     * marks. For my location and point on map the box shows the fixed label; for any other type it
     * shows the place name and is left alone when that place or name is null. Text is rewritten
     * only when it differs, because each setText fires afterTextChanged and resets the cursor.
     */
    public void populate() {
        String from = fromEditText.getText().toString();
        String to = toEditText.getText().toString();

        switch (searchParams.getFromType()) {
        case RouteSearchParams.MY_LOCATION:
            String loc = getContext().getString(R.string.from_my_location);
            if (!loc.equals(from)) {
                setTextAndSelectEnd(fromEditText, loc);
            }
            break;
        case RouteSearchParams.POINT_ON_MAP:
            String bc = getContext().getString(R.string.from_by_click);
            if (!bc.equals(from)) {
                setTextAndSelectEnd(fromEditText, bc);
            }
            break;
        default:
            if (searchParams.getFrom()!=null
                    && searchParams.getFrom().name != null
                    && !searchParams.getFrom().name.equals(from)) {
                setTextAndSelectEnd(fromEditText, searchParams.getFrom().name);
            }
            break;
        }

        switch (searchParams.getToType()) {
        case RouteSearchParams.MY_LOCATION:
            if (!getContext().getString(R.string.from_my_location).equals(to)) {
                setTextAndSelectEnd(toEditText, getContext().getString(R.string.from_my_location));
            }
            break;
        case RouteSearchParams.POINT_ON_MAP:
            if (!getContext().getString(R.string.from_by_click).equals(to)) {
                setTextAndSelectEnd(toEditText, getContext().getString(R.string.from_by_click));
            }
            break;
        default:
            if (searchParams.getTo()!=null && searchParams.getTo().name != null
                    && !searchParams.getTo().name.equals(to)) {
                setTextAndSelectEnd(toEditText, searchParams.getTo().name);
            }
            break;
       }
       // The text is read again after the rewrite. An empty start box gets focus first, then an
       // empty end box. When both boxes are filled, focusIndex decides, and NO_WHERE falls back to
       // the start box. For example, a filled start and an empty end give the end box focus
       // whatever focusIndex says.
       from = fromEditText.getText().toString();
       to = toEditText.getText().toString();
       if (StringUtil.isEmpty(from)) {
            fromEditText.requestFocus();
       } else if (StringUtil.isEmpty(to)) {
            toEditText.requestFocus();
       } else {
           if (focusIndex==FROM_WHERE) {
               fromEditText.requestFocus();
           } else if(focusIndex==TO_WHERE){
               toEditText.requestFocus();
           } else {// 若没有焦点就把from中设置上焦点
               fromEditText.requestFocus();
           }
       }
       // Both marks are cleared in every case, so populate removes any error background set
       // earlier by validateInputBox.
       clearInputWarning(fromEditText);
       clearInputWarning(toEditText);
    }

    /**
     * Each branch first increments a usage counter. A drop-down button saves the typed text,
     * focuses its box, marks itself selected and opens the popup for its side. The bus and car
     * buttons start a search with type 0 and type 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.swap_btn:
            UserOpDataManager.accumulate("A_RS_S_E");
            swapFromAndTo();
            break;
        case R.id.from_btn:
            UserOpDataManager.accumulate("A_RS_DDM");
            saveFromToInputStatus();
            fromEditText.requestFocus();
            fromButton.setSelected(true);
            showPopupList(FROM_WHERE, v);
            break;
        case R.id.to_btn:
            UserOpDataManager.accumulate("A_RS_DDM");
            saveFromToInputStatus();
            toEditText.requestFocus();
            toButton.setSelected(true);
            showPopupList(TO_WHERE, v);
            break;
        case R.id.bus_btn:
            UserOpDataManager.accumulate("A_RS_BUS");
            onSearch(0);
            break;
        case R.id.car_btn:
            UserOpDataManager.accumulate("A_RS_CAR");
            onSearch(1);
            break;
        }
    }


    /**
     * Typed text is saved first so the swap moves the current input rather than stale params.
     * focusIndex then flips, and NO_WHERE also becomes TO_WHERE.
     */
    private void swapFromAndTo() {
        saveFromToInputStatus();
        searchParams.exchangeFromAndTo();
        focusIndex=(focusIndex==TO_WHERE) ?FROM_WHERE:TO_WHERE;
        populate();
    }

    /**
     * Same as onSearch(type, false).
     */
    public void onSearch(int type) {
        onSearch(type, false);
    }

    /**
     * Checks both boxes, then shows a toast and stops when the start and end text are equal,
     * unless both show the point-on-map label. Otherwise it saves the input, unless skipSaveStatus
     * is set, and asks the listener to search. For example, two boxes with the same place name
     * show the toast and start no search.
     */
    public void onSearch(int searchtype, boolean skipSaveStatus) {
        // Both checks run before the test, so each invalid box gets its error background, not only
        // the first one.
        boolean isFromOk = validateInputBox(fromEditText);
        boolean isToOk = validateInputBox(toEditText);
         if(isFromOk && isToOk) {
            // Two point-on-map labels are allowed because that label reads the same for both ends
            // even when the points differ.
            if (fromEditText.getText().toString().equals(toEditText.getText().toString())
                && !fromEditText.getText().toString().equals(getContext()
                        .getString(R.string.from_by_click))) {
                ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.from_equal_to), Toast.LENGTH_SHORT);
            } else {
                if (!skipSaveStatus) {
                    saveFromToInputStatus();
                }
                if (inputListener != null) {
                    inputListener.onSearchRoute(searchtype);
                }
            }
         }
    }

    /**
     * Shows the soft keyboard for the box named by focusIndex. With NO_WHERE, or with no input
     * method service, nothing is shown.
     */
    public void showInputMethod() {
        InputMethodManager manager =
            (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            if (focusIndex==FROM_WHERE) {
                manager.showSoftInput(fromEditText, 0);
            } else if (focusIndex==TO_WHERE) {
                manager.showSoftInput(toEditText, 0);
            }
        }
    }



    /**
     * Hides the keyboard when this box is the input method's active view, then asks the box to
     * check its input. On failure the box's own background is removed and its parent shows the
     * error background. Returns the result of the check.
     */
    private boolean validateInputBox(AutoCompleteTextViewPlus box) {
        InputMethodManager manager =
            (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive(box)) {
            manager.hideSoftInputFromWindow(box.getWindowToken(), 0);
        }
        boolean ret = box.validateInput();
        if (!ret) {
            box.setBackgroundDrawable(null);
            ((View)box.getParent())
                .setBackgroundResource(R.drawable.input_error_bg);
        }
        return ret;
    }

    /**
     * Undoes the marking done by validateInputBox: it clears the box's warning and restores the
     * parent's normal background.
     */
    private void clearInputWarning(AutoCompleteTextViewPlus box) {
        box.clearWarning();
        ((View)box.getParent())
            .setBackgroundResource(R.drawable.input_bg);
    }

    /**
     * The popup and its adapter are built once, filled with popupItems, and reused on later calls.
     * focusIndex is set before the popup shows so the item handler changes the right side.
     */
    private void showPopupList(int whichEdit, View btn) {
        if (popupList == null) {
            popupList = new PopupList(getContext());
            CustomableListAdapter adapter =
                new CustomableListAdapter(new RouteInputPopulator(this));
            adapter.add((Object[])popupItems);
            popupList.setAdapter(adapter);
            popupList.setOnItemClickListener(popupItemClickListener);
            popupList.setOnDismissListener(new PopupDismissListener(this));
        }
        focusIndex = whichEdit;
        // The x offset is the button width minus the popup width minus 10, and the y offset lifts
        // the popup by 20. For example, a 100 px button and a 300 px popup give x = -210.
        popupList.showAsDropDown(btn, btn.getWidth() - popupList.getWidth() - 10, -20);
    }


    /**
     * Field initializer that creates one item listener per input box.
     */
    private AdapterView.OnItemClickListener popupItemClickListener = new PopupItemClickListener(this);

    /**
     * 显示选择收藏点对话框
     */
    final void showFavoritePoiDialog() {
        // An empty favorites list shows a toast and opens no dialog.
        if (FavoritePoiDataManager.instance.getFavoritePoiList().size() <= 0) {
            ToastHelper.showCustomToast(getContext(), getContext()
                    .getString(R.string.favorite_poi_empty), Toast.LENGTH_SHORT);
        } else {
            // The dialog and its adapter are built only once, from the list returned at that
            // moment, and later calls show the same dialog.
            if (null == favoritePoiDialog) {

                View v = LayoutInflater.from(getContext()).inflate(
                    R.layout.routesearchfavlistview, null);

                ListView lvSelectFavoritePoi = (ListView)v
                        .findViewById(R.id.lvSearchFavoritePoi);

                CustomableListAdapter adapter = new CustomableListAdapter(
                        FavoritePoiDataManager.instance.getFavoritePoiList(),
                        new FavoritePoiPopulator(this));
                lvSelectFavoritePoi.setAdapter(adapter);

                lvSelectFavoritePoi.setOnItemClickListener(new FavoritePickListener(this));

                favoritePoiDialog = new ContentViewDialog(this, getContext(), v);
                favoritePoiDialog.setTitle(R.string.favorite_poi);
                // Only the negative button is kept. A favorite is chosen by tapping a row, which
                // FavoritePickListener handles.
                favoritePoiDialog.getPositiveButton().setVisibility(View.GONE);
                favoritePoiDialog.getNegativeButton().setOnClickListener(new InputBoxDismissListener(this));

            }

            // 显示dialog对象
            favoritePoiDialog.show();
        }
    }

    /**
     * Sets the text and puts the cursor after the last character. For empty text no selection is
     * set.
     */
    void setTextAndSelectEnd(EditText edit, String text) {
        edit.setText(text);
        int len = edit.length();
        if (len>0) {
            Selection.setSelection(edit.getEditableText(), len);
        }
    }

    /**
     * 记录搜索框里输入的值
     */
    public RouteSearchParams saveFromToInputStatus() {
        // 起点
        String tmpFrom = fromEditText.getText().toString();
        // The typed start replaces the params as INPUT type when the type is already INPUT, or
        // when the box no longer shows the text its type implies: the my-location label, the
        // point-on-map label or the confirmed place name. For example, type MY_LOCATION with the
        // box edited to a street name becomes INPUT with that name. Any other case leaves the
        // params alone.
        if (searchParams.getFromType() == RouteSearchParams.INPUT
                || (searchParams.getFromType() == RouteSearchParams.MY_LOCATION && !tmpFrom.equals(getContext().getString(R.string.from_my_location)))
                || (searchParams.getFromType() == RouteSearchParams.POINT_ON_MAP && !tmpFrom.equals(getContext().getString(R.string.from_by_click)))
                || (searchParams.getFromType() == RouteSearchParams.CONFIRM && !tmpFrom.equals(searchParams.getFrom().name))) {
            searchParams.changeFromInfo(RouteSearchParams.INPUT, tmpFrom, "","");
            // The point is cleared so no earlier coordinates stay attached to the new text.
            searchParams.getFrom().point = null;
        }
        // 终点
        String tmpTo = toEditText.getText().toString();
        // The end box follows the same rule as the start box.
        if (searchParams.getToType() == RouteSearchParams.INPUT
                || (searchParams.getToType() == RouteSearchParams.MY_LOCATION && !tmpTo.equals(getContext().getString(R.string.from_my_location)))
                || (searchParams.getToType() == RouteSearchParams.POINT_ON_MAP && !tmpTo.equals(getContext().getString(R.string.from_by_click)))
                || (searchParams.getToType() == RouteSearchParams.CONFIRM) && !tmpTo.equals(searchParams.getTo().name)) {
            searchParams.changeToInfo(RouteSearchParams.INPUT, tmpTo, "","");
            searchParams.getTo().point = null;
        }
        // focusIndex follows whichever box has focus, and stays unchanged if neither does.
        if (fromEditText.hasFocus()) {
            focusIndex = FROM_WHERE;
        } else if (toEditText.hasFocus()) {
            focusIndex = TO_WHERE;
        }
        return searchParams;
    }
    /**
     * Passes every edit of either box to the listener, including setText calls made by this class.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (null != inputListener) {
            inputListener.onTextChanged(s.toString());
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * When a box gains focus it becomes the active side, its current text is sent to the listener
     * as if typed, and its error mark is cleared. Losing focus does nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusIndex=(v==toEditText)?TO_WHERE:FROM_WHERE;
            if (inputListener!=null) {
                inputListener.onTextChanged(((AutoCompleteTextViewPlus)v).getText().toString());
            }
            if (focusIndex==TO_WHERE) {
                clearInputWarning(toEditText);
            } else if (focusIndex==FROM_WHERE) {
                clearInputWarning(fromEditText);
            }
        }
    }

    /**
     * Delete on a box whose whole text equals one of the popup labels clears that box at once, so
     * a label is removed as one unit rather than letter by letter. Enter pressed down in the start
     * box moves focus to the end box with the cursor at its end. Returning false also lets the box
     * handle the key as usual.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (v == fromEditText) {
                for (String popupItem : popupItems) {
                    if (popupItem.equals(fromEditText.getText().toString())) {
                        fromEditText.setText("");
                        break;
                    }
                }
            } else if (v == toEditText) {
                for (String popupItem : popupItems) {
                    if (popupItem.equals(toEditText.getText().toString())) {
                        toEditText.setText("");
                        break;
                    }
                }
            }
        }else if(keyCode == KeyEvent.KEYCODE_ENTER){
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if(v == fromEditText){
                    toEditText.requestFocus();
                    toEditText.setSelection(toEditText.getText().length());
                }
            }
        }
        return false;
    }
    /**
     * Callbacks to the hosting screen. onSearchRoute gets 0 for bus or 1 for car from the buttons,
     * onTextChanged gets the text of the changed or newly focused box, and onPickPoint gets the
     * side to pick.
     */
    public static interface OnRouteSearchInputListener {
        public abstract void onSearchRoute(int routeType);

        public abstract void onTextChanged(String text);

        public abstract void onPickPoint(int whichEdit);

    }

    /**
     * Sets the text of both boxes without touching the params, and does nothing if the boxes are
     * not set. Each setText also fires afterTextChanged.
     */
    public void setDepartAndDestPos(String from , String to) {
        if (fromEditText != null && toEditText != null) {
            fromEditText.setText(from);
            toEditText.setText(to);
        }
    }
}
