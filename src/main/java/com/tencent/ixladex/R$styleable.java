package com.tencent.ixladex;

/**
 * Each int[] lists attribute resource IDs in ascending order, the form obtainStyledAttributes
 * expects. Each Name_attr int is a position in that array and in the TypedArray it returns. An
 * index must stay below its array's length and be used only with its own array.
 */
public final class R$styleable {
    /**
     * Example: ColorRectBar has four entries, so its indices run 0 to 3. crb_verticalBarWidth is
     * index 0, the slot of 2130771987, and crb_clipTriangleHeight is index 1, the slot of
     * 2130771988.
     */
    public static final int[] ColorRectBar = {2130771987, 2130771988, 2130771989, 2130771990};
    /**
     * Index constants are listed by name, but their values come from array position. Sorting or
     * reordering these lines changes nothing, while reordering an array's entries would misalign
     * every index for it.
     */
    public static final int ColorRectBar_crb_clipTriangleHeight = 1;
    public static final int ColorRectBar_crb_verticalBarWidth = 0;
    public static final int ColorRectBar_rc_backgroundBarColor = 2;
    public static final int ColorRectBar_rc_backgroundColor = 3;
    /**
     * InstrumentBoard has 12 entries, indices 0 to 11. rimColor and rimWidth hold 0 and 1, ahead
     * of the bar attributes at 2 to 5.
     */
    public static final int[] InstrumentBoard = {2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
            2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002};
    public static final int InstrumentBoard_ibd_barColor = 2;
    public static final int InstrumentBoard_ibd_barStartAngle = 4;
    public static final int InstrumentBoard_ibd_barSweepAngle = 5;
    public static final int InstrumentBoard_ibd_barWidth = 3;
    public static final int InstrumentBoard_ibd_centerDotColor = 6;
    public static final int InstrumentBoard_ibd_centerDotRadius = 7;
    public static final int InstrumentBoard_ibd_pointerColor = 8;
    public static final int InstrumentBoard_ibd_pointerPart1Length = 9;
    public static final int InstrumentBoard_ibd_pointerPart2Length = 10;
    public static final int InstrumentBoard_ibd_pointerWidth = 11;
    public static final int InstrumentBoard_ibd_rimColor = 0;
    public static final int InstrumentBoard_ibd_rimWidth = 1;
    public static final int[] MyRoute = {2130772003, 2130772004, 2130772005};
    public static final int MyRoute_destIcon = 1;
    public static final int MyRoute_srcIcon = 0;
    public static final int MyRoute_strokeWidth = 2;
    /**
     * MySlidingDrawer and WeSlidingDrawer both put the handle at 0 and the content at 1, but their
     * arrays hold different attribute IDs. Each index must be read with its own array.
     */
    public static final int[] MySlidingDrawer = {2130772021, 2130772022};
    public static final int MySlidingDrawer_content = 1;
    public static final int MySlidingDrawer_handle = 0;
    public static final int[] PageControl = {2130772018};
    public static final int PageControl_page_offset = 0;
    public static final int[] ProgressWheel = {2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
            2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017};
    public static final int ProgressWheel_barColor = 3;
    public static final int ProgressWheel_barLength = 11;
    public static final int ProgressWheel_barWidth = 10;
    public static final int ProgressWheel_circleColor = 8;
    public static final int ProgressWheel_delayMillis = 7;
    public static final int ProgressWheel_radius = 9;
    public static final int ProgressWheel_rimColor = 4;
    public static final int ProgressWheel_rimWidth = 5;
    public static final int ProgressWheel_spinSpeed = 6;
    public static final int ProgressWheel_text = 0;
    public static final int ProgressWheel_textColor = 1;
    public static final int ProgressWheel_textSize = 2;
    /**
     * PullToRefresh has 19 entries, so its valid indices are 0 to 18. ptrDrawableBottom at 18 is
     * the last slot.
     */
    public static final int[] PullToRefresh = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
            2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
            2130771983, 2130771984, 2130771985, 2130771986};
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    public static final int[] RadioProgressBar = {2130772038, 2130772039, 2130772040, 2130772041, 2130772042,
            2130772043};
    public static final int RadioProgressBar_mCircleColor = 4;
    public static final int RadioProgressBar_mRadius = 5;
    public static final int RadioProgressBar_mStrokeWidth = 1;
    public static final int RadioProgressBar_outerColor = 2;
    public static final int RadioProgressBar_outerWidth = 0;
    public static final int RadioProgressBar_ringColor = 3;
    public static final int[] RadioVolumeBar = {2130772068, 2130772069};
    public static final int RadioVolumeBar_vlb_storke_radius = 1;
    public static final int RadioVolumeBar_vlb_storke_width = 0;
    /**
     * Both round-corner index constants are 0, so swapping them still compiles and runs. Only the
     * array passed to obtainStyledAttributes decides which attribute is read.
     */
    public static final int[] RoundCornerImageView = {2130772067};
    public static final int[] RoundCornerImageViewByXfermode = {2130772070};
    public static final int RoundCornerImageViewByXfermode_corner_xf_radius = 0;
    public static final int RoundCornerImageView_round_corner_radius = 0;
    public static final int[] RoundedImageView = {2130772071};
    public static final int RoundedImageView_corner_radius = 0;
    public static final int[] SlideLayoutStyle = {2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
            2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054};
    public static final int SlideLayoutStyle_sl_bottomMenuChild = 5;
    public static final int SlideLayoutStyle_sl_bottomMenuStyle = 9;
    public static final int SlideLayoutStyle_sl_contentChild = 1;
    public static final int SlideLayoutStyle_sl_dragEnable = 0;
    public static final int SlideLayoutStyle_sl_leftMenuChild = 2;
    public static final int SlideLayoutStyle_sl_leftMenuStyle = 6;
    public static final int SlideLayoutStyle_sl_menuStyle = 10;
    public static final int SlideLayoutStyle_sl_rightMenuChild = 3;
    public static final int SlideLayoutStyle_sl_rightMenuStyle = 7;
    public static final int SlideLayoutStyle_sl_topMenuChild = 4;
    public static final int SlideLayoutStyle_sl_topMenuStyle = 8;
    public static final int[] SlideMenuStyle = {2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060,
            2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066};
    public static final int SlideMenuStyle_sm_animDuration = 10;
    public static final int SlideMenuStyle_sm_animInterpolator = 11;
    public static final int SlideMenuStyle_sm_closeEdge = 9;
    public static final int SlideMenuStyle_sm_dragEdge = 5;
    public static final int SlideMenuStyle_sm_maxDim = 7;
    public static final int SlideMenuStyle_sm_menuBorder = 1;
    public static final int SlideMenuStyle_sm_menuOverDragBorder = 2;
    public static final int SlideMenuStyle_sm_menuShadow = 4;
    public static final int SlideMenuStyle_sm_overDrag = 0;
    public static final int SlideMenuStyle_sm_slideRatio = 3;
    public static final int SlideMenuStyle_sm_touchSlop = 6;
    public static final int SlideMenuStyle_sm_velocitySlop = 8;
    /**
     * SlidingMenu has 14 entries, indices 0 to 13. mode is at 0 and selectorDrawable at 13.
     */
    public static final int[] SlidingMenu = {2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029,
            2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037};
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    public static final int[] TireWidget = {2130772023};
    public static final int TireWidget_position = 0;
    public static final int[] WeSlidingDrawer = {2130772019, 2130772020};
    public static final int WeSlidingDrawer_wecontent = 1;
    public static final int WeSlidingDrawer_wehandle = 0;
}
