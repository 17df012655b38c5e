/*
 * Holds the app's shared constants in nested holder classes: Handler message codes, Bundle extra
 * keys, server endpoint templates, stored-setting keys, storage directory names and one numeric
 * value. Almost every API endpoint is built once, during class initialization, by appending a path
 * to getBaseUrl(), which returns PROD_BASE_URL. Templates with %1$s or %1$d slots follow
 * java.util.Formatter syntax and need String.format before use. The server and share bases can be
 * overridden through JVM system properties, but only before API is first initialized.
 */
package com.zenrerex.guanjiapo.common;

public class FinalVarible {

	/**
	 * Codes for Message.what; all are distinct (0x0010 to 0x0016, then 0x0022 and 0x0023), so one
	 * switch on msg.what can tell every case apart.
	 */
	public static final class HandlerWhat {
		// 登录信息返回
		public final static int MSG_LOGIN_RESULT = 0x0010;
		// 注销信息返回
		public final static int MSG_LOGOUT_RESULT = 0x0011;
		// 刷新数据
		public final static int MSG_REFRESH_DATA = 0x0012;
		// 加载数据
		public final static int MSG_LOAD_MORE = 0x0013;
		// 网络错误
		public final static int MSG_NETWORK_ERROR = 0x0014;
		// 更新UI
		public final static int MSG_UPDATE_UI = 0x0015;
		// Token过期
		public final static int MSG_TIMEOUT = 0x0016;
		// 显示某一Dialog
		public final static int MSG_SHOW_DIALOG = 0x0022;
		// 关闭某一Dialog
		public final static int MSG_DISMISS_DIALOG = 0x0023;

	}

	/**
	 * Keys for Intent and Bundle extras. A value is found only under the exact same text it was
	 * stored with, so spellings such as "titel", "clas" and "tost" are the keys themselves and
	 * must change on both sides at once.
	 */
	public static final class TranslateParameter {
		public final static String TYPE = "type";
		/**
		 * Same text as TYPE, so both constants name one extra, and a put under either replaces the
		 * value stored under the other.
		 */
		public final static String TYPE_ALT = "type";
		public final static String DATA = "data";
		public final static String DATA2 = "data2";
		public final static String REQUEST_CODE_NEXT = "request_code_next";
		public final static String TITLE = "titel";
		public final static String TITLE_NEXT = "titelNext";
		public final static String CLASS = "clas";
		public final static String SUCCEED_ACTIVITY_TITLE = "succeed_activity_title";
		public final static String SUCCEED_ACTIVITY_CONTENT = "succeed_activity_content";
		/**
		 * Bundle keys are case-sensitive, so "ID" here and a lower-case "id" elsewhere would be
		 * two different extras.
		 */
		public final static String ID = "ID";
		public static final String IS_SELECT = "isSelect";
		public static final String TOAST = "tost";
		public final static String LOAD_URL = "loadUrl";
		public final static String UID = "uid";
		public final static String IS_EDIT = "isEdit";
		public final static String UPDATE_INDEX = "updateIndex";
		public final static String IS_DELETE = "is_delete";
	}

	/**
	 * API接口地址
	 */
	public static final class API {
		public static String DEV_BASE_URL = "http://192.168.7.69:8099/api/";
		/**
		 * System.getProperty is read once, when API initializes, so setting guanjiapo.api.base
		 * later changes neither this field nor the URLs built from it. These fields are static but
		 * not final, so reassigning them at runtime also leaves the built URLs unchanged.
		 */
		public static String PROD_BASE_URL = System.getProperty("guanjiapo.api.base", "http://203.0.113.10:8012/api/");
		public static String BASE_URL = DEV_BASE_URL;

		/**
		 * Static fields initialize top to bottom, so PROD_BASE_URL, declared above, is already set
		 * when this and every later getBaseUrl() call runs. Moving it below these fields would
		 * make every URL begin with "null".
		 */
		public static String ACTIVE_BASE_URL = getBaseUrl();

		// Account
		public static String LOGIN_URL = getBaseUrl() + "account/login";
		public static String LOGOUT_URL = getBaseUrl() + "account/logout";
		public static String CHANGE_PASSWORD_URL = getBaseUrl()
				+ "account/changepassword";
		/**
		 * String.format(CHECK_USER_EXISTS_URL, value) puts value after the last slash exactly as
		 * given; no URL encoding takes place.
		 */
		public static String CHECK_USER_EXISTS_URL = getBaseUrl()
				+ "account/checkuserexists/%1$s";
		public static String REGISTER_URL = getBaseUrl()
				+ "account/register";
		/**
		 * For example, String.format(USER_DEAL_INFO_URL, 7, 1, 20) ends with
		 * "user/getuserdealinfo/7?index=1&size=20". The %d slots need integer arguments, and a
		 * String there throws IllegalFormatConversionException.
		 */
		public static String USER_DEAL_INFO_URL = getBaseUrl()
				+ "user/getuserdealinfo/%1$d?index=%2$d&size=%3$d";
		public static String USER_DEAL_DETAIL_URL = getBaseUrl()
				+ "user/getuserdealdetail/%1$s?type=%2$d";

		public static String USER_ASSET_URL = getBaseUrl()
				+ "user/getuserasset";

		/**
		 * Built from USER_ASSET_URL, which must stay declared above; otherwise this concatenation
		 * would start from null.
		 */
		public static String USER_ASSET_MARKET_URL = USER_ASSET_URL + "?marketType=%1$s";

		public static String USER_ASSET_DETAIL_URL = getBaseUrl()
				+ "user/getuserassetdetail";

		public static String USER_ASSET_DETAIL_MARKET_URL = USER_ASSET_DETAIL_URL + "?marketType=%1$s";

		public static String NORMAL_BAG_INFO_URL = getBaseUrl()
				+ "user/getnormalbaginformation";
		public static String CASH_BAG_INFO_URL = getBaseUrl()
				+ "user/getcashbaginformation";
		public static String INDEX_BAG_INFO_URL = getBaseUrl()
				+ "user/getindexbaginformation";
		public static String USER_ASSET_INFO_URL = getBaseUrl()
				+ "user/getuserassetinformation";
		public static String CASH_BAG_PROFITS_URL = getBaseUrl()
				+ "user/getcashbagaccumulatedprofits";
		public static String DEFAULT_CHARGE_URL = getBaseUrl()
				+ "user/getdefaultcharge/%1$s";
		public static String BIND_BANK_CARD_URL = getBaseUrl()
				+ "account/bindbankcard";
		/**
		 * Takes two string arguments, the second filling smsCode. The confirm templates below
		 * share this "%1$s?smsCode=%2$s" shape.
		 */
		public static String BIND_BANK_CARD_CONFIRM_URL = getBaseUrl()
				+ "account/bindbankcardconfirm/%1$s?smsCode=%2$s";
		public static String FIND_PASSWORD_STEP1_URL = getBaseUrl()
				+ "account/findpasswordstep1/%1$s";
		public static String FIND_PASSWORD_STEP2_URL = getBaseUrl()
				+ "account/findpasswordstep2/%1$s?smsCode=%2$s";
		public static String FIND_PASSWORD_STEP3_URL = getBaseUrl()
				+ "account/findpasswordstep3/%1$s";

		// Bank
		public static String SUPPORTED_BANKS_URL = getBaseUrl()
				+ "bank/getsupportedbanks";
		public static String USER_BANK_CARDS_URL = getBaseUrl()
				+ "user/getuserbankcards";
		public static String BANK_SUB_BRANCH_PROVINCES_URL = getBaseUrl()
				+ "bank/getbanksubbranchprovinces/%1$s";
		public static String BANK_SUB_BRANCH_CITIES_URL = getBaseUrl()
				+ "bank/getbanksubbranchcities/%1$s?province=%2$s";
		public static String BANK_SUB_BRANCHES_URL = getBaseUrl()
				+ "bank/GetBankSubBranches/%1$s?city=%2$s";
		public static String CHANGE_BANK_SUB_BRANCH_URL = getBaseUrl()
				+ "bank/changebanksubbranch/%1$s?branchId=%2$s";

		// Trade
		public static String CASH_BAG_RECHARGE_URL = getBaseUrl()
				+ "trade/cashbagrecharge";
		public static String CASH_BAG_RECHARGE_CONFIRM_URL = getBaseUrl()
				+ "trade/cashbagrechargeconfirm/%1$s?smsCode=%2$s";
		public static String CASH_BAG_WITHDRAW_URL = getBaseUrl()
				+ "trade/cashbagwithdraw";
		public static String CASH_BAG_WITHDRAW_CONFIRM_URL = getBaseUrl()
				+ "trade/cashbagwithdrawconfirm/%1$s?smsCode=%2$s";
		public static String CASH_BAG_TRANSFER_URL = getBaseUrl()
				+ "trade/cashbagtransfer";
		public static String CASH_BAG_TRANSFER_CONFIRM_URL = getBaseUrl()
				+ "trade/cashbagtransferconfirm/%1$s?smsCode=%2$s";
		public static String FUND_PURCHASE_URL = getBaseUrl()
				+ "trade/fundpurchase";
		public static String FUND_PURCHASE_CONFIRM_URL = getBaseUrl()
				+ "trade/fundpurchaseconfirm/%1$s?smsCode=%2$s";
		public static String FUND_REDEEM_URL = getBaseUrl()
				+ "trade/fundredeem";
		public static String FUND_REDEEM_CONFIRM_URL = getBaseUrl()
				+ "trade/fundredeemconfirm/%1$s?smsCode=%2$s";

		// Fund
		public static String RECOMMEND_FUNDS_URL = getBaseUrl()
				+ "fund/getrecommendfunds";
		public static String SEARCH_FUND_URL = getBaseUrl()
				+ "fund/searchfund";
		public static String QUERY_FUND_URL = getBaseUrl()
				+ "fund/queryfund";
		/**
		 * Same path as QUERY_FUND_URL, with the keywords query added as a format slot.
		 */
		public static String QUERY_FUND_KEYWORDS_URL = getBaseUrl()
				+ "fund/queryfund?keywords=%1$s";

		public static String CASH_BAG_FUNDS_URL = getBaseUrl()
				+ "fund/getcashbagfunds";

		/**
		 * The slot is %1$d, so the argument must be an integer type.
		 */
		public static String EXPONENT_FUNDS_URL = getBaseUrl()
				+ "fund/getexponentfunds/%1$d";
		public static String FUND_BASE_URL = getBaseUrl()
				+ "fund/getfundbase/%1$s";
		public static String FUND_DETAIL_URL = getBaseUrl()
				+ "fund/getfunddetail/%1$s";
		/**
		 * Takes its base from guanjiapo.share.base, not getBaseUrl(). MOBILE_SHARE_URL uses the
		 * same property and fallback; SHARE_ID_URL_PROD uses the same property with a different
		 * fallback.
		 */
		public static String FUND_DETAIL_SHARE_URL = System.getProperty("guanjiapo.share.base", "http://www.fundportal.example") + "/Fund/PhoneDetails?code=%1$s";
		public static String FUND_NAV_INFOS_URL = getBaseUrl()
				+ "fund/getfundnavinfos/%1$s";
		public static String FUND_RATE_DETAIL_URL = getBaseUrl()
				+ "fund/getfundratedetail/%1$s";
		public static String FUND_DISCOUNT_RATES_URL = getBaseUrl()
				+ "fund/getfunddiscountrates/%1$s";
		public static String ADD_FAVORITE_URL = getBaseUrl()
				+ "fund/addfavorite/%1$s";
		public static String REMOVE_FAVORITE_URL = getBaseUrl()
				+ "fund/removefavorite/%1$s";
		public static String FAVORITE_FUNDS_URL = getBaseUrl()
				+ "fund/getfavorite";
		public static String WORKDAY_INFO_URL = getBaseUrl()
				+ "fund/getworkdayinfo";
		public static String FUND_NOTICES_URL = getBaseUrl()
				+ "fund/getfundnotices";
		public static String FUND_NEWS_URL = getBaseUrl()
				+ "fund/getfundnews";

		// Notify
		public static String SEND_MOBILE_CODE_URL = getBaseUrl()
				+ "notify/sendmobilecode/%1$s";
		public static String IMAGE_CODE_URL = getBaseUrl()
				+ "notify/getimagecode";
		public static String FEEDBACK_URL = getBaseUrl()
				+ "notify/feedback?advice=%1$s";

		public static String SHAKE_DRAW_URL = getBaseUrl()
				+ "account/shakedraw";
		public static String DAY_RANK_URL = getBaseUrl()
				+ "account/getdayrank";

		public static String MOBILE_SHARE_URL = System.getProperty("guanjiapo.share.base", "http://www.fundportal.example") + "/home/MobileShare?code=%1$s";
		
		//项目分享
		public static String SHARE_ID_URL_DEV = "http://192.168.7.69:8099?id=%1$s";
		public static String SHARE_ID_URL_PROD = System.getProperty("guanjiapo.share.base", "http://203.0.113.10:8012") + "?id=%1$s";

		/**
		 * Returns PROD_BASE_URL's current value on each call, while the URL fields above kept the
		 * value it had when they were initialized.
		 */
		public static String getBaseUrl() {
			return PROD_BASE_URL;
		}

		/**
		 * Chooses between the two share templates by comparing getBaseUrl() with PROD_BASE_URL
		 * using equals, so the choice follows whatever getBaseUrl() returns. The chosen template
		 * still needs String.format with the id.
		 */
		public static String getShareIdUrl() {
			return getBaseUrl().equals(PROD_BASE_URL) ? SHARE_ID_URL_PROD : SHARE_ID_URL_DEV;
		}
		public static String TEMPORARY_TOKEN_URL = getBaseUrl()
				+ "account/gettemporarytoken";
		/**
		 * All three slots are %s, filled in order by the path value, contextId and token.
		 */
		public static String SEND_COIN_POINT_URL = getBaseUrl()
				+ "account/sencoinpoint/%1$s?contextId=%2$s&token=%3$s";
	}
	
	/**
	 * Names of stored-setting files and keys. A stored value is looked up by its exact text, so
	 * editing a string here stops finding data saved under the old text.
	 */
	public static final class SHARE {
		// 最近一次账号
		public final static String CURRENT_USERNAME = "current_username";
		// 最近一次账号密码
		public final static String CURRENT_PWD = "current_pwd";
		public final static String BASE_SHARE_NAME = "base_share";
		public final static String USER_SHARE_NAME = "user_share";
		// 用户AccountNo
		public final static String ACCOUNT_NO = "AccountNo";
		public final static String USER_INFO_NAME = "user_info";
		public final static String IMG_PATH_NAME = "img_path_name";
		// 手势密码是否解锁
		public final static String IS_LOCKED = "islock";
		// 手势密码内容
		public final static String LOCK = "lock";

		public final static String LOCK_KEY = "lock_key";
		/** 消息通知 **/
		public final static String APP_NOTIFICATION = "AppNotification";
		public final static String IMG_PATH_CHAT = "img_path_chat";
		public final static String INDEX_AD_NAME = "Index_ad";
		// 声音
		public final static String MSG_SETTING_VOICE = "msg_seting_voice";
		// 振动
		public final static String MSG_SETTING_SHAKE = "msg_seting_shake";
		// 免扰
		public final static String MSG_SETTING_NOT_DISTURB = "msg_seting_notDisturbance";
		public final static String MSG_SETTING_TIME_START = "msg_seting_time_start";
		public final static String MSG_SETTING_TIME_END = "msg_seting_time_end";

		/** 基本设置 **/
		// 网络类型
		public final static String BASE_SETTING_NET_TYPE = "base_seting_netTYpe";
	}

	/**
	 * Paths relative to external storage; MainApplication prefixes PIC_DIR with
	 * Environment.getExternalStorageDirectory(). PIC_RELATIVE_DIR is the same "pic" folder without
	 * the app directory in front.
	 */
	public static final class Path {
		public static final String CRASH_LOG_DIR = "/GuanJiaPo/crashlog/";
		public static final String APP_DIR = "/GuanJiaPo";
		public static final String PIC_DIR = "/GuanJiaPo/pic/";
		public static final String PIC_RELATIVE_DIR = "/pic/";
	}

	public static final class InitValue {
		/**
		 * Declared double, so arithmetic that uses it is done in floating point even with integer
		 * operands.
		 */
		public static final double BASE_VALUE = 65537;
	}

}
