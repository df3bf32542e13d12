/*
 * Turns input from the virtual controller view into native game input calls and manages which
 * controller layout is shown for the current game. Event-bus messages enter through the three
 * accept methods and are routed by event type, then by tag. Touch, mouse and pad data are
 * converted from view coordinates to video coordinates (divide by the touch scale, add the offset)
 * before they reach the JNI instance, and JNI pointer callbacks are converted the other way and
 * sent back to the view. A layout switch fetches the custom layout first, and only after that
 * succeeds does it fetch the default and basic layouts, caching all three in ComSPHelper. A
 * version token from GameApikeyLoader, together with the controlLayoutPending and
 * basicRequestPending flags, lets late callbacks see that they are stale and stop.
 * actSetGameInfoParams must run before any layout or save path, and setGameTouchParams must run
 * before the coordinate mapping gives usable values.
 */
package com.lorranex.cloudgame.game.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComToastUtils
import com.lorranex.cloudgame.game.GameActivity
import com.lorranex.cloudgame.game.event.GameEventTag
import com.lorranex.cloudgame.game.jni.JZJNIGameUtils
import com.lorranex.cloudgame.game.menu.setting.control.GameControlModel
import com.lorranex.cloudgame.game.model.GameBasicHandlerPadListModel
import com.lorranex.cloudgame.game.model.GameCustomHandlerPadListModel
import com.lorranex.cloudgame.game.net.GameApiCallback
import com.lorranex.cloudgame.game.net.GameApikeyLoader
import com.lorranex.cloudgame.game.net.model.GameSaveHandlerParams
import com.lorranex.cloudgame.game.net.model.game.GameDetailsModel
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import com.lorranex.cloudgame.game.utils.GameMouseUtils
import com.lorranex.cloudgame.handler.HandlerShowButtonsView
import com.lorranex.cloudgame.handler.event.HandlerEventTag
import com.lorranex.cloudgame.handler.model.HandlerDataModel
import com.lorranex.cloudgame.handler.model.HandlerTouchParams
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerGameInputCodeInfo
import com.lorranex.cloudgame.handler.utils.HandlerGameKeycodeInfo
import com.lorranex.cloudgame.handler.utils.HandlerGamePadInfo
import com.lorranex.cloudgame.handler.utils.HandlerMouseTouchClickEvent
import com.lorranex.cloudgame.handler.utils.HandlerMouseTouchMoveEvent
import com.lorranex.cloudgame.handler.utils.HandlerVirMouseClickEvent
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsDialog
import kotlin.math.abs

/**
 * Holds the per-game state: the view-to-video mapping, the video area size, the current pad type
 * and the request bookkeeping. Control config and pointer positions are read from and written to
 * the shared param stores on each call rather than kept here.
 */
class GameHandlerByKeyMouseManager(private val mActContext: Context, handView: HandlerShowButtonsView) {
    private val mGameHandView: HandlerShowButtonsView = handView
    private val mJNIGameUtils: JZJNIGameUtils = JZJNIGameUtils.getInstance()
    /**
     * Both lateinit strings are first set by actSetGameInfoParams, so a stick, save or edit event
     * handled earlier throws UninitializedPropertyAccessException. strGamePadType changes only
     * when a custom layout fetch succeeds or when the type is set to "-1", which every layout path
     * treats as no pad shown.
     */
    private lateinit var strGameId: String
    private lateinit var strGamePadType: String
    /**
     * Video area size comes from the game details. Mouse positions are clamped to 0..width and
     * 0..height, and the initial pointer sits at the centre.
     */
    private var mGameVideoAreaWidth = 0.0
    private var mGameVideoAreaHeight = 0.0
    /**
     * View-to-video mapping, set by setGameTouchParams or actMousePointDefaultLocation: video =
     * view / scale + offset, and view = (video - offset) * scale. With the default scale of 0f,
     * the division gives Infinity or NaN, so one of those setters has to run first.
     */
    private var mTouchScaleX = 0f
    private var mTouchScaleY = 0f
    private var mOffsetPX = 0f
    private var mOffsetPY = 0f
    /**
     * Screen size in pixels. It is used to reject touches outside the horizontal screen band and
     * to build the screen extents sent with touch events.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    /**
     * controlLayoutVersion is the token of the newest layout request this instance started, and
     * callbacks holding another value are stale. controlLayoutPending is true only while a switch
     * to a real pad type waits for its custom layout; during that time it blocks stick, mouse,
     * refresh and edit actions. basicRequestPending stops showHandEditDialog from starting a
     * second basic-layout request.
     */
    private var controlLayoutVersion = 0L
    private var controlLayoutPending = false
    private var basicRequestPending = false

    /**
     * åˆ é¦–æ¬¡è¿›å…¥æ¸¸æˆï¼Œéœ€è¦ä¼ çš„å‚æ•°
     * @param gameScreenAttr MENU
     * @param gameDetail MENU
     */
    fun actSetGameInfoParams(gameScreenAttr: String, gameDetail: GameDetailsModel) {
        // Must be the first call for a game. The toString on control_type turns a null into the
        // text "null" here, whereas the !! below on the same field, and on video_width and
        // video_height, throws NullPointerException on null.
        strGameId = gameDetail.id.toString()
        strGamePadType = gameDetail.control_type.toString()
        // Taking a fresh version and clearing both flags makes any request still running for a
        // previous game ignore its result.
        controlLayoutVersion = GameApikeyLoader.beginControlLayoutRequest()
        controlLayoutPending = false
        basicRequestPending = false

        // A gameLandPortraitType of 2 together with an mGameScreenAttr of "GameLandscape" selects
        // the rotated touch mapping in actHandTouchEventMsgByType.
        gameLandPortraitType = gameDetail.landscape_or_portrait
        mGameScreenAttr = gameScreenAttr
        mGameVideoAreaWidth = gameDetail.video_width!!.toDouble()
        mGameVideoAreaHeight = gameDetail.video_height!!.toDouble()

        // The detail fields are copied into a GameControlModel and stored as JSON. The mouse-touch
        // handler and restoreControlLayout read this stored copy back on every use, so it acts as
        // the live control config rather than a snapshot.
        val controlSetModel = GameControlModel()
        controlSetModel.game_default_control = gameDetail.control_type!!
        controlSetModel.game_control_option = gameDetail.control_options
        controlSetModel.game_default_mouse = gameDetail.default_mouse
        controlSetModel.game_mouse_model = gameDetail.mouse_mode
        controlSetModel.game_mouse_click = gameDetail.click
        controlSetModel.game_mouse_double_click = gameDetail.double_click
        controlSetModel.game_mouse_sensitivity = gameDetail.mouse_sensitivity
        controlSetModel.game_default_stick = gameDetail.default_stick
        controlSetModel.game_move_stick_sensitivity = gameDetail.move_stick_sensitivity
        controlSetModel.game_stick_sensitivity = gameDetail.stick_sensitivity
        //ä¸»è¦ç”¨æ¥æ ¡æ­£åˆ¤æ–­é¼ æ ‡æ“ä½œæ¨¡å¼æ˜¯å¦æ”¹å˜
        GameNativeParamsUtils.putGameControlConfigParams(ComGsonUtils.GsonString(controlSetModel))

        //åˆå§‹åŒ–é¼ æ ‡ç”»ç¬”  MENU
        HandlerNativeParamsUtils.putHandlerMouseSensitivity(
            GameMouseUtils.getMouseSensitivityParams(
                controlSetModel.game_mouse_sensitivity
            )
        )
        //é¡µé¢è¿›å…¥æ¸¸æˆè¯´æ˜ä¸æ˜¾ç¤º
        ComSPHelper.putGameKeysDes(true)

        //è™šæ‹Ÿé¼ æ ‡ï¼Œè§¦å±å‚æ•° MENU
        HandlerNativeParamsUtils.putHandGameMoseModel(controlSetModel.game_default_mouse)
        //è™šæ‹Ÿé¼ æ ‡åˆå§‹ä½ç½®  MENU
        HandlerNativeParamsUtils.putHandGameMosePointerPX((mGameVideoAreaWidth / 2.0).toFloat())
        // The P and V pointer coordinates all start at half the video size; for example, a
        // 1280x720 video gives 640, 360 for both pointers.
        HandlerNativeParamsUtils.putHandGameMosePointerPY((mGameVideoAreaHeight / 2.0).toFloat())
        HandlerNativeParamsUtils.putHandGameMosePointerVX((mGameVideoAreaWidth / 2.0).toFloat())
        HandlerNativeParamsUtils.putHandGameMosePointerVY((mGameVideoAreaHeight / 2.0).toFloat())
        //è™šæ‹Ÿæ‘‡æ†ç›¸å…³  MENU
        HandlerNativeParamsUtils.putHandGameJoyStickModel(controlSetModel.game_default_stick)
        //è™šæ‹Ÿæ‘‡æ†æ‘‡æ†åˆå§‹åˆå§‹æ‘‡æ†çµæ•åº¦  MENU
        HandlerNativeParamsUtils.putHandleStickSensitivity(1f)
        //è™šæ‹Ÿæ‘‡æ†æ‹–åŠ¨åˆå§‹çµæ•åº¦  MENU
        HandlerNativeParamsUtils.putHandleStickDragSensitivity(GameMouseUtils.getStickSensitivityParams(controlSetModel.game_move_stick_sensitivity))
    }

    /**
     * è®¾ç½®æ¸¸æˆçš„ç›¸å…³å‚æ•°
     * @param mTouchScaleX MENU
     * @param mTouchScaleY MENU
     * @param mOffsetPX MENU
     * @param mOffsetPY MENU
     * @param mScreenWidth MENU
     * @param mScreenHeight MENU
     */
    fun setGameTouchParams(
        mTouchScaleX: Float,
        mTouchScaleY: Float,
        mOffsetPX: Float,
        mOffsetPY: Float,
        mScreenWidth: Int,
        mScreenHeight: Int
    ) {
        // Only stores the values and sends nothing to native, so the native pointer keeps its
        // position until the next move or a call to actMousePointDefaultLocation.
        this.mTouchScaleX = mTouchScaleX
        this.mTouchScaleY = mTouchScaleY
        this.mOffsetPX = mOffsetPX
        this.mOffsetPY = mOffsetPY
        this.mScreenWidth = mScreenWidth
        this.mScreenHeight = mScreenHeight
    }

    /**
     * Compared against "GameLandscape" for touch rotation, and passed to the view whenever a pad
     * layout is drawn.
     */
    var mGameScreenAttr = ""
    var gameLandPortraitType: Int = 0
    var mDialogHandModify: HandlerModifyButtonsDialog? = null
    fun acceptGameEventMessageByHand(mEvent: ComEventBusMessage<Any>?) {
        // A null event or an unknown type matches no branch and is ignored, so the !! inside a
        // branch is only reached with a non-null event.
        when (mEvent?.strEventType) {
            "GAME_SETTING_HAND_EVENT_TYPE" -> {
                //æ§åˆ¶è®¾ç½®æ‰‹æŸ„æ›´å˜
                actGameHandSettingEventMsgByType(mEvent!!)
            }
        }
    }

    fun acceptHandEventMessage(mEvent: ComEventBusMessage<Any>?) {
        // Routes the four handler-view message types to their converters, and each converter then
        // dispatches on the event tag. Null events and other types fall through and nothing
        // happens.
        when (mEvent?.strEventType) {
            "HAND" -> {
                actGameHandEventMsgByType(mEvent!!)
            }

            "HAND_TOUCH_EVENT_TYPE" -> {
                actHandTouchEventMsgByType(mEvent!!)
            }

            "HAND_MOUSE_TOUCH_EVENT_TYPE" -> {
                actHandMouseTouchEventMsgByType(mEvent!!)
            }

            "HAND_VIR_KEY_MOUSE_EVENT_TYPE" -> {
                actHandVirKeyMouseEventMsgByType(mEvent!!)
            }
        }
    }

    fun acceptJNIEventMessage(mEvent: ComEventBusMessage<Any>?) {
        when (mEvent?.strEventType) {
            "JNI" -> {
                actGameJNIEventMsgByType(mEvent!!)
            }
        }
    }

    /**
     * Passes gamepad, keycode and text input events from the handler view to native
     * @param mEvent ComEventBusMessage<Any>
     */
    private fun actGameHandEventMsgByType(mEvent: ComEventBusMessage<Any>) {
        // Unknown tags are ignored. The three input tags skip a null payload, and a payload of the
        // wrong class throws ClassCastException.
        when (mEvent.strEventTag) {
            HandlerEventTag.HANDLER_DIALOG_SAVE_BUTTONS_DATA_PARAMETER -> {
                // The payload's string form is the new layout JSON. A blank string makes
                // actSaveGamePadInfo return without drawing or saving.
                actSaveGamePadInfo(mEvent.msg.toString())
            }
            HandlerEventTag.HANDLER_GAME_PAD_BUTTON_EVENT_ACTION -> {
                if (mEvent.msg != null) {
                    // The pad state is passed field by field as it stands; no scaling or clamping
                    // is applied to sticks or triggers here.
                    val mGamePadInfo = mEvent.msg as HandlerGamePadInfo
                    mJNIGameUtils.onGamePadEvent(
                        mGamePadInfo.userIndex,
                        mGamePadInfo.wButtons,
                        mGamePadInfo.L2,
                        mGamePadInfo.R2,
                        mGamePadInfo.LX,
                        mGamePadInfo.LY,
                        mGamePadInfo.RX,
                        mGamePadInfo.RY
                    )
                }
            }
            HandlerEventTag.HANDLER_KEYCODE_EVENT_ACTION -> {
                if (mEvent.msg != null) {
                    val mKeycodeInfo = mEvent.msg as HandlerGameKeycodeInfo
                    mJNIGameUtils.onKeyEvent(mKeycodeInfo.wButtons, mKeycodeInfo.action)
                }
            }
            HandlerEventTag.HANDLER_INPUT_KEYCOCD_ENTER_CODE_TAG -> {
                if (mEvent.msg != null) {
                    val mInputCodeInfo = mEvent.msg as HandlerGameInputCodeInfo
                    mJNIGameUtils.onStringEvent(mInputCodeInfo.content, mInputCodeInfo.contentSize)
                    // Enter key press after the text
                    mJNIGameUtils.onKeyEvent(13, 1)
                }
            }
        }
    }

    private fun actGameJNIEventMsgByType(mEvent: ComEventBusMessage<Any>) {
        when (mEvent.strEventTag) {
            GameEventTag.GAME_MOUSE_POINTER_STATUS_JNI_EVENT_TAG -> {
                // The JNI payload string is handed to the view unchanged.
                mGameHandView.setHandlerMousePointerStatusByJNI(mEvent.msg.toString())
            }
            GameEventTag.GAME_MOUSE_POINTER_POSITION_CALLBACK_JNI_EVENT_TAG -> {
                //æ ¹æ®è¿”å›æ¥çš„ä¿¡æ¯ç§»åŠ¨é¼ æ ‡
                val mVideoCallback = mEvent.msg.toString()
                // The payload format is "x_y" in video coordinates, for example "640_360". With
                // scale 0.5 and offset -60 on X, this gives view x (640 + 60) * 0.5 = 350. A null
                // payload becomes the text "null", and that text, a missing part or a non-number
                // throws inside the try, so the callback is dropped without effect.
                if (!mVideoCallback.isNullOrBlank()) {
                    try {
                        val arrVideoCallback = mVideoCallback.split("_").toTypedArray()
                        val fVx = arrVideoCallback[0].toFloat()
                        val fVy = arrVideoCallback[1].toFloat()
                        val mVirTouchPList = actVideoMouseToUP(fVx, fVy)
                        mGameHandView.actHandlerMousePointerByCallback(mVirTouchPList[0], mVirTouchPList[1])
                    } catch (_: Exception) {
                    }
                }

            }
        }
    }

    /**
     * é€šè¿‡è™šæ‹Ÿé”®ç›˜æ¨¡å¼æ“ä½œæ¸¸æˆä¼ é€’ä¿¡æ¯
     * @param mEvent ComEventBusMessage<Any>
     */
    private fun actHandVirKeyMouseEventMsgByType(mEvent: ComEventBusMessage<Any>) {
        val eventTag = mEvent.strEventTag
        val mGamePadInfo = mEvent.msg
        // A null payload becomes the text "null", which is not empty, so it goes on to parsing;
        // only an empty string form skips both branches.
        if (!TextUtils.isEmpty(mGamePadInfo.toString())) {
            if (eventTag == HandlerEventTag.HANDLER_MOUSE_KEYCODE_CLICK_EVENT_TAG) {
                val mHandlerMouseTouchClickEvent = ComGsonUtils.GsonToBean(
                    mGamePadInfo.toString(),
                    HandlerVirMouseClickEvent::class.java
                )

                // The click position is converted from view to video coordinates. For example, px
                // 540 with scale 0.5 and offset -60 gives 540 / 0.5 - 60 = 1020. This path applies
                // no clamp to the video area, unlike actHandMouseParamsTranform.
                val mTouchReceiverX = mHandlerMouseTouchClickEvent.px.toDouble()
                val mTouchReceiverY = mHandlerMouseTouchClickEvent.py.toDouble()
                val mTouchX = mTouchReceiverX / mTouchScaleX + mOffsetPX
                val mTouchY = mTouchReceiverY / mTouchScaleY + mOffsetPY

                // The V pointer is read from the stored params and passed to native as an integer
                // without further mapping.
                val mVirTouchX = HandlerNativeParamsUtils.getHandGameMosePointerVX()
                val mVirTouchY = HandlerNativeParamsUtils.getHandGameMosePointerVY()

                mJNIGameUtils.onMouseClick(
                    mVirTouchX.toInt(),
                    mVirTouchY.toInt(),
                    mTouchX.toInt(),
                    mTouchY.toInt(),
                    mHandlerMouseTouchClickEvent.value,
                    mHandlerMouseTouchClickEvent.press
                )

            } else if (eventTag == HandlerEventTag.HANDLER_MOUSE_KEYCODE_ROLLER_EVENT_TAG) {
                // The roller payload must be a plain integer string; any other text throws
                // NumberFormatException out of this handler.
                val mScroll =  mGamePadInfo.toString().toInt()
                mJNIGameUtils.onMouseWheel(mScroll)
            }

        }

    }

    /**
     * é€šè¿‡è§¦å±è§¦æ‘¸æ–¹å¼æ“ä½œæ¸¸æˆä¼ é€’ä¿¡æ¯
     * @param mEvent ComEventBusMessage<Any>
     */
    private fun actHandTouchEventMsgByType(mEvent: ComEventBusMessage<Any>) {
        val eventTag = mEvent.strEventTag
        val mGamePadInfo = mEvent.msg
        if (!TextUtils.isEmpty(mGamePadInfo.toString())) {
            if (eventTag == HandlerEventTag.HANDLER_TOUCH_SCREEN_CODE_TAG) {
                val mHandTouchInfo = ComGsonUtils.GsonToBean(
                    mGamePadInfo.toString(),
                    HandlerTouchParams::class.java
                )
                //éå†æ›²ç·šå·¥å…·æ¯”å¯¹å…‰æ ‡ä½ç½®,å‰”é™¤å±å¹•å¤–æ“ä½œ
                if (mHandTouchInfo.touch_posx < abs(mOffsetPX) || mHandTouchInfo.touch_posx > (mScreenWidth + mOffsetPX)) {

                } else {
                    // Every forwarded touch reports the full video size and rotation 0, and any
                    // rotation is handled by swapping axes below.
                    mHandTouchInfo.video_x = mGameVideoAreaWidth.toInt()
                    mHandTouchInfo.video_y = mGameVideoAreaHeight.toInt()
                    mHandTouchInfo.rotation = 0

                    // On a landscape screen for a game of type 2, the axes are rotated. The
                    // add/subtract triples swap screen_x with screen_y and video_x with video_y
                    // without a temporary. For the touch point, the result is x' = screenHeight -
                    // y and y' = x; for example, a screen height of 1080 and a touch at (200, 300)
                    // become (780, 200) before offsets.
                    if (mGameScreenAttr == "GameLandscape" && gameLandPortraitType == 2) {
                        mHandTouchInfo.screen_x = mHandTouchInfo.screen_x + mHandTouchInfo.screen_y
                        mHandTouchInfo.screen_y = mHandTouchInfo.screen_x - mHandTouchInfo.screen_y
                        mHandTouchInfo.screen_x = mHandTouchInfo.screen_x - mHandTouchInfo.screen_y

                        mHandTouchInfo.video_x = mHandTouchInfo.video_x + mHandTouchInfo.video_y
                        mHandTouchInfo.video_y = mHandTouchInfo.video_x - mHandTouchInfo.video_y
                        mHandTouchInfo.video_x = mHandTouchInfo.video_x - mHandTouchInfo.video_y

                        mHandTouchInfo.touch_posx = mHandTouchInfo.touch_posx + mHandTouchInfo.touch_posy
                        mHandTouchInfo.touch_posy = mHandTouchInfo.touch_posx - mHandTouchInfo.touch_posy
                        mHandTouchInfo.touch_posx = mScreenHeight - (mHandTouchInfo.touch_posx - mHandTouchInfo.touch_posy)

                        // The screen extents are then rebuilt from the stored screen size plus
                        // twice each offset, with width and height exchanged. The offsets added to
                        // the rotated touch point are exchanged too: offsetY goes to x and offsetX
                        // goes to y.
                        mHandTouchInfo.screen_x = (mScreenHeight + mOffsetPY * 2).toInt()
                        mHandTouchInfo.screen_y = (mScreenWidth + mOffsetPX * 2).toInt()
                        mHandTouchInfo.touch_posx = (mHandTouchInfo.touch_posx + mOffsetPY).toInt()
                        mHandTouchInfo.touch_posy = (mHandTouchInfo.touch_posy + mOffsetPX).toInt()

                    } else {
                        // In the unrotated case, the reported screen is the view size widened by
                        // the offset on both sides, for example 1920 + 2 * 60 = 2040 with offset
                        // 60, and the touch is shifted by the same offset.
                        mHandTouchInfo.screen_x = (mScreenWidth + mOffsetPX * 2).toInt()
                        mHandTouchInfo.screen_y = (mScreenHeight + mOffsetPY * 2).toInt()
                        mHandTouchInfo.touch_posx = (mHandTouchInfo.touch_posx + mOffsetPX).toInt()
                        mHandTouchInfo.touch_posy = (mHandTouchInfo.touch_posy + mOffsetPY).toInt()

                    }

                    // pointer_id is widened to Long for the native call, and all other fields are
                    // passed as they stand after the mapping.
                    mJNIGameUtils.onTouchEvent(
                        mHandTouchInfo.action,
                        mHandTouchInfo.pointer_id.toLong(),
                        mHandTouchInfo.screen_x,
                        mHandTouchInfo.screen_y,
                        mHandTouchInfo.touch_posx,
                        mHandTouchInfo.touch_posy,
                        mHandTouchInfo.rotation,
                        mHandTouchInfo.pressure,
                        mHandTouchInfo.video_x,
                        mHandTouchInfo.video_y
                    )
                }
            }
        }
    }

    /**
     * ä¼ é€’é¼ æ ‡è§¦å±ä¿¡æ¯ç»™ native
     * @param mEvent ComEventBusMessage<Any>
     */
    private fun actHandMouseTouchEventMsgByType(mEvent: ComEventBusMessage<Any>) {
        val eventTag = mEvent.strEventTag
        var mFormatX = 0
        var mFormatY = 0
        var mVirFormatX = 0
        var mVirFormatY = 0
        // mMouseType stays 0 for single and double clicks and becomes 1 for the down tag; it is
        // passed as the last onMouseClick argument.
        var mMouseType = 0

        //é¼ æ ‡è§¦å±æ¨¡å‹
        val controlModel = ComGsonUtils.GsonToBean(
            GameNativeParamsUtils.getGameControlConfigParams(),
            GameControlModel::class.java
        )
        // The control config is parsed from storage on every event, so changes written by
        // restoreControlLayout or the first setup apply at once. A game_default_mouse of 0 or
        // below ignores every mouse-touch event.
        if (controlModel.game_default_mouse > 0) {
            if (eventTag == HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_DOWN_EVENT_TAG
                || eventTag == HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_SINGLE_EVENT_TAG
                || eventTag == HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_DOUBLE_EVENT_TAG
            ) {
                val mHandlerMouseTouchClickEvent = ComGsonUtils.GsonToBean(
                    mEvent.msg.toString(),
                    HandlerMouseTouchClickEvent::class.java
                )
                // The event's clickType selects the button code: 1 means single, 2 means double,
                // and anything else yields 99.
                val mHandPointerModelService =
                    actHandMouseParamsTranform(
                        controlModel,
                        mHandlerMouseTouchClickEvent.px,
                        mHandlerMouseTouchClickEvent.py,
                        mHandlerMouseTouchClickEvent.clickType
                    )

                val mHandMousePointerVPList = actMousePointerVToVP(
                    mHandlerMouseTouchClickEvent.vx,
                    mHandlerMouseTouchClickEvent.vy
                )
                // An empty list means control or mouse is switched off (-1), and a code of 99
                // means no button is configured; in either case nothing is sent.
                // actMousePointerVToVP always returns two values, so its indices need no check.
                if (mHandPointerModelService.isEmpty() || mHandPointerModelService[2] == 99.0f) {
                    return
                }
                mFormatX = mHandPointerModelService[0].toInt()
                mFormatY = mHandPointerModelService[1].toInt()
                mVirFormatX = mHandMousePointerVPList[0].toInt()
                mVirFormatY = mHandMousePointerVPList[1].toInt()
                if (eventTag != HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_SINGLE_EVENT_TAG && eventTag != HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_DOUBLE_EVENT_TAG) {
                    mMouseType = 1
                }
                // In mouse modes 1 and 3, a down event is preceded by onMouseMove to the same
                // coordinates. Single and double clicks, and mode 2, send only the click.
                if (
                    (controlModel.game_default_mouse == 1 || controlModel.game_default_mouse == 3) &&
                    mMouseType == 1
                ) {
                    mJNIGameUtils.onMouseMove(mVirFormatX, mVirFormatY, mFormatX, mFormatY)
                }
                mJNIGameUtils.onMouseClick(
                    mVirFormatX,
                    mVirFormatY,
                    mFormatX,
                    mFormatY,
                    mHandPointerModelService[2].toInt(),
                    mMouseType
                )
                // Indices 3 and 4 are the clamped position converted back to view coordinates, so
                // the drawn pointer stops at the video edge.
                mGameHandView.actHandlerMousePointerByCallback(
                    mHandPointerModelService[3],
                    mHandPointerModelService[4]
                )
            } else if (eventTag == HandlerEventTag.HANDLER_MOUSE_TOUCH_SCROL_MOVE_EVENT_TAG) {
                val mHandlerMouseTouchClickEvent = ComGsonUtils.GsonToBean(
                    mEvent.msg.toString(),
                    HandlerMouseTouchMoveEvent::class.java
                )
                // A type of 0 always yields button code 99, and the move and scroll-end paths
                // never read index 2.
                val mHandPointerModelService = actHandMouseParamsTranform(
                    controlModel,
                    mHandlerMouseTouchClickEvent.px,
                    mHandlerMouseTouchClickEvent.py,
                    0
                )

                val mHandMousePointerVPList = actMousePointerVToVP(
                    mHandlerMouseTouchClickEvent.vx,
                    mHandlerMouseTouchClickEvent.vy
                )

                if (mHandPointerModelService.isEmpty()) {
                    return
                }
                mFormatX = mHandPointerModelService[0].toInt()
                mFormatY = mHandPointerModelService[1].toInt()
                mVirFormatX = mHandMousePointerVPList[0].toInt()
                mVirFormatY = mHandMousePointerVPList[1].toInt()
                // Modes 1 and 3 behave alike. A move that starts a drag (origin) sends a move and
                // then a click with button 1 and last argument 1; later moves only move. Mode 2
                // only moves. Other mode values send nothing and leave the drawn pointer where it
                // was.
                when (controlModel.game_default_mouse) {
                    1 -> {
                        if (mHandlerMouseTouchClickEvent.origin) {
                            mJNIGameUtils.onMouseMove(
                                mVirFormatX,
                                mVirFormatY,
                                mFormatX,
                                mFormatY
                            )
                            mJNIGameUtils.onMouseClick(mVirFormatX, mVirFormatY, mFormatX, mFormatY, 1, 1)
                        } else {
                            mJNIGameUtils.onMouseMove(mVirFormatX, mVirFormatY, mFormatX, mFormatY)
                        }
                        mGameHandView.actHandlerMousePointerByCallback(
                            mHandPointerModelService[3],
                            mHandPointerModelService[4]
                        )
                    }
                    2 -> {
                        mJNIGameUtils.onMouseMove(mVirFormatX, mVirFormatY, mFormatX, mFormatY)
                        mGameHandView.actHandlerMousePointerByCallback(
                            mHandPointerModelService[3],
                            mHandPointerModelService[4]
                        )
                    }
                    3 -> {
                        if (mHandlerMouseTouchClickEvent.origin) {
                            mJNIGameUtils.onMouseMove(
                                mVirFormatX,
                                mVirFormatY,
                                mFormatX,
                                mFormatY
                            )
                            mJNIGameUtils.onMouseClick(mVirFormatX, mVirFormatY, mFormatX, mFormatY, 1, 1)
                        } else {
                            mJNIGameUtils.onMouseMove(mVirFormatX, mVirFormatY, mFormatX, mFormatY)
                        }

                        mGameHandView.actHandlerMousePointerByCallback(
                            mHandPointerModelService[3],
                            mHandPointerModelService[4]
                        )
                    }
                }


            } else if (eventTag == HandlerEventTag.HANDLER_MOUSE_TOUCH_SCROL_UP_EVENT_TAG) {
                val mHandlerMouseTouchClickEvent = ComGsonUtils.GsonToBean(
                    mEvent.msg.toString(),
                    HandlerMouseTouchMoveEvent::class.java
                )
                val mHandPointerModelService = actHandMouseParamsTranform(
                    controlModel,
                    mHandlerMouseTouchClickEvent.px,
                    mHandlerMouseTouchClickEvent.py,
                    0
                )
                val mHandMousePointerVPList = actMousePointerVToVP(
                    mHandlerMouseTouchClickEvent.vx,
                    mHandlerMouseTouchClickEvent.vy
                )

                if (mHandPointerModelService.isEmpty()) {
                    return
                }
                mFormatX = mHandPointerModelService[0].toInt()
                mFormatY = mHandPointerModelService[1].toInt()
                mVirFormatX = mHandMousePointerVPList[0].toInt()
                mVirFormatY = mHandMousePointerVPList[1].toInt()
                // At the end of the gesture, a click with button 1 and last argument 0 is sent at
                // the final clamped position, the counterpart of the 1, 1 click sent when a drag
                // starts in modes 1 and 3.
                mJNIGameUtils.onMouseClick(mVirFormatX, mVirFormatY, mFormatX, mFormatY, 1, 0)
                mGameHandView.actHandlerMousePointerByCallback(
                    mHandPointerModelService[3],
                    mHandPointerModelService[4]
                )
            }
        }

    }

    /**
     * ipad è™šæ‹Ÿé¼ æ ‡ä¿¡æ¯ä¼ é€’
     * @param vx Float
     * @param vy Float
     */
    private fun actVideoMouseToUP(vx: Float, vy: Float): List<Float> {
        // The inverse of actMousePointerVToVP, mapping video to view as (v - offset) * scale. For
        // example, video x 1020 with offset -60 and scale 0.5 gives 540.
        val mVirTouchPList: MutableList<Float> = ArrayList()
        //åæ ‡ä¼ é€’ç»™callback
        val mVirTouchPX = (vx - mOffsetPX) * mTouchScaleX
        val mVirTouchPY = (vy - mOffsetPY) * mTouchScaleY

        mVirTouchPList.add(mVirTouchPX)
        mVirTouchPList.add(mVirTouchPY)
        return mVirTouchPList
    }

    /**
     *
     * @param vx Float
     * @param vy Float
     */
    private fun actMousePointerVToVP(vx: Float, vy: Float): List<Float> {
        val mVirTouchPList: MutableList<Float> = ArrayList()
        // Maps view to video as v / scale + offset, computed in Double and returned as two Floats,
        // with no clamping.
        val mVirReceiverPX = vx.toDouble()
        val mVirReceiverPY = vy.toDouble()
        val mVirTouchPX = mVirReceiverPX / mTouchScaleX + mOffsetPX
        val mVirTouchPY = mVirReceiverPY / mTouchScaleY + mOffsetPY
        mVirTouchPList.add(mVirTouchPX.toFloat())
        mVirTouchPList.add(mVirTouchPY.toFloat())
        return mVirTouchPList
    }

    private fun actHandMouseParamsTranform(
        controlModel: GameControlModel,
        px: Float,
        py: Float,
        nType: Int
    ): List<Float> {
        // Returns five values [videoX, videoY, buttonCode, viewX, viewY], or an empty list when
        // game_default_control is "-1" or game_default_mouse is -1.
        val mHandPointerModelService: MutableList<Float> = ArrayList()
        if (controlModel.game_default_control != "-1") {
            if (controlModel.game_default_mouse != -1) {
                var mReceiverX = px.toDouble()
                var mReceiverY = py.toDouble()
                // With scale 0.5, offset -60 and video width 1280, px 700 gives 1400 - 60 = 1340.
                // That is clamped to 1280, which maps back to view x (1280 + 60) * 0.5 = 670.
                var mTouchX = mReceiverX / mTouchScaleX + mOffsetPX
                var mTouchY = mReceiverY / mTouchScaleY + mOffsetPY
                val mVideoWidth =  mGameVideoAreaWidth
                val mVideoHeight =  mGameVideoAreaHeight

                if ((mTouchX < 0) || (mTouchX > mVideoWidth)) {
                    //é™åˆ¶æ¸¸æˆèŒƒå›´å¤§å°
                    mTouchX = if (mTouchX < 0) {
                        0.0
                    } else {
                        mVideoWidth
                    }
                }
                if ((mTouchY < 0) || (mTouchY > mVideoHeight)) {
                    //é™åˆ¶æ¸¸æˆèŒƒå›´å¤§å°
                    mTouchY = if (mTouchY < 0) {
                        0.0
                    } else {
                        mVideoHeight
                    }
                }

                mReceiverX = mTouchX
                mReceiverY = mTouchY
                mHandPointerModelService.add(mReceiverX.toFloat())
                mHandPointerModelService.add(mReceiverY.toFloat())

                // A configured value of 1 or 2 gives a button code of 1.0 or 0.0. Any other config
                // value, and any nType other than 1 or 2, gives 99.
                when (nType) {
                    1 -> {
                        //å•å‡»
                        mHandPointerModelService.add(
                            when (controlModel.game_mouse_click) {
                                1 -> {
                                    1.0f
                                }
                                2 -> 0.0f
                                else -> 99.0f
                            }
                        )
                    }
                    2 -> {
                        //åŒå‡»
                        mHandPointerModelService.add(
                            when (controlModel.game_mouse_double_click) {
                                // An unset double-click config (-1) falls back to the single-click
                                // setting; for example, double_click -1 with click 2 yields 0.0.
                                1 -> 1.0f
                                2 -> 0.0f
                                -1 -> {
                                    //æœªé…ç½®åŒå‡»é»˜è®¤ä¸Šä¸€æ­¥é…ç½®é¼ æ ‡æŒ‰é”®
                                    when (controlModel.game_mouse_click) {
                                        1 -> 1.0f
                                        2 -> 0.0f
                                        else -> 99.0f
                                    }
                                }
                                else -> 99.0f
                            }
                        )
                    }
                    else -> {
                        //è¯†åˆ«
                        mHandPointerModelService.add(99f)
                    }
                }
                // The clamped video position is mapped back to view space so the view can draw the
                // pointer there.
                mTouchX = (mReceiverX - mOffsetPX) * mTouchScaleX
                mTouchY = (mReceiverY - mOffsetPY) * mTouchScaleY
                mHandPointerModelService.add(mTouchX.toFloat())
                mHandPointerModelService.add(mTouchY.toFloat())
            }
        }
        return mHandPointerModelService
    }

    /**
     * æ¸¸æˆç±»å‹å‘ç”Ÿæ”¹å˜
     */
    private fun actGameHandSettingEventMsgByType(mEvent: ComEventBusMessage<Any>) {
        val strEventTag = mEvent.strEventTag
        when (strEventTag) {

            // The message's string form is the requested pad type, and the layout switch and its
            // requests start from there.
            GameEventTag.GAME_HAND_CONTROL_PATTERN_EVENT_TAG -> {
                //æ›´æ”¹æ‰‹æŸ„
                actGamePadInfoByType(mEvent.msg.toString())
            }
            // Stick switching is refused while a layout fetch is pending or no pad is shown. After
            // a switch, the pad view is redrawn from the cached custom layout.
            GameEventTag.GAME_HAND_STICK_MODEL_EVENT_TAG -> {
                //æ‘‡æ†åˆ‡æ¢
                if (controlLayoutPending || strGamePadType == "-1") {
                    return
                }
                mGameHandView.switchJoyStickModel()
                actGamePadRefresh()
            }
            GameEventTag.GAME_HAND_STICK_SENSITIVITY_EVENT_TAG -> {
                //æ‘‡æ†çµæ•åº¦æ”¹å˜
                mGameHandView.sensitivityValueChanged()
            }
            GameEventTag.GAME_HAND_CONTROL_EDIT_EVENT_TAG -> {
                //å±•ç¤ºé…ç½®ç¼–è¾‘ç•Œé¢
                showHandEditDialog()
            }
            GameEventTag.GAME_HAND_CONTROL_REFRESH_EVENT_TAG -> {
                //åˆ·æ–°æ‰‹æŸ„æ˜¾ç¤º
                actGamePadRefresh()
            }
            // Mouse mode switching is refused only while a fetch is pending; unlike the stick
            // branch, it also runs when the pad type is "-1".
            GameEventTag.GAME_HAND_MOUSE_MODEL_EVENT_TAG -> {
                //é¼ æ ‡åˆ‡æ¢
                if (controlLayoutPending) {
                    return
                }
                mGameHandView.setHandlerMousePointerStatus()
            }
        }
    }

    /**
     * Redraws the pad from the cached custom layout and makes it visible. Nothing happens while a
     * fetch is pending or when the type is "-1".
     */
    private fun actGamePadRefresh() {
        if (!controlLayoutPending) {
            if (strGamePadType != "-1") {
                val mCustom = ComSPHelper.getCustomGamaPad()
                //æ›´æ”¹è™šæ‹ŸæŒ‰é”®æ˜¾ç¤ºçš„å†…å®¹
                mGameHandView.putGamePadView(mGameScreenAttr, mCustom)
                mGameHandView.setVisibility(View.VISIBLE)

            }
        }


    }

    /**
     * æ›´æ”¹æ‰‹æŸ„åˆ‡æ¢
     */
    private fun actGamePadInfoByType(mType: String) {
        // An empty type is ignored. Any other value starts a new version, which makes callbacks
        // from earlier layout or save requests stale. It also clears basicRequestPending so that a
        // later edit can start its own basic request.
        if (!TextUtils.isEmpty(mType)) {
            val requestVersion = GameApikeyLoader.beginControlLayoutRequest()
            controlLayoutVersion = requestVersion
            basicRequestPending = false
            // Pending is set only for a real pad type; "-1" switches off at once without any
            // request.
            controlLayoutPending = mType != "-1"
            if (mType != "-1") {
                //key value gamepad
                GameApikeyLoader.getGamePadInfoByCustom(strGameId, mType, object : GameApiCallback {
                    override fun onSuccess(requestType: String, result: Any) {
                        // A result is dropped when a newer request has started, when the activity
                        // is finishing or destroyed, or when restoreControlLayout has already
                        // cleared the pending state.
                        if (!ownsControlLayoutRequest(requestVersion) || !controlLayoutPending) {
                            return
                        }
                        val mGamePadList = (result as? GameCustomHandlerPadListModel)?.data?.firstOrNull()
                        // The first entry must match the requested type. A missing or wrong-typed
                        // result counts as a failure and reverts, keeping the previous
                        // strGamePadType.
                        if (mGamePadList == null || mGamePadList.pad_type.toString() != mType) {
                            restoreControlLayout(requestVersion)
                            return
                        }
                        var mGamePadInfo = ComGsonUtils.GsonString(mGamePadList)
                        // Pending is cleared and the type is committed before the caches are
                        // touched, so the loads below pass their own staleness checks for the new
                        // type.
                        controlLayoutPending = false
                        strGamePadType = mType
                        //custom value
                        ComSPHelper.putCustomGamaPad(mGamePadInfo)
                        //clear otherData  ğŸ‘¹ğŸ‘¹ğŸ‘¹ğŸ‘¹ğŸ‘¹ğŸ‘¹ğŸ‘¹
                        ComSPHelper.putDefaultGamePad("")
                        // The default and basic caches are emptied, so until the follow-up loads
                        // finish they hold nothing instead of the previous type's layouts.
                        ComSPHelper.putBasicGamePad("")
                        mGameHandView.putGamePadView(mGameScreenAttr, mGamePadInfo)
                        mGameHandView.setVisibility(View.VISIBLE)
                        // Default and basic are requested only after the custom layout has
                        // succeeded, under the same version, so a newer switch makes their results
                        // stale.
                        loadControlDefault(requestVersion, mType)
                        loadControlBasic(requestVersion, mType)
                    }

                    override fun onFail(requestType: String, msg: String?) {
                        if (ownsControlLayoutRequest(requestVersion) && controlLayoutPending) {
                            restoreControlLayout(requestVersion)
                        }
                    }
                }, false)
            } else {
                strGamePadType = mType
                // For "-1" the pad views are removed; if gamePadContent is null, nothing is
                // removed.
                mGameHandView.gamePadContent?.removeAllViews()
            }
        }
    }

    private fun loadControlDefault(requestVersion: Long, mType: String) {
        //key value gamepad
        GameApikeyLoader.getGamePadInfoByDefault(strGameId, mType, object : GameApiCallback {
            override fun onSuccess(requestType: String, result: Any) {
                // The result is ignored unless the version is still current, no switch is pending
                // and the type is unchanged. A mismatched or empty result stores an empty default,
                // and a failure leaves the cache as it was.
                if (!ownsControlLayoutRequest(requestVersion) || controlLayoutPending || strGamePadType != mType) {
                    return
                }
                val mGamePadList = (result as? GameCustomHandlerPadListModel)?.data?.firstOrNull()
                if (mGamePadList == null || mGamePadList.pad_type.toString() != mType) {
                    ComSPHelper.putDefaultGamePad("")
                    return
                }
                var mGamePadInfo = ComGsonUtils.GsonString(mGamePadList)
                ComSPHelper.putDefaultGamePad(mGamePadInfo)
            }

            override fun onFail(requestType: String, msg: String?) {
            }
        }, false)
    }

    private fun loadControlBasic(requestVersion: Long, mType: String) {
        // Set before the request so that showHandEditDialog does not start a duplicate. It is
        // cleared on success or failure only when the callback is not stale; otherwise the next
        // switch or restore clears it.
        basicRequestPending = true
        GameApikeyLoader.getGamePadInfoByBasic(strGameId, mType, object : GameApiCallback {
            override fun onSuccess(requestType: String, result: Any) {
                if (!ownsControlLayoutRequest(requestVersion) || controlLayoutPending || strGamePadType != mType) {
                    return
                }
                basicRequestPending = false
                val mGamePadList = (result as? GameBasicHandlerPadListModel)?.data
                var mGamePadInfo = ""
                // The whole data list is stored as JSON. A null or empty list stores an empty
                // string, which showHandEditDialog treats as missing.
                if (!mGamePadList.isNullOrEmpty()) {
                    mGamePadInfo = ComGsonUtils.GsonString(mGamePadList)
                }
                ComSPHelper.putBasicGamePad(mGamePadInfo)
            }

            override fun onFail(requestType: String, msg: String?) {
                if (!ownsControlLayoutRequest(requestVersion) || controlLayoutPending || strGamePadType != mType) {
                    return
                }
                basicRequestPending = false
            }
        }, false)
    }

    private fun showHandEditDialog() {
        //åˆ¤æ–­ä½¿ç”¨çš„æ‰‹æŒ‰é”®æ˜¯å¦å¯ä»¥ä¿®æ”¹,ç¬¬ä¸€ä¸ªé»˜è®¤æ‰‹æŸ„ç¦æ­¢ä¿®æ”¹
        if (controlLayoutPending || strGamePadType == "-1") {
            ComToastUtils.makeText(ComBaseUtils.getString(R.string.common_request_data)).show()
            return
        }
        val mGamePadInfo = runCatching { ComGsonUtils.GsonToBean(ComSPHelper.getCustomGamaPad(), HandlerDataModel::class.java) }.getOrNull()
        /**
         *  handle value
         */
        if (mGamePadInfo == null || mGamePadInfo.pad_type.toString() != strGamePadType) {
            //æ•°æ®ä¸åŒ¹é…è¯·æ±‚
            ComToastUtils.makeText(ComBaseUtils.getString(R.string.api_error_get_key_data)).show()
            return
        }
        //change handle value
        if (strGamePadType == "2") {
            // Type "2" also needs the basic button list. When that list is missing, a load is
            // started under the current version unless one is already running, and the user is
            // shown a failure toast instead of the dialog.
            val mGamePadBasicInfo = ComSPHelper.getBasicGamePad()
            if (mGamePadBasicInfo.isNullOrEmpty()) {
                if (!basicRequestPending) {
                    loadControlBasic(controlLayoutVersion, strGamePadType)
                }
                ComToastUtils.makeText(ComBaseUtils.getString(R.string.handler_get_basic_button_list_failed)).show()
                return
            }
        }
        // The pad view is hidden while the dialog is shown and made visible again from the
        // dialog's dismiss listener.
        val mHandModifyDialog = HandlerModifyButtonsDialog(mActContext)
        mHandModifyDialog.setDismissListener(object : HandlerModifyButtonsDialog.OnDismissListener{
            override fun onDismiss()
            {
                //æ˜¾ç¤ºè™šæ‹ŸæŒ‰é”®
                mGameHandView.setVisibility(View.VISIBLE)
            }

        })
        mHandModifyDialog.show()
        //éšè—æ‰‹æŒ‰é”®
        mGameHandView.setVisibility(View.GONE)
    }

    /**
     * ä¿å­˜æ¸¸æˆæ‰‹æŸ„é…ç½®ä¿¡æ¯
     * @param mLayoutNewJson String
     */
    private fun actSaveGamePadInfo(mLayoutNewJson: String) {
        // A blank layout is ignored. Otherwise the new layout is drawn at once, before the server
        // confirms it, and the cached custom layout is updated only when the save succeeds and
        // getNewGamePadByCustomer reads it back.
        if (mLayoutNewJson.isBlank()) {
            return
        }
        //æ›´æ”¹è™šæ‹ŸæŒ‰é”®æ˜¾ç¤ºçš„å†…å®¹
        mGameHandView.setVisibility(View.VISIBLE)
        mGameHandView.putGamePadView(mGameScreenAttr, mLayoutNewJson)
        val updatePadParams = ComGsonUtils.GsonToBean(mLayoutNewJson, GameSaveHandlerParams::class.java)
        // strGameId must parse as an Int here; otherwise NumberFormatException is thrown before
        // any request is sent.
        updatePadParams.game_id = strGameId.toInt()
        // The version, game id and pad type are captured now. Both callbacks compare them with the
        // live fields and do nothing if any of them changed or a switch is pending.
        val requestVersion = controlLayoutVersion
        val requestGameId = strGameId
        val requestPadType = strGamePadType
        GameApikeyLoader.actSaveGamePadInfo(updatePadParams, object : GameApiCallback {
            override fun onSuccess(requestType: String, result: Any) {
                if (!ownsControlLayoutRequest(requestVersion) || controlLayoutPending || strGameId != requestGameId || strGamePadType != requestPadType) {
                    return
                }
                getNewGamePadByCustomer(requestGameId, requestPadType)
                val message = ComBaseUtils.getString(R.string.handler_save_success)
                ComToastUtils.makeText(message).show()
            }

            override fun onFail(requestType: String, msg: String?) {
                if (!ownsControlLayoutRequest(requestVersion) || controlLayoutPending || strGameId != requestGameId || strGamePadType != requestPadType) {
                    return
                }
                val message = ComBaseUtils.getString(R.string.handler_save_failed)
                ComToastUtils.makeText(message).show()
            }
        })


    }

    private fun getNewGamePadByCustomer(id: String, mType: String) {
        // Uses the version that is current at call time. The cached custom layout becomes the
        // first returned entry, or an empty string when the list is empty, and a result of another
        // class throws ClassCastException.
        val requestVersion = controlLayoutVersion
        GameApikeyLoader.getGamePadInfoByCustom(id, mType, object : GameApiCallback {
            override fun onSuccess(requestType: String, result: Any) {
                if (!ownsControlLayoutRequest(requestVersion) || controlLayoutPending || strGameId != id || strGamePadType != mType) {
                    return
                }
                val res = result as GameCustomHandlerPadListModel
                val info = if (res.data.isNotEmpty()) {
                    ComGsonUtils.GsonString(res.data.first())
                } else {
                    ""
                }
                ComSPHelper.putCustomGamaPad(info)
            }

            override fun onFail(requestType: String, msg: String?) {
            }
        }, false)
    }
    private fun ownsControlLayoutRequest(requestVersion: Long): Boolean {
        // A request counts as current only if its version equals both the stored version and the
        // loader's current one. Callbacks are also dropped once the activity is finishing or
        // destroyed, while a context that is not an Activity always passes this part.
        if (requestVersion != controlLayoutVersion ||
            !GameApikeyLoader.isCurrentControlLayoutRequest(requestVersion)
        ) {
            return false
        }
        val activity = mActContext as? Activity
        return activity == null || (!activity.isFinishing && !activity.isDestroyed)
    }

    private fun restoreControlLayout(requestVersion: Long) {
        // Posted to the view's message queue, so the revert runs on the UI thread after the
        // failing callback returns, and ownership and pending are checked again at that point.
        mGameHandView.post {
            if (!ownsControlLayoutRequest(requestVersion) || !controlLayoutPending) {
                return@post
            }
            controlLayoutPending = false
            basicRequestPending = false
            // A fresh version makes any late callbacks from the failed switch stale.
            controlLayoutVersion = GameApikeyLoader.beginControlLayoutRequest()

            val controlSetModel = ComGsonUtils.GsonToBean(
                GameNativeParamsUtils.getGameControlConfigParams(),
                GameControlModel::class.java
            )
            // The stored config's control is set back to the unchanged strGamePadType, and the
            // mouse and stick models are applied again from that stored config.
            controlSetModel.game_default_control = strGamePadType
            GameNativeParamsUtils.putGameControlConfigParams(
                ComGsonUtils.GsonString(controlSetModel)
            )
            HandlerNativeParamsUtils.putHandGameMoseModel(controlSetModel.game_default_mouse)
            HandlerNativeParamsUtils.putHandGameJoyStickModel(controlSetModel.game_default_stick)

            // Type "2" refreshes the mouse pointer state and type "1" re-applies the stick model;
            // other types refresh neither.
            if (strGamePadType == "2") {
                mGameHandView.setHandlerMousePointerStatus()
            }
            if (strGamePadType == "1") {
                mGameHandView.switchJoyStickModel()
            }
            (mActContext as? GameActivity)
                ?.menuSettingDialogView
                ?.refreshControlParams()
            // The settings menu is refreshed only when the context is a GameActivity that has a
            // menu view, and the key-data error toast is then shown in every case.
            ComToastUtils.makeText(
                ComBaseUtils.getString(R.string.api_error_get_key_data)
            ).show()

            // For a real pad type, the default and basic layouts of the kept type are requested
            // again under the new version, but only when their caches are empty.
            if (strGamePadType != "-1") {
                if (ComSPHelper.getDefaultGamePad().isNullOrEmpty()) {
                    loadControlDefault(controlLayoutVersion, strGamePadType)
                }
                if (ComSPHelper.getBasicGamePad().isNullOrEmpty()) {
                    loadControlBasic(controlLayoutVersion, strGamePadType)
                }
            }
        }
    }

    /**
     * çŸ«æ­£é¼ æ ‡åæ ‡
     */
    fun actCorrotMousePointLocation() {
        // These local offsets shadow the fields and come from the stored pointer offsets, not from
        // setGameTouchParams. A stored pointer at exactly (0, 0) is moved to (|offsetX|,
        // |offsetY|); for example, offsets -60, 0 give (60, 0). Any other position is left as it
        // is.
        val mTouchPX = HandlerNativeParamsUtils.getHandGameMosePointerPX()
        val mTouchPY = HandlerNativeParamsUtils.getHandGameMosePointerPY()
        val mOffsetPX = HandlerNativeParamsUtils.getHandGameMosePointerOffsetPX()
        val mOffsetPY = HandlerNativeParamsUtils.getHandGameMosePointerOffsetPY()

        //å¼€å§‹ä½ç½®åœ¨å±å¹•å¤–é¢
        if (mTouchPX == 0f && mTouchPY == 0f) {
            val mTouchPx = abs(mOffsetPX)
            val mTouchPy = abs(mOffsetPY)
            mGameHandView.correctHandlerMousePointer(mTouchPx, mTouchPy)
        }
    }

    /**
     * é‡ç½®é¼ æ ‡ä½ç½®ä¸ºé»˜è®¤ä½ç½®
     * @param mTouchScaleX MENU
     * @param mTouchScaleY MENU
     * @param mOffsetPX MENU
     * @param mOffsetPY MENU
     */
    fun actMousePointDefaultLocation(
        mTouchScaleX: Float,
        mTouchScaleY: Float,
        mOffsetPX: Float,
        mOffsetPY: Float
    ) {
        // The new mapping is stored first because both conversions below use it. The stored P
        // pointer goes through the inline formula and the stored V pointer through
        // actMousePointerVToVP; for example, P (640, 360) with scale 0.5 and offset 0 becomes
        // (1280, 720). The result is a single move sent to native, and the view's pointer is not
        // redrawn.
        this.mTouchScaleX = mTouchScaleX
        this.mTouchScaleY = mTouchScaleY
        this.mOffsetPX = mOffsetPX
        this.mOffsetPY = mOffsetPY
        val mReceiverX = HandlerNativeParamsUtils.getHandGameMosePointerPX().toDouble()
        val mReceiverY = HandlerNativeParamsUtils.getHandGameMosePointerPY().toDouble()
        val mTouchX = mReceiverX / this.mTouchScaleX + this.mOffsetPX
        val mTouchY = mReceiverY / this.mTouchScaleY + this.mOffsetPY


        val mVirTouchX = HandlerNativeParamsUtils.getHandGameMosePointerVX()
        val mVirTouchY = HandlerNativeParamsUtils.getHandGameMosePointerVY()
        val mVirTouchPList = actMousePointerVToVP(mVirTouchX, mVirTouchY)
        mJNIGameUtils.onMouseMove(
            mVirTouchPList[0].toInt(),
            mVirTouchPList[1].toInt(),
            mTouchX.toInt(),
            mTouchY.toInt()
        )
    }
}
