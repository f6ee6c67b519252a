/*
 * A frame layout that inflates layout_actionbar into itself and drives its four menu items, found
 * by resource names menu0 to menu3 with matching menuIcon and menuText views. Callers attach one
 * click listener to all items, mark one item selected, and swap an item's icon or label by index 0
 * to 3. In edit mode nothing is inflated, so the lookups find no views.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 四个菜单项的 tab 视图
 */
public class ViewTab extends FrameLayout {

    /**
     * Holds the value last passed to setSelected, and -1 until the first call.
     */
    private int selected = -1;

    private View contentView;

    public ViewTab(Context context) {
        super(context);
        initView();
    }

    public ViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public ViewTab(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflating with this view as root attaches the layout as a child, so findViewById on the tab
     * reaches the menu views.
     */
    private void initView() {
        if(isInEditMode()) {
            return;
        } else {
            int layout = R.layout.layout_actionbar;
            contentView = View.inflate(getContext(), layout, this);
        }
    }


    /**
     * Ids are resolved by name at runtime, and an item missing from the layout is skipped rather
     * than failing.
     */
    private void setMenuClickListeners(View.OnClickListener onClickListener) {
        int menuCount = 4;
        for (int i = 0; i < menuCount; i++) {
            int id = getResources().getIdentifier("menu" + i, "id", getContext().getPackageName());
            View menuItem = findViewById(id);
            if(menuItem != null){
                menuItem.setOnClickListener(onClickListener);
            }
        }
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Maps the given view id to an index, so R.id.menu2 gives 2 and any unknown id gives 0; item,
     * icon and text 2 are then selected and the other three cleared.
     */
    public void setSelected(int selectedResId) {

        int selected;
        switch (selectedResId) {
            case R.id.menu0:
                selected = 0;
                break;
            case R.id.menu1:
                selected = 1;
                break;
            case R.id.menu2:
                selected = 2;
                break;
            case R.id.menu3:
                selected = 3;
                break;
            default:
                selected = 0;
        }

        this.selected = selectedResId;
        int menuCount = 4;
        for (int i = 0; i < menuCount; i++) {
            int id = getResources().getIdentifier("menu" + i, "id", getContext().getPackageName());
            int iconId = getResources().getIdentifier("menuIcon" + i, "id", getContext().getPackageName());
            int textId = getResources().getIdentifier("menuText" + i, "id", getContext().getPackageName());
            View menuItem = findViewById(id);
            View iconImg = findViewById(iconId);
            View textTv = findViewById(textId);
            // When an item view exists, its icon and text views must exist too, since they are
            // used without a null check.
            if(menuItem != null){
                menuItem.setSelected(i == selected);
                iconImg.setSelected(i == selected);
                textTv.setSelected(i == selected);
            }
        }
    }

    /**
     * An index outside 0 to 3, such as 4 or -1, is ignored; rid is a drawable resource.
     */
    public void updateDrawable(int index, int rid){
        if(-1 < index && index < 4){
            String r = getContext().getPackageName();
            ImageView icon = (ImageView)findViewById(getResources().getIdentifier("menuIcon" + index, "id", r));
            icon.setImageResource(rid);
        }
    }

    /**
     * Uses the same bounds as updateDrawable; rid is a string resource.
     */
    public void updateText(int index, int rid){
        if(-1 < index && index < 4){
            String r = getContext().getPackageName();
            TextView text = (TextView)findViewById(getResources().getIdentifier("menuText" + index, "id", r));
            text.setText(rid);
        }
    }

    public void setTabOnClickListener(View.OnClickListener onClickListener) {
        setMenuClickListeners(onClickListener);
    }
}
