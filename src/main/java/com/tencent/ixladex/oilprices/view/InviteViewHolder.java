package com.tencent.ixladex.oilprices.view;

/**
 * The four offsets are never set here, so they start at zero.
 */
class InviteViewHolder {
    int offsetA;
    int offsetB;
    int offsetC;
    int offsetD;
    final InviteFrientView view;

    InviteViewHolder(InviteFrientView invitefrientview) {
        super();
        view = invitefrientview;

    }
}
