package com.tencent.ixladex.oilprices.view;

/**
 * A child's bounds, set by InviteFrientView.onMeasure and used in onLayout.
 */
class InviteViewHolder {
    int left;
    int top;
    int right;
    int bottom;
    final InviteFrientView view;

    InviteViewHolder(InviteFrientView invitefrientview) {
        super();
        view = invitefrientview;

    }
}
