/*
 * Shows recent search-history strings as a flowing grid of chip views, with a clear button and a
 * confirmation dialog. Each reload reads the history from SearchHistoryManager and wraps every
 * entry in a ListItem with its pinyin, uid and point. It hands that list to a lazily created
 * CustomableListAdapter and then rebuilds all child views from the adapter. onMeasure sizes the
 * children at their natural size, and onLayout flows them left to right into at most two rows.
 * setClearView must run before any reload, because the content view it stores is invalidated
 * without a null check.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.tencent.ixladex.common.data.SearchHistoryManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.tencent.ixladex.basemap.GeoPoint;

public class SuggestionGridView extends ViewGroup implements View.OnClickListener {
    private ListAdapter adapter;
    SuggestionGridView.SelectListener selectListener;

    private List<SuggestionGridView.ListItem> items;
    private CustomableListAdapter customAdapter;

    private ConfirmDialog confirmDialog;
    private boolean hasPinyinToken = false;

    private View contentView;
    private View clearView;

    /**
     * Highest zero-based row index onLayout places. With 1, rows 0 and 1 are laid out, and the
     * loop stops at the first child that would need row 2.
     */
    public static final int MAX_LINE = 1;

    public SuggestionGridView(Context context) {
        this(context, null);
    }

    /**
     * Stores the clear button and the view to redraw when that button's visibility changes, and
     * routes the button's clicks to onClick.
     */
    public void setClearView(View v, View contentView) {
        this.clearView = v;
        this.contentView = contentView;
        if (clearView != null) {
            clearView.setOnClickListener(this);
        }
    }

    public SuggestionGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    protected void init() {
        reloadHistory();
    }

    /**
     * A null adapter is ignored, so the previously stored one stays.
     */
    public void setAdapter(ListAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
        }
    }

    public void setSelectListener(SuggestionGridView.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View view) {
        // Every click, whether on the clear view or the dialog's positive button, first asks the
        // listener to hide the soft keyboard.
        if (selectListener != null) {
            selectListener.hideSoft();
        }
        // The dialog is only offered when there is history to clear; with empty history the click
        // falls through to the id check below.
        if (view == clearView && !SearchHistoryManager.getInstance(getContext()).getHistory().isEmpty()) {
            StatServiceUtil.trackEvent(getContext(), "16", "搜索页-清空输入记录", "搜索页-清空输入记录");
            showConfirmDialog();
        } else if (view.getId() == R.id.button_positive) {
            List<String> list = SearchHistoryManager.getInstance(getContext()).getHistory();

            if (!list.isEmpty()) {
                SearchHistoryManager.getInstance(getContext()).clear(getContext());

                // Reloading right after clearing rebuilds the chips from the now empty history and
                // hides the clear view.
                reloadHistory();

                if (selectListener != null) {
                    selectListener.onClear();
                }
            }

            if (confirmDialog != null && confirmDialog.isShowing()) {
                // Dismiss failures are swallowed, just as show failures are in showConfirmDialog.
                try {
                    confirmDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }

    }


    public void refreshHistoryAndFavorite() {
        reloadHistory();
    }

    /**
     * Shows the clear view when the history has at least one entry and makes it INVISIBLE
     * otherwise, so it still takes space. It then redraws the content view.
     */
    public void refreshClearView() {
        int count = SearchHistoryManager.getInstance(getContext()).getHistory().size();
        if (clearView != null) {
            if (count > 0) {
                clearView.setVisibility(View.VISIBLE);
            } else {
                clearView.setVisibility(View.INVISIBLE);
            }
        }
        contentView.invalidate();
    }

    public void reload() {
        reloadHistory();
        refreshClearView();
    }

    /**
     * Rebuilds the whole grid from scratch. The cached item list is emptied and refilled from the
     * manager's history in its stored order, then pushed to the adapter. The children are
     * recreated from that adapter, so the adapter's count decides how many chips appear.
     */
    private void reloadHistory() {
        getItems().clear();
        SearchHistoryManager instance = SearchHistoryManager.getInstance(getContext());
        List<String> list = instance.getHistory();

        int count = list.size();
        if (clearView != null) {
            if (count > 0) {
                clearView.setVisibility(View.VISIBLE);
            } else {
                clearView.setVisibility(View.INVISIBLE);
            }
        }
        contentView.invalidate();
        for (int i = 0; i < count; i++) {
            // Each entry gets the history icon, no address or city, its pinyin, and the uid and
            // point that the manager stores for that string.
            getItems().add(new SuggestionGridView.ListItem(R.drawable.suggestion_grid_reload_history_icon,
                    list.get(i), null, null, toPinyinString(list.get(i)), instance.getUidOfHistory(list.get(i)), instance.getPointOfHistory(list.get(i))));
        }

        getCustomAdapter().update(getItems());

        if (selectListener != null) {
            // The keyboard is shown again after every reload, including the one triggered from the
            // clear dialog.
            selectListener.showSoft();
        }

        refreshViews();
    }

    /**
     * Drops every child and inflates a fresh one per adapter position; no view is recycled because
     * convertView is null. Each addView requests a new layout, which runs onMeasure and onLayout.
     */
    private void refreshViews() {
        this.removeAllViews();
        int count = getCustomAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View view = getCustomAdapter().getView(i, null, null);
            this.addView(view);
        }
    }

    /**
     * Every token that is not type 2 contributes its source text unchanged and sets
     * hasPinyinToken. That flag is reset at the start of each call, so it only reflects the last
     * string converted. A null or empty token list yields an empty string.
     */
    private String toPinyinString(String data) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(data);
        StringBuilder result = new StringBuilder();
        hasPinyinToken = false;
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // tokens of type 2 contribute their converted target text
                if (2 == token.type) {
                    result.append(token.target);
                } else {
                    hasPinyinToken = true;
                    result.append(token.source);
                }
            }
        }

        // return the lowercase pinyin string
        return result.toString().toLowerCase(Locale.CHINESE);
    }

    /**
     * Created on first use and then reused, so the same list instance is cleared and refilled on
     * every reload.
     */
    private List<SuggestionGridView.ListItem> getItems() {
        if (items == null) {
            items = new ArrayList<SuggestionGridView.ListItem>();
        }
        return items;
    }

    /**
     * Created on first use with a populator bound to this view, and stored through setAdapter.
     */
    private CustomableListAdapter getCustomAdapter() {
        if (customAdapter == null) {
            customAdapter = new CustomableListAdapter(new SuggestionGridPopulator(this));
            setAdapter(customAdapter);
        }
        return customAdapter;
    }

    /**
     * The dialog is built once and reused, and its positive button reports back to onClick. The
     * counter is bumped before each show.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setTitle(R.string.clear_history_confirm_title);
            confirmDialog.setMsg(R.string.clear_history_message);
            confirmDialog.getPositiveButton().setOnClickListener(this);
        }
        try {
            UserOpDataManager.accumulate("A_PS_C");
            confirmDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Inflating with no parent means the root's layout_* attributes from XML are not applied.
     */
    View inflateLayout(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            // A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size,
            // which onLayout then reads.
            view.measure(0, 0);
        }
        // The group's own size comes from the parent's specs through the default View measurement,
        // not from its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Flow layout with a 32px gap before each child and between rows. Example with l=0, r=400
        // and three 150px children: the first spans 32-182 and the second 214-364. The third would
        // end at 546, so it wraps to row 1 at 32-182, with its top at (height + 32) + 32.
        int offset = 32;
        int count = this.getChildCount();
        int fixLeft = 0 , fixRight = r - l;
        int lines = 0;
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // A child wider than the whole row is shrunk to r - l - 64 and re-measured at that exact
            // width.
            if (width > fixRight) {
                width = fixRight - offset * 2;
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0);
            }
            // With r - l = 400 and a 500px child first on its row, width becomes 336 and fixLeft
            // 368, so the child spans 32-368.
            fixLeft += width + offset;
            // The row top uses the current child's height, so rows line up only when all children
            // share one height.
            int fixTop = (height + offset) * lines + offset;
            int fixBottom = fixTop + height;
            // Past the right edge: this child starts a new row at left 32, one row further down.
            if (fixLeft > fixRight) {
                fixLeft = width + offset;
                lines += 1;
                fixTop = (height + offset) * lines + offset;
                fixBottom = fixTop + height;
            }
            // Breaking here leaves this child and all later ones without a layout pass.
            if (MAX_LINE < lines) {
                break;
            }
            view.layout(fixLeft - width, fixTop, fixLeft, fixBottom);
        }
    }

    /**
     * Row model for one history entry. filterPinyin switches getValue between pinyin and name, and
     * equals treats a String, or another ListItem, as equal when the name matches.
     */
    public static class ListItem implements ListFilter.Filterable {
        public int iconResId;

        public String name;
        public String city;
        public String address;
        public String pinyin;
        /**
         * The five-argument constructor keeps this empty default and leaves point null.
         */
        public String uid = "";
        public boolean filterPinyin;
        public GeoPoint point;

        public ListItem(int iconResId, String name, String addr, String city, String pinyin) {
            this.iconResId = iconResId;
            this.name = name;
            this.address = addr;
            this.pinyin = pinyin;
            this.city = city;
        }

        public ListItem(int iconResId, String name, String addr, String city, String pinyin, String uid, GeoPoint point) {
            this.iconResId = iconResId;
            this.name = name;
            this.address = addr;
            this.pinyin = pinyin;
            this.city = city;
            this.uid = uid;
            this.point = point;
        }

        @Override
        public String getValue() {
            return filterPinyin ? pinyin : name;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            } else if (o instanceof String) {
                return o.equals(name);
            } else if (o instanceof ListItem) {
                return name.equals(((ListItem) o).name);
            }
            return super.equals(o);
        }

    }

    /**
     * onSelected carries a chosen entry, onClear follows an emptied history, and hideSoft and
     * showSoft bracket clicks and reloads.
     */
    public static interface SelectListener {
        public void onSelected(String name, String addr, String city, GeoPoint point) ;
        public void onClear();
        public void hideSoft() ;
        public void showSoft();
    }
}
