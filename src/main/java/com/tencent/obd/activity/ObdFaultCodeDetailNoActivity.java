/*
 * Shows the detail screen for one vehicle fault that arrives as a serialized Trouble in the
 * launching Intent. onCreate sets the header, logs a statistics event and stores the display
 * width. It then reads the Trouble: if it is present, showTroubleDetail renders it, otherwise the
 * activity finishes at once. showTroubleDetail fills the text rows from the Trouble's fields,
 * hiding blank ones. It then places marker images over a picture according to getNum, with margins
 * scaled from the size of a reference image. comeIntoMyLife is the launcher and stores the Trouble
 * under the same extra key that onCreate reads, and finish adds a slide-out animation.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.view.BaseActivity;

/**
 * 行车电脑无数据的故障详情页
 *
 */
public class ObdFaultCodeDetailNoActivity extends BaseActivity {

    View backButton;
    private TextView titleView;
    /**
     * Filled only from the Intent in onCreate; showTroubleDetail runs only when it is non-null, so
     * it can dereference it freely.
     */
    private Trouble trouble;

    private int screenWidth;
    private WindowManager windowManager;

    /**
     * Field initializers run when the object is constructed, so this listener already exists when
     * onCreate attaches it to the back button.
     */
    private View.OnClickListener clickListener = new BackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_trouble_detail_no_data);
        
        // The event is logged on every creation, including the case where the Trouble is missing
        // and the screen closes straight away.
        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_TROUBLE_DETAIL);
        
        // 初始化一些UI元素
        backButton = this.findViewById(R.id.btnBack);
        titleView = (TextView) this.findViewById(R.id.caption);

        backButton.setOnClickListener(clickListener);

        titleView.setText(getString(R.string.obd_faultcode_title));

        // 屏幕宽度适配
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels. It is the only input to the text width computed in
        // showTroubleDetail, so it must be set before that call.
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        // 加载data
        Intent intent = this.getIntent();
        // A failed cast or deserialization error is caught and handled exactly like an absent
        // extra, leading to finish().
        try {
            trouble = (Trouble) intent.getSerializableExtra("Trouble");
        } catch (Exception e) {
            trouble = null;
        }
        if (trouble != null) {
            showTroubleDetail();
        } else {
            this.finish();
        }
    }

    private void showTroubleDetail() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView desc = (TextView) findViewById(R.id.tv_desc);
        String titleText = trouble.getName();
        String descText = trouble.getDesc();
        if (!isBlank(titleText)) {
            title.setText(titleText);
        }
        if (!isBlank(descText)) {
            desc.setText(descText);
        }

        // 图片和故障说明
        TextView n1 = (TextView) findViewById(R.id.n1);
        TextView n2 = (TextView) findViewById(R.id.n2);
        TextView n3 = (TextView) findViewById(R.id.n3);
        TextView n4 = (TextView) findViewById(R.id.n4);
        TextView n5 = (TextView) findViewById(R.id.n5);

        RelativeLayout noData = (RelativeLayout) findViewById(R.id.layout_nodata);
        RelativeLayout hasData = (RelativeLayout) findViewById(R.id.layout_hasdata);
        String remark = trouble.getReserved1();

        // Shared text width for every row that is shown; for example, a 1080-pixel-wide display
        // gives 1080 - 256 = 824.
        int width = (screenWidth - 256);

        // Chooses the layout. If all eleven fields are blank, the default explanation is shown.
        // Otherwise a non-blank remark (reserved1) wins over any filled proposal, reason or create
        // field. The itemized branch runs only when the remark is blank and at least one other
        // field has text.
        if (isBlank(trouble.getCreate1())
                && isBlank(trouble.getCreate2())
                && isBlank(trouble.getCreate3())
                && isBlank(trouble.getProposal1())
                && isBlank(trouble.getProposal2())
                && isBlank(trouble.getProposal3())
                && isBlank(trouble.getProposal4())
                && isBlank(trouble.getReason1())
                && isBlank(trouble.getReason2())
                && isBlank(trouble.getReason3())
                && isBlank(trouble.getReserved1())
                ) {

            // Only n1/n2 stay, holding a heading and the default description; rows n3–n5 and their
            // separators are hidden, while separator l1 and rows n6–n11 are left as the layout
            // defines them.
            n1.setText(R.string.explanation);
            n2.setText(R.string.obd_code_detail_default_description);
            n2.setWidth(width);
            noData.setVisibility(View.GONE);
            hasData.setVisibility(View.GONE);

            n3.setVisibility(View.GONE);
            n4.setVisibility(View.GONE);
            n5.setVisibility(View.GONE);
            findViewById(R.id.advice_line).setVisibility(View.GONE);
            findViewById(R.id.need_line).setVisibility(View.GONE);
            findViewById(R.id.l3).setVisibility(View.GONE);
            findViewById(R.id.l4).setVisibility(View.GONE);
            findViewById(R.id.l5).setVisibility(View.GONE);

        } else if (!isBlank(remark)) {
            // 只显示备注信息
            n1.setText(R.string.explanation);
            // The remark replaces all other details, even when proposals or reasons are also
            // filled in.
            n2.setText(remark);
            n2.setWidth(width);
            noData.setVisibility(View.GONE);
            hasData.setVisibility(View.GONE);

            n3.setVisibility(View.GONE);
            n4.setVisibility(View.GONE);
            n5.setVisibility(View.GONE);
            findViewById(R.id.advice_line).setVisibility(View.GONE);
            findViewById(R.id.need_line).setVisibility(View.GONE);
            findViewById(R.id.l3).setVisibility(View.GONE);
            findViewById(R.id.l4).setVisibility(View.GONE);
            findViewById(R.id.l5).setVisibility(View.GONE);

        } else {
            // 如果建议说明,故障原因不为空
            String p1 = trouble.getProposal1();
            String p2 = trouble.getProposal2();
            String p3 = trouble.getProposal3();
            String p4 = trouble.getProposal4();

            if (!isBlank(p1)) {
                n2.setText(p1);
                n2.setWidth(width);
            } else {
                n2.setVisibility(View.GONE);
                findViewById(R.id.l1).setVisibility(View.GONE);
            }
            if (!isBlank(p2)) {
                n3.setText(p2);
                n3.setWidth(width);
            } else {
                n3.setVisibility(View.GONE);
                findViewById(R.id.l3).setVisibility(View.GONE);
            }
            if (!isBlank(p3)) {
                n4.setText(p3);
                n4.setWidth(width);
            } else {
                n4.setVisibility(View.GONE);
                findViewById(R.id.l4).setVisibility(View.GONE);
            }
            if (!isBlank(p4)) {
                n5.setText(p4);
                n5.setWidth(width);
            } else {
                n5.setVisibility(View.GONE);
                findViewById(R.id.l5).setVisibility(View.GONE);
            }

            TextView n6 = (TextView) findViewById(R.id.n6);
            TextView n7 = (TextView) findViewById(R.id.n7);
            TextView n8 = (TextView) findViewById(R.id.n8);

            // Reasons follow the same pattern on rows n6–n8 with separators l6–l8.
            String r1 = trouble.getReason1();
            String r2 = trouble.getReason2();
            String r3 = trouble.getReason3();

            if (!isBlank(r1)) {
                n6.setText(r1);
                n6.setWidth(width);
            } else {
                n6.setVisibility(View.GONE);
                findViewById(R.id.l6).setVisibility(View.GONE);
            }
            if (!isBlank(r2)) {
                n7.setText(r2);
                n7.setWidth(width);
            } else {
                n7.setVisibility(View.GONE);
                findViewById(R.id.l7).setVisibility(View.GONE);
            }
            if (!isBlank(r3)) {
                n8.setText(r3);
                n8.setWidth(width);
            } else {
                n8.setVisibility(View.GONE);
                findViewById(R.id.l8).setVisibility(View.GONE);
            }
            // create
            TextView n9 = (TextView) findViewById(R.id.n9);
            TextView n10 = (TextView) findViewById(R.id.n10);
            TextView n11 = (TextView) findViewById(R.id.n11);

            // Create fields fill rows n9–n11, with separators l9–l11 hidden when blank.
            String create1 = trouble.getCreate1();
            String create2 = trouble.getCreate2();
            String create3 = trouble.getCreate3();

            if (!isBlank(create1)) {
                n9.setText(create1);
                n9.setWidth(width);
            } else {
                n9.setVisibility(View.GONE);
                findViewById(R.id.l9).setVisibility(View.GONE);
            }
            if (!isBlank(create2)) {
                n10.setText(create2);
                n10.setWidth(width);
            } else {
                n10.setVisibility(View.GONE);
                findViewById(R.id.l10).setVisibility(View.GONE);
            }
            if (!isBlank(create3)) {
                n11.setText(create3);
                n11.setWidth(width);
            } else {
                n11.setVisibility(View.GONE);
                findViewById(R.id.l11).setVisibility(View.GONE);
            }
        }
        // The marker step runs after every branch above, so the marker is placed whichever text
        // layout was chosen.
        int num = trouble.getNum();
        // The reference image's layout size is the base for scaling every offset below; all
        // offsets are computed as value * size / 178 for the top and value * size / 472 for the
        // left.
        ViewGroup.LayoutParams param = ((ImageView) findViewById(R.id.num_single)).getLayoutParams();
        int oHeight = param.height;
        int oWidth = param.width;
        ImageView oneOfFour = (ImageView) findViewById(R.id.num_four_1);
        ImageView twoOfFour = (ImageView) findViewById(R.id.num_four_2);
        ImageView threeOfFour = (ImageView) findViewById(R.id.num_four_3);
        ImageView fourOfFour = (ImageView) findViewById(R.id.num_four_4);

        // 按故障位置在车辆图片上摆放标记
        if (num == 6) {
            setImageMargins(oneOfFour, (oHeight * -20) / 178, (oWidth * 86) / 472);
            setImageMargins(twoOfFour, (oHeight * -20) / 178, (oWidth * 360) / 472);
            setImageMargins(threeOfFour, (oHeight * 136) / 178, (oWidth * 86) / 472);
            setImageMargins(fourOfFour, (oHeight * 136) / 178, (oWidth * 360) / 472);

            oneOfFour.setVisibility(View.VISIBLE);
            twoOfFour.setVisibility(View.VISIBLE);
            threeOfFour.setVisibility(View.VISIBLE);
            fourOfFour.setVisibility(View.VISIBLE);
        } else {
            // Any other value reuses only the first marker and hides the other three.
            twoOfFour.setVisibility(View.GONE);
            threeOfFour.setVisibility(View.GONE);
            fourOfFour.setVisibility(View.GONE);

            // Both tables are indexed by num - 1, so values 1 to 5 each pick one position; for
            // example, num 4 uses top 8 and left 190 before scaling.
            int iconTopGaps[] = new int[5];
            int iconLeftGaps[] = new int[5];
            iconTopGaps[0] = iconTopGaps[1] = iconTopGaps[2] = 56;
            iconTopGaps[3] = 8;
            iconTopGaps[4] = 56;

            iconLeftGaps[0] = 78;
            iconLeftGaps[1] = 130;
            iconLeftGaps[2] = 14;
            iconLeftGaps[3] = 190;
            iconLeftGaps[4] = 354;

            // Integer division truncates: with oHeight 200 and num 1, the top margin is (56 * 200)
            // / 178 = 11200 / 178 = 62.
            setImageMargins(oneOfFour, (iconTopGaps[num - 1] * oHeight) / 178, (iconLeftGaps[num - 1] * oWidth) / 472);
            oneOfFour.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The cast requires the image's parent to be a RelativeLayout; setting the params back makes
     * the view lay out again with the new margins.
     */
    private void setImageMargins(ImageView image, int topGap, int leftGap) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
        param.topMargin = topGap;
        param.leftMargin = leftGap;
        image.setLayoutParams(param);
    }

    /**
     * Only null and the empty string count as blank, so a whitespace-only field is treated as
     * content and shown.
     */
    private boolean isBlank(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // The transition is registered before the activity closes, so it also applies when
        // onCreate finishes early for a missing Trouble.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.finish();
    }

    /**
     * 静态方法,进入我的生活的故障代码详情页
     *
     * @param activity
     * @param trouble  点击的trouble
     */
    public static void comeIntoMyLife(Context activity, Trouble trouble) {
        // The "Trouble" key must match the one onCreate reads; putSerializable needs Trouble to be
        // Serializable.
        Intent intent = new Intent(activity, ObdFaultCodeDetailNoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Trouble", trouble);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
