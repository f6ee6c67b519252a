/*
 * Adapter for the company and home settings list, where each row shows one fast-entry's alias and,
 * when present, its address. The adapter and the activity's click and long-click listeners share
 * the same entries list, reading it by row position. Rows are inflated once and then recycled
 * through a FastEntryViewHolder stored in the view tag. BaseSwipeListAdapter receives each row
 * wrapped with a flag that says whether the view was recycled.
 */
package com.tencent.ixladex.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.BaseSwipeListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.tencent.ixladex.R;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

import java.util.ArrayList;

class CompanyHomeFastEntryAdapter extends BaseSwipeListAdapter {

   final CompanyHomeSettingActivity activity;
   /**
    * Read directly by the item click and long-click listeners as activity.adapter.entries, so row
    * positions here must match their list indexes.
    */
   ArrayList<QRouteFastEntryInfo> entries;
   private Context context;

   public CompanyHomeFastEntryAdapter(CompanyHomeSettingActivity activity, Context context,
         ArrayList list) {
      this.activity = activity;
      this.context = context;
      this.entries = list;
   }

   @Override
   public int getCount() {
      return entries.size();
   }

   @Override
   public Object getItem(int position) {
      return entries.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The id is just the position, so ids are not stable across insertions or removals.
      return position;
   }

   @Override
   public ContentViewWrapper getViewAndReusable(int index, View convertView, ViewGroup parent) {
      boolean reusable = false;
      FastEntryViewHolder holder;

      QRouteFastEntryInfo entryInfo = entries.get(index);
      if (convertView != null) {
         // A recycled row already carries its holder in the tag, so only its text and layout are
         // refreshed below, and the row is reported as reusable.
         holder = (FastEntryViewHolder) convertView.getTag();
         reusable = true;
      } else {
         convertView = View.inflate(context, R.layout.account_company_home_fast_entry_item, null);
         holder = new FastEntryViewHolder(activity);
         holder.aliasView = (TextView) convertView
               .findViewById(R.id.account_company_home_fast_entry_item_alias);
         holder.addressView = (TextView) convertView
               .findViewById(R.id.account_company_home_fast_entry_item_address);

         // The divider is hidden for a row inflated at the last index, for example index 2 of a
         // three-entry list, and shown otherwise.
         if (index == entries.size() - 1) {
            convertView.findViewById(R.id.account_company_home_fast_entry_item_divider)
                  .setVisibility(View.GONE);
         } else {
            convertView.findViewById(R.id.account_company_home_fast_entry_item_divider)
                  .setVisibility(View.VISIBLE);
         }

         convertView.setTag(holder);
      }

      // Rows whose entry or poi is null get no new text or layout changes.
      if (entryInfo != null && entryInfo.poi != null) {
         holder.aliasView.setText(entryInfo.alias_name);
         holder.addressView.setText(entryInfo.poi.addr);

         // With no address the alias is centred vertically on its own; otherwise it sits
         // bottom-left so the address line can show beneath it.
         if (TextUtils.isEmpty(entryInfo.poi.addr)) {
            holder.addressView.setVisibility(View.GONE);
            holder.aliasView.setGravity(Gravity.CENTER_VERTICAL);
         } else {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.aliasView.setGravity(Gravity.LEFT | Gravity.BOTTOM);
         }

      }

      return new ContentViewWrapper(convertView, reusable);

   }
}
