/*
 * String constants that name game events on the event bus. GameEvents sends seven of them: loading
 * success and failure, over, exit, show shop, time back and requeue. Each goes in a message of
 * type GAME_STATUS_EVENT_TYPE with index FROM_GAME_TO_SDK_EVENT_INDEXS.
 */
package com.lorranex.cloudgame.game.event;

/**
 * Tags of the game events (ComEventBusMessage strEventTag) that the game page, the SDK entry JZCloudGame and
 * the in-game menus exchange; each value is its own name.
 */
public class GameEventTag {
    public static final String GAME_DEFINE_GAME_DEFINE_CANVAS = "GAME_DEFINE_GAME_DEFINE_CANVAS";
    public static final String GAME_DEFINE_GAME_PAD_TAG = "GAME_DEFINE_GAME_PAD_TAG";
    public static final String GAME_EXIT_DIALOG_TAG = "GAME_EXIT_DIALOG_TAG";
    public static final String GAME_EXIT_TAG = "GAME_EXIT_TAG";
    public static final String GAME_HAND_CONTROL_EDIT_EVENT_TAG = "GAME_HAND_CONTROL_EDIT_EVENT_TAG";
    public static final String GAME_HAND_CONTROL_PATTERN_EVENT_TAG = "GAME_HAND_CONTROL_PATTERN_EVENT_TAG";
    public static final String GAME_HAND_CONTROL_REFRESH_EVENT_TAG = "GAME_HAND_CONTROL_REFRESH_EVENT_TAG";
    public static final String GAME_HAND_MOUSE_MODEL_EVENT_TAG = "GAME_HAND_MOUSE_MODEL_EVENT_TAG";
    public static final String GAME_HAND_SENSORY_EVENT_TAG = "GAME_HAND_SENSORY_EVENT_TAG";
    public static final String GAME_HAND_STICK_MODEL_EVENT_TAG = "GAME_HAND_STICK_MODEL_EVENT_TAG";
    public static final String GAME_HAND_STICK_SENSITIVITY_EVENT_TAG = "GAME_HAND_STICK_SENSITIVITY_EVENT_TAG";
    /**
     * Sent with the failure reason string as msg.
     */
    public static final String GAME_LOADING_FAILED_TAG = "GAME_LOADING_FAILED_TAG";
    public static final String GAME_LOADING_PRESS_DIALOG_TAG = "GAME_LOADING_PRESS_DIALOG_TAG";
    /**
     * Sent with a null msg, like the exit, show shop and requeue tags.
     */
    public static final String GAME_LOADING_SUCCESS_TAG = "GAME_LOADING_SUCCESS_TAG";
    public static final String GAME_MOUSE_POINTER_POSITION_CALLBACK_JNI_EVENT_TAG = "GAME_MOUSE_POINTER_POSITION_CALLBACK_JNI_EVENT_TAG";
    public static final String GAME_MOUSE_POINTER_STATUS_JNI_EVENT_TAG = "GAME_MOUSE_POINTER_STATUS_JNI_EVENT_TAG";
    /**
     * Sent with the int over code as msg.
     */
    public static final String GAME_OVER_TAG = "GAME_OVER_TAG";
    public static final String GAME_REQUEST_KEYBOARD_JNI_EVENT_TAG = "GAME_REQUEST_KEYBOARD_JNI_EVENT_TAG";
    public static final String GAME_REQUEUE_TAG = "GAME_REQUEUE_TAG";
    public static final String GAME_SDK_PAY_REQUEST_EVENT_TAG = "GAME_SDK_PAY_REQUEST_EVENT_TAG";
    public static final String GAME_SHOW_GAME_PAD_TAG = "GAME_SHOW_GAME_PAD_TAG";
    public static final String GAME_SHOW_SHOP_TAG = "GAME_SHOW_SHOP_TAG";
    /**
     * Carries the seconds of game time left as an int msg; GameEvents sends this tag, not
     * GAME_TIME_TAG.
     */
    public static final String GAME_TIME_BACK_TAG = "GAME_TIME_BACK_TAG";
    public static final String GAME_TIME_OUT_TAG = "GAME_TIME_OUT_TAG";
    public static final String GAME_TIME_TAG = "GAME_TIME_TAG";
}
