/*
 * Groups the int result codes a task reports through getFailCode. 0 means success and 1
 * cancellation, and each negative value names one failure cause. UNDEFINED marks a result that has
 * not been set.
 */
package com.tencent.halley.downloader;

public class DownloaderConstant
{

	/**
	 * 正常
	 */
	public static final int OK = 0;
	
	public static final int CANCELED = 1;

	/**
	 * Lies far below every failure code here, which all sit between -64 and -1, so it cannot be
	 * mistaken for one of them.
	 */
	public static final int UNDEFINED = -1000;

	/**
	 * 超出重定向最大次数阀值限制
	 */
	public static final int E_Overload_Max_Redirect = -1;

	/**
	 * url为空。
	 */
	public static final int URL_EMPTY = -16;

	/**
	 * url不正确
	 */
	public static final int URL_ERROR = -21;

	/**
	 * The network exception codes -22 to -30 each map one kind of connection or I/O exception to
	 * its own value, so a caller can tell the cause from the code alone.
	 */
	public static final int E_ClientProtocolException = -22;

	public static final int E_ConnectException = -24;

	public static final int E_ConnectTimeoutException = -23;

	public static final int E_Client_Fail = -61;

	/**
	 * 得到的内容是html页面
	 */
	public static final int E_Content_Is_HtmlPage = -11;

	public static final int E_Create_File_Error = -49;

	public static final int E_Create_File_Fail = -13;

	/**
	 * 下载过程中删除文件。
	 */
	public static final int E_Delete_File_On_Downloading = -14;

	public static final int E_Detect_Fail = -41;

	public static final int E_Etag_Check_Fail = -44;

	public static final int E_Exception = -28;

	public static final int E_FeatureReqFileLengthCheckFail = -63;

	public static final int E_Feature_Verify_Fail = -60;

	public static final int E_HttpHostConnectException = -30;

	public static final int E_Http_Exception = -48;

	public static final int E_IOException = -27;

	/**
	 * 重定向时获取不到Location字段
	 */
	public static final int E_NoLocationOnRedirect = -58;

	public static final int E_NormalRedirect = -57;

	/**
	 * 无Content-Length头
	 */
	public static final int E_NoContentLengthHeader = -55;

	public static final int E_ParseContentLengthFail = -56;

	/**
	 * Content-Range 头解析错误
	 */
	public static final int E_ParseContentRangeFail = -54;

	/**
	 * 电话接听模式
	 */
	public static final int E_PhoneCallMode = -52;

	public static final int E_Phone_Space_Full = -40;

	/**
	 * Shares the value -16 with URL_EMPTY, so a fail code of -16 by itself cannot tell these two
	 * apart. Comparisons against either constant match both.
	 */
	public static final int E_Ping_Fail = -16;

	public static final int E_Range_Check_Fail = -42;

	public static final int E_Read_Unfinish = -62;

	public static final int E_SDCard_Not_Ready = -46;

	/**
	 * SD卡剩余空间不足。
	 */
	public static final int E_SDCard_Space_Full = -12;

	public static final int E_Save_Dir_Not_Exists = -47;

	public static final int E_Set_File_Len_Fail = -45;

	public static final int E_SocketException = -26;

	public static final int E_SocketTimeoutException = -25;

	/**
	 * The codes are not contiguous and not in numeric order. Before adding a new one, check that
	 * its value is not already used by another constant.
	 */
	public static final int E_SectionDataReqFileLengthCheckFail = -64;

	public static final int E_TotalLen_Check_Fail = -43;

	/**
	 * URL不合法
	 */
	public static final int E_URL_INVALID = -51;

	public static final int E_UnknownHostException = -29;

	/**
	 * wap网络长度限制
	 */
	public static final int E_WapLengthLimited = -59;

	/**
	 * 写入数据出错
	 */
	public static final int E_Write_Data_Error = -50;

	public static final int E_Write_Data_Fail = -17;


}
