/*
 * Binds the report list held by AllOilReportView to list rows and handles the like and dislike
 * buttons on each row. getCount records the list size in lastCount, and getView uses that value to
 * choose the dividers for the first and last rows. Each row shows an avatar, a nickname, the
 * report text, a price list built inside an InviteFrientView, the post time and the vote counts.
 * The vote state picks the icons and colors and decides whether the buttons stay enabled. A click
 * updates the report in memory, redraws through notifyDataSetChanged and then sends the vote to
 * the controller.
 */
package com.tencent.ixladex.oilprices.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;

import ixladex.gpc_gas_price_t;
import ixladex.gpc_our_gas_report_t;
import ixladex.gpc_report_basic_t;

class ReportAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Size seen by the latest getCount call; getView treats lastCount - 1 as the last row, so the
     * bottom divider depends on getCount having run since the list last changed.
     */
    private int lastCount;
    final AllOilReportView view;

    ReportAdapter(AllOilReportView alloilreportview) {

        lastCount = 0;
        view = alloilreportview;

    }

    /**
     * A null reports list counts as empty, and in that case lastCount keeps its earlier value.
     */
    public int getCount() {
        int count = 0;
        if (view.reports != null) {
            lastCount = view.reports.size();
            count = lastCount;
        }
        return count;
    }

    /**
     * Returns null when reports is null; otherwise the index goes straight to reports.get with no
     * range check.
     */
    public Object getItem(int i) {
        Object report = null;
        if (view.reports != null) {
            report = view.reports.get(i);
        }
        return report;
    }

    /**
     * The position doubles as the id, so an id follows the row slot, not the report.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ReportViewHolder reportviewholder;

        // Inflates a row and caches its child views in a ReportViewHolder stored as the row's tag;
        // recycled rows reuse that holder, so every widget below must be reset on each bind.
        if (convertView == null) {
            reportviewholder = new ReportViewHolder(this);
            convertView = LayoutInflater.from(view.activity).inflate(R.layout.oil_item_report, null);
            reportviewholder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            reportviewholder.nicknameView = (TextView) convertView.findViewById(R.id.nickname);
            reportviewholder.priceContainer = (InviteFrientView) convertView.findViewById(R.id.oil_prices);
            reportviewholder.reportView = (TextView) convertView.findViewById(R.id.report);
            reportviewholder.timeView = (TextView) convertView.findViewById(R.id.time);
            reportviewholder.likeCountView = (TextView) convertView.findViewById(R.id.like_count);
            reportviewholder.unlikeCountView = (TextView) convertView.findViewById(R.id.dislike_count);
            reportviewholder.dividerView = (ImageView) convertView.findViewById(R.id.divider);
            reportviewholder.topDividerView = (ImageView) convertView.findViewById(R.id.top_divider);
            reportviewholder.bottomDividerView = (ImageView) convertView.findViewById(R.id.bottom_divider);
            reportviewholder.likeButton = convertView.findViewById(R.id.like);
            reportviewholder.likeIcon = (ImageView) convertView.findViewById(R.id.like_icon);
            reportviewholder.unlikeButton = convertView.findViewById(R.id.dislike);
            reportviewholder.unlikeIcon = (ImageView) convertView.findViewById(R.id.dislike_icon);
            convertView.setTag(reportviewholder);
        } else {
            reportviewholder = (ReportViewHolder) convertView.getTag();
        }
        // Example: with three reports, row 2 hides the inner divider and shows the bottom one, and
        // row 0 shows the top one; with a single report, row 0 shows both top and bottom.
        if (position == lastCount - 1) {
            reportviewholder.dividerView.setVisibility(View.GONE);
            reportviewholder.bottomDividerView.setVisibility(View.VISIBLE);
        } else {
            reportviewholder.dividerView.setVisibility(View.VISIBLE);
            reportviewholder.bottomDividerView.setVisibility(View.GONE);
        }
        if (position == 0) {
            reportviewholder.topDividerView.setVisibility(View.VISIBLE);
        } else {
            reportviewholder.topDividerView.setVisibility(View.GONE);
        }
        // reports is read here without a null check, so it must be set whenever rows are drawn;
        // the range check skips positions past its end.
        if (position >= 0 && position < view.reports.size()) {
            gpc_our_gas_report_t gasReport = view.reports.get(position);
            if (gasReport != null) {
                String faceUrl = gasReport.getFace_url();
                // The avatar loads through the shared ImageLoader instance with the view's display
                // options and no loading listener.
                ImageLoader.getInstance().displayImage(faceUrl, reportviewholder.avatarView, view.imageOptions, null);
                String nickname = gasReport.getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    reportviewholder.nicknameView.setText(nickname);
                } else {
                    // A null or empty nickname falls back to a default string resource.
                    reportviewholder.nicknameView.setText(R.string.friend_default_nickname);
                }
                gpc_report_basic_t report = gasReport.getReport();
                if (report != null) {
                    String reportText = report.getReport();
                    if (!TextUtils.isEmpty(reportText)) {
                        reportviewholder.reportView.setVisibility(View.VISIBLE);
                        reportviewholder.reportView.setText(reportText);
                    } else {
                        reportviewholder.reportView.setVisibility(View.GONE);
                    }
                    ArrayList<gpc_gas_price_t> gasPrices = report.getPrices();
                    // Old price rows are removed first because the container may come from a
                    // recycled row; null entries are skipped, and a null or empty list hides the
                    // container.
                    if (gasPrices != null && !gasPrices.isEmpty()) {
                        reportviewholder.priceContainer.removeAllViews();
                        reportviewholder.priceContainer.setVisibility(View.VISIBLE);
                        for (gpc_gas_price_t gasPrice : gasPrices) {
                            if (gasPrice != null) {
                                View priceRow = LayoutInflater.from(view.activity).inflate(R.layout.oil_item_inivte_friend, null);
                                TextView gasNameView = (TextView) priceRow.findViewById(R.id.gas_name);
                                TextView gasPriceView = (TextView) priceRow.findViewById(R.id.gas_num);
                                gasNameView.setText(gasPrice.getGas_name());
                                // Each price shows as its number followed by a fixed unit
                                // character.
                                gasPriceView.setText(gasPrice.getGas_price() + "\u5143");
                                reportviewholder.priceContainer.addView(priceRow);
                            }
                        }

                    } else {
                        reportviewholder.priceContainer.setVisibility(View.GONE);
                    }
                    // The post time is passed to Utils.formatUnixTimePoint for display.
                    reportviewholder.timeView.setText(Utils.formatUnixTimePoint(report.getPost_time()));
                    int like = report.getLike();
                    // Both buttons get this adapter as their listener and the row position as
                    // their tag; onClick reads the tag to find the report, and rebinding refreshes
                    // the tag on recycled rows.
                    reportviewholder.unlikeButton.setOnClickListener(this);
                    reportviewholder.unlikeButton.setTag(Integer.valueOf(position));
                    reportviewholder.likeCountView.setText(like + "");
                    int unlike = report.getUnlike();
                    reportviewholder.likeButton.setOnClickListener(this);
                    reportviewholder.likeButton.setTag(Integer.valueOf(position));
                    reportviewholder.unlikeCountView.setText(unlike + "");
                    // 0: not voted yet, 1: liked, 2: disliked
                    switch (gasReport.getTasted()) {
                        case 0:
                            reportviewholder.likeIcon.setImageResource(R.drawable.oil_like_normal);
                            reportviewholder.likeCountView.setTextColor(reportviewholder.likeCountView.getResources().getColor(R.color.oil_report_text_normal));
                            reportviewholder.unlikeIcon.setImageResource(R.drawable.oil_dislike_normal);
                            reportviewholder.unlikeCountView.setTextColor(reportviewholder.unlikeCountView.getResources().getColor(R.color.oil_report_text_normal));
                            reportviewholder.unlikeButton.setBackgroundResource(R.drawable.oil_report_like_normal_bg);
                            reportviewholder.likeButton.setBackgroundResource(R.drawable.oil_report_like_normal_bg);
                            reportviewholder.likeButton.setEnabled(true);
                            reportviewholder.unlikeButton.setEnabled(true);
                            break;

                        case 1:
                            reportviewholder.likeIcon.setImageResource(R.drawable.oil_like_selected);
                            reportviewholder.likeCountView.setTextColor(reportviewholder.likeCountView.getResources().getColor(R.color.oil_report_text_selected));
                            reportviewholder.unlikeIcon.setImageResource(R.drawable.oil_dislike_normal);
                            reportviewholder.unlikeCountView.setTextColor(reportviewholder.unlikeCountView.getResources().getColor(R.color.oil_report_text_normal));
                            reportviewholder.unlikeButton.setBackgroundResource(R.drawable.oil_report_like_normal_bg);
                            reportviewholder.likeButton.setBackgroundResource(R.drawable.oil_report_like_selected_bg);
                            // After a like, both buttons are disabled, so this row cannot send a
                            // second vote for the report.
                            reportviewholder.likeButton.setEnabled(false);
                            reportviewholder.unlikeButton.setEnabled(false);
                            break;

                        case 2:
                            reportviewholder.likeIcon.setImageResource(R.drawable.oil_like_normal);
                            reportviewholder.likeCountView.setTextColor(reportviewholder.likeCountView.getResources().getColor(R.color.oil_report_text_normal));
                            reportviewholder.unlikeIcon.setImageResource(R.drawable.oil_dislike_selected);
                            reportviewholder.unlikeCountView.setTextColor(reportviewholder.unlikeCountView.getResources().getColor(R.color.oil_report_dislike_text_selected));
                            reportviewholder.unlikeButton.setBackgroundResource(R.drawable.oil_report_like_selected_bg);
                            reportviewholder.likeButton.setBackgroundResource(R.drawable.oil_report_like_normal_bg);
                            reportviewholder.likeButton.setEnabled(false);
                            reportviewholder.unlikeButton.setEnabled(false);
                            break;
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Clicks are routed by view id; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like: {
                StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_ALL_REPORTS_USE);
                // The position comes from the tag set in getView, which is the report's index in
                // reports when the row was bound.
                Integer position = (Integer) v.getTag();
                gpc_our_gas_report_t gasReport = view.reports.get(position.intValue());
                if (gasReport != null) {
                    gpc_report_basic_t report = gasReport.getReport();
                    // The count and the tasted flag change before notifyDataSetChanged, so the
                    // redrawn row shows the new count with both buttons disabled; for example, 4
                    // likes become 5 with tasted 1. supportCommend then sends the vote with true.
                    report.setLike(report.getLike() + 1);
                    gasReport.tasted = 1;
                    gasReport.setReport(report);
                    view.reports.set(position.intValue(), gasReport);
                    notifyDataSetChanged();
                    view.controller.supportCommend(report.getReport_id(), true);
                }
                break;
            }
            case R.id.dislike: {
                StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_ALL_REPORTS_NO_USE);
                Integer position = (Integer) v.getTag();
                gpc_our_gas_report_t gasReport = view.reports.get(position.intValue());
                if (gasReport != null) {
                    gpc_report_basic_t report = gasReport.getReport();
                    // Same steps as a like, except the unlike count goes up, tasted becomes 2 and
                    // supportCommend receives false.
                    report.setUnlike(report.getUnlike() + 1);
                    gasReport.tasted = 2;
                    gasReport.setReport(report);
                    view.reports.set(position.intValue(), gasReport);
                    notifyDataSetChanged();
                    view.controller.supportCommend(report.getReport_id(), false);
                }
                break;
            }
            default:
                break;
        }
    }
}
