/*
 * Defines statistics identifiers as public static final constants: mostly int ids for user actions
 * and outcomes, plus a few String values. The existing comments group the ids into feature areas.
 * The class has no methods and no mutable state, so callers read the fields directly and nothing
 * must be called in any order. Each field is a compile-time constant, so Java copies its value
 * into the code that reads it; a changed number or string reaches other classes only after they
 * are recompiled. The ints are not declared in numeric order, and four pairs of names share one
 * value.
 */
package com.tencent.ixladex.sns.util;

/**
 * Declares only static fields and no constructor, so Java supplies a public no-argument one; an
 * instance would carry no data of its own.
 */
public class StatisticsKey {
	/**
	 * The four TAF_FAIL strings are the only String constants at the top. A reader of the field
	 * gets the quoted text, not the field name, and the two can differ.
	 */
	public static final String TAF_FAIL_NETWORK_TYPE = "taf_fail_network_type";
	public static final String TAF_FAIL_REQUEST_TYPE = "taf_fail_request_type";
	public static final String TAF_FAIL_DATA_ANALYSIS_TYPE = "taf_fail_data_analysis_type";
	/**
	 * The name contains VALUE but the text does not, so any comparison against this field's value
	 * must match "taf_fail_return_type" exactly.
	 */
	public static final String TAF_FAIL_RETURN_VALUE_TYPE = "taf_fail_return_type";

	/* 首页移动地图 */
	public static final int HOME_PAGE_MOVE_MAP = 8;
	/* POI搜索 */
	public static final int POI_SEARCH_SOFT_KEYBOARD = 9;
	/**
	 * The search ids here are 9, 13, 15 and 17, and no constant in this class takes 10 to 12, 14
	 * or 16. Because the numbering has gaps and the file is unsorted, a candidate id for a new
	 * field must be checked against the whole file, not just its neighbours.
	 */
	public static final int POI_SEACH_DIST_CLICK = 13;
	/**
	 * Follows 13 above, with 14 left untaken by any constant in this class.
	 */
	public static final int POI_SEACH_CLEAR = 15;
	public static final int POI_SEACH_SUGGESTION_CLICK = 17;

	// 安全扫描
	public static final int OBD_SAFE_SCAN = 232;
	// 开始安全扫描
	public static final int OBD_SAFE_SCAN_BEGIN = 234;
	// 开始安全扫描*检测成功*
	public static final int OBD_SAFE_SCAN_BEGIN_OK = 235;
	// 安全扫描*车辆行驶中*
	public static final int OBD_SAFE_SCAN_CAR_RUNNING = 236;
	// 安全扫描*扫描完毕*查看详情*1次*车况良好
	public static final int OBD_SAFE_SCAN_RESULT_OK = 237;
	// 安全扫描*扫描完毕*查看详情*1次*需要维修
	public static final int OBD_SAFE_SCAN_RESULT_NEED_PREPAIR = 238;
	// 安全扫描*扫描完毕*查看详情*1次*十分危险
	public static final int OBD_SAFE_SCAN_RESULT_NEED_STOP = 239;
	// 安全扫描*扫描完毕*需要维修*点击
	public static final int OBD_SAFE_SCAN_RESULT_NEED_PREPAIR_CLICK = 253;
	// 安全扫描*扫描完毕*十分危险*点击
	public static final int OBD_SAFE_SCAN_RESULT_NEED_STOP_CLICK = 254;
	// 车况良好
	public static final int OBD_CAR_STATE_GOOD = 233;
	/**
	 * Ids 255 and 256 continue the run that 253 and 254 started above. OBD_CAR_STATE_GOOD (233) is
	 * declared between them, so reading top to bottom does not give ascending ids.
	 */
	public static final int OBD_TROUBLE_PAGE_NEWS_TIPS = 255;
	/**
	 * Continues the run: 255 comes before it and 257 after it.
	 */
	public static final int OBD_TROUBLE_PAGE_SHARE_CLICK = 256;

	/**
	 * Each share target gets two consecutive ids, the tap and then the success. For example, 257
	 * and 258 here, and 259 and 260 for the next target.
	 */
	public static final int OBD_TROUBLE_PAGE_SHARE_WEIXIN = 257;
	/**
	 * Success id for the share at 257; it is exactly one above it.
	 */
	public static final int OBD_TROUBLE_PAGE_SHARE_WEIXIN_SUCCESS = 258;
	/**
	 * Opens the second tap/success pair; its success id is 260, declared below.
	 */
	public static final int OBD_TROUBLE_PAGE_SHARE_WEIXIN_PENGYOUQUAN = 259;

	/**
	 * Closes the 257 to 260 block. The QQ, Tencent Weibo and Sina Weibo pairs below continue the
	 * same tap-then-success layout from 261 to 266.
	 */
	public static final int OBD_TROUBLE_PAGE_SHARE_WEIXIN_PENGYOUQUAN_SUCCESS = 260;

	// 18、故障码详情*分享*qq空间
	public static final int OBD_TROUBLE_PAGE_SHARE_QQ = 261;
	// 19、故障码详情*分享*qq空间*分享成功
	public static final int OBD_TROUBLE_PAGE_SHARE_QQ_SUCCESS = 262;
	// 20、故障码详情*分享*腾讯微博
	public static final int OBD_TROUBLE_PAGE_SHARE_TECENT_WEIBO = 263;
	// 21、故障码详情*分享*腾讯微博*分享成功
	public static final int OBD_TROUBLE_PAGE_SHARE_TECENT_WEIBO_SUCCESS = 264;
	// 22、故障码详情*分享*新浪微博
	public static final int OBD_TROUBLE_PAGE_SHARE_SINA_WEIBO = 265;
	// 23、故障码详情*分享*新浪微博*分享成功
	public static final int OBD_TROUBLE_PAGE_SHARE_SINA_WEIBO_SUCCESS = 266;
	// 故障码分享详情*查看详情
	public static final int OBD_TROUBLE_PAGE_TROUBLE_CLICK = 267;

	// ================故障码详情页面上传和保存
	// 故障码详情*分享*保存有效截屏
	public static final int OBD_TROUBLE_DETAIL_PAGE_SHARE = 268;
	// 故障码详情*针对有*保存截屏
	public static final int OBD_TROUBLE_DETAIL_PAGE_RECORD = 269;
	/* 故障码详情* 针对有 *上报* */
	public static final int OBD_TROUBLE_DETAIL_PAGE_RECODE_SUBMIT = 270;
	/* 故障码详情*针对有*上报*取消 */
	public static final int OBD_TROUBLE_DETAIL_PAGE_RECODE_BACK = 271;
	/* 故障码详情 * 在线客服 */
	public static final int OBD_TROUBLE_DETAIL_PAGE_HELP = 272;
	/* 故障码详情*电话客服 */
	public static final int OBD_TROUBLE_DETAIL_PAGE_TEL = 273;
	/* 退出导航锁屏 ＊ 导航中 ＊ */
	public static final int LOCK_SCREEN_IN_NAVIGATION = 274;
	/* 退出导航锁屏 ＊ 导航结论 ＊ */
	public static final int LOCK_SCREEN_IN_GRADE = 275;
	/* 退出导航锁屏 ＊ 跟随中 ＊ */
	public static final int LOCK_SCREEN_IN_FOLLOW = 276;
	/* 退出到后台导航后台 ＊ */
	public static final int EXIT_TO_BACK_IN_NAVIGATION = 277;
	/* 退出到后台导航结论页 ＊ */
	public static final int EXIT_TO_BACK_IN_GRADE = 278;
	/* 退出到后台 ＊ 个人中心 ＊跟随中 */
	public static final int EXIT_TO_BACK_IN_FOLLOW = 279;
	/* 打开街道视角成功* */
	public static final int NAVIGATION_STREET_CAMERA_SUCCESS = 280;
	/* 打开街道视角不成功* */
	public static final int NAVIGATION_STREET_CAMERA_FAIL = 281;
	/* H.通知栏普通变速结论展示 */
	public static final int NAV_COMMON_TEMPLATE_DISPLAY = 282;
	/* H.通知栏普通变速结论点击 */
	public static final int NAV_COMMON_TEMPLATE_CLICK_DETAIL = 283;
	/* H.通知栏普通变速结论点击分享 */
	public static final int NAV_COMMON_TEMPLATE_CLICK_SHARE = 284;
	/* H.通知栏普通变速结论点击分享朋友圈 */
	public static final int NAV_COMMON_TEMPLATE_SHARE_WEIXIN_FRIEDNS = 285;
	/* H.通知栏普通变速结论点击分享朋友 */
	public static final int NAV_COMMON_TEMPLATE_SHARE_WEIXIN = 289;
	/* H.通知栏普通变速结论点击qq ＊ 分享成功 */
	public static final int NAV_COMMON_TEMPLATE_SHARE_QQ = 293;
	/* H.通知栏普通变速结论点击新浪 ＊ 分享成功 */
	public static final int NAV_COMMON_TEMPLATE_SHARE_SINA = 297;
	/* H.通知栏通常点击 ＊ 普通变速结论展示 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_DISPLAY = 305;
	/* H.通知栏通常点击 ＊ 普通变速结论点击 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_CLICK_DETAIL = 306;
	/* H.通知栏通常点击 ＊ 普通变速结论点击查看摄像头 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_DETAIL_CAMERA = 307;
	/* H.通知栏通常点击 ＊ 普通变速结论点击分享 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_CLICK_SHARE = 308;
	/* H.通知栏通常点击 ＊ 普通变速结论分享朋友圈 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_SHARE_WEIXIN_FRIEDNS = 309;
	/* H.通知栏通常点击 ＊ 普通变速结论分享朋友 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_SHARE_WEIXIN = 313;
	/* H.通知栏通常点击 ＊ 普通变速结论点击qq ＊ 分享成功 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_SHARE_QQ = 317;
	/* H.通知栏通常点击 ＊ 普通变速结论点击新浪 ＊ 分享成功 */
	public static final int NAV_NORMAL_SPEED_TEMPLATE_SHARE_SINA = 321;
	/* H.超速结论展示 */
	public static final int NAV_OVER_SPEED_TEMPLATE_DISPLAY = 329;
	/* h.通知栏超速点击 ＊ 超速提醒结论点击查看附近限速摄像头 */
	public static final int NAV_OVER_SPEED_TEMPLATE_CLICK_DETAIL = 330;
	/* h.通知栏超速点击 ＊ 超速提醒结论点击分享 */
	public static final int NAV_OVER_SPEED_TEMPLATE_CLICK_SHARE = 332;
	/* h.通知栏超速点击 ＊ 超速提醒结论点击分享 朋友圈 */
	public static final int NAV_OVER_SPEED_TEMPLATE_SHARE_WEIXIN_FRIEDNS = 333;
	/* h.通知栏超速点击 ＊ 超速提醒结论点击分享 朋友 */
	public static final int NAV_OVER_SPEED_TEMPLATE_SHARE_WEIXIN = 337;
	/* h.通知栏超速点击 ＊ 超速提醒结论点击分享 qq */
	public static final int NAV_OVER_SPEED_TEMPLATE_SHARE_QQ = 341;
	/* h.通知栏超速点击 ＊ 超速提醒结论点击分享 sina */
	public static final int NAV_OVER_SPEED_TEMPLATE_SHARE_SINA = 345;
	/* H.导航结论点击添加订阅 */
	public static final int NAV_CONCLUTION_ADD_SUBSCIBE = 366;
	/* 路线搜索出错 */
	public static final int ROUTE_SEARCH_ERROR = 359;
	/* 路线搜索网络错误 */
	public static final int ROUTE_SEARCH_NET_ERROR = 358;
	/* F.搜索模块 ＊ 搜索结果无数据 */
	public static final int POI_SEARCH_DATA_ERROR = 357;
	/* POI搜索网络错误 */
	public static final int POI_SEARCH_NET_ERROR = 356;

	/* POI搜索请求 */
	public static final int POI_SEARCH_REQ = 354;
	/* 路线搜索请求 */
	public static final int ROUTE_SEARCH_REQ = 355;
	/* C.路线规划结论页 ＊添加订阅 */
	public static final int NAV_CONCLUTION_ADD_SUBSCIBE_CUR = 353;
	/* H.订阅消息管理 ＊点击订阅消息管理的通知进入点击实时路况 */
	public static final int SUBSCRIBE_ROUTE_PUSH = 544;
	/* 设置油号 ＊点击 */
	public static final int SETTING_OIL_NUM_CLICK = 483;
	/* 设置油号 ＊选中 */
	public static final int SETTING_OIL_NUM_SELECTED = 484;
	/* 设置油号弹框 */
	public static final int SETTING_OIL_NUM_DIALOG = 547;
	/* 设置油号弹框 ＊关闭 */
	public static final int SETTING_OIL_NUM_DIALOG_CLOSED = 548;
	/* 设置油号弹框 ＊确定 */
	public static final int SETTING_OIL_NUM_DIALOG_CONFIRM = 549;
	/* 设置油号 */
	public static final int SETTING_OIL_NUM = 550;
	/* 详情 ＊点击带金额的 */
	public static final int OIL_DETAIL_WITH_PRICE = 551;
	/* 详情 ＊点击带金额的提交 */
	public static final int OIL_DETAIL_SUB_CLICK = 552;
	/* 实时油价 ＊点击管理 */
	public static final int REALTIME_PRICE_MANAGE_CLICK = 556;
	/* 实时油价 ＊订阅更多 */
	public static final int REALTIME_PRICE_SUB_MORE = 557;
	/* 列表页 ＊点击订阅 */
	public static final int POILIST_SUB_CLICK = 558;
	/* 列表页 ＊点击删除订阅 */
	public static final int POILIST_DELSUB_CLICK = 559;

	// ---------------------OBD start-------------------------
	/* 连接服务（*自动连接）＊成功或者失败 */
	public static final int OBD_BLUETOOTH_AUTO_CONNECT = 560;
	/* 连接服务（★现在连接）★成功或者失败 */
	public static final int OBD_BLUETOOTH_MANUAL_CONNECT = 561;
	/* 连接服务（*自动连接）＊连接成功 */
	public static final int OBD_BLUETOOTH_SOCKET_CONNECT_SUCCESS = 562;

	/* 连接服务（*自动连接）*连接失败 */
	public static final int OBD_BLUETOOTH_SOCKET_CONNECT_FAILED = 563;
	/* 升级 ＊ 升级成功 */
	public static final int OBD_BLUETOOTH_UPDATA_ROM_SUCCESS = 564;
	/* 升级 ＊ 升级失败 */
	public static final int OBD_BLUETOOTH_UPDATA_ROM_FAILED = 565;
	/* 初始化 ＊ 初始化成功 */
	public static final int OBD_BLUETOOTH_INIT_SUCCESS = 568;
	/* 初始化 ＊ 初始化失败 */
	public static final int OBD_BLUETOOTH_INIT_FAILED = 569;
	/* 协议连接成功 */
	public static final int OBD_BLUETOOTH_PROTOCOL_CONNECT_SUCCESS = 570;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_NO_TROUBLE = 571;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_LOW_TROUBLE = 572;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_HIGHT_TROUBLE = 573;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_CAR_BODY_SYSTEM = 574;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_ENGINE_SYSTEM = 575;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_UNDERPAN_SYSTEM = 576;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_ELEC_SYSTEM = 577;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_SECOND_MENU = 578;
	/* 故障详情 */
	public static final int OBD_SAFE_SCAN_DETAIL_REPORT_TROUBLE_DETAIL = 579;

	/**
	 * Id 580 sits between the detail-report ids ending at 579 and the oil-setting ids starting at
	 * 581.
	 */
	public static final int OBD_SAFE_SCAN_CAR_DETAIL = 580;
	/* 设置油号 */
	public static final int OBD_CAR_SET_OIL_SET = 581;

	/**
	 * The numeric suffix on OBD_CAR_SET_OIL_SET_93 and its siblings is part of the name only. The
	 * ids are 582, 583, 585 and 586, and no constant in this class takes 584.
	 */
	public static final int OBD_CAR_SET_OIL_SET_93 = 582;

	/**
	 * Id 583, one above the _93 field; the suffix in the name does not enter the value.
	 */
	public static final int OBD_CAR_SET_OIL_SET_97 = 583;

	/**
	 * Id 585 skips 584, which no constant here uses.
	 */
	public static final int OBD_CAR_SET_OIL_SET_90 = 585;

	/**
	 * Id 586; the _0 suffix does not make this id zero.
	 */
	public static final int OBD_CAR_SET_OIL_SET_0 = 586;

	/**
	 * Success and failure for setting the oil number are a consecutive pair, 587 and 588.
	 */
	public static final int OBD_OIL_SET_SUCCESS = 587;

	/**
	 * Failure partner of OBD_OIL_SET_SUCCESS, one above it.
	 */
	public static final int OBD_OIL_SET_FAILED = 588;
	/* 故障详情 */
	public static final int OBD_CAR_DETAIL_TROUBLE_ = 589;

	/**
	 * Upload results form another success/failure pair, 590 and 591, following
	 * OBD_CAR_DETAIL_TROUBLE_ at 589.
	 */
	public static final int OBD_UPDATE_2_SERVER_SUCCESS = 590;

	/**
	 * Failure partner of 590.
	 */
	public static final int OBD_UPDATE_2_SERVER_FAILED = 591;

	/**
	 * The only ELECDOG id inside the OBD block. The other ELECDOG ids sit far lower, at 409 to 417
	 * and 446, so a search by prefix must cover the whole file.
	 */
	public static final int ELECDOG_INTO_WORK = 592;

	/**
	 * Id 593 ends the contiguous OBD run that started at 580.
	 */
	public static final int OBD_CAR_O2O = 593;

	/**
	 * A RADIO id declared inside the OBD markers. The other RADIO ids (597, 598 and 600 onward)
	 * are declared much further down, and 594 and 595 belong to the violation-query block.
	 */
	public static final int RADIO_ELEC_DOG_START_PLAYING = 599;
	// ---------------------OBD end-------------------------
	public static final int NOT_NAVIGATION_TAB_SEARCH = 497;
	/**
	 * The tab-search ids mirror each other with an offset of 3: outside navigation uses 497 to 499
	 * and inside uses 500 to 502. For example, NOT_NAVIGATION_TAB_SEARCH_MORE is 498 and
	 * NAVIGATION_TAB_SEARCH_MORE is 501.
	 */
	public static final int NOT_NAVIGATION_TAB_SEARCH_MORE = 498;
	/**
	 * Third id of the outside-navigation trio; its inside-navigation counterpart is 502.
	 */
	public static final int NOT_NAVIGATION_TAB_SEARCH_MORE_NEARLY = 499;
	/**
	 * First of the inside-navigation trio, 3 above NOT_NAVIGATION_TAB_SEARCH.
	 */
	public static final int NAVIGATION_TAB_SEARCH = 500;
	/**
	 * Counterpart of 498, offset by 3.
	 */
	public static final int NAVIGATION_TAB_SEARCH_MORE = 501;
	/**
	 * Counterpart of 499, offset by 3.
	 */
	public static final int NAVIGATION_TAB_SEARCH_MORE_NEARLY = 502;
	/**
	 * The ids from here to TAB_SEARCH_DETAIL_PHONE run without gaps from 503 to 509.
	 */
	public static final int POI_LIST_DETAIL = 503;
	/**
	 * Id 504, following the list-detail id.
	 */
	public static final int MAP_BUBBLE_DETAIL = 504;
	/**
	 * Id 505, declared among the search-detail ids although its name starts with TAB_I_OIL_REPORT.
	 */
	public static final int TAB_I_OIL_REPORT_DETAIL = 505;
	/**
	 * The three SEARCH_DETAIL ids take 506, 507 and 508 in declaration order.
	 */
	public static final int SEARCH_DETAIL_STORE = 506;
	/**
	 * Id 507, middle of the SEARCH_DETAIL trio.
	 */
	public static final int SEARCH_DETAIL_ROUTE = 507;
	/**
	 * Id 508, last of the SEARCH_DETAIL trio.
	 */
	public static final int SEARCH_DETAIL_SEARCH_NEARLY = 508;
	/**
	 * Id 509 ends the 503 to 509 run; the long-click and single-click ids below continue from 510.
	 */
	public static final int TAB_SEARCH_DETAIL_PHONE = 509;

	/* 不在导航页面时，长按地图选点，弹出提示框 */
	public static final int NOT_NAVIGATION_LONG_CLICK_POI = 510;
	/* 点击气泡，弹出提示框 */
	public static final int NOT_NAVIGATION_SINGLE_CLICK_POI = 511;
	/* 在导航页面时，长按地图选点，弹出提示框 */
	public static final int NAVIGATION_LONG_CLICK_POI = 512;
	/* 通过单击气泡而弹出提示框 */
	public static final int NAVIGATION_SINGLE_CLICK_POI = 513;

	/* 摄像头播放页面 长按 */
	public static final int CAMERA_LONG_CLICK_POI = 514;

	/* 摄像头播放页面 单击 */
	public static final int CAMERA_SINGLE_CLICK_POI = 515;
	/* 订阅管理页 */
	public static final int TAB_I_SUBSCRIBE = 516;
	/* 点击路线订阅 */
	public static final int TAB_I_SUBSCRIBE_ROUTE = 517;
	/* 点击点订阅 */
	public static final int TAB_I_SUBSCRIBE_POINT = 518;
	/* 路线订阅详情 */
	public static final int TAB_I_SUBSCRIBE_ROUTE_DETAIL = 519;
	/* 编辑路线订阅 */
	public static final int TAB_I_SUBSCRIBE_ROUTE_EDIT = 520;
	/* 编辑订阅名称 */
	public static final int TAB_I_SUBSCRIBE_ROUTE_EDIT_NAME = 521;
	/* 新增订阅 */
	public static final int TAB_I_SUBSCRIBE_ROUTE_ADD = 522;
	/* 路况信息页 */
	public static final int TAB_I_SUBSCRIBE_POINT_DETAIL = 523;
	/* 路况信息页现况面板 */
	public static final int TAB_I_SUBSCRIBE_POINT_DETAIL_NOW_CONDITION = 524;
	/* 路况信息页半小时后路况 */
	public static final int TAB_I_SUBSCRIBE_POINT_DETAIL_HALF_HOUR_CONDITION = 525;
	/* 路况信息页一小时后路况 */
	public static final int TAB_I_SUBSCRIBE_POINT_DETAIL_ONE_HOUR_CONDITION = 526;
	/* 路况信息页两小时后路况 */
	public static final int TAB_I_SUBSCRIBE_POINT_DETAIL_TWO_HOUR_CONDITION = 527;
	/* 理由面板 */
	public static final int TAB_I_SUBSCRIBE_POINT_DETAIL_REASON = 528;
	/* 新增点（进入搜索状态） */
	public static final int TAB_I_SUBSCRIBE_POINT_ADD = 529;
	/* 点击新增点时选择的城市 */
	public static final int TAB_I_SUBSCRIBE_POINT_ADD_CITY = 546;

	/* 油耗报告 */
	public static final int OBD_OIL_REPORT_H5 = 530;
	/**
	 * Week and month shares take 531 and 532, right after the report at 530.
	 */
	public static final int OBD_OIL_REPORT_SHARE_WEEK = 531;
	/**
	 * Month share, one above the week share.
	 */
	public static final int OBD_OIL_REPORT_SHARE_MONTH = 532;
	/* 全屏 */
	public static final int OBD_COMMON_FULL_SCREEN = 533;
	/**
	 * The full-screen ids run from 533 to 541 with no gaps. Navigation and camera entries come
	 * first, then their manual and automatic exits.
	 */
	public static final int OBD_NAVIGATION_FULL_SCREEN = 534;
	/**
	 * Camera entry, one above the navigation entry.
	 */
	public static final int OBD_CAMERA_FULL_SCREEN = 535;
	/**
	 * Manual exit for navigation full screen; its camera counterpart is 537.
	 */
	public static final int OBD_NAVIGATION_FULL_SCREEN_MANUAL_EXIT = 536;
	/**
	 * Camera manual exit, one above the navigation manual exit.
	 */
	public static final int OBD_CAMERA_FULL_SCREEN_MANUAL_EXIT = 537;
	/**
	 * Automatic exit ids are 538 for navigation and 539 for the name ending in ELECEYE.
	 */
	public static final int OBD_NAVIGATION_FULL_SCREEN_AUTO_EXIT = 538;
	/**
	 * Automatic exit paired with 538.
	 */
	public static final int OBD_ELECEYE_FULL_SCREEN_AUTO_EXIT = 539;
	/**
	 * Error ids split by orientation: vertical is 540 and horizontal is 541.
	 */
	public static final int OBD_VERTICAL_FULL_SCREEN_ERROR = 540;
	/**
	 * Horizontal partner of 540; the conclusion ids continue from 542.
	 */
	public static final int OBD_HORIZONTAL_FULL_SCREEN_ERROR = 541;
	/* 生成导航结论 */
	public static final int GENERATE_NAVIGATION_CONCLUTION = 542;
	/**
	 * Counterpart of GENERATE_NAVIGATION_CONCLUTION, one above it at 543.
	 */
	public static final int GENERATE_NAVIGATION_NO_CONCLUTION = 543;

	/* 油价报告页 */
	public static final int TAB_I_OIL_REPORT = 456;
	/* 油价报告 查看附近 */
	public static final int TAB_I_OIL_REPORT_CHECK_NEARLY = 458;
	/* 油价报告 删除订阅 */
	public static final int TAB_I_OIL_REPORT_DEL_SUB = 459;
	/* 油价报告 无订阅 */
	public static final int TAB_I_OIL_REPORT_NO_SUB = 457;
	/* 详情页面订阅变更 */
	public static final int POI_DETAIL_SUB_CHANGE = 460;
	/* 详情页面订阅变更成功 */
	public static final int POI_DETAIL_SUB_CHANGE_SUC = 461;
	/* 点击我要报路况 */
	public static final int POI_DETAIL_GOTO_REPORT = 462;
	/* 点击查看所有路况 */
	public static final int POI_DETAIL_ALL_REPORTS = 463;
	/* 点击查看所有路况 *源自订阅页 */
	public static final int POI_DETAIL_ALL_REPORTS_USE = 464;
	/* 点击查看所有路况 *源自其它页 */
	public static final int POI_DETAIL_ALL_REPORTS_NO_USE = 465;
	/* 报路况提交 */
	public static final int REPORT_TAB_REPORT_CLICK = 473;
	/* 报路况提交成功 */
	public static final int REPORT_TAB_REPORT_SUC = 475;
	/* 点击查看所有路况提交 */
	public static final int POI_DETAIL_REPORT_SUC = 472;
	/* 已连接按钮点击 */
	public static final int OBD_CONNECTED_BTN_CLICK = 452;

	/**
	 * Ids 209 to 212 are declared here, far from the 213 to 225 run they precede numerically.
	 */
	public static final int TIPS_IN_MY_TAB = 209;
	/**
	 * Id 210, next after TIPS_IN_MY_TAB.
	 */
	public static final int TIPS_IN_MY_PAGE_CLOSE = 210;
	/**
	 * Id 211 in the 209 to 212 run.
	 */
	public static final int MY_TAB_SWING_2_OBD_PAGE = 211;
	/**
	 * Id 212, which is followed numerically by ACTIVE_BOX_PAGE_BUY_CLICK at 213, declared further
	 * down.
	 */
	public static final int MY_TAB_ACTIVE_BOX = 212;

	/* OBD已连接 */
	public static final int OBD_CONNECTED = 226;
	/* 历史详情 进入页面 数量 */
	public static final int OBD_HISTORY_DETAIL = 227;
	/* 历史详情 查看油耗报告,进入页面 数量 */
	public static final int OBD_HISTORY_DETAIL_OIL_COST_REPORT = 228;

	/**
	 * The oil-cost report ids by period take 229, 230 and 231 for day, week and month, after the
	 * report id 228.
	 */
	public static final int OBD_HISTORY_DETAIL_OIL_COST_REPORT_DAY = 229;
	/**
	 * Week period, one above the day period.
	 */
	public static final int OBD_HISTORY_DETAIL_OIL_COST_REPORT_WEEK = 230;
	/**
	 * Month period, the last id before OBD_SAFE_SCAN at 232.
	 */
	public static final int OBD_HISTORY_DETAIL_OIL_COST_REPORT_MONTH = 231;

	/* 出现条目个数 */
	public static final int NAV_SCORE_TOP_APPEAR = 197;
	/* 分享条目个数 */
	public static final int NAV_SCORE_TOP_SHARE = 198;
	/* 周排行点击 */
	public static final int WEEK_RANK_CLICK = 199;
	/* 查看他人汇总 */
	public static final int WEEK_RANK_OHTER_SUMMARY = 200;
	/* 周排行PK */
	public static final int WEEK_RANK_PK = 201;

	/**
	 * Id 202, following WEEK_RANK_PK at 201.
	 */
	public static final int WEEK_RANK_PK_SHARE = 202;

	/**
	 * Invite tap at 203. Its outcomes follow as success/failure pairs per target: 204 and 205,
	 * then 206 and 207.
	 */
	public static final int WEEK_RANK_INVITE = 203;

	/**
	 * Success half of the first invite outcome pair.
	 */
	public static final int WEEK_RANK_INVITE_WEIXIN_SUCCESS = 204;

	/**
	 * Failure half, one above the success id 204.
	 */
	public static final int WEEK_RANK_INVITE_WEIXIN_FAIL = 205;

	/**
	 * The second target uses the same success-then-failure order, taking 206.
	 */
	public static final int WEEK_RANK_INVITE_QQ_SUCCESS = 206;

	/**
	 * Id 207 closes the invite outcomes; 208 follows as SPLASH_PAGE_2_BOX_INFO_PAGE.
	 */
	public static final int WEEK_RANK_INVITE_QQ_FAIL = 207;
	/* splash-->盒子信息 */
	public static final int SPLASH_PAGE_2_BOX_INFO_PAGE = 208;

	/**
	 * Ids 213 to 215 continue from MY_TAB_ACTIVE_BOX (212), which is declared earlier in the file.
	 */
	public static final int ACTIVE_BOX_PAGE_BUY_CLICK = 213;

	/**
	 * Id 214 in the active-box run.
	 */
	public static final int ACTIVE_BOX_PAGE_SWING_INTRO_PAGE = 214;

	/**
	 * Id 215; the first-connect steps continue from 216.
	 */
	public static final int ACTIVE_BOX_PAGE_FIRST_CONNECT_CLICK = 215;

	/* 首次连接 */
	public static final int FIRST_CONNECT_1_STEP = 216;
	/**
	 * The first-connect ids run without gaps from 216 to 225, ending just before OBD_CONNECTED at
	 * 226.
	 */
	public static final int FIRST_CONNECT_2_STEP = 217;
	/**
	 * Third step, 218.
	 */
	public static final int FIRST_CONNECT_3_STEP = 218;
	/**
	 * Button click at 219, after the three step ids.
	 */
	public static final int FIRST_CONNECT_BUTTON_CLICK = 219;
	/**
	 * Id 220, followed by three numbered failure ids.
	 */
	public static final int FIRST_CONNECT_BLUETOOTH_SUCCESS = 220;
	/**
	 * The failure ids take 221, 222 and 223; the _1 to _3 suffixes match their order, not their
	 * values.
	 */
	public static final int FIRST_CONNECT_FAILED_1 = 221;
	/**
	 * Second failure id, 222.
	 */
	public static final int FIRST_CONNECT_FAILED_2 = 222;
	/**
	 * Third failure id, 223.
	 */
	public static final int FIRST_CONNECT_FAILED_3 = 223;
	/**
	 * PIN button at 224, followed by the pass result at 225.
	 */
	public static final int FIRST_CONNECT_PIN_BUTTON_CLICK = 224;
	/**
	 * Id 225, the last in the first-connect run.
	 */
	public static final int FIRST_CONNECT_PIN_PASS = 225;

	/* 设备imei */
	public static final String PECCANCY_IMEI = "imei";
	/* 时间 */
	public static final String PECCANCY_TIME = "time";
	/* 请求 */
	public static final String PECCANCY_REQUEST = "request";
	/* 返回 */
	public static final String PECCANCY_RETURN = "return";
	/* 无网络 */
	public static final String PECCANCY_NET_ERROR = "net_error";
	/* 用户id */
	public static final String PECCANCY_USER_ID = "user_id";
	/* taf状态 */
	public static final String PECCANCY_TAF_STATE = "taf_state";
	/* 是否成功 */
	public static final String PECCANCY_IS_SUCCESS = "is_success";

	/**
	 * From here the PECCANCY ids are ints, while the PECCANCY fields just above are Strings. A
	 * String field cannot be passed where an int id is expected, so the shared prefix does not
	 * make them interchangeable.
	 */
	public static final int PECCANCY_USE_DAY = 377;
	/* 违章输入车牌页面 */
	public static final int PECCANCY_INPUT_CAR = 379;
	/* 成功展示状态 */
	public static final int PECCANCY_INPUTCAR_SUCCESS_STATE = 380;
	/* 消息获取失败 */
	public static final int PECCANCY_INPUTCAR_MESSAGE_FAULT = 381;
	/* 点击不确定违章点击 */
	public static final int PECCANCY_INPUTCAR_CLICK_UNKNOWN = 382;
	/* 点击已知车牌选择 */
	public static final int PECCANCY_INPUTCAR_SELECT_CARNUM = 383;
	/* 切换查询城市 */
	public static final int PECCANCY_INPUTCAR_CHANGE_QUERY_CITY = 384;
	/* 在编辑框输入车牌号 */
	public static final int PECCANCY_INPUTCAR_INPUT_CARNUM = 385;
	/* 用户在编辑框中输入了发动机号 */
	public static final int PECCANCY_INPUTCAR_INPUT_MACHINENUM = 386;
	/* 用户在编辑框中输入车架号 */
	public static final int PECCANCY_INPUTCAR_INPUT_CAR_MARKCODE = 387;
	/* 无违章时 */
	public static final int PECCANCY_LIST_NORESULT = 388;
	/* 单个查询结果 */
	public static final int PECCANCY_QUERY_SINGLE_RESULT = 594;
	/* 批量查询结果 */
	public static final int PECCANCY_QUERY_BATCH_RESULT = 595;
	/* 违章-查看违章详情 */
	public static final int PECCANCY_DETAIL = 389;
	/* 违章详情-查看路线 */
	public static final int PECCANCY_DETAIL_LOOKLINE = 390;
	/* 违章详情-查看电子眼 */
	public static final int PECCANCY_DETAIL_LOOKEYE = 391;
	/* 违章详情-查看停车场 */
	public static final int PECCANCY_DETAIL_LOOKPARK = 392;
	/* 违章详情-查看处理站 */
	public static final int PECCANCY_DETAIL_LOOKSTATION = 393;
	/* 点击处理站导航 */
	public static final int PECCANCY_DETAIL_STATION_ADDRESS_GO = 394;
	/* 处理站拨打电话 */
	public static final int PECCANCY_DETAIL_STATION_PHONE_CALL = 395;
	/* 违章列表-查看违章详情-分享 */
	public static final int PECCANCY_DETAIL_SHARE = 396;
	/* 违章列表-查看违章详情-分享QQ成功 */
	public static final int PECCANCY_DETAIL_SHARE_QQ_SUCCESS = 397;
	/* 违章列表-查看违章详情-分享微信成功 */
	public static final int PECCANCY_DETAIL_SHARE_WEIXIN_SUCCESS = 398;
	/* 违章列表-查看违章详情-分享朋友圈成功 */
	public static final int PECCANCY_DETAIL_SHARE_FRIEND_SUCCESS = 399;
	/* 违章列表-查看违章详情-分享QQ失败 */
	public static final int PECCANCY_DETAIL_SHARE_QQ_FAIL = 400;

	/**
	 * Share outcomes use two blocks offset by 3: successes at 397 to 399 and failures at 400 to
	 * 402, in the same target order. So this failure id, 401, matches the success id 398.
	 */
	public static final int PECCANCY_DETAIL_SHARE_WEIXIN_FAIL = 401;

	/**
	 * Failure counterpart of PECCANCY_DETAIL_SHARE_FRIEND_SUCCESS (399 plus 3).
	 */
	public static final int PECCANCY_DETAIL_SHARE_FRIEND_FAIL = 402;
	/* 我的车辆-查询全部 */
	public static final int PECCANCY_CARS_QUERY_ALL = 403;

	/**
	 * Query-all results form a success/failure pair, 404 and 405, after the tap at 403.
	 */
	public static final int PECCANCY_CARS_QUERY_ALL_SUCCESS = 404;

	/**
	 * Failure partner of 404.
	 */
	public static final int PECCANCY_CARS_QUERY_ALL_FAIL = 405;
	/* 设置-我的车辆-点击编辑 */
	public static final int PECCANCY_CARS_CLICK_EDIT = 406;
	/* 设置-我的车辆-点击编辑-删除车辆 */
	public static final int PECCANCY_CARS_DELETE_CAR = 407;

	/**
	 * Id 408 closes the violation block; the next id, 409, starts the ELECDOG run.
	 */
	public static final int PECCANCY_NEW_PUSH = 408;

	/**
	 * The ELECDOG entry and exit ids mirror each other with an offset of 3. Entry uses 409 to 411
	 * and exit uses 412 to 414, in the order click, LOC, NO_LOC.
	 */
	public static final int ELECDOG_INTO_CLICK = 409;

	/**
	 * Entry LOC at 410; its exit counterpart is 413.
	 */
	public static final int ELECDOG_INTO_LOC = 410;

	/**
	 * Entry NO_LOC at 411; its exit counterpart is 414.
	 */
	public static final int ELECDOG_INTO_NO_LOC = 411;

	/**
	 * Exit click at 412, 3 above the entry click.
	 */
	public static final int ELECDOG_EXIT_CLICK = 412;

	/**
	 * Exit LOC, 3 above ELECDOG_INTO_LOC.
	 */
	public static final int ELECDOG_EXIT_LOC = 413;

	/**
	 * Exit NO_LOC, 3 above ELECDOG_INTO_NO_LOC.
	 */
	public static final int ELECDOG_EXIT_NO_LOC = 414;

	/**
	 * Orientation ids are 415 for landscape and 416 for portrait.
	 */
	public static final int ELECDOG_LANDSCAPE = 415;

	/**
	 * Portrait partner of 415.
	 */
	public static final int ELECDOG_PORTRAIT = 416;

	/**
	 * Id 417, the last ELECDOG id in this run; ELECDOG_CLOSE_CLICK is 446.
	 */
	public static final int ELECDOG_ID = 417;

	/**
	 * The ICARLIVE ids run from 418 to 426 without gaps.
	 */
	public static final int ICARLIVE_ENTER_CLICK = 418;

	/**
	 * Pull-down refresh at 419, paired with pull-up at 420.
	 */
	public static final int ICARLIVE_PULL_DOWN_REFRESH = 419;

	/**
	 * Pull-up refresh, one above pull-down.
	 */
	public static final int ICARLIVE_PULL_UP_REFRESH = 420;

	/**
	 * The share tap at 421 is followed by one id per target, from 422 to 426.
	 */
	public static final int ICARLIVE_SHARE = 421;

	/**
	 * First share target, 422.
	 */
	public static final int ICARLIVE_SHARE_WEIXIN = 422;

	/**
	 * Second share target, 423.
	 */
	public static final int ICARLIVE_SHARE_WEIXIN_FRIENDS = 423;

	/**
	 * Third share target, 424.
	 */
	public static final int ICARLIVE_SHARE_QZONE = 424;

	/**
	 * Fourth share target, 425.
	 */
	public static final int ICARLIVE_SHARE_TENCENT_WEIBO = 425;

	/**
	 * Last share target, 426, ending the ICARLIVE run.
	 */
	public static final int ICARLIVE_SHARE_SINA_WEIBO = 426;

	/**
	 * The old-user connection failure ids take 427, 428 and 429.
	 */
	public static final int OLD_USER_OBD_CONNECT_FAILED = 427;

	/**
	 * Second old-user failure id, 428.
	 */
	public static final int OLD_USER_OBD_CONNECT_PROTOCO_FAILED = 428;

	/**
	 * Third old-user failure id, 429.
	 */
	public static final int OLD_USER_OBD_CONNECT_NO_SUPPORT_PROTOCOL = 429;

	/**
	 * Full-screen entry ids are 430 for manual and 431 for automatic. They are separate from the
	 * 533 to 541 full-screen block declared earlier.
	 */
	public static final int OBD_MANUAL_ENTER_FULL_SCREEN = 430;

	/**
	 * Automatic partner of 430.
	 */
	public static final int OBD_AUTO_ENTER_FULL_SCREEN = 431;

	/**
	 * Orientation changes take 432 for landscape and 433 for portrait.
	 */
	public static final int OBD_CHANGE_2_LANDSCAP = 432;

	/**
	 * Portrait partner of 432.
	 */
	public static final int OBD_CHANGE_2_PORTRAIT = 433;

	/**
	 * Full-screen exits take 434 for manual and 435 for power-down.
	 */
	public static final int OBD_MANUAL_OUT_FULL_SCREEN = 434;

	/**
	 * Second exit id, 435.
	 */
	public static final int OBD_POWER_DOWN_OUT_SCREEN = 435;

	/**
	 * Id 436, between the exit ids and NAV_LAND_CLOSE_ENLARGE at 437.
	 */
	public static final int OBD_NOTIFY_CLICK = 436;

	/**
	 * Id 437, just before the END_ scale block.
	 */
	public static final int NAV_LAND_CLOSE_ENLARGE = 437;

	/**
	 * The END_ and END_LIGHT_ scale ids follow the same order (LANDSCAPE, PORTRAIT, BACK, CLOSE)
	 * with an offset of 4. For example, END_BACK_SCALE is 440 and END_LIGHT_BACK_SCALE is 444.
	 */
	public static final int END_LANDSCAPE_SCALE = 438;

	/**
	 * Second in the END_ order, 439.
	 */
	public static final int END_PORTRAIT_SCALE = 439;

	/**
	 * Third in the END_ order, 440.
	 */
	public static final int END_BACK_SCALE = 440;

	/**
	 * Last of the END_ group, 441.
	 */
	public static final int END_CLOSE_SCALE = 441;

	/**
	 * First END_LIGHT_ id, 4 above END_LANDSCAPE_SCALE.
	 */
	public static final int END_LIGHT_LANDSCAPE_SCALE = 442;

	/**
	 * Counterpart of 439, offset by 4.
	 */
	public static final int END_LIGHT_PORTRAIT_SCALE = 443;

	/**
	 * Counterpart of 440, offset by 4.
	 */
	public static final int END_LIGHT_BACK_SCALE = 444;

	/**
	 * Counterpart of 441, offset by 4.
	 */
	public static final int END_LIGHT_CLOSE_SCALE = 445;

	/**
	 * Id 446, between the scale block and the show/close pairs.
	 */
	public static final int ELECDOG_CLOSE_CLICK = 446;

	/**
	 * Show and close come in consecutive pairs: 447 and 448 here, then 449 and 450 for the camera.
	 */
	public static final int ROAD_PIC_SHOW = 447;

	/**
	 * Close partner of 447.
	 */
	public static final int ROAD_PIC_CLOSE = 448;

	/**
	 * Camera show at 449; its close id follows at 450.
	 */
	public static final int CAMERA_SHOW = 449;

	/**
	 * Close partner of 449.
	 */
	public static final int CAMERA_CLOSE = 450;

	/**
	 * Id 451. The next value, 452, is OBD_CONNECTED_BTN_CLICK, declared earlier in the file.
	 */
	public static final int OBD_OLD_USER_CONNECT_BTN_CLICK = 451;
	/* 点击连接服务断开时提示框的 取消 */
	public static final int OBD_DISCONNECT_DIALOG_CANCEL = 453;
	/* 点击连接服务断开时提示框的 确定 */
	public static final int OBD_DISCONNECT_DIALOG_CONFIRM = 454;
	/*　taf请求没有返回值 */
	public static final int TAF_RESPONE_FAIL = 455;
	/* 报路况搜索点击 */
	public static final int REPORT_SEARCH_CLICK = 482;

	/* 导航详情 */
	public static final int OBD_NAVIGATION_DETAIL = 489;

	/**
	 * Ids 490 to 496 follow OBD_NAVIGATION_DETAIL (489) without gaps.
	 */
	public static final int OBD_NAVIGATION_DETAIL_SHARE = 490;

	/**
	 * Id 491 in the 489 to 496 run.
	 */
	public static final int OBD_OIL_REPORT_SHARE = 491;

	/**
	 * Id 492, between the share ids and the full-screen transitions.
	 */
	public static final int OBD_CLICK_ADVERTISE = 492;

	/**
	 * The full-screen transitions take 493 to 496. Each screen-to-screen move and its return have
	 * their own id.
	 */
	public static final int OBD_FULL_SCREEN_OBD_2_NAVI = 493;

	/**
	 * Return from navigation, 494.
	 */
	public static final int OBD_FULL_SCREEN_NAVIGATION_BACK_2_OBD = 494;

	/**
	 * Return from the screen named ELECEYE, 495.
	 */
	public static final int OBD_FULL_SCREEN_ELECEYE_BACK_2_OBD = 495;

	/**
	 * Id 496, the entry into ELECEYE; the tab-search ids continue from 497.
	 */
	public static final int OBD_FULL_SCREEN_OBD_2_ELECEYE = 496;

	/* 路线规划停车场点击 */
	public static final int MULTI_ROUTE_PARKS_MARKER_CLICK = 131;

	/* 列表停车场点击 */
	public static final int POILIST_PARKS_MARKER_CLICK = 129;

	/* 导航停车场点击 */
	public static final int NAV_PARKS_MARKER_CLICK = 133;

	/* 路线规划停车场气泡点击 */
	public static final int MULTI_ROUTE_PARKS_BUBBLE_CLICK = 132;

	/* 列表停车场气泡点击 */
	public static final int POILIST_PARKS_BUBBLE_CLICK = 130;

	/* 导航停车场气泡点击 */
	public static final int NAV_PARKS_BUBBLE_CLIKD = 134;

	/* 路线规划加油站点击 */
	public static final int MULTI_ROUTE_GAS_STATION_MARKER_CLICK = 135;

	/* 导航加油站点击 */
	public static final int NAV_GAS_STATION_MARKER_CLICK = 136;

	/* 微信登陆 */
	public static final int LOGIN_WEIXIN_SUCCESS = 137;

	/**
	 * Login outcomes per platform take three consecutive ids: success, fail and cancel. WEIXIN
	 * uses 137 to 139, and no constant in this class takes 140.
	 */
	public static final int LOGIN_WEIXIN_FAIL = 138;

	/**
	 * Cancel id 139 closes the WEIXIN triple.
	 */
	public static final int LOGIN_WEIXIN_CANCLE = 139;

	/* QQ登陆 */
	public static final int LOGIN_QQ_SUCCESS = 141;

	/**
	 * QQ uses 141 to 143 in the same order, and 144 is not taken here.
	 */
	public static final int LOGIN_QQ_FAIL = 142;

	/**
	 * Cancel id 143 closes the QQ triple.
	 */
	public static final int LOGIN_QQ_CANCLE = 143;

	/* 评分分享 */
	public static final int SCORE_SHARE_WEIXIN_SUCCESS = 145;

	/**
	 * Score-share ids per platform come in success-fail order. WEIXIN and QQ also have a cancel
	 * id; the two Weibo platforms do not.
	 */
	public static final int SCORE_SHARE_WEIXIN_FAIL = 146;

	/**
	 * Cancel id 147 ends the WEIXIN triple; QQ resumes at 152, leaving 148 to 151 untaken in this
	 * class.
	 */
	public static final int SCORE_SHARE_WEIXIN_CANCLE = 147;

	/**
	 * QQ triple starts at 152.
	 */
	public static final int SCORE_SHARE_QQ_SUCCESS = 152;

	/**
	 * Fail id 153 in the QQ triple.
	 */
	public static final int SCORE_SHARE_QQ_FAIL = 153;

	/**
	 * Cancel id 154 ends the QQ triple.
	 */
	public static final int SCORE_SHARE_QQ_CANCLE = 154;

	/**
	 * Tencent Weibo has only success (155) and fail (156).
	 */
	public static final int SCORE_SHARE_TENCENT_WEIBO_SUCESS = 155;

	/**
	 * Fail partner of 155.
	 */
	public static final int SCORE_SHARE_TENCENT_WEIBO_FAIL = 156;

	/**
	 * Sina Weibo uses 158 and 159; 157 is not taken here.
	 */
	public static final int SCORE_SHARE_SINA_WEIBO_SUCESS = 158;

	/**
	 * Fail partner of 158.
	 */
	public static final int SCORE_SHARE_SINA_WEIBO_FAIL = 159;

	/* 点击查看更多,进入非领航的显示多路线界面时 */
	public static final int MULTI_PLANE_MORE = 184;

	/* 点击查看更多,进入领航的显示多路线页面时 */
	public static final int MULTI_PLANE_MORE_LEADER = 185;

	/* 领航页面抓拍摄像头时候的 */
	public static final int LEADER_ROAD_CAMERA = 186;

	/* 点击打开领航页面抓拍摄像头按钮 */
	public static final int LEADER_ROAD_CAMERA_OPEN = 187;

	/* 点击关闭领航页面抓拍摄像头按钮 */
	public static final int LEADER_ROAD_CAMERA_CLOSE = 188;

	/* 领航-上报 */
	public static final int LEADER_REPORT = 189;
	/* 领航-退出领航 */
	public static final int LEADER_END = 191;
	/* 领航-道路详情 */
	public static final int LEADER_ROAD_DETAILS = 190;
	/* 领航-放大 */
	public static final int LEADER_ZOOM_IN = 192;
	/* 领航-缩小 */
	public static final int LEADER_ZOOM_OUT = 193;
	/* 领航-定位 */
	public static final int LEADER_LOCATE = 194;
	/* 领航结论-晒 */
	public static final int LEADER_CONCLUSION_SHAI = 195;
	// 订阅
	/* 路径规划页面点击订阅 */
	public static final int SUBSCIBE_SAMPLE_ROUTE = 196;

	/**
	 * The ids 360 to 378 are spread across this group and earlier parts of the file, declared out
	 * of order. No constant in this class takes 369 or 373.
	 */
	public static final int POI_SEARCH_PAGE = 360;
	/**
	 * Id 372, declared before 371 and 370.
	 */
	public static final int AUDIO_SEARCH_COMPLETE = 372;
	/**
	 * Id 371, one below AUDIO_SEARCH_COMPLETE.
	 */
	public static final int ROAD_CONDITION_FAIL = 371;
	/**
	 * Id 370; 369 is not taken.
	 */
	public static final int TRAFFIC_ERROR = 370;
	/**
	 * Id 368; the next offline-map id, 367, is declared three lines below.
	 */
	public static final int ME_OFFMAP_UNZIP_SUCCESS = 368;
	/**
	 * Id 365, one below NAV_CONCLUTION_ADD_SUBSCIBE (366) declared earlier.
	 */
	public static final int ROUTE_SEARCH_ADD_SUBSCIBE = 365;
	/**
	 * Id 374; 373 is not taken.
	 */
	public static final int ME_OFFMAP_DOWNLOAD = 374;
	/**
	 * Id 367, paired in name with ME_OFFMAP_DOWNLOAD.
	 */
	public static final int ME_OFFMAP_PAUSE = 367;
	/**
	 * Id 364, just below ROUTE_SEARCH_ADD_SUBSCIBE.
	 */
	public static final int ADD_SUBSCIBE_TOATL_FAIL = 364;
	/**
	 * Manual click takes 362 and the automatic popup takes 361.
	 */
	public static final int TRAFFIC_INCIDENT_MANUAL_CLICK = 362;
	/**
	 * Automatic partner of 362, one below it.
	 */
	public static final int TRAFFIC_INCIDENT_AUTO_POPUP = 361;
	/**
	 * Id 363, next after the manual click.
	 */
	public static final int ME_TRAFFIC_INCIDENT_REPORT = 363;
	/**
	 * Route send ids are 375 and 376.
	 */
	public static final int SEND_ROUTE_SEARCH = 375;
	/**
	 * Selection partner of 375.
	 */
	public static final int SEND_ROUTE_SEARCH_SELECT_INDEX = 376;
	/**
	 * Id 378, just below PECCANCY_INPUT_CAR (379) declared earlier.
	 */
	public static final int PECCANCY_INPUTCAR_FIRST = 378;

	/**
	 * Open/close for the flow layer takes 716 and 717. The setting pair below takes 714 and 715,
	 * so these are declared before their lower-numbered siblings.
	 */
	public static final int FLOWLAYER_CHECK_REPORT_OPEN = 716;
	/**
	 * Close partner of 716.
	 */
	public static final int FLOWLAYER_CHECK_REPORT_CLOSE = 717;
	/**
	 * Setting open at 714, paired with close at 715.
	 */
	public static final int SETTING_CHECK_REPORT_OPEN = 714;
	/**
	 * Close partner of 714.
	 */
	public static final int SETTING_CHECK_REPORT_CLOSE = 715;

	/**
	 * Id 713; the search-result ids 711 and 713 are declared apart from each other.
	 */
	public static final int NEARBY_SEARCH_RESUTLE = 713;

	/**
	 * Id 711, two below NEARBY_SEARCH_RESUTLE.
	 */
	public static final int POI_SEARCH_RESUTLE = 711;

	/**
	 * Id 712, between the two search-result ids.
	 */
	public static final int OFFMAP_DOWNLOAD_RESULT = 712;

	/**
	 * Oil-marker ids are 709 for multi-route and 710 for navigation.
	 */
	public static final int MULTI_ROUTE_OIL_MARKER_ROUTE = 709;

	/**
	 * Navigation partner of 709.
	 */
	public static final int NAVIGATION_OIL_MARKER_ROUTE = 710;

	/**
	 * Id 708.
	 */
	public static final int TAB_I_SET_FLOW_CONTROL = 708;

	/**
	 * Id 707.
	 */
	public static final int TAB_SERVER_BUTTON = 707;

	/**
	 * Id 684 is declared here; its no-violation counterpart, 706, is declared near
	 * NAV_SEARCH_CLICK below.
	 */
	public static final int PECCANCY_ADD_CAR_HAS_PECCANCY = 684;

	/**
	 * The banner id (732) is declared before the plain click id (731). The tire-pressure pair
	 * below reverses this, with click at 735 and banner at 736.
	 */
	public static final int OBD_BANNER_CLICK_AQI = 732;
	/**
	 * Plain click at 731, one below the banner id.
	 */
	public static final int OBD_CLICK_AQI = 731;
	/**
	 * AQI results take 733 and 734.
	 */
	public static final int OBD_AQI_RESULT_POLLUTE = 733;
	/**
	 * Second AQI result, 734.
	 */
	public static final int OBD_AQI_RESULT_SERIOUS_POLLUTE = 734;
	/**
	 * Tire-pressure click at 735.
	 */
	public static final int OBD_CLICK_TIRE_PRESSURE = 735;
	/**
	 * Banner id 736, one above the click.
	 */
	public static final int OBD_BANNER_CLICK_TIRE_PRESSURE = 736;
	/**
	 * Tire-pressure results run from 737 to 741, one id per condition named.
	 */
	public static final int OBD_TIRE_PRESSURE_TEMP_AND_PRESSURE_HIGH = 737;
	/**
	 * Result id 738.
	 */
	public static final int OBD_TIRE_PRESSURE_PRESSURE_HIGH = 738;
	/**
	 * Result id 739.
	 */
	public static final int OBD_TIRE_PRESSURE_TEMP_HIGH = 739;
	/**
	 * Result id 740.
	 */
	public static final int OBD_TIRE_PRESSURE_SENSOR_DISCONNECTED = 740;
	/**
	 * Result id 741.
	 */
	public static final int OBD_TIRE_PRESSURE_SENSOR_LOW_BATTERY = 741;

	/**
	 * The FM ids run from 742 to 747 without gaps; the three scan outcomes take 745, 746 and 747.
	 */
	public static final int OBD_FM_GUIDE_OPEN_FM = 742;
	/**
	 * Id 743.
	 */
	public static final int OBD_FM_OPEN_FM = 743;
	/**
	 * Id 744.
	 */
	public static final int OBD_FM_SELECT_FM = 744;
	/**
	 * First scan outcome, 745.
	 */
	public static final int OBD_FM_SCAN_SUCCESS = 745;
	/**
	 * Second scan outcome, 746.
	 */
	public static final int OBD_FM_SCAN_FAIL = 746;
	/**
	 * Third scan outcome, 747.
	 */
	public static final int OBD_FM_SCAN_SKIP = 747;

	/**
	 * Id 686 starts the nav-search range that continues at 687 to 705 further down.
	 */
	public static final int NAV_SEARCH_CLICK = 686;
	/**
	 * Id 706, partner in name of PECCANCY_ADD_CAR_HAS_PECCANCY (684).
	 */
	public static final int PECCANCY_ADD_CAR_NO_PECCANCY = 706;

	/**
	 * Only "option" is named as a key here; the four TAB_SEARCH_VALUE strings that follow are
	 * Chinese category labels for parking lot, dining, gas station and toilet.
	 */
	public static final String TAB_SEARCH_KEY = "option";
	/**
	 * The value is the Chinese text itself, so a comparison must match these exact characters.
	 */
	public static final String TAB_SEARCH_VALUE_PARK = "停车场";
	/**
	 * Dining label.
	 */
	public static final String TAB_SEARCH_VALUE_FOOD = "餐饮";
	/**
	 * Gas-station label.
	 */
	public static final String TAB_SEARCH_VALUE_GAS = "加油站";
	/**
	 * Toilet label.
	 */
	public static final String TAB_SEARCH_VALUE_WC = "厕所";

	/**
	 * A String constant on its own; its text, "failed_type", is distinct from the TAF_FAIL strings
	 * at the top.
	 */
	public static final String TAF_FAILED_TYPE = "failed_type";

	/**
	 * City-list ids run from 669 to 676. No constant in this class takes 674, so the long-click
	 * and slide cancels are 675 and 676.
	 */
	public static final int CITYLIST_CURCITY_DOWNLOAD = 669;
	/**
	 * Id 670.
	 */
	public static final int CITYLIST_POPULAR_DOWNLOAD = 670;
	/**
	 * Id 671.
	 */
	public static final int CITYLIST_OTHER_DOWNLOAD = 671;
	/**
	 * Pause at 672, paired with continue at 673.
	 */
	public static final int CITYLIST_PAUSE = 672;
	/**
	 * Continue partner of 672.
	 */
	public static final int CITYLIST_CONTINUE = 673;
	/**
	 * Id 675, after the untaken 674.
	 */
	public static final int CITYLIST_LONG_CLICK_CANCEL = 675;
	/**
	 * Id 676 ends the city-list ids.
	 */
	public static final int CITYLIST_SLIDE_CANCEL = 676;

	/**
	 * Start-playing ids are 598 and 597 here, declared in descending order, with 599 in the OBD
	 * block above.
	 */
	public static final int RADIO_NAV_START_PLAYING = 598;
	/**
	 * Id 597, one below RADIO_NAV_START_PLAYING.
	 */
	public static final int RADIO_NO_NAV_START_PLAYING = 597;
	public static final int RADIO_RECCOMAND_LAST_BROADCASTING_LEFT_CLICK = 600;
	public static final int RADIO_TAB_RED_CLICK = 601;
	public static final int RADIO_TAB_NO_RED_CLICK = 602;
	public static final int RADIO_RECCOMAND_BROADCASTING_BTN_CLICK = 603;
	public static final int RADIO_RECCOMAND_LAST_BROADCASTING_RIGHT_CLICK = 604;
	public static final int RADIO_RECCOMAND_ITEM_CLICK = 605;
	public static final int RADIO_RECOMMEND_RED_CLICK = 606;
	public static final int RADIO_RECOMMEND_NO_RED_CLICK = 607;
	public static final int RADIO_FAV_START_PLAYING = 608;
	public static final int RADIO_FOVARITE_CATEGORY_ITEM_CLICK = 609;
	public static final int RADIO_FAV_ITEM_UPDATE_CLICK = 610;
	public static final int RADIO_FAV_ITEM_NO_UPDATE_CLICK = 611;
	/**
	 * Id 613 is declared before 612 on the next line, so these two do not follow file order.
	 */
	public static final int RADIO_RECCOMAND_CATEGORY_ITEM_CLICK = 613;
	/**
	 * Id 612, one below RADIO_RECCOMAND_CATEGORY_ITEM_CLICK.
	 */
	public static final int RADIO_RECCOMAND_CATEGORY_CLICK = 612;
	public static final int RADIO_RECCOMAND_SEARCH_CLICK = 614;
	public static final int RADIO_SEARCH_BUTTON_CLICK = 615;
	public static final int RADIO_SEARCH_DETAIL_CLICK = 616;
	public static final int RADIO_SEARCH_RESULT_BACK = 617;
	public static final int RADIO_SEARCH_NO_RESULT = 618;
	public static final int RADIO_RECCOMAND_DOWNLOAD_CLICK = 619;
	public static final int RADIO_OFFLINE_DOWNLOAD_CACHE_QUICKPLAY = 620;
	public static final int RADIO_DOWNLOAD_CATEGORY_ITEM_CLICK = 621;
	public static final int RADIO_OFFLINE_DOWNLOAD_CACHE_DELETE_OK = 622;
	public static final int RADIO_OFFLINE_DOWNLOAD_CACHE_DELETE_CANCEL = 623;
	public static final int RADIO_OFFLINE_DOWNLOAD_CACHE_DETAIL_PLAY = 624;
	public static final int RADIO_OFFLINE_DOWNLOAD_CACHE_PROGRAM_DELETE_OK = 625;
	public static final int RADIO_OFFLINE_DOWNLOAD_CACHE_PROGRAM_DELETE_CANCEL = 626;
	public static final int RADIO_DOWNLOAD_FROM_RECCOMAND_DETAIL_NEW_CLICK = 627;
	public static final int RADIO_DOWNLOAD_DETAIL_FROM_RECCOMAND_ALL_CLICK = 628;
	public static final int RADIO_DOWNLOAD_DETAIL_FROM_RECCOMAND_CANCEL_CLICK = 629;
	public static final int RADIO_DETAIL_VIEW_DISPLAY = 630;
	public static final int RADIO_DETAIL_VIEW_COLLECT_CLICK = 631;
	public static final int RADIO_DETAIL_VIEW_CANCEL_COLLECT_CLICK = 632;
	/**
	 * Shares 631 with RADIO_DETAIL_VIEW_COLLECT_CLICK, so any code that tells events apart by id
	 * sees these two names as one event.
	 */
	public static final int RADIO_DETAIL_FAV_CLICK = 631;
	/**
	 * Shares 632 with RADIO_DETAIL_VIEW_CANCEL_COLLECT_CLICK, with the same effect.
	 */
	public static final int RADIO_DETAIL_CANCEL_FAV_CLICK = 632;
	public static final int RADIO_DOWNLOAD_DETAIL_NEW_CLICK = 633;
	public static final int RADIO_DOWNLOAD_DETAIL_ALL_CLICK = 634;
	public static final int RADIO_DOWNLOAD_DETAIL_CANCEL_CLICK = 635;
	public static final int RADIO_DETAIL_VIEW_DOWNLOAD_CLICK = 636;
	public static final int RADIO_BROADCASTING_PAUSE_CLICK = 637;
	public static final int RADIO_BROADCASTING_PLAY_CLICK = 638;
	public static final int RADIO_BROADCASTING_PRE_CLICK = 639;
	public static final int RADIO_BROADCASTING_NEXT_CLICK = 640;
	public static final int RADIO_BROADCASTING_FORWARD_CLICK = 641;
	public static final int RADIO_BROADCASTING_BACK_CLICK = 642;
	public static final int RADIO_BROADCASTING_COLLECT_CLICK = 643;
	public static final int RADIO_BROADCASTING_COLLECT_CANCEL_CLICK = 644;
	/**
	 * Shares 643 with RADIO_BROADCASTING_COLLECT_CLICK.
	 */
	public static final int RADIO_PLAYING_FAV_CLICK = 643;
	/**
	 * Shares 644 with RADIO_BROADCASTING_COLLECT_CANCEL_CLICK.
	 */
	public static final int RADIO_PLAYING_CANCEL_FAV_CLICK = 644;
	public static final int RADIO_BROADCASTING_VOLUME_UP_CLICK = 645;
	public static final int RADIO_BROADCASTING_VOLUME_DOWN_CLICK = 646;
	public static final int RADIO_BROADCASTING_CLOSE = 647;
	public static final int RADIO_BROADCASTING_CHANGE_PROGRAM = 648;
	public static final int RADIO_BROADCASTING_MENU_BACK = 649;
	public static final int RADIO_CATEGORY_BROADCASTING_ICON_CLICK = 650;
	public static final int RADIO_BROADCASTING_COMLETE = 651;
	/**
	 * Offline-map actions come in triples: base, then DIRECT or NOW IN_MONET, then WHEN_WIFI
	 * IN_MONET. For example, current-city download is 652, 653 and 654, and update is 659, 660 and
	 * 661.
	 */
	public static final int OFFMAP_CURCITY_DOWNLOAD = 652;
	public static final int OFFMAP_CURCITY_DOWNLOAD_NOW_IN_MONET = 653;
	public static final int OFFMAP_CURCITY_DOWNLOAD_WHEN_WIFI_IN_MONET = 654;
	/**
	 * Pause at 655 sits between the download triple and the continue triple.
	 */
	public static final int OFFMAP_PAUSE = 655;
	/**
	 * The continue triple uses 656 to 658.
	 */
	public static final int OFFMAP_CONTINUE = 656;
	public static final int OFFMAP_CONTINUE_DIRECT_IN_MONET = 657;
	public static final int OFFMAP_CONTINUE_WHEN_WIFI_IN_MONET = 658;
	/**
	 * The update triple uses 659 to 661.
	 */
	public static final int OFFMAP_UPDATE = 659;
	public static final int OFFMAP_UPDATE_DIRECT_IN_MONET = 660;
	public static final int OFFMAP_UPDATE_WHEN_WIFI_IN_MONET = 661;
	/**
	 * The total-update triple uses 662 to 664.
	 */
	public static final int OFFMAP_TOTAL_UPDATE = 662;
	public static final int OFFMAP_TOTAL_UPDATE_DIRECT_IN_MONET = 663;
	public static final int OFFMAP_TOTAL_UPDATE_WHEN_WIFI_IN_MONET = 664;
	/**
	 * Id 666; no constant in this class takes 665.
	 */
	public static final int OFFMAP_LONG_CLICK_DELETE = 666;
	public static final int OFFMAP_SLIDE_DELETE = 667;
	/**
	 * Id 668 ends this offline-map run; the city-list ids declared earlier continue at 669.
	 */
	public static final int OFFMAP_CLICK_SWITCH_STORAGE = 668;

	/**
	 * Recommendation and storage ids run from 677 to 682.
	 */
	public static final int OFFMAP_RECOMMEND_DIRECT_DOWNLOAD = 677;
	public static final int OFFMAP_RECOMMEND_NO_NEED = 678;
	public static final int OFFMAP_RECOMMEND_CANCEL = 679;
	/**
	 * Storage switch success at 680; 681 is the NO_OTHER_CARD result.
	 */
	public static final int OFFMAP_SWITCH_STORAGE_SUCCESS = 680;
	public static final int OFFMAP_SWITCH_STORAGE_NO_OTHER_CARD = 681;
	/**
	 * Id 682; 683 is not taken in this class, and 684 is PECCANCY_ADD_CAR_HAS_PECCANCY.
	 */
	public static final int OFFMAP_TOTAL_OFFMAP_NUMBER = 682;

	/**
	 * The PARK ids run from 748 to 766 without gaps, in declaration order.
	 */
	public static final int PARK_NAV_ENTER_PARK = 748;
	/**
	 * Image-and-box at 749, followed by image-only (750), box-only (751) and neither (752).
	 */
	public static final int PARK_EXIST_IMAGE_AND_BOX = 749;
	public static final int PARK_EXIST_IMAGE = 750;
	public static final int PARK_EXIST_BOX = 751;
	public static final int PARK_NO_EXIST = 752;
	/**
	 * Exit at 753, five above the entry at 748.
	 */
	public static final int PARK_NAV_EXIT_PARK = 753;
	/**
	 * Record ids are 754 for underground and 755 for ground; the mark ids follow at 757 and 758 in
	 * the same order.
	 */
	public static final int PARK_UNDERGROUND_RECORD = 754;
	public static final int PARK_GROUND_RECORD = 755;
	public static final int PARK_PUSH_OPEN_PROBABILITY = 756;
	/**
	 * Underground mark, 757.
	 */
	public static final int PARK_MARK_UNDERGROUND = 757;
	/**
	 * Ground mark, 758.
	 */
	public static final int PARK_MARK_GROUND = 758;
	public static final int PARK_UNDERGROUND_DETAIL = 759;
	public static final int PARK_UNDERGROUND_DETAIL_DELETE = 760;
	public static final int PARK_FORECAST_FLOOR_MODIFICATION = 761;
	public static final int PARK_INFO_GIVE_UP_TO_SAVE = 762;
	public static final int PARK_CHANGE_PARK = 763;
	public static final int PARK_TAKE_PHOTOS = 764;
	public static final int PARK_OBD_BOX_DISCONNECTED = 765;
	/**
	 * Id 766 ends the PARK run.
	 */
	public static final int PARK_NOT_SHOW_IMAGE = 766;

	/**
	 * The radio ids 724 to 730 are declared out of order here: 728, 727, 730, 729, then 724 to
	 * 726.
	 */
	public static final int RADIO_TAB_CLICK = 728;
	public static final int RADIO_DETAIL_PLAYING_WIDGET_CLICK = 727;
	public static final int RADIO_COLLECT_ITEM_CLICK = 730;
	public static final int RADIO_RECOMMAND_COLLECT_CLICK = 729;
	/**
	 * Id 724, the lowest in this radio group.
	 */
	public static final int RADIO_BROADCASTING_ACTIVITY_ENTERED = 724;
	public static final int RADIO_BROADCASTING_PLAYING = 725;
	public static final int RADIO_DETAIL_PROGRAM_ITEM_CLICK = 726;
	/**
	 * The nav-search ids 687 to 705 are interleaved with 722 and 723. NAV_SEARCH_CLICK (686) is
	 * declared earlier.
	 */
	public static final int NAV_SEARCH_HISTORY_CLICK = 688;
	public static final int NAV_SEARCH_FIXED_CLICK = 687;
	public static final int NAV_SEARCH_POI_LIST_DETAIL = 695;
	public static final int NAV_SEARCH_ONLINE_RESULT = 692;
	public static final int NAV_SEARCH_NEAR_BY_RESULT = 693;
	public static final int NAV_SEARCH_NORMAL_RESULT = 694;
	/**
	 * Page ids are 696 for down-small, 697 for up-small and 698 for down-big; the up-small id is
	 * declared first.
	 */
	public static final int NAV_SEARCH_POILIST_UP_SMALL_PAGE = 697;
	public static final int NAV_SEARCH_POILIST_DOWN_SMALL_PAGE = 696;
	public static final int NAV_SEARCH_POILIST_DOWN_BIG_PAGE = 698;
	public static final int NAV_SEARCH_ONLINE_POILIST_ONE_ROW = 699;
	public static final int NAV_SEARCH_POILIST_NAV_CLICK = 700;
	/**
	 * The modify-end dialog takes 701, and its OK takes 702.
	 */
	public static final int NAV_MODIFY_END_DIALOG = 701;
	public static final int NAV_MODIFY_END_DIALOG_OK = 702;
	public static final int MANAGER_COMMON_PLACE_CLEAR_HOME_OR_COMPANY = 703;
	public static final int MANAGER_COMMON_PLACE_DELETE = 704;
	/**
	 * Id 705, the last before PECCANCY_ADD_CAR_NO_PECCANCY at 706.
	 */
	public static final int SEARCH_EDIT_TEXT_RESET = 705;
	/**
	 * Ids 722 and 723 sit just below RADIO_BROADCASTING_ACTIVITY_ENTERED (724).
	 */
	public static final int NAV_NEARBY_SEARCH_RESUTLE = 722;
	public static final int NAV_YANTU_SEARCH_RESUTLE = 723;
	/**
	 * The voice, online and nearby ids take 689, 690 and 691, which fall before the result ids 692
	 * to 694 declared earlier.
	 */
	public static final int NAV_SEARCH_VOICE = 689;
	public static final int NAV_SEARCH_ONLINE = 690;
	public static final int NAV_SEARCH_NEAR_BY = 691;
	/**
	 * Id 721, between the service-tab ids and 722.
	 */
	public static final int TAB_SERVER_CAR_POOLING = 721;
	/**
	 * The service-tab click ids take 718, 719 and 720 for the three states in their names.
	 */
	public static final int OBD_SERVICE_TAB_CLICK_CONNECTED = 718;
	public static final int OBD_SERVICE_TAB_CLICK_UNCONNECTED = 719;
	/**
	 * Id 720 is the last declared constant, not the highest; the PARK ids reach 766.
	 */
	public static final int OBD_SERVICE_TAB_CLICK_NOT_BUY = 720;
}
