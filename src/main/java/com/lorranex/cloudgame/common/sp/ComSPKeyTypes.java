/*
 * Collects string keys for stored values. Every constant's value spells its own name, except
 * COM_GAME_REMIND, whose value ends in an underscore. The class is abstract and has only static
 * constants, so it is read without creating an instance. Because these are compile-time constants,
 * Java copies their values into each class that uses them. Changing a value therefore needs those
 * classes recompiled, and values saved under the old spelling are no longer found by the new key.
 */
package com.lorranex.cloudgame.common.sp;

public abstract  class ComSPKeyTypes {
    // 当前用户登录账号信息
    public static final String COM_USER_INFO = "COM_USER_INFO";
    // 用户id
    public static final String COM_USER_ID = "COM_USER_ID";
    /**
     * Its own key, separate from COM_USER_PROTOCOL_KEY further down; the two values are read and
     * written independently.
     */
    public static final String COM_USER_PROTOCOL_VERSION_KEY = "COM_USER_PROTOCOL_VERSION_KEY";
    // 渠道值
    public static final String COM_APP_CHANNEL = "COM_APP_CHANNEL";
    // app配置信息
    public static final String COM_APP_CONFIG = "COM_APP_CONFIG";
    // 版本信息
    public static final String COM_VERSION_NAME = "COM_VERSION_NAME";
    /**
     * Stored apart from COM_VERSION_NAME above, so the two can be written separately.
     */
    public static final String COM_VERSION_CODE = "COM_VERSION_CODE";
    public static final String COM_USER_PROTOCOL_KEY = "COM_USER_PROTOCOL_KEY";
    // 设备id
    public static final String COM_DEVICE_ID = "COM_DEVICE_ID";
    public static final String COM_LOG_DEBUG = "COM_LOG_DEBUG";
    // 当前游戏信息
    public static final String COM_GAME_INFO = "COM_GAME_INFO";
    // 当前游戏id
    public static final String COM_GAME_ID = "COM_GAME_ID";
    /**
     * These three keys and the three without JZD below have different values, so each group keeps
     * its own stored entries.
     */
    public static final String COM_JZD_GAME_LOADING_URL = "COM_JZD_GAME_LOADING_URL";
    public static final String COM_JZD_GAME_LOADING_TITLE = "COM_JZD_GAME_LOADING_TITLE";
    public static final String COM_JZD_GAME_LOADING_BUTTON_TITLE = "COM_JZD_GAME_LOADING_BUTTON_TITLE";

    public static final String COM_GAME_LOADING_URL = "COM_GAME_LOADING_URL";
    public static final String COM_GAME_LOADING_TITLE = "COM_GAME_LOADING_TITLE";

    public static final String COM_GAME_LOADING_BUTTON_TITLE = "COM_GAME_LOADING_BUTTON_TITLE";
    // socket链接
    public static final String COM_WEB_SOCKET_URL = "COM_WEB_SOCKET_URL";
    public static final String COM_JZ_USER_VIP_TYPE = "COM_JZ_USER_VIP_TYPE";

    public static final String COM_BASE_URL = "COM_BASE_URL";
    /**
     * This key and the next three lack the COM_ prefix shared by the rest, so any lookup must use
     * these exact spellings.
     */
    public static final String URL_KEY_LOGIN_PRIVACY_PLICY = "URL_KEY_LOGIN_PRIVACY_PLICY";
    public static final String URL_KEY_LOGIN_SERVICE_PROTOCOL = "URL_KEY_LOGIN_SERVICE_PROTOCOL";
    public static final String IS_AGREE_LOGIN_SERVICE_PROTOCOL = "IS_AGREE_LOGIN_SERVICE_PROTOCOL";
    public static final String IS_SHOW_LOGIN_SERVICE_PROTOCOL = "IS_SHOW_LOGIN_SERVICE_PROTOCOL";
    /**
     * Address and port are kept under two separate keys; a caller needing both must read both.
     */
    public static final String COM_GP_ADDR = "COM_GP_ADDR";
    public static final String COM_GP_PORT = "COM_GP_PORT";
    public static final String COM_TABLEAU = "COM_TABLEAU";

    /**
     * Holds only the key's name; whatever value is stored under it is not in this class.
     */
    public static final String COM_SDK_SECRET_ID = "COM_SDK_SECRET_ID";

    // 个推使用
    public static final String COM_TS_GETUI_CLIENT_ID = "COM_TS_GETUI_CLIENT_ID";
    // 游戏无操作时间
    public static final String COM_GAME_NO_OPERATE_TIME = "COM_GAME_NO_OPERATE_TIME";
    //声音
    public static final String COM_GAME_PAD_VOICE="COM_GAME_PAD_VOICE";
    // 震动
    public static final String COM_GAME_SHACK = "COM_GAME_SHACK";
    // 帐号id
    public static final String COM_USER_ACCOUNT_ID ="COM_USER_ACCOUNT_ID";

    public static final String COM_MAIN_AD_FREE_KEY = "COM_MAIN_AD_FREE_KEY";
    // 用户token
    public static final String COM_USER_TOKEN = "COM_USER_TOKEN";
    public static final String COM_GAME_XZD_IS_HOME = "COM_GAME_XZD_IS_HOME";

    // 请求推荐记录
    public static final String COM_TUIJIAN_TAG = "COM_TUIJIAN_TAG";
    /**
     * Distinct from COM_TUIJIAN_TAG above despite the shared tag suffix.
     */
    public static final String COM_TUISONG_QUEUE_TAG = "COM_TUISONG_QUEUE_TAG";
    public static final String COM_QUEUE_PRODUCT_TAG = "COM_QUEUE_PRODUCT_TAG";
    public static final String COM_GAME_PAD_INFO_DEFAULT = "COM_GAME_PAD_INFO_DEFAULT";
    public static final String COM_GAME_PAD_INFO_BASIC = "COM_GAME_PAD_INFO_BASIC";
    // 个性化存储自定义
    public static final String COM_GAME_PAD_INFO_CUSTOM = "COM_GAME_PAD_INFO_CUSTOM";

    // 存储游戏按键定位
    public static final String COM_GAME_PAD_DEFINITION = "COM_GAME_PAD_DEFINITION";

    public static final String COM_SHOP_CARD_CLIENT_TYPE = "COM_SHOP_CARD_CLIENT_TYPE";
    // 摇杆显示方式
    public static final String COM_GAME_PAD_DISPLAYMODE = "COM_GAME_PAD_DISPLAYMODE";

    public static final String COM_AD_DOWNLOAD_TYPE_KEY = "COM_AD_DOWNLOAD_TYPE_KEY";

    // 退出游戏状态存储
    public static final String COM_GAME_MODULE_EXIT_STATUS = "COM_GAME_MODULE_EXIT_STATUS";
    // 排队进入页面需要gameId
    public static final String COM_JZD_SHOW_SELECT_GAME_ID = "COM_JZD_SHOW_SELECT_GAME_ID";
    public static final String COM_CHANNEL_SIGN_STATUS_KEY = "COM_CHANNEL_SIGN_STATUS_KEY";
    /**
     * COM_GAME_QQ_GROUP_KEY and COM_GAME_QQ_GROUP differ only by the _KEY suffix and are separate
     * entries.
     */
    public static final String COM_GAME_QQ_GROUP_KEY = "COM_GAME_QQ_GROUP_KEY";
    public static final String COM_GAME_QQ_GROUP = "COM_GAME_QQ_GROUP";
    public static final String COM_APP_FOREGROUND_SERVICE_STATUE = "COM_APP_FOREGROUND_SERVICE_STATUE";
    public static final String COM_GAME_CORE_SWITCH = "COM_GAME_CORE_SWITCH";
    // 游戏提醒存储，键前缀
    public static final String COM_GAME_REMIND = "COM_GAME_REMIND_";
    /**
     * Not the same key as COM_GAME_SENSORY_SHOW_STATUS below; the two differ only by _SHOW.
     */
    public static final String COM_GAME_SENSORY_STATUS= "COM_GAME_SENSORY_STATUS";
    // 是否显示感应器按钮
    public static final String COM_GAME_SENSORY_SHOW_STATUS = "COM_GAME_SENSORY_SHOW_STATUS";

    // 合集游戏跳转到单包游戏的id
    public static final String COM_HEJI_TO_DANBAO_GAME_ID_TAG = "COM_HEJI_TO_DANBAO_GAME_ID_TAG";

    public static final String COM_GAME_PAD_OVER_TIME = "COM_GAME_PAD_OVER_TIME";

    public static final String COM_AUTO_LOGIN = "COM_AUTO_LOGIN";

    public static final String COM_USER_GAME_TIME="COM_USER_GAME_TIME";
    // 手柄锁定存储
    public static final String COM_GAMEPAD_BUTTON_LOCK_STATUS = "COM_GAMEPAD_BUTTON_LOCK_STATUS";

    public static final String COM_GAME_XZD_URL_DOWNLOAD="COM_GAME_XZD_URL_DOWNLOAD";

    // 设备标识
    public static final String COM_APP_DEVICE_OAID = "COM_APP_DEVICE_OAID";
    /**
     * Kept under a separate key from COM_APP_DEVICE_OAID and the Android id key, so each
     * identifier can be present or absent on its own.
     */
    public static final String COM_APP_DEVICE_IMEI = "COM_APP_DEVICE_IMEI";
    public static final String COM_APP_DEVICE_ANDROID_ID = "COM_APP_DEVICE_ANDROID_ID";

    // 是否显示fps数据
    public static final String COM_APP_SHOW_FPS="COM_APP_SHOW_FPS";

    /**
     * COM_CLIENT_APP_ID and COM_CLIENT_VERSION_ID are separate from COM_VERSION_NAME and
     * COM_VERSION_CODE above.
     */
    public static final String COM_CLIENT_APP_ID = "COM_CLIENT_APP_ID";

    public static final String COM_CLIENT_VERSION_ID = "COM_CLIENT_VERSION_ID";

    public static final String COM_APP_SO_STATUS = "COM_APP_SO_STATUS";
    public static final String COM_APP_FIRST_INSTALL = "COM_APP_FIRST_INSTALL";
    public static final String COM_APP_REVIEW_STATUS_KEY = "COM_APP_REVIEW_STATUS_KEY";
    public static final String COM_APP_REVIEW_GAME_IP_KEY = "COM_APP_REVIEW_GAME_IP_KEY";
    public static final String COM_APP_REVIEW_GAME_PORT_KEY = "COM_APP_REVIEW_GAME_PORT_KEY";
    public static final String COM_APP_NS_INPUT_CONFIG = "COM_APP_NS_INPUT_CONFIG";
    public static final String COM_GAME_KEYS_DES = "COM_GAME_KEYS_DES";
    /**
     * The YS and HJ keys differ only in their last part and hold separate entries.
     */
    public static final String COM_JZD_INSTALL_TYPE_YS = "COM_JZD_INSTALL_TYPE_YS";
    public static final String COM_JZD_INSTALL_TYPE_HJ = "COM_JZD_INSTALL_TYPE_HJ";

    /**
     * COM_GUIDE_GAME_SPEED and COM_GUIDE_GAME_SPEED_CONFIG differ only by the _CONFIG suffix and
     * are separate entries.
     */
    public static final String COM_GUIDE_GAME_SPEED = "COM_GUIDE_GAME_SPEED";
    public static final String COM_GUIDE_GAME_SPEED_CONFIG = "COM_GUIDE_GAME_SPEED_CONFIG";
    public static final String COM_GUIDE_GAME_SETTING = "COM_GUIDE_GAME_SETTING";
    /**
     * COM_JZD_OVERTIME is separate from COM_GAME_PAD_OVER_TIME earlier in the class.
     */
    public static final String COM_JZD_OVERTIME = "COM_JZD_OVERTIME";
    public static final String COM_JZD_DOWNURL = "COM_JZD_DOWNURL";

    // 游戏反馈文案
    public static final String COM_GAME_FEEDBACK_LABEL = "COM_GAME_FEEDBACK_LABEL";
}
