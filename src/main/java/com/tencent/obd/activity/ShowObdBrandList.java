/*
 * Shows a list of OBD brands for the user to pick from. The brands are loaded from
 * OBDCarInfoProviderHelper, sorted with LetterComparator and shown through a SortAdapter, with a
 * letter side bar for jumping. The previously selected brand text comes from the "selectedText"
 * intent extra and is passed to the adapter. Back-button, side-bar and item-click handling go to
 * listener classes that receive this activity.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.obd.core.data.Brand;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.LetterComparator;
import com.tencent.obd.view.SideBar;
import com.tencent.obd.view.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowObdBrandList extends BaseActivity{

    List<Brand> brands ;
    SortAdapter brandAdapter;
    private TextView letterHint;
    private SideBar sideBar;
    ListView brandListView;
    private LetterComparator comparator;
    private View backButton;
    private TextView titleText;
    
    private String selectedText;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_models_brand);

        // selectedText stays null when there is no intent, and the adapter then receives null.
        Intent intent = getIntent();
        if (intent != null) {
            selectedText = intent.getStringExtra("selectedText");
        }
        backButton = findViewById(R.id.back_btn);
        titleText = (TextView)findViewById(R.id.title);
        titleText.setText(getString(R.string.choose_obd_brand));
        brands = new ArrayList<Brand>();

        backButton.setOnClickListener(new BrandListCloseListener(this));
        // getServiceData must run before initBrandList, because initBrandList sorts and adapts
        // whatever brands holds at that moment. This replaces the empty list created above.
        getServiceData();
        initBrandList();
    }

    private void initBrandList() {
        // 按字母排序的比较器
        comparator = new LetterComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterHint = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterHint);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(
                new BrandSideBarListener(this));
        // 根据a-z进行排序源数据
        brandListView = (ListView) findViewById(R.id.country_lvcountry);
        brandListView.setOnItemClickListener(new BrandItemClickListener(this));
        // With a null or empty brand list no adapter is set and the list stays blank, although the
        // side bar and click listener are still wired.
        if(brands != null && brands.size() > 0){
            // Sorting happens in place before the adapter is built, so the adapter's positions
            // follow LetterComparator order.
            Collections.sort(brands, comparator);
            brandAdapter = new SortAdapter(this, brands, selectedText);
            brandListView.setAdapter(brandAdapter);
        }
    }

    /***
     * 获取所有品牌数据
     */
    public void getServiceData() {
        brands = new OBDCarInfoProviderHelper().getAllBrand(this);
    }

}
