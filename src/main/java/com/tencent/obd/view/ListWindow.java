/*
 * Shows a full-screen popup that lists the strings in dataList under a title chosen by type, or,
 * when type is 4, uses a layout with an oil price split into yuan, jiao and fen digits, each with
 * an up and a down arrow. showWindow stores its arguments first, builds one of the two layouts,
 * then binds the item and close listeners. The price is read from OilHelper for the normalized oil
 * type and spread over three text views by updatePriceText. savePriceValue rebuilds the price from
 * those views and writes it back. The adapter and listener classes receive this instance and work
 * on its package-private fields.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.obd.util.OilHelper;

import java.util.List;

public class ListWindow {
    /**
     * Rebuilt on every showWindow call; dismissWindow sets it to null once it has been dismissed.
     */
    private PopupWindow popupWindow;
    private View contentView;

    private View titleBar;
    private View closeView;
    private TextView titleView;

    private ListView listView;
    Context context;
    List<String> dataList;
    ListWindowAdapter adapter;

    BackListener backListener;
    ShowPopupWindowListener showPopupWindowListener;
    boolean dismissable = true;

    String oilType;

    /**
     * The digit views exist only in the type 4 layout and stay null after a plain list window is
     * shown.
     */
    ImageView yuanUpView = null;
    ImageView jiaoUpView = null;
    ImageView fenUpView = null;

    TextView priceYuanView = null;
    TextView priceJiaoView = null;
    TextView priceFenView = null;

    ImageView yuanDownView = null;
    ImageView jiaoDownView = null;
    ImageView fenDownView = null;

    /**
     * One listener instance is shared by all six arrow views of the price layout.
     */
    private View.OnClickListener clickListener = new ListWindowSpinClickListener(this);

    public ListWindow(Context context) {
        this.context = context;
    }

    public void showWindow(View anchorView, List<String> dataList,
            int type, BackListener backListener, ShowPopupWindowListener listener, String oilType) {
        // These are set before any view is built because showPriceWindow reads oilType while
        // filling in the price.
        this.oilType = oilType;
        this.dataList = dataList;
        this.backListener = backListener;
        this.showPopupWindowListener = listener;
        if (type == 4) {
            showPriceWindow(anchorView);
        } else {
            showSimpleWindow(anchorView, type);
        }

        // Runs after either show method, since it needs the listView and closeView that they
        // assign.
        bindItemListeners(type);
    }

    private void showSimpleWindow(View anchorView, int type) {
        contentView = View.inflate(context, R.layout.list_window, null);
        titleBar = contentView.findViewById(R.id.title_bar);
        closeView = titleBar.findViewById(R.id.backBtn);
        titleView = (TextView) titleBar.findViewById(R.id.topic);

        listView = (ListView) contentView.findViewById(R.id.list_window_lv);
        // Only types 1, 2 and 3 set a title; any other non-4 type leaves the title as inflated.
        if (type == 1) {
            titleView.setText(R.string.title_car_series);
        } else if (type == 2) {
            titleView.setText(R.string.title_car_classes);
        } else if (type == 3) {
            titleView.setText(R.string.title_car_model);
        }

        adapter = new ListWindowAdapter(this);
        listView.setAdapter(adapter);

        // Focusable, so the popup takes key events; the soft input mode resizes its content when a
        // keyboard appears.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.select_car_anim);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        // The content view must be focusable in touch mode for its key listener to receive key
        // events.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new ListWindowBackKeyListener(this));
    }

    private void showPriceWindow(View anchorView) {
        contentView = View.inflate(context, R.layout.list_window_oil_price, null);
        titleBar = contentView.findViewById(R.id.title_bar);
        closeView = titleBar.findViewById(R.id.backBtn);
        titleView = (TextView) titleBar.findViewById(R.id.topic);
        titleView.setText(context.getString(R.string.oil_price));

        listView = (ListView) contentView.findViewById(R.id.list_window_lv);

        // price view
        yuanUpView = (ImageView) contentView.findViewById(R.id.buy_car_oil_price_yuan_up);
        jiaoUpView = (ImageView) contentView.findViewById(R.id.buy_car_oil_price_jiao_up);
        fenUpView = (ImageView) contentView.findViewById(R.id.buy_car_oil_price_fen_up);

        priceYuanView = (TextView) contentView.findViewById(R.id.buy_car_oil_price_yuan);
        priceJiaoView = (TextView) contentView.findViewById(R.id.buy_car_oil_price_jiao);
        priceFenView = (TextView) contentView.findViewById(R.id.buy_car_oil_price_fen);

        yuanDownView = (ImageView) contentView.findViewById(R.id.buy_car_oil_price_yuan_down);
        jiaoDownView = (ImageView) contentView.findViewById(R.id.buy_car_oil_price_jiao_down);
        fenDownView = (ImageView) contentView.findViewById(R.id.buy_car_oil_price_fen_down);

        // Set price textview
        updatePriceText(normalizeOilType(oilType));

        yuanUpView.setOnClickListener(clickListener);
        jiaoUpView.setOnClickListener(clickListener);
        fenUpView.setOnClickListener(clickListener);

        yuanDownView.setOnClickListener(clickListener);
        jiaoDownView.setOnClickListener(clickListener);
        fenDownView.setOnClickListener(clickListener);

        adapter = new ListWindowAdapter(this);
        listView.setAdapter(adapter);

        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.select_car_anim);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The price layout gets a different key listener from the one used by the list layout.
        contentView.setOnKeyListener(new ListWindowSelectKeyListener(this));
    }

    private void bindItemListeners(final int type) {
        listView.setOnItemClickListener(new ListWindowItemClickListener(this, type));

        closeView.setOnClickListener(new ListWindowButtonClickListener(this, type));
    }

    /**
     * Returns the first of the prefixes "0", "90", "93" and "97" that oilType starts with, checked
     * in that order. For example "93abc" gives "93", while "95" or "" gives an empty string.
     * oilType must not be null.
     */
    String normalizeOilType(String oilType) {
        String result = "";

        if (oilType.startsWith("0")) {
            result = "0";
        } else if (oilType.startsWith("90")) {
            result = "90";
        } else if (oilType.startsWith("93")) {
            result = "93";
        } else if (oilType.startsWith("97")) {
            result = "97";
        }

        return result;
    }

    /**
     * Scales the price to hundredths and takes single digits from it: a price of 7.25 gives tmp
     * 725, fen 5, jiao 2 and yuan text "7". Yuan is the whole integer part, so 12.25 shows "12".
     * The casts truncate rather than round.
     */
    final void updatePriceText(String oilType) {
        float price = OilHelper.getPrice(oilTypeToCode(oilType));
        int tmp = (int) (price * 100);

        int fen = tmp % 10;
        int jiao = (tmp / 10) % 10;

        priceYuanView.setText(String.valueOf((int) price));
        priceJiaoView.setText(String.valueOf(jiao));
        priceFenView.setText(String.valueOf(fen));
    }

    /**
     * Reverses updatePriceText: "7", "2" and "5" give 7 + 0.2 + 0.05 = 7.25, which is stored as a
     * float. Each view must hold an integer, or parseInt throws NumberFormatException.
     */
    final void savePriceValue(String oilType) {
        String priceYuan = priceYuanView.getText().toString();
        String priceJiao = priceJiaoView.getText().toString();
        String priceFen = priceFenView.getText().toString();

        double priceD = Integer.parseInt(priceYuan) + Integer.parseInt(priceJiao) * 0.1 + Integer.parseInt(priceFen)
                * 0.01;

        float price = (float) priceD;

        OilHelper.setPrice(oilTypeToCode(oilType), price);
    }

    /**
     * Maps a normalized type to the key used by OilHelper. Any value other than "0", "93" or "97",
     * including "90" and an empty string, yields 90.
     */
    private int oilTypeToCode(String oilType) {
        int result = 90;
        if (oilType.equals("0")) {
            result = 0;
        } else if (oilType.equals("93")) {
            result = 93;
        } else if (oilType.equals("97")) {
            result = 97;
        }

        return result;
    }

    /**
     * Does nothing when no popup exists, and clears the reference only if the popup was still
     * showing.
     */
    final void dismissWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

    public interface BackListener {
        void onClick();
    }

    public interface ShowPopupWindowListener {
        void onClick(int i);
    }

}
