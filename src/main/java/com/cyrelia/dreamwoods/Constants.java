/*
 * Holds the server endpoint URLs grouped by feature, along with SharedPreferences key names and ad
 * slot keys. Each endpoint is BASE_URL followed by a path that ends in .json. BASE_URL ends with a
 * slash, so no separator is added.
 */
package com.cyrelia.dreamwoods;

/**
 * Server addresses, SharedPreferences keys and ad keys.
 */
public class Constants {
    /** The one base-URL setting: the system property dreamwoods.baseUrl, else the app server. */
    public static final String BASE_URL = System.getProperty("dreamwoods.baseUrl", "https://api.example/mhsl_app/v1/");

    // 启动
    public static final String INTO_APP = BASE_URL + "user/intoApp.json";
    /**
     * BASE_URL is read from the system property when Constants is initialised, and this endpoint
     * and every other one is joined at that moment. Setting the property later changes none of
     * them. Because these are not compile-time constants, callers read them from this class at run
     * time.
     */
    public static final String BACK_APP = BASE_URL + "user/backApp.json";
    public static final String WELCOME_BACK_GAIN = BASE_URL + "user/welcomeBackGain.json";
    public static final String GAIN_NEW_AWARD = BASE_URL + "user/gainNewAward.json";
    public static final String GAIN_AUTH_STATUS = BASE_URL + "user/gainAuthStatus.json";
    public static final String SEND_SMS = BASE_URL + "user/sendSms.json";
    public static final String BIND_MOBILE = BASE_URL + "user/bindMobile.json";
    public static final String MOBILE_LOGIN = BASE_URL + "user/mobileLogin.json";
    // 首页
    public static final String HOME_DATA = BASE_URL + "home/homeData.json";
    /**
     * The home block mixes prefixes: its first four paths are under home/ and the next four are
     * under water/.
     */
    public static final String GAIN_FANTASY_LIST = BASE_URL + "home/gainFantasyList.json";
    public static final String GAIN_DREAM_AMOUNT = BASE_URL + "home/gainDreamAmount.json";
    public static final String GAIN_CAN_WATCH_COUNT = BASE_URL + "home/gainCanWatchCount.json";
    public static final String WATERING = BASE_URL + "water/watering.json";
    public static final String DOGAINNEARWINNING = BASE_URL + "water/doGainNearWinning.json";
    public static final String GAIN_WATER = BASE_URL + "water/gainWater.json";
    public static final String WATCH_VIDEO_GAIN_WATER = BASE_URL + "water/watchVideoGainWater.json";
    // 签到
    public static final String GAIN_SIGN_LIST = BASE_URL + "sign/gainSignList.json";
    public static final String DO_SIGN = BASE_URL + "sign/doSign.json";
    public static final String GET_SIGNNUMBER = BASE_URL + "sign/getSignNumber.json";
    public static final String SUPPLEMENT_SIGN = BASE_URL + "sign/supplementSign.json";
    // 转盘
    public static final String TURNTABLE_SHOWDATA = BASE_URL + "turntable/showData.json";
    public static final String TURNTABLE_TIME_GAIN = BASE_URL + "turntable/timeGain.json";
    public static final String TURNTABLE_TIMES_ADD = BASE_URL + "turntable/timesAdd.json";
    public static final String TURNTABLE_RESULT = BASE_URL + "turntable/result.json";
    public static final String TURNTABLE_TREE_SHOWDATA = BASE_URL + "turntable/treeShowData.json";
    // 分享、任务、助力、邀请
    public static final String GAIN_SHARE_DATA = BASE_URL + "share/gainShareData.json";
    public static final String SHARE_TASK_NOTIFY = BASE_URL + "share/shareTaskNotify.json";
    public static final String GAIN_TASK = BASE_URL + "task/gainTask.json";
    public static final String GAIN_TASK_AWARD = BASE_URL + "task/gainTaskAward.json";
    public static final String TASK_GAIN_WATER = BASE_URL + "task/taskGainWater.json";
    public static final String HELPUP_LIST = BASE_URL + "helpup/helpupList.json";
    public static final String HELPUP_GAIN = BASE_URL + "helpup/helpupGain.json";
    /**
     * Field names do not always match their paths. CLICKNOTREMIND points at
     * invent/clickNotRemind.json, so match server routes by the path string.
     */
    public static final String CLICKNOTREMIND = BASE_URL + "invent/clickNotRemind.json";
    public static final String RECOMMAND_INVENTER_BIND = BASE_URL + "invent/recommandInventerBind.json";
    public static final String INVENT_BIND = BASE_URL + "invent/inventBind.json";
    // 公益
    public static final String PUBLIC_GAIN_LIST = BASE_URL + "public/gainList.json";
    public static final String PUBLIC_GAIN_INFO = BASE_URL + "public/gainInfo.json";

    // SharedPreferences 键（TOKEN_SP 也是请求头名）
    public static final String TOKEN_SP = "token";
    /**
     * These key names are compile-time constants and are copied into every class that uses them.
     * If a name changes, those classes must be rebuilt, and values already stored under the old
     * name are no longer found.
     */
    public static final String STORE_AUTH = "store_auth";
    public static final String AGREEMENT = "agreement";
    public static final String SP_TODAY = "sp_today";

    // 广告位：服务端 advConfigList 的 advKey，本地以它为键存 advCode
    public static final String DREAMFORESTOPENSCREENADVERTISING = "DREAMFORESTOPENSCREENADVERTISING";
    /**
     * Each value is spelled exactly like its field name. The string, not the field, is what gets
     * matched and used as a storage key, so it has to stay identical to the server's advKey.
     */
    public static final String POPUPAD1DREAMLANDPOPUPAD1 = "POPUPAD1DREAMLANDPOPUPAD1";
    public static final String POPUPAD2DREAMLANDPOPUPAD2 = "POPUPAD2DREAMLANDPOPUPAD2";
    public static final String WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO = "WATERINGDOUBLEREDPORTRAITFORESTOFDREAMSWATERINGDOUBLEINCENTIVEVIDEO";
    public static final String SUPPLEMENTARYMOTIVATIONALVIDEOPORTRAITFORESTOFDREAMSSUPPLEMENTARYMOTIVATIONALVIDEO = "SUPPLEMENTARYMOTIVATIONALVIDEOPORTRAITFORESTOFDREAMSSUPPLEMENTARYMOTIVATIONALVIDEO";
    public static final String TURNTABLENUMBEREXCITATIONVIDEOPORTRAITFORESTOFDREAMSTURNTABLEEXCITATIONVIDEO = "TURNTABLENUMBEREXCITATIONVIDEOPORTRAITFORESTOFDREAMSTURNTABLEEXCITATIONVIDEO";
    public static final String WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO = "WELCOMEBACKTOINSPIRATIONVIDEOPORTRAITFORESTOFDREAMSRETURNTODROPLETINSPIRATIONVIDEO";
    public static final String HOURLYINCENTIVEVIDEOPORTRAITFORESTOFDREAMSHOURLYINCENTIVEVIDEO = "HOURLYINCENTIVEVIDEOPORTRAITFORESTOFDREAMSHOURLYINCENTIVEVIDEO";
    public static final String MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO = "MISSIONCENTERMOTIVATIONVIDEOPORTRAITFORESTOFDREAMSMISSIONCENTERMOTIVATIONVIDEO";
}
