/*
 * Shows a list of choices inside the CustomerDialog frame with the positive button hidden. Callers
 * fill the list with strings, with strings and icons, or with their own adapter. Item clicks go
 * through a ListDialogItemClickListener built with this dialog.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.ixladex.R;

import java.util.List;

public class ListDialog extends CustomerDialog {

    /**
     * Assigned in initContentView, which runs inside the superclass constructor; it has no
     * initializer, so that value survives.
     */
    private ListView listView;

    public ListDialog(Context context) {
        super(context);
        setTitle(R.string.message);
    }

    @Override
    protected View initContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.place_poi_dlg, null);
        listView = (ListView) view.findViewById(R.id.list);
        getPositiveButton().setVisibility(View.GONE);
        return view;
    }

    public void setList(String[] items) {
        CustomableListAdapter adapter = new CustomableListAdapter(new StringListPopulator(this, items));
        // Unlike the icon overload, which passes its items to the adapter constructor, this one
        // hands the array to the populator and also adds it to the adapter.
        adapter.add(items);
        listView.setAdapter(adapter);
    }

    public void setList(List<String> items, List<Drawable> icons) {
        CustomableListAdapter adapter = new CustomableListAdapter(items, new IconListPopulator(this, icons, items));
        listView.setAdapter(adapter);
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new ListDialogItemClickListener(this, listener));
    }
}
