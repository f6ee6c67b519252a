/*
 * Decides red-dot visibility from two boolean flags in `GlobalConfigHelper`, which default to
 * true. `removeRedDot` hides the dot and persists false for the matching flag.
 */
package com.tencent.ixladex.sns.view;

import android.view.View;
import android.widget.ImageView;

import com.tencent.ixladex.util.config.GlobalConfigHelper;

/**
 * 可以判断各红点是否需要显示，也可以去掉各红点的显示
 */

public class RedDotManager {

    /**
     * `try_to_show` must be non-null. Any string other than the two keys leaves `show_red_dot`
     * true, so the dot is shown.
     */
    public void updateRedDot(ImageView view, String try_to_show ){

        boolean show_red_dot = true;

        String KEY_show_red_dot = "IS_V1_1_RED_DOT_MORE";
        if( try_to_show.equals(KEY_show_red_dot))
            show_red_dot = GlobalConfigHelper.getBoolean(KEY_show_red_dot, true);

        KEY_show_red_dot = "IS_V1_1_RED_DOT_LEADER";
        if( try_to_show.equals(KEY_show_red_dot))
            show_red_dot = GlobalConfigHelper.getBoolean(KEY_show_red_dot, true);

        if( show_red_dot )
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    //去掉红点
    public void removeRedDot(ImageView view, String try_to_remove ){
        // The view is hidden for any key, but only the two known keys write false and commit, so
        // the dot stays hidden in later `updateRedDot` calls.
        view.setVisibility(View.GONE);

        String KEY_show_red_dot = "IS_V1_1_RED_DOT_MORE";
        if( try_to_remove.equals(KEY_show_red_dot)) {
            GlobalConfigHelper.putBoolean(KEY_show_red_dot, false);
            GlobalConfigHelper.commit();
        }

        KEY_show_red_dot = "IS_V1_1_RED_DOT_LEADER";
        if( try_to_remove.equals(KEY_show_red_dot)) {
            GlobalConfigHelper.putBoolean(KEY_show_red_dot, false);
            GlobalConfigHelper.commit();
        }

    }

}
