/*
 * Caches one report row's child views, so ReportAdapter.getView looks them up once at inflation
 * and reuses them when the row is recycled.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ReportViewHolder {
    ImageView avatarView;
    ImageView bottomDividerView;
    ImageView dividerView;
    final ReportAdapter adapter;
    ImageView likeIcon;
    TextView likeCountView;
    View likeButton;
    ImageView unlikeIcon;
    TextView unlikeCountView;
    View unlikeButton;
    TextView reportView;
    TextView nicknameView;
    /**
     * Container that receives one inflated row per gas price, cleared and rebuilt on each bind.
     */
    InviteFrientView priceContainer;
    TextView timeView;
    ImageView topDividerView;

    ReportViewHolder(ReportAdapter reportadapter) {

        adapter = reportadapter;
 

    }
}
