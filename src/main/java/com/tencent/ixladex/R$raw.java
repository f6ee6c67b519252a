package com.tencent.ixladex;

/**
 * Resource IDs for the files under res/raw. The resource build assigns them consecutively in name
 * order, so adding or renaming a raw file shifts every later ID. Code must reference these fields,
 * never copy the numbers.
 */
public final class R$raw {
    public static final int android_template = 2131034112;
    public static final int cameras = 2131034113;
    public static final int cameras_md5 = 2131034114;
    public static final int coin_drop = 2131034115;
    public static final int day = 2131034116;
    public static final int drive_conclusion = 2131034117;
    public static final int elec_pass = 2131034118;
    public static final int gas_number_by_city = 2131034119;
    public static final int lansegangwan_gjsq = 2131034120;
    public static final int mapconfig = 2131034121;
    public static final int mapconfig_md5 = 2131034122;
    public static final int nav_event = 2131034123;
    public static final int navdidamp3 = 2131034124;
    public static final int night = 2131034125;
    public static final int obd_1g_1_75 = 2131034126;
    public static final int obd_1g_1_79 = 2131034127;
    public static final int obd_2g_4_13 = 2131034128;
    public static final int overspeed = 2131034129;
    public static final int pindex = 2131034130;
    public static final int poi_icon = 2131034131;
    public static final int poi_icon_file = 2131034132;
    public static final int poi_icon_file_2x = 2131034133;
    public static final int poi_icon_file_nav = 2131034134;
    public static final int poi_icon_file_nav_2x = 2131034135;
    public static final int render_style = 2131034136;
    public static final int road = 2131034137;
    public static final int rttcfg = 2131034138;
    public static final int rttcfg_md5 = 2131034139;
    public static final int tips = 2131034140;
    public static final int tts_irf = 2131034141;
    public static final int tts_irf_md5 = 2131034142;
    public static final int ver = 2131034143;
}
