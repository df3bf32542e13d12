/*
 * Defines string tags for in-app messages, grouped by area: app start-up, user, friends, system,
 * payment, in-game ads, maintenance, the business socket and the SDK session. Each constant's
 * value is exactly its own name, so no two tags share a value as long as the names stay different.
 */
package com.lorranex.cloudgame.common.events;

/**
 * Holds only public static constants and no state or methods.
 */
public class ComEventTags {
    //应用初始化组内消息Tag
    public static final String ANEW_MAIN_LINE_TAG="ANEW_MAIN_LINE_TAG";
    /**
     * If two tags ever had the same text, code that matches on the string could not tell them
     * apart.
     */
    public static final String CLEAR_MAIN_LINE_TAG="CLEAR_MAIN_LINE_TAG";
    public static final String WEBSOCKET_MAIN_LINE_TAG="WEBSOCKET_MAIN_LINE_TAG";

    //用户组内Tag
    public static final String HTTP_TOKEN_TIMEOUT_TAG ="HTTP_TOKEN_TIMEOUT_TAG";
    public static final String WEBSOCKET_CONNECT_USER_TAG="WEBSOCKET_CONNECT_USER_TAG";
    public static final String WEBSOCKET_USER_REGISTER_FAILS_TAG="WEBSOCKET_USER_REGISTER_FAILS_TAG";
    public static final String WEBSOCKET_USER_EXITE_TAG="WEBSOCKET_USER_EXITE_TAG";
    public static final String WEBSOCKET_PAY_REQUEST_TAG="WEBSOCKET_PAY_REQUEST_TAG";
    public static final String WEBSOCKET_PAY_RESULT_TAG="WEBSOCKET_PAY_RESULT_TAG";
    public static final String SYS_MSG_USER_TAG="SYS_MSG_USER_TAG";
    public static final String GAME_OVER_DIALOG_USER_TAG="GAME_OVER_DIALOG_USER_TAG";
    public static final String GAME_EXIT_DIALOG_USER_TAG="GAME_EXIT_DIALOG_USER_TAG";
    public static final String GAME_OVER_TIME_END_TAG="GAME_OVER_TIME_END_TAG";
    //好友组内Tag
    public static final String FRIEND_RELATION_TAG="FRIEND_RELATION_TAG";
    public static final String FRIEND_MESSAGE_TAG="FRIEND_MESSAGE_TAG";

    //系统组内Tag
    public static final String PACKAGE_ADDED_APK_TAG="PACKAGE_ADDED_APK_TAG";
    public static final String SYS_MSG_TAG="SYS_MSG_TAG";
    public static final String FILE_DOWNLOAD_FINISH_TAG="FILE_DOWNLOAD_FINISH_TAG";
    public static final String HARDWARE_HOME_TAG="HARDWARE_HOME_TAG";
    /**
     * This name lacks the _TAG suffix but, like the others, holds its own name as its value.
     */
    public static final String UPDATE_APP_CANCLE="UPDATE_APP_CANCLE";
    public static final String ACTIVITY_FINISH_TAG="ACTIVITY_FINISH_TAG";
    public static final String ACTIVITY_LOGIN_CLOSED_TAG="ACTIVITY_LOGIN_CLOSED_TAG";

    //支付组内Tag
    public static final String PAY_VIP_FINISH_RESULT_TAG = "PAY_VIP_FINISH_RESULT_TAG";
    public static final String PAY_PRODUCT_FINISH_RESULT_TAG = "PAY_PRODUCT_FINISH_RESULT_TAG";
    public static final String PAY_PRODUCT_SPEED_CARD_FINISH_RESULT_TAG = "PAY_PRODUCT_SPEED_CARD_FINISH_RESULT_TAG";

    //游戏广告组内Tag
    public static final  String HEARTBEAT_AD_POPUP_TAG="HEARTBEAT_AD_POPUP_TAG";
    public static final  String HEARTBEAT_AD_CLOSED_TAG="HEARTBEAT_AD_CLOSED_TAG";
    public static final  String SHOW_AD_TAG="SHOW_AD_TAG";


    // 维护消息
    public static final String MAINTENANCE_MSG = "MAINTENANCE_MSG";

    // 业务Socket主线
    public static final String BUSINESS_SOCKET_BACKGROUND = "BUSINESS_SOCKET_BACKGROUND";
    /**
     * These tags cover the app moving to the background or foreground, a session change, and the
     * network becoming ready or being lost.
     */
    public static final String BUSINESS_SOCKET_FOREGROUND = "BUSINESS_SOCKET_FOREGROUND";
    public static final String BUSINESS_SOCKET_SESSION_CHANGED = "BUSINESS_SOCKET_SESSION_CHANGED";
    public static final String BUSINESS_SOCKET_NETWORK_READY = "BUSINESS_SOCKET_NETWORK_READY";
    public static final String BUSINESS_SOCKET_NETWORK_LOST = "BUSINESS_SOCKET_NETWORK_LOST";

    /**
     * This tag sits outside every commented group.
     */
    public static final String SDK_SESSION_INVALIDATED = "SDK_SESSION_INVALIDATED";

}
