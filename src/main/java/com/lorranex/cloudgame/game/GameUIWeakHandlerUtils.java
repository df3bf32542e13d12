/*
 * Turns Android Message objects posted to a weak handler on the activity's main looper into UI
 * work: toasts, alert dialogs and ComEventBusMessage events. The constructor wires the handler to
 * showUIHandlerInfo, and callers get the handler through getUIWeakHandler. Each message's what
 * value, one of the constants below, picks a case. Payloads come in obj, in arg1 as the toast show
 * time, or as a GameJniErrorMode in the data bundle under "jniErrorMode". The exit-style cases
 * share one dialogExitView, and the forwarding cases tag their events "FROM_JNI_TO_GAME" and
 * "JNI".
 */
package com.lorranex.cloudgame.game;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.alertview.AlertDialogView;
import com.lorranex.cloudgame.alertview.OnItemClickListener;
import com.lorranex.cloudgame.common.ComWeakHandler;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.common.utils.ComToastUtils;
import com.lorranex.cloudgame.game.event.GameEventTag;
import com.lorranex.cloudgame.game.model.GameJniErrorMode;

/**
 * Holds the dialog and toast state for one activity; m_globalToast is static and so shared by all
 * instances, while mComToastUtils and dialogExitView belong to one instance.
 */
public class GameUIWeakHandlerUtils {
    //=====UI边线跟步骤处理=====
    //显示云游戏连接信息
    public static final int DISPLAY_UI_GAME_INFO = 11;
    //显示中间的toast弹窗
    public static final int DISPLAY_UI_TOAST_MID_STANDALONE = 9;

    //=====UI底层弹窗处理=====
    //显示通用toast弹窗
    public static final int DISPLAY_UI_TOAST = 0;
    //显示通用dialog弹窗
    public static final int DISPLAY_UI_DIALOG_NOTIFICATION = 1;
    //退出游戏并显示提示
    public static final int DISPLAY_UI_TOAST_EXIT = 10;
    //显示退出游戏确认弹窗
    public static final int DISPLAY_UI_DIALOG_EXIT = 2;
    //因当前网络原因，本次业务产生异常退出
    public static final int DISPLAY_UI_DIALOG_SLOW_EXIT = 13;
    //显示选择游戏模式弹窗
    public static final int DISPLAY_UI_DIALOG_CHOOSE_GAME_MODE = 12;
    //通知更新个人信息事件
    public static final int DISPLAY_UI_UPDATE_USER_INFO = 14;
    //通知更新成员列表事件
    public static final int DISPLAY_UI_UPDATE_PLAYER_LIST = 16;
    //==云游戏
    //==游戏登录获取GameSession弹窗提示
    public static final int DISPLAY_UI_DIALOG_GSM_FAIL = 3;
    //==游戏登录获取GameResId弹窗提示
    public static final int DISPLAY_UI_DIALOG_GS_FAIL = 5;
    //==游戏残留提示
    public static final int DISPLAY_UI_DIALOG_LEFTOVER_GS = 4;
    //==游戏流程弹窗提示
    public static final int DISPLAY_UI_DIALOG_CONFIRM_EXIT_GAME = 6;
    //==游戏试玩确认退出游戏提示
    public static final int DISPLAY_UI_DIALOG_CONFIRM_EXIT_GAME_PLAYDEMO = 20;
    //==游戏开始
    public static final int DISPLAY_UI_START = 8;
    //==游戏任意键进入
    public static final int DISPLAY_UI_ANY_KEY_ENTER = 18;
    //==游戏缺少金币
    public static final int DISPLAY_UI_DIALOG_NEED_MONEY = 17;
    //==游戏昵称修改
    public static final int DISPLAY_UI_DIALOG_CHANGE_NICKNAME = 15;
    //==游戏loading
    public static final int DISPLAY_UI_GAME_LOADING = 21;
    //==游戏结束退出
    public static final int DISPLAY_UI_TIMEEND_EXIT = 22;
    //==游戏鼠标指针位置状态
    public static final int DISPLAY_UI_GAME_MOUSE_POINTER_STATUS = 23;
    /**
     * Forwarded as a GAME_MOUSE_POINTER_POSITION_CALLBACK_JNI_EVENT_TAG event after obj is logged.
     */
    public static final int DISPLAY_UI_GAME_MOUSE_POINTER_POSITION_CALLBACK = 24;
    /**
     * Forwarded as a GAME_SDK_PAY_REQUEST_EVENT_TAG event with obj as its msg; nothing is shown
     * here.
     */
    public static final int DISPLAY_UI_GAME_SDK_PAY_REQUEST = 25;
    //==游戏唤起输入键盘
    public static final int DISPLAY_UI_GAME_SHOW_KEYBOARD = 26;
    //=====针对UI处理=====

    //存储UI页面事件Activity DATA
    public static final int RECORD_POINT_INFO = 40;

    //=====Toast Global Function=====
    private static ComToastUtils m_globalToast = null;

    /**
     * Holds the centered toast from DISPLAY_UI_TOAST_MID_STANDALONE, kept apart from the
     * bottom-left m_globalToast of DISPLAY_UI_TOAST.
     */
    private ComToastUtils mComToastUtils;

    public static boolean isgotobuy=false;


    //Activity Context
    private Context mActContext;
    private Context mAppContext;
    //UI loopHandler
    private ComWeakHandler mComWeakHandler;

    /**
     * pContext becomes mActContext, which parents every toast and dialog; it must be a
     * GameActivity for DISPLAY_UI_DIALOG_EXIT, which casts it.
     */
    public GameUIWeakHandlerUtils(Activity pContext, Context mAppContext) {
        mActContext = pContext;
        this.mAppContext =mAppContext;
        // The handler is built on pContext's main looper, with a callback that routes every
        // message to showUIHandlerInfo.
        mComWeakHandler = new ComWeakHandler(pContext.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                showUIHandlerInfo(message);
                // Returning false reports that this callback did not consume the message.
                return false;
            }
        });
    }

    /**
     * Shared by the DISPLAY_UI_TOAST_EXIT, DISPLAY_UI_DIALOG_EXIT,
     * DISPLAY_UI_DIALOG_CONFIRM_EXIT_GAME and DISPLAY_UI_TIMEEND_EXIT cases. Each of them
     * dismisses the dialog held here before building and storing its own, so a new exit dialog
     * replaces the one on screen.
     */
    private AlertDialogView dialogExitView;
    /**
     * Text of the most recent confirm-exit dialog, chosen again from the review status each time
     * that case runs.
     */
    private String strGameExit = "";

    /**
     * Callers post messages here with what set to one of the constants above; obj, arg1 and the
     * "jniErrorMode" bundle entry carry the data each case reads.
     */
    public ComWeakHandler getUIWeakHandler() {
        return mComWeakHandler;
    }

    /**
     * Dispatches on pMsg.what; a value with no case does nothing.
     */
    public void showUIHandlerInfo(Message pMsg) {
        String strMsg;
        //捕获消息
        switch (pMsg.what) {
            //Notification Prompt Popup
            case DISPLAY_UI_DIALOG_NOTIFICATION: {
                break;
            }

            //Toast Prompt Popup
            case DISPLAY_UI_TOAST: {
                // The "jniErrorMode" bundle entry wins over obj. With no entry, a null obj leaves
                // strMsg null, which fails the empty check.
                GameJniErrorMode gameJniErrorMode = (GameJniErrorMode) pMsg.getData().getSerializable("jniErrorMode");
                if (gameJniErrorMode != null) {
                    strMsg = gameJniErrorMode.getMsg();
                } else {
                    strMsg = pMsg.obj == null ? null : String.valueOf(pMsg.obj);
                }
                // The cancel runs before the empty check, so a message that ends in the return
                // below still triggers it.
                if (m_globalToast != null) {
                    ComToastUtils.cancel();
                }
                // arg1 is handed to makeText unchanged as the show time.
                int strShowTime = pMsg.arg1;
                if (strMsg == null || strMsg.isEmpty()) {
                    // Using return rather than break skips creating a toast; for example, a
                    // GameJniErrorMode whose getMsg() is empty ends here.
                    return;
                }
                m_globalToast = ComToastUtils.makeText(mActContext, strMsg, strShowTime);
                // Placed in the bottom-left corner with no offset.
                m_globalToast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 0,0);
                m_globalToast.show();
                break;
            }

            case DISPLAY_UI_TOAST_MID_STANDALONE:
                if (mComToastUtils != null) {
                    ComToastUtils.cancel();
                }
                int strShowTime = pMsg.arg1;
                // obj must be a String or null, or this cast throws ClassCastException; this case
                // has no bundle lookup and no empty check.
                strMsg = (String) pMsg.obj;
                mComToastUtils = ComToastUtils.makeText(mActContext, strMsg, strShowTime);
                // Centered with zero offset, unlike the bottom-left placement of DISPLAY_UI_TOAST.
                mComToastUtils.setGravity(Gravity.CENTER,0,0);
                mComToastUtils.show();
                break;

            case DISPLAY_UI_TOAST_EXIT: {
                if (dialogExitView != null) {
                    dialogExitView.dismissImmediately();
                }
                // A server-lost alert with no title and one confirm button; it reads nothing from
                // pMsg.
                dialogExitView = new AlertDialogView(null, ComBaseUtils.getString(R.string.dialog_server_lost), null,
                        new String[]{ComBaseUtils.getString(R.string.common_confirm)},
                        null, mActContext, AlertDialogView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position 0 is acted on; any other position leaves the dialog open.
                        switch (position) {
                            case 0: {
                                ComEventBusMessage message = new ComEventBusMessage();
                                message.setStrEventIndex("FROM_JNI_TO_GAME");
                                message.setStrEventType("JNI");
                                message.setStrEventTag(GameEventTag.GAME_EXIT_DIALOG_TAG);
                                // The event, which carries no msg, is sent before the dismiss.
                                // dialogExitView is read at click time, so the dismiss hits
                                // whichever dialog the field holds then.
                                ComEventBusUtils.newInstance().sendEvent(message);
                                dialogExitView.dismissImmediately();
                                break;
                            }
                            default:
                                break;
                        }

                    }
                });
                dialogExitView.show();
                break;
            }

            case DISPLAY_UI_DIALOG_SLOW_EXIT: {
                break;
            }

            case DISPLAY_UI_DIALOG_EXIT: {
                ((GameActivity) mActContext).closeReportTime();
                // This runs after closeReportTime on mActContext cast to GameActivity. The bundle
                // entry wins over obj; with no entry, obj must be non-null because toString is
                // called on it.
                GameJniErrorMode gameJniErrorMode = (GameJniErrorMode) pMsg.getData().getSerializable("jniErrorMode");
                // Declared final so the click listener below can capture the same text and send it
                // as the event's msg.
                final String strExitMsg;
                if (gameJniErrorMode != null) {
                    strExitMsg = gameJniErrorMode.getMsg();
                } else {
                    strExitMsg = pMsg.obj.toString();
                }
                if (dialogExitView != null) {
                    dialogExitView.dismissImmediately();
                }
                dialogExitView = new AlertDialogView(ComBaseUtils.getString(R.string.dialog_title_tip), strExitMsg, null,
                        new String[]{ComBaseUtils.getString(R.string.common_confirm)},
                        null, mActContext, AlertDialogView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0: {
                                ComEventBusMessage message = new ComEventBusMessage();
                                message.setStrEventIndex("FROM_JNI_TO_GAME");
                                message.setStrEventType("JNI");
                                message.setStrEventTag(GameEventTag.GAME_EXIT_DIALOG_TAG);
                                message.setMsg(strExitMsg);
                                ComEventBusUtils.newInstance().sendEvent(message);
                                dialogExitView.dismissImmediately();
                                break;
                            }
                            default:
                                break;
                        }

                    }
                });
                dialogExitView.show();
                break;
            }

            case DISPLAY_UI_DIALOG_CHOOSE_GAME_MODE: {
                break;
            }

            case DISPLAY_UI_UPDATE_USER_INFO: {
                break;
            }

            case DISPLAY_UI_GAME_INFO: {
                GameJniErrorMode gameJniErrorMode = (GameJniErrorMode) pMsg.getData().getSerializable("jniErrorMode");
                break;
            }

            case DISPLAY_UI_UPDATE_PLAYER_LIST: {
                break;
            }

            case RECORD_POINT_INFO: {
                GameJniErrorMode gameJniErrorMode = (GameJniErrorMode) pMsg.getData().getSerializable("jniErrorMode");
                break;
            }

            case DISPLAY_UI_START: {
                break;
            }

            case DISPLAY_UI_DIALOG_CHANGE_NICKNAME: {
                break;
            }

            case DISPLAY_UI_DIALOG_NEED_MONEY: {
                break;
            }

            case DISPLAY_UI_ANY_KEY_ENTER: {
                break;
            }


            case DISPLAY_UI_GAME_LOADING:{
                //loading遮盖游戏启动页
                ComEventBusMessage message = new ComEventBusMessage();
                message.setStrEventIndex("FROM_JNI_TO_GAME");
                message.setStrEventType("JNI");
                message.setStrEventTag(GameEventTag.GAME_LOADING_PRESS_DIALOG_TAG);
                // obj is forwarded as it is, null included, with no type check.
                message.setMsg(pMsg.obj);
                ComEventBusUtils.newInstance().sendEvent(message);
                break;
            }

            //退出确认对话框弹出
            case DISPLAY_UI_DIALOG_CONFIRM_EXIT_GAME: {
                if (dialogExitView != null) {
                    dialogExitView.dismissImmediately();
                }
                // If ComSPHelper.getAppReviewStatus() is true, game_exit_computer is picked; if
                // false, game_exit_game. The result is kept in strGameExit.
                strGameExit = ComBaseUtils.getString(ComSPHelper.getAppReviewStatus()?R.string.game_exit_computer:R.string.game_exit_game);
                //创建对话框
                dialogExitView = new AlertDialogView(ComBaseUtils.getString(R.string.dialog_title_tip), strGameExit,
                        ComBaseUtils.getString(R.string.common_cancel),  new String[]{ComBaseUtils.getString(R.string.common_confirm)},
                        null, mActContext, AlertDialogView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Unlike the other exit dialogs, this one is given a cancel label, but
                        // still only position 0 sends an event.
                        switch (position) {
                            case 0: {
                                ComEventBusMessage message = new ComEventBusMessage();
                                message.setStrEventIndex("FROM_JNI_TO_GAME");
                                message.setStrEventType("JNI");
                                // The tag is a string literal, not a GameEventTag constant, and no
                                // msg is set.
                                message.setStrEventTag("GAME_EXIT_DIALOG_USER_TAG");
                                ComEventBusUtils.newInstance().sendEvent(message);
                                dialogExitView.dismissImmediately();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
                dialogExitView.show();
                break;
            }
            // 试玩退出对话框弹出
            case DISPLAY_UI_DIALOG_CONFIRM_EXIT_GAME_PLAYDEMO: {
                break;
            }

            case DISPLAY_UI_TIMEEND_EXIT: {
                if (dialogExitView != null) {
                    dialogExitView.dismissImmediately();
                }
                //创建对话框
                dialogExitView = new AlertDialogView(ComBaseUtils.getString(R.string.dialog_title_tip),
                        ComBaseUtils.getString(R.string.dialog_game_time_expired), null,
                        new String[]{ComBaseUtils.getString(R.string.common_confirm)},
                        null, mActContext, AlertDialogView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0: {
                                //退出游戏
                                ComEventBusMessage message = new ComEventBusMessage();
                                message.setStrEventIndex("FROM_JNI_TO_GAME");
                                message.setStrEventType("JNI");
                                // Also a literal tag, and its msg is the fixed "1" rather than
                                // anything from pMsg.
                                message.setStrEventTag("GAME_OVER_TIME_END_TAG");
                                message.setMsg("1");
                                ComEventBusUtils.newInstance().sendEvent(message);
                                dialogExitView.dismissImmediately();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
                dialogExitView.show();
                break;
            }
            case DISPLAY_UI_GAME_MOUSE_POINTER_STATUS:{
                // obj is logged by string concatenation, so a null obj logs as "null" instead of
                // throwing.
                ComLoggerUtils.getInstance().EShort("tag_game_mouse_pointer","----msg:" +pMsg.obj);
                ComEventBusMessage message =new ComEventBusMessage();
                message.setStrEventIndex("FROM_JNI_TO_GAME");
                message.setStrEventType("JNI");
                // Same envelope as the other forwarding cases; only the tag differs.
                message.setStrEventTag(GameEventTag.GAME_MOUSE_POINTER_STATUS_JNI_EVENT_TAG);
                message.setMsg(pMsg.obj);
                ComEventBusUtils.newInstance().sendEvent(message);
               break;

            }
            case DISPLAY_UI_GAME_MOUSE_POINTER_POSITION_CALLBACK:{
                ComLoggerUtils.getInstance().EShort("tag_game_mouse_pointer_callback","----msg:" + pMsg.obj);
                ComEventBusMessage message =new ComEventBusMessage();
                message.setStrEventIndex("FROM_JNI_TO_GAME");
                message.setStrEventType("JNI");
                message.setStrEventTag(GameEventTag.GAME_MOUSE_POINTER_POSITION_CALLBACK_JNI_EVENT_TAG);
                message.setMsg(pMsg.obj);
                ComEventBusUtils.newInstance().sendEvent(message);
                break;
            }
			case DISPLAY_UI_GAME_SDK_PAY_REQUEST:{
                ComEventBusMessage message = new ComEventBusMessage();
                message.setStrEventIndex("FROM_JNI_TO_GAME");
                message.setStrEventType("JNI");
                message.setStrEventTag(GameEventTag.GAME_SDK_PAY_REQUEST_EVENT_TAG);
                message.setMsg(pMsg.obj);
                ComEventBusUtils.newInstance().sendEvent(message);
                break;

            }
            case DISPLAY_UI_GAME_SHOW_KEYBOARD: {
                //唤起输入键盘
                ComEventBusMessage message = new ComEventBusMessage();
                message.setStrEventIndex("FROM_JNI_TO_GAME");
                message.setStrEventType("JNI");
                // The keyboard is not opened here; the request goes out with obj as its msg for a
                // subscriber to act on.
                message.setStrEventTag(GameEventTag.GAME_REQUEST_KEYBOARD_JNI_EVENT_TAG);
                message.setMsg(pMsg.obj);
                ComEventBusUtils.newInstance().sendEvent(message);
                break;
            }
        }
    }

}
