package com.tencent.ixladex;

/**
 * Style and theme resource IDs. Unlike the raw IDs, these do not follow name order: ActivityShare
 * is 2131558414 but ActivityTheme is 2131558410. No code may compute one style ID from another or
 * rely on neighbouring values.
 */
public final class R$style {
    public static final int ActivityShare = 2131558414;
    public static final int ActivityTheme = 2131558410;
    public static final int AnimBottom = 2131558471;
    public static final int AnimTop2 = 2131558470;
    public static final int AnimationActivity = 2131558415;
    public static final int AnimationQRcodeActivity = 2131558413;
    public static final int AppBaseTheme = 2131558403;
    public static final int AppTheme = 2131558404;
    public static final int AudioDialog = 2131558428;
    public static final int AudioDialogInfoText = 2131558439;
    public static final int BaiduNetDiskDialogBackgroundstyle = 2131558490;
    public static final int BaiduNetDiskDialogTheme = 2131558491;
    /**
     * Button, Dialog and ProgressDialog here are int fields that share names with framework
     * classes. Refer to them qualified, as R$style.Dialog, so they stay apart from types such as
     * android.app.Dialog in the same file.
     */
    public static final int Button = 2131558429;
    public static final int CityDownloadButton = 2131558430;
    public static final int CityDownloadManagerButton = 2131558431;
    public static final int CustomDialog = 2131558489;
    public static final int Dialog = 2131558432;
    public static final int DialogButton = 2131558437;
    public static final int LabelNavigation = 2131558473;
    public static final int LayerItem = 2131558451;
    public static final int ListItem = 2131558417;
    public static final int ListItemDes = 2131558426;
    public static final int ListItemTitle = 2131558425;
    public static final int ListTextBig = 2131558423;
    public static final int ListTextSmall = 2131558424;
    /**
     * Each MapActivityTheme variant has its own ID. Code that picks a theme must name the exact
     * field, and changing one variant's field does not touch the others.
     */
    public static final int MapActivityTheme = 2131558405;
    public static final int MapActivityThemeAndroidMarket = 2131558408;
    public static final int MapActivityThemeNineOne = 2131558407;
    public static final int MapActivityThemeTencentBaby = 2131558406;
    public static final int MenuButton = 2131558464;
    public static final int MenuButtonButton = 2131558463;
    public static final int MenuItem = 2131558416;
    public static final int MyDialogStyleBottom = 2131558472;
    public static final int NavConcluButtom = 2131558477;
    public static final int NotificationText = 2131558401;
    public static final int NotificationTitle = 2131558400;
    public static final int OBDFullScreenActivityTheme = 2131558411;
    public static final int ObdInfoDialog = 2131558433;
    public static final int PoiDetailButton = 2131558419;
    public static final int PoiListFooterText = 2131558418;
    public static final int ProgressDialog = 2131558528;
    public static final int QRcodeFullScreenActivityTheme = 2131558412;
    public static final int ReportCloseButton = 2131558461;
    public static final int RichTextNormal = 2131558453;
    public static final int RichTextSmall = 2131558454;
    public static final int SectionText = 2131558420;
    public static final int SectionTitle = 2131558421;
    public static final int SectionTitleLegacy = 2131558422;
    public static final int Simu_Nav_Dialog = 2131558435;
    public static final int SlideLayoutStyle2Demo = 2131558522;
    public static final int SlideLayoutStyle2Offmap = 2131558523;
    public static final int SlideLayoutStyleDefault = 2131558518;
    public static final int SlideLayoutStyleDemo = 2131558520;
    public static final int SlideMenuStyleDefault = 2131558519;
    public static final int SlideMenuStyleSlideDelete = 2131558521;
    public static final int SubMenuButton = 2131558465;
    public static final int TabButton = 2131558427;
    public static final int TencentDialogButton = 2131558436;
    /**
     * Field names copy the style names exactly, including mixed forms such as
     * Translucent_Notitle_Dialog and activity_translucent. Renaming a style in the resources
     * renames its field and breaks every reference to the old name.
     */
    public static final int Translucent_Notitle_Dialog = 2131558531;
    public static final int Transparent = 2131558534;
    public static final int activity_translucent = 2131558533;
    public static final int audio_recognize_style = 2131558483;
    public static final int audio_volume_dialog = 2131558434;
    public static final int bluetooth_choose = 2131558494;
    public static final int bluetooth_choose_cancel = 2131558495;
    public static final int bluetooth_name = 2131558496;
    public static final int bubble_list = 2131558442;
    public static final int buttonText = 2131558466;
    public static final int checkBox = 2131558452;
    public static final int dialog_btn_style = 2131558514;
    public static final int dialog_content_style = 2131558512;
    public static final int dialog_line_style = 2131558513;
    public static final int dialog_title_style = 2131558511;
    public static final int divider_line = 2131558500;
    public static final int elec_dog_icon_style = 2131558517;
    public static final int exit_elec_dog_style = 2131558516;
    public static final int expandable_list = 2131558450;
    public static final int fill_parent_style = 2131558474;
    public static final int fm_modify_dialog_window_Animation = 2131558532;
    public static final int item_bg = 2131558443;
    public static final int item_bg_bottom = 2131558446;
    public static final int item_bg_mid = 2131558445;
    public static final int item_bg_single = 2131558447;
    public static final int item_bg_up = 2131558444;
    public static final int leftMenuButton = 2131558460;
    public static final int leftMenuButtonButton = 2131558459;
    public static final int leftMenuPopupTitle = 2131558468;
    public static final int list = 2131558440;
    public static final int list_setting_style = 2131558510;
    public static final int list_text_new_style = 2131558508;
    public static final int list_text_small = 2131558449;
    public static final int list_text_style = 2131558448;
    public static final int location_share_meeting_card_text = 2131558455;
    public static final int map_adver_title = 2131558458;
    public static final int menuPopupTitle = 2131558462;
    public static final int my_progress_style = 2131558482;
    public static final int navdisleft = 2131558492;
    public static final int navdisleftnow = 2131558493;
    public static final int navi_land_time_style = 2131558486;
    public static final int navi_land_uint_style = 2131558487;
    public static final int navi_time_name_style = 2131558485;
    public static final int navi_time_style = 2131558484;
    public static final int ixladexBackbuttonText = 2131558467;
    public static final int ixladexBarTitle = 2131558469;
    public static final int noAnimation = 2131558409;
    public static final int offmap_expandable_listView = 2131558507;
    public static final int oil_price_pane_num_style = 2131558525;
    public static final int oil_price_pane_price_style = 2131558526;
    public static final int oil_price_pane_style = 2131558524;
    public static final int plugin_all_DateTimeDialog = 2131558529;
    public static final int plugin_all_ShareDialog = 2131558530;
    public static final int pop_ani = 2131558476;
    public static final int progress_msg = 2131558488;
    public static final int progressbar_download = 2131558501;
    public static final int radio_playing_btn_style = 2131558515;
    public static final int red_dot_for_item = 2131558527;
    public static final int road_btn_style = 2131558498;
    public static final int road_jam_style = 2131558497;
    public static final int select_car_anim = 2131558402;
    public static final int select_list = 2131558441;
    public static final int setting_switch_btn_style = 2131558509;
    public static final int simNavDialogButton = 2131558438;
    public static final int style_back_btn = 2131558504;
    public static final int style_button_white = 2131558499;
    public static final int style_net_error = 2131558503;
    public static final int style_report_view_framelayout = 2131558481;
    public static final int style_report_view_image = 2131558478;
    public static final int style_report_view_reddot = 2131558479;
    public static final int style_report_view_text = 2131558480;
    public static final int style_title_right_btn = 2131558506;
    public static final int style_title_text = 2131558505;
    public static final int style_update_dot = 2131558502;
    public static final int txt_navbutton = 2131558456;
    public static final int txt_navbutton_back = 2131558457;
    public static final int wrap_content_style = 2131558475;
}
