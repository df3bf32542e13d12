/*
 * Runs a streamed cloud game session on one screen. It reads the stored game description, fills
 * the shared jniGlobalInfo with server, codec, bitrate, frame rate and volume values, and passes
 * it to JZJNIGameUtils.startGame; a video decoder is prepared on the TextureView's surface when
 * that surface appears. Native progress, user exit, websocket and HTTP signals arrive as EventBus
 * messages and drive the loading dialog, a one-time game-start setup and several exit paths. Key,
 * motion and hover input is routed to the handler view or to native calls, with view coordinates
 * scaled by values from doLayoutChanged. Every exit goes through exitGame or gameOver, which stop
 * timers and reports at once and release native, decoder and audio resources on a background
 * thread. After that the screen finishes only this activity when the app config is "2", and every
 * activity otherwise.
 */
package com.lorranex.cloudgame.game

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.core.view.doOnLayout

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.alertview.AlertDialogView
import com.lorranex.cloudgame.common.aroute.ComArouteHBUtils
import com.lorranex.cloudgame.common.base.ComAppAFManager
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.common.preferences.ComSPUtils
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.upgrade.ComDownLoadApkUtils
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.common.utils.ComNavigationBarUtil
import com.lorranex.cloudgame.common.utils.ComStringUtils
import com.lorranex.cloudgame.common.utils.ComSystemExit
import com.lorranex.cloudgame.common.utils.ComSystemUtils
import com.lorranex.cloudgame.common.utils.ComToastUtils
import com.lorranex.cloudgame.common.view.toast.ComToast
import com.lorranex.cloudgame.game.aroute.GameArouteUtils
import com.lorranex.cloudgame.game.core.SessionRecoveryUi
import com.lorranex.cloudgame.game.core.VideoDecodeWorker
import com.lorranex.cloudgame.game.core.WebRtcManager
import com.lorranex.cloudgame.game.databinding.GameActivityGameBinding
import com.lorranex.cloudgame.game.error.GAME_EXIT_CONNECT_GS_ERROR
import com.lorranex.cloudgame.game.error.GAME_EXIT_FROM_USER
import com.lorranex.cloudgame.game.error.GAME_EXIT_GAME_PARAMS_ERROR
import com.lorranex.cloudgame.game.error.GAME_EXIT_JNI_START_GAME_ERROR
import com.lorranex.cloudgame.game.error.GAME_EXIT_MESSAGE_FORM_C
import com.lorranex.cloudgame.game.error.GAME_EXIT_WENSOCKET_MESSAGE
import com.lorranex.cloudgame.game.error.eventTrackingUpload
import com.lorranex.cloudgame.game.event.GameEventTag
import com.lorranex.cloudgame.game.event.GameEvents
import com.lorranex.cloudgame.game.gameUtils.JZJNIAudioTrackPlayerUtils
import com.lorranex.cloudgame.game.gameUtils.JZJNIMsgFromCUtils
import com.lorranex.cloudgame.game.gameUtils.JZJNIVideoDecodeUtils
import com.lorranex.cloudgame.game.gameguide.GameGuideManager
import com.lorranex.cloudgame.game.jni.JNIGlobalInfo
import com.lorranex.cloudgame.game.jni.JZJNIGameUtils
import com.lorranex.cloudgame.game.loading.GameLoadingAnewLineUtils
import com.lorranex.cloudgame.game.loading.GameLoadingDialog
import com.lorranex.cloudgame.game.manager.GameHandlerByKeyMouseManager
import com.lorranex.cloudgame.game.manager.GameTimerManager
import com.lorranex.cloudgame.game.manager.callback.GameDanTimeOutInter
import com.lorranex.cloudgame.game.manager.callback.GameTimeNoOpsInter
import com.lorranex.cloudgame.game.menu.setting.GameMenuSettingDialogView
import com.lorranex.cloudgame.game.menu.setting.SettingSwitchButton
import com.lorranex.cloudgame.game.model.GameCustomHandlerPadListModel
import com.lorranex.cloudgame.game.net.GameApiArchivesLoader
import com.lorranex.cloudgame.game.net.GameApiCallback
import com.lorranex.cloudgame.game.net.GameApikeyLoader
import com.lorranex.cloudgame.game.net.model.game.GameDetailsModel
import com.lorranex.cloudgame.game.net.model.game.GameOneHourResponse
import com.lorranex.cloudgame.game.net.model.gp.GameAllocgpResponse
import com.lorranex.cloudgame.game.report.GameReportManager
import com.lorranex.cloudgame.game.report.callback.GameTimeReportInterface
import com.lorranex.cloudgame.game.report.model.GameReportDataModel
import com.lorranex.cloudgame.game.sensor.GameSensorManager
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import com.lorranex.cloudgame.game.utils.GameLog
import com.lorranex.cloudgame.game.utils.GameUtils
import com.lorranex.cloudgame.game.view.GameADToast
import com.lorranex.cloudgame.game.view.GameCustomeToast
import com.lorranex.cloudgame.game.view.GameDialogView
import com.lorranex.cloudgame.game.view.GameExtendUtil
import com.lorranex.cloudgame.game.view.surface.GameSurfaceView
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerUtility

import java.lang.reflect.Method
import java.util.TimerTask

import kotlin.math.max
import kotlin.math.min

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Abstract base for the game screen: subclasses can override the open hooks such as
 * showGameTimeInfoByMenu, setFullScreen or resetVideoBitrate. The implemented interfaces let this
 * activity receive API results, surface and layout callbacks, report and timer callbacks, and
 * toast lifecycle callbacks, so most session logic is reached through those overrides rather than
 * called directly.
 */
abstract class GameActivity : GameBaseActivity(), View.OnHoverListener, TextureView.SurfaceTextureListener,
    GameApiCallback, GameSurfaceView.Callback, GameTimeReportInterface,
    GameDanTimeOutInter, GameTimeNoOpsInter, GameCustomeToast.GameToastListener {

    /**
     * Values held on the class, so every GameActivity instance and any other code reading them
     * shares one copy for the process.
     */
    companion object {
        /**
         * Set in initBaseView from the parsed game details, or to "" when no game info is stored;
         * reading it before initBaseView throws because it is lateinit.
         */
        lateinit var gameId: String

        //H264 or H265
        lateinit var vmime: String
        /**
         * Parameter block handed to the native startGame. onInitGameInfo replaces it with a fresh
         * object, so edits made before that call are lost; later the volume keys,
         * resetVideoBitrate, the server allocation and doLayoutChanged read or change it.
         */
        var jniGlobalInfo: JNIGlobalInfo =
            JNIGlobalInfo()

        /**
         * Cleared to "" by exitGame and gameOver on their background thread.
         */
        var mGameDialog: String = ""
        var mVideoQuality: String = "1"

        /**
         * Read by onFail for "CLIENT_EXTRA_TIME" to choose which failure dialog to show; any other
         * value shows nothing.
         */
        var gameExtraTimeType: Int = -1 // 1:延时卡 2:使用游戏卡
    }


    /**
     * Bound in initBaseView to the view with id game_view; every view access in this class goes
     * through it, so nothing may touch it before initBaseView runs.
     */
    lateinit var binding: GameActivityGameBinding

    /**
     * Read once in onInitGameInfo and used as the divisor when the volume keys show a percentage.
     */
    var maxVolume: Int = 0 //音量最大值
    var  curVolume : Int = 0 //当前音量

    var audiomanager: AudioManager? = null

    /**
     * Becomes true only once, on the first "95" or "100" loading progress; it guards the start-up
     * block against running twice and tells onDestroy whether to stop the heartbeat service and
     * end the process.
     */
    private var isGameStart:Boolean = false

    private lateinit var gameGuideManager: GameGuideManager
    private lateinit var gameSensorManager: GameSensorManager

    /**
     * Created in initBaseView; until then handleUIRequest finds it null and silently drops its
     * message.
     */
    var handlerUtils : GameUIWeakHandlerUtils ?= null
    var isloadGameAD : Boolean = false


    /**
     * The two scales and two offsets are set by doLayoutChanged and map a view point to video
     * coordinates as x * mTouchScaleX + mOffsetPX, and likewise for y. They stay at 1 and 0 until
     * the first layout callback.
     */
    var mTouchScaleX: Float = 1f
    var mTouchScaleY: Float = 1f
    var mOffsetPX: Float = 0f
    var mOffsetPY: Float = 0f

    /**
     * Filled once by doOnLayout in initBaseView; setFullScreen and setFixedScreen size the surface
     * from them, so before that layout they are 0.
     */
    var mSurfaceViewWidth : Int = 0//surfaceView当前宽
    var mSurfaceViewHeight : Int = 0//surfaceView当前高
    /**
     * True while the surface is usable or the activity is resumed. onKeyDown and onKeyUp then send
     * every key to the handler view and consume it. exitGame and gameOver clear it from their
     * background thread.
     */
    @JvmField
    internal var mIsSurfaceLoad  : Boolean = false //surfaceview是否加载

    /**
     * Given the UI handler in initBaseView so messages from native code reach the main-thread
     * handler, and released by exitGame and gameOver.
     */
    var   mJZJNIMsgFromCUtils = JZJNIMsgFromCUtils.getInstance()//jni调用上层方法
    /**
     * Created in initBaseView and closed and cleared in onDestroy.
     */
    private  var sessionRecoveryUi: SessionRecoveryUi? = null
    val videoDecode = JZJNIVideoDecodeUtils.getInstance()//视频解码播放工具类
    val   audioTrackPlayer = JZJNIAudioTrackPlayerUtils.getInstance()//音频播放工具类
    /**
     * Built during field initialization with this activity as context; it shows loading progress
     * and is stopped by the "95"/"100" start branch and by closeReportTime.
     */
    private val dialogLoading= GameLoadingDialog(this)//游戏加载 loading dialog
    /**
     * Copied from control_type; "1" or "2" shows a custom pad layout at start, "3" shows the touch
     * pad, and "1" also makes onHover swallow hover events.
     */
    var gameControllerType : String =""
    val mJNIGameUtils = JZJNIGameUtils.getInstance()//启动关闭游戏
    var gameDetail: GameDetailsModel?=null
    /**
     * Set to -2 only by surfaceDestroyed in this class.
     */
    var isFirstOnVideoType =-1 //视频首帧状态，-1：未初始化 -2：缺surface
    /**
     * Created in initBaseView before the missing-info check, so it exists even when that method
     * returns early; it receives hand, native and game input messages.
     */
    private lateinit var mGameHandlerByKeyMouseManager: GameHandlerByKeyMouseManager

    var menuSettingDialogView: GameMenuSettingDialogView?= null
    var mComDownLoadApkUtils: ComDownLoadApkUtils? = null
    /**
     * Request code that onActivityResult matches when the user comes back from the
     * install-permission screen.
     */
    val YINLIU_INSTALL_PERMISS_CODE: Int = 4
    /**
     * Keeps the URL of the last picture whose position_type is "1"; showGameLoadingInfo passes it,
     * or "" when none matched, to the loading dialog.
     */
    var loadingUrl : String =""
    var downLoadYinLiuUrl : String?=null
    /**
     * Stays "" unless a subclass assigns it; it is passed unchanged to the loading background and
     * to the pad views.
     */
    var mGameScreenAttr :String= ""
    /**
     * Label for the error dialog's exit action, chosen in initBaseView by the review status.
     */
    private var mGameExit : String = ""
    /**
     * Set from a "CLIENT_ONE_HOUR" success, reset to 0 on its failure, and shown in the game-card
     * failure dialog.
     */
    var gameOneHourPoints : Int = 0

    @JvmOverloads
    fun handleUIRequest(message :String ,type  :Int,mark  :Int = 1){
        val msg = Message()
        msg.obj = message
        msg.what = type
        msg.arg1 = mark
        handlerUtils?.getUIWeakHandler()?.sendMessage(msg)
    }

    open fun setVoiceStatus(status : Boolean){
        // Only the middle argument of switchAVC follows the saved or chosen sound switch; the
        // other two are always true here.
        ComLoggerUtils.getInstance().EShort("######","重置声音开关 $status")
        mJNIGameUtils.switchAVC(true,status,true)
    }

    open fun resetVideoBitrate(definition : SettingSwitchButton.Definition){
        // Works from the current bitrate, so choices compound: from 4000, SupDefinition gives 8000
        // and then Fluent gives 4000 again, while Fluent twice gives 1000. Integer division
        // truncates, so 4001 halves to 2000. Any other definition keeps the value but still sends
        // it to native code.
        when(definition){
            SettingSwitchButton.Definition.SupDefinition ->{
                jniGlobalInfo.video_bitrate = jniGlobalInfo.video_bitrate*2
            }
            SettingSwitchButton.Definition.Fluent ->{
                jniGlobalInfo.video_bitrate = jniGlobalInfo.video_bitrate/2
            }
            else -> {}
        }

        ComLoggerUtils.getInstance().EShort("######","重置码率 " +jniGlobalInfo.video_bitrate)
        mJNIGameUtils.resetVideoBitrate(jniGlobalInfo.video_bitrate)
    }



    override fun getLayoutResId(): Int {
        return AppResourceIds.layout.game_activity_game
    }
    /**
     * Together with showFullScreen below, these tell the base class to keep the screen on and go
     * full screen for this activity.
     */
    override fun showScreenKeepOn(): Boolean {
        return true
    }

    override fun showFullScreen(): Boolean {
        return true
    }

    override fun onSingleClick(view: View?) {}

    open fun disableStatusBar() {
        // Writing Settings.Global needs the WRITE_SECURE_SETTINGS permission; without it the call
        // throws a SecurityException, which is caught and only printed.
        try {
            sendBroadcast(Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
            Settings.Global.putInt(contentResolver, "policy_control", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun hideSystemUI() {
        // Uses the non-sticky immersive flag, so a user swipe brings the bars back; the visibility
        // listener in initBaseView calls this again when the fullscreen bit clears.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    override fun initBaseView() {
        // Order matters: the binding, EventBus registration, UI handler and message bridge come
        // first, so later steps and incoming events find them set. When no game info is stored the
        // method shows an error dialog and returns early, leaving gameDetail null and the guide
        // and sensor managers unset. Otherwise it parses the details, requests pad layouts and
        // loading info, starts the connection through onInitGameInfo, and wires up the surface,
        // settings button, text inputs and gyroscope.
        ComLoggerUtils.getInstance().EShort("##########","${this::class.java.simpleName}:initBaseView")
        binding = GameActivityGameBinding.bind(findViewById<View>(AppResourceIds.id.game_view))
        val immersionBar = ImmersionBar.with(this)
        immersionBar.init()
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        // Called a second time so that the hideBar setting made after the first init is applied.
        immersionBar.init()

        //for pointerIcon
        val view = findViewById<View>(android.R.id.content)
        hideMousePointer(view)

        ComBaseUtils.setGameActivity(this)

        // When the user's swipe clears the fullscreen bit, the bars are hidden again at once,
        // which keeps the game full screen.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUI(); }
        }
        hideSystemUI()
        // Resets both flags for the new session; exit paths later set the exit flag to true, and
        // the start branch sets the start flag.
        GameNativeParamsUtils.putGameModuleExitStatus(false)
        GameNativeParamsUtils.putGameStartStatus(false)

        mGameExit = if(ComSPHelper.getAppReviewStatus()){
            mActContext.resources.getString(AppResourceIds.string.game_exit_computer)
        }else{
            mActContext.resources.getString(AppResourceIds.string.game_exit_game)
        }
        audiomanager  =  getSystemService(AUDIO_SERVICE) as AudioManager //获取系统服务

        binding.appVersionName.text =  "A "+ComDeviceUtils.getVersionName(this)
        ComNavigationBarUtil.hideNavigationBar(window)
        window.setFormat(PixelFormat.TRANSLUCENT)
        ComEventBusUtils.newInstance().register(this)
        // The handler has to exist before initMsgFromC on the next line receives it.
        handlerUtils =GameUIWeakHandlerUtils(this,applicationContext)
        sessionRecoveryUi = SessionRecoveryUi(this)
        mJZJNIMsgFromCUtils.initMsgFromC(handlerUtils?.getUIWeakHandler() ,null,ComBaseUtils.getAppContext(),true)
        // init audio player
        audioTrackPlayer.initAudioPlayer()
        GameNativeParamsUtils.putGamaPadStatus("")
        mGameHandlerByKeyMouseManager = GameHandlerByKeyMouseManager(mActContext, binding.handlerView)

        // JSON text of a GameDetailsModel; an empty value means the session cannot start.
        val gamaInfo = GameNativeParamsUtils.getGamaInfo()
        if (TextUtils.isEmpty(gamaInfo)) {
            gameId = ""
            vmime = ""
            var dialogOSError: AlertDialogView? = null
            // The local is assigned after it is built so that the click lambda can dismiss its own
            // dialog. The only button, at index 0, requeues the game; position -1 stands for the
            // exit action labelled mGameExit.
            dialogOSError = AlertDialogView(
                null,
                getString(AppResourceIds.string.init_game_error),
                mGameExit,
                arrayOf(ComBaseUtils.getString(AppResourceIds.string.game_requeue)),
                null,
                this,
                AlertDialogView.Style.Alert
            ) { _, position ->
                when (position) {
                    -1 -> {
                        // Exit without the exit event, close the dialog and activity, and clear
                        // the queue with code -1.
                        exitGame(sendFail = false)
                        dialogOSError?.dismissImmediately()
                        (mActContext as Activity).finish()
                        GameLoadingAnewLineUtils.sendClearGameQueueEvent(-1)
                        ComAppAFManager.getInstance().finishActivity(this)
                    }
                    0 -> {
                        // Requeue path: it records a parameter error with the empty gameId, ends
                        // the game with point 2 without sending the game-over event, and asks the
                        // queue to try again.
                        eventTrackingUpload(this, gameId, vmime, GAME_EXIT_GAME_PARAMS_ERROR)
                        GameEvents.sendGameLoadingFailedEventMsg(GAME_EXIT_GAME_PARAMS_ERROR)
                        gameOver(2, false)
                        dialogOSError?.dismissImmediately()
                        (mActContext as Activity).finish()
                        GameLoadingAnewLineUtils.sendAgainGameQueueEvent()
                        GameEvents.sendGameReQueueEventMsg()
                        ComAppAFManager.getInstance().finishActivity(this)
                    }
                }
            }
            dialogOSError?.show()
            return
        }
        ComLoggerUtils.getInstance().EShort("##########", "gameInfoData=$gamaInfo")
        // After parsing, control_type, default_stick and default_mouse must be present, because
        // each is read with !! and a missing one throws a NullPointerException here.
        gameDetail = ComGsonUtils.GsonToBean(gamaInfo, GameDetailsModel::class.java)
        gameId = gameDetail?.id.toString()
        ComSPHelper.saveSPComGameId(gameId)
        gameControllerType = gameDetail?.control_type!!
        mGameHandlerByKeyMouseManager.actSetGameInfoParams(mGameScreenAttr, gameDetail!!)
        gameGuideManager = GameGuideManager(
            mActContext,
            gameId,
            gameControllerType,
            gameDetail?.default_stick!!,
            gameDetail?.default_mouse!!
        )
        // Three pad layout requests answer through onSuccess and onFail with their request types;
        // in this class only "GAME_PAD_CLIENT_CUSTOM" is stored and applied.
        GameApikeyLoader.getGamePadInfoByCustom(gameId, gameControllerType, this)
        GameApikeyLoader.getGamePadInfoByDefault(gameId, gameControllerType, this)
        GameApikeyLoader.getGamePadInfoByBasic(gameId, gameControllerType, this)
        // The loading dialog is shown before onInitGameInfo, because in review mode that call
        // starts the native game at once and progress events may follow.
        showGameLoadingInfo()
        onInitGameInfo()
        GameApikeyLoader.getFeedbackLabel(this)

        // Runs only after the first layout, so the captured size is not updated on later resizes.
        binding.surfaceView.doOnLayout {
            mSurfaceViewWidth = binding.surfaceView.width
            mSurfaceViewHeight = binding.surfaceView.height
        }
        // From now on the TextureView callbacks below drive the decoder through surfaceCreated and
        // surfaceDestroyed.
        binding.surfaceView.setSurfaceTextureListener(this)

        binding.gameSetting?.setOnClickListener {
            // The boolean tells the dialog whether the controller type is something other than
            // "1". The focusNotAle call before show() and clearFocusNotAle after it bracket the
            // show.
            val dialog = GameDialogView(this, "1" != gameControllerType)
            dialog.window?.setLayout(-2, -2)
            dialog.setClickListener(InitBaseViewDialogListener(this))
            ComNavigationBarUtil.focusNotAle(dialog.window)
            dialog.show()
            ComNavigationBarUtil.clearFocusNotAle(dialog.window)
        }

        if ("0" == ComSPHelper.getComAPPConfig()) {
            binding.gameView.doOnLayout {
                binding.gameView.height
                binding.gameView.width
            }
        }
        // The result arrives in onSuccess or onFail as "CLIENT_ONE_HOUR".
        GameApiArchivesLoader.actionGameOneHuor(this)

        binding.keycodeInput?.addTextChangedListener(object : TextWatcher {
            // Each change sends the whole field to native code and then clears it. Clearing fires
            // this callback again with empty text, which the isNotEmpty check ignores. The text is
            // also added to inputKeyboardTextTv, which onKeyDown trims on delete.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = binding.keycodeInput?.text?.toString() ?: ""
                if (text.isNotEmpty()) {
                    // 中文字符按 4 个长度计算，其余按 1 个
                    var length = 0
                    // Weighted length: characters from U+4E00 up to but not including U+9FA5 count
                    // 4 and all others count 1, so "ab中" gives 1 + 1 + 4 = 6.
                    for (c in text) {
                        length += if ('\u4e00' <= c && c < '\u9fa5') 4 else 1
                    }
                    binding.inputKeyboardTextTv.text = "${binding.inputKeyboardTextTv.text}$text"
                    mJNIGameUtils.onStringEvent(text, length)
                    binding.keycodeInput?.setText("")
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        // Expected form is "maxLength;tip", for example "20;Enter name" gives a 20-character limit
        // and that tip. A non-empty value without ";" throws IndexOutOfBoundsException at list[1],
        // and a non-numeric first part throws NumberFormatException; an empty part skips that
        // setting.
        val configNSInput = ComSPHelper.getConfigNSInput()!!
        if (configNSInput.isNotEmpty()) {
            val list = configNSInput.split(";")
            val maxLength = list[0]
            if (maxLength.isNotEmpty()) {
                val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Integer.parseInt(maxLength)))
                binding.edNsInput.filters = filters
            }
            val tip = list[1]
            if (tip.isNotEmpty()) {
                binding.tvNsInputTip.text = tip
            }
        }
        binding.edNsInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val sequence = binding.edNsInput.text.toString()
                // The done button is enabled only while the field holds text.
                binding.tvNsInputDone.isEnabled = sequence.isNotEmpty()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.tvNsInputDone.setOnClickListener {
            // Uses the same weighted length as the keycode field, then clears and hides the input
            // panel that GAME_REQUEST_KEYBOARD_JNI_EVENT_TAG opened.
            val text = binding.edNsInput.text.toString()
            // 中文字符按 4 个长度计算，其余按 1 个
            var length = 0
            for (c in text) {
                length += if ('\u4e00' <= c && c < '\u9fa5') 4 else 1
            }
            mJNIGameUtils.onStringEvent(text, length)
            binding.edNsInput.setText("")
            binding.rlNsInput.visibility = View.GONE
            binding.tvNsInputTip.visibility = View.GONE
            hideInput()
        }

        gameSensorManager = GameSensorManager(mActContext)
        gameSensorManager.initGameSensor(gameDetail!!.gyroscope_sensitivity)
        // control_options is split on commas and must contain the exact token "4", so "1,4"
        // enables the gyroscope while "14" does not. The sensor's saved status and visibility
        // follow that test.
        if (gameDetail!!.control_options.split(",").indexOf("4") > -1) {
            ComSPHelper.putGameSensorShowStatus(true)
            ComSPHelper.putGameSensorStatus(true)
            gameSensorManager.actStartGameSensor()
        } else {
            ComSPHelper.putGameSensorStatus(false)
            ComSPHelper.putGameSensorShowStatus(false)
        }
    }

    private fun onInitGameInfo() {
        // Builds the start parameters in order: base info, an optional halved bitrate when the
        // saved definition is 2 (for example 4000 becomes 2000), the current music volume, the
        // codec, and then either fixed review values or a server allocation.
        jniGlobalInfo = GameUtils.getGlobalInfo(this)
        if(2 == ComSPHelper.getDefinition()){
            jniGlobalInfo.video_bitrate = jniGlobalInfo.video_bitrate/2
        }
        // audiomanager was set in initBaseView before this call, so the !! reads succeed on this
        // path.
        maxVolume = audiomanager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //获取最大音量值
        curVolume = audiomanager!!.getStreamVolume(AudioManager.STREAM_MUSIC);
        jniGlobalInfo.sound_volume= curVolume
        initMimeType()
        if (ComSPHelper.getAppReviewStatus()) {
           actReviewGame()
        } else {
            connectGSM()
        }
    }

    private fun initMimeType() {
        // The MIME type and codec number are always set as a pair; the decoder is prepared with
        // vmime and native code receives video_codec.
        if (GameUtils.isH265EncoderSupport()) {
            vmime = "video/hevc"
            jniGlobalInfo.video_codec = 149
        } else {
            vmime = "video/avc"
            jniGlobalInfo.video_codec = 18
        }
    }

    //游戏审核参数
    private  fun actReviewGame() {
        // Review mode fills jniGlobalInfo from stored review address and port values, with fixed
        // ids and tokens, instead of asking the server, then starts native code straight away.
        jniGlobalInfo.gsm_id = 1
        jniGlobalInfo.gs_id = 0
        jniGlobalInfo.gs_ip = ComSPHelper.getReviewGameIP()
        jniGlobalInfo.gs_tcp_port = ComSPHelper.getReviewGamePort()
        jniGlobalInfo.gs_udp_port = ComSPHelper.getReviewGamePort()
        jniGlobalInfo.gsm_token = "12345"
        jniGlobalInfo.is_leftover = 0
        jniGlobalInfo.game_mode = 2
        jniGlobalInfo.op_token = "12345"
        jniGlobalInfo.game_id = 111222

        val memoryLoad = gameDetail?.memory_load
        // A frame rate from memory_load is used only when it is a positive number: null or 0 gives
        // 30, and 60 stays 60.
        jniGlobalInfo.game_fps = if (memoryLoad == null || memoryLoad <= 0) 30 else memoryLoad

        ComLoggerUtils.getInstance()
            .EShort(
                "tag_review_params",
                "-----jniGlobalInfo--------:" + ComGsonUtils.GsonString(jniGlobalInfo)
            )
        startGameByJNI()
    }

    /**
     * 连接 GSM
     */
    private fun connectGSM() {
        // Wraps this activity as the callback so that a failed allocation also finishes the
        // activity, while a success goes to onSuccess and its "client_allocgp_type" branch.
        val callback: GameApiCallback = object : GameApiCallback {
            override fun onFail(requestType: String, errMsg: String?) {
                this@GameActivity.onFail(requestType, errMsg)
                this@GameActivity.finish()
            }

            override fun onSuccess(requestType: String, t: Any) {
                this@GameActivity.onSuccess(requestType, t)
            }
        }
        GameApiArchivesLoader.allocgp(
            gameId,
            gameDetail?.profile_type!!, callback
        )
    }

    private fun reportGameTime() {
        // Called once, from the start branch. The toast callback must be set before reporting
        // starts, and passing this as both timer callbacks routes time-out and idle events to the
        // override methods further down.
        GameReportManager.getInstance().setToastCallback(this)  // 设置 toast 回调，用于显示弹窗
        GameReportManager.getInstance().actGameTimeReport(mActContext, gameId, this)
        GameTimerManager.getInstance().actStartGameTimer(mActContext, gameId, this, this)
    }

    private fun callBackGameTime() {
        // Posts the elapsed play time from the timer; it is called from onStop and exitGame, so
        // one session can post it more than once.
        val gameTime = GameTimerManager.getInstance().getGameTime()
        ComLoggerUtils.getInstance().IShort("GameActivity callBackGameTime", " 游戏时长 = $gameTime")
        GameEvents.sendGameTimeEventMsg(gameTime)
    }

    private fun showGameLoadingInfo() {
        // If several pictures have position_type "1", the last one wins.
        val pics = gameDetail?.pics
        if(!pics.isNullOrEmpty()){
            pics.forEach {
                if("1" == it.position_type){
                    loadingUrl =it.url.toString()
                }
            }
        }
        if(loadingUrl.length>0){
            dialogLoading.initLoadingBackground(loadingUrl, mGameScreenAttr)
        }else{
            dialogLoading.initLoadingBackground("", mGameScreenAttr)
        }
        // Loading time is gpu_load when that is at least 100, and 100 otherwise: "250" gives 250,
        // "50" gives 100, and a missing or non-numeric value throws inside the try and keeps 100.
        var loadingTime = 100
        try {
            var gpuLoad = gameDetail?.let {
                Integer.parseInt(
                    it.gpu_load!!
                )
            } ?: 0
            loadingTime = if (gpuLoad >= 100) gpuLoad else loadingTime
        }catch (e : Exception){}

        dialogLoading.initGameLoadingTime(loadingTime)
        dialogLoading.setCurrentGameId(gameId)
        dialogLoading.setGameName(gameDetail?.name?:"")
        dialogLoading.initLoading()
            .show()
    }

    private fun downLoadYinliu(){
        if(null ==mComDownLoadApkUtils){
            mComDownLoadApkUtils = ComDownLoadApkUtils()
        }
        if(null != downLoadYinLiuUrl && "" != downLoadYinLiuUrl){
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the install-permission request code is handled; when permission is now granted the
        // loading URL is read again before the download step.
        if (requestCode == YINLIU_INSTALL_PERMISS_CODE) {
            if (ComSystemUtils.checkInstallPermission(mActContext)) {
                downLoadYinLiuUrl = GameNativeParamsUtils.getGameLoadingUrl()
                downLoadYinliu()
            } else {
                ComToastUtils.makeText(ComBaseUtils.getString(AppResourceIds.string.game_permission_download)).show()
            }
        }
    }

    override fun onSuccess(requestType: String, t: Any) {
        when(requestType){
            "client_allocgp_type" ->{
                //申请gp的参数
                val response = t as GameAllocgpResponse
                // Copies the server's allocation into jniGlobalInfo. Any missing field read with
                // !! throws, which is caught and turned into an update-required message, so the
                // game does not start and an error dialog appears instead. gp_ip and token are
                // copied without !!, so null values there do not stop the start.
                ComLoggerUtils.getInstance().EShort("########","game_mode"+response.data?.game_mode.toString())
                var errorMessage : String=""
                try {
                    jniGlobalInfo.gsm_id = response.data?.gsm_id!!
                    jniGlobalInfo.gs_id = response.data?.gs_id!!
                    jniGlobalInfo.gs_ip = response.data?.gp_ip
                    jniGlobalInfo.gs_tcp_port = response.data?.tcp_port!!
                    jniGlobalInfo.gs_udp_port = response.data?.udp_port!!
                    jniGlobalInfo.gsm_token = response.data?.token
                    jniGlobalInfo.is_leftover = 0
                    jniGlobalInfo.game_mode = response.data?.game_mode!!
                    jniGlobalInfo.game_id = response.data?.game_extra_id!!
                    val memoryLoad = gameDetail?.memory_load
                    jniGlobalInfo.game_fps = if (memoryLoad == null || memoryLoad <= 0) 30 else memoryLoad
                }catch (e : Exception){
                    errorMessage =getString(AppResourceIds.string.not_qesr_please_update)
                }

                if(""==errorMessage){
                    startGameByJNI()
                }else{
                    // Sets the loading cursor to -1 before the error dialog; confirming the dialog
                    // records a server-connection error and sends the loading-failed event.
                    dialogLoading.setCousorIndex(-1)
                    var view: AlertDialogView?=null
                    view= AlertDialogView(
                        null,
                        errorMessage,
                        null,
                        arrayOf(ComBaseUtils.getString(AppResourceIds.string.game_confirm)),
                        null,
                        this,
                        AlertDialogView.Style.Alert
                    ) { _, position ->
                        if (position == 0) {
                            eventTrackingUpload(this, gameId, vmime, GAME_EXIT_CONNECT_GS_ERROR)
                            GameEvents.sendGameLoadingFailedEventMsg(GAME_EXIT_CONNECT_GS_ERROR)
                            view?.dismissImmediately()
                        }
                    }
                    view?.show()
                }
            }

            "GAME_PAD_CLIENT_CUSTOM" ->{
                // Stores the first custom layout as JSON, or "" when the list is empty. If the
                // game has already started it is applied at once; otherwise the start branch reads
                // the stored value later for controller types "1" and "2".
                val model = t as GameCustomHandlerPadListModel
                var data=""
                if(model.data.size > 0){
                    data= ComGsonUtils.GsonString(model.data.first())
                }
                ComSPHelper.putCustomGamaPad(data)
                if(isGameStart){
                    binding.handlerView?.putGamePadView(mGameScreenAttr,data)
                    binding.handlerView?.visibility = View.VISIBLE
                }
            }
            "CLIENT_ONE_HOUR" ->{
                // data is read with !!, so a response without data throws here.
                gameOneHourPoints =(t as GameOneHourResponse).data!!.point
            }
            else ->{

            }
        }
    }

    override fun onFail(requestType: String, errMsg: String?) {
        when(requestType){
            "alloc_gs" ->{
                // The dialog only informs the user; its button does nothing more.
                AlertDialogView(
                    null,
                    errMsg,
                    null,
                    arrayOf(getString(AppResourceIds.string.ok)),
                    null,
                    this,
                    AlertDialogView.Style.Alert
                ) { _, _ -> }.show()
            }
            "GAME_PAD_CLIENT_CUSTOM" ->{
                // A failed custom-pad request clears the stored layout, so a later start shows an
                // empty custom pad.
                ComSPHelper.putCustomGamaPad("")
            }
            "CLIENT_EXTRA_TIME" ->{
                when(gameExtraTimeType){
                    1->{
                        GameExtendUtil.showExchangeFailsDialog(mActContext)
                    }
                    2->{
                        GameExtendUtil.showUseGameCardFailsDialog(mActContext,gameOneHourPoints.toString(),"1",this)
                    }
                }
            }

            "CLIENT_ONE_HOUR" ->{
                gameOneHourPoints = 0
            }
            else ->{
                // Falls back to a generic request-error text when no message was given.
                ComToastUtils.makeText(errMsg?:getString(AppResourceIds.string.request_error)).show()
            }
        }
    }

    /**
     * Runs on the main thread for EventBus messages. Native loading progress "40" and "80" move
     * the loading cursor to 2 and 3. The first "95" or "100" runs the start-up block once. Native
     * and user exit tags end the session and then close either just this activity (config "2") or
     * all activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun gameEventMessage(baseMessage: ComEventBusMessage<Any>?){
        if(null!=baseMessage){
            when (baseMessage.getStrEventIndex()) {
                "FROM_JNI_TO_GAME" ->{//C++发来信号
                    if("JNI"==baseMessage.getStrEventType()){
                        when (baseMessage.getStrEventTag()) {
                            GameEventTag.GAME_LOADING_PRESS_DIALOG_TAG ->{
                                when(baseMessage.getMsg()?.toString()){
                                    "40"->{
                                        dialogLoading.setCousorIndex(2)
                                    }
                                    "80"->{
                                        dialogLoading.setCousorIndex(3)
                                    }
                                    "95","100" ->{
                                        //游戏启动成功弹框
                                        if(!isGameStart){
                                            // Whichever of "95" and "100" arrives first runs this
                                            // block, and the flag makes the second one a no-op.
                                            isGameStart = true
                                            GameNativeParamsUtils.putGameStartStatus(true)
                                            if(GameReportManager.getInstance().isCurrentShowAd()){
                                                GameADToast.makeText(ComBaseUtils.getString(AppResourceIds.string.game_started_message),ComBaseUtils.getString(AppResourceIds.string.game_started_description)).show()
                                            }
                                            gameGuideManager.setGameLoadStatus()
                                            if("2" !=ComSPHelper.getComAPPConfig()){
                                                ComArouteHBUtils.bindGameArouteModuleHBService()
                                            }
                                            // A TimerTask can be scheduled only once, and
                                            // scheduling it again throws IllegalStateException;
                                            // the isGameStart guard keeps this to one call. The
                                            // task first runs after 2 seconds and then every
                                            // second.
                                            timerDetec.schedule(timerTask, 2000L, 1000L)

                                            // Types "1" and "2" show the stored custom layout, "3"
                                            // the touch pad, and any other type hides the pad.
                                            if("1"==gameControllerType ||"2"==gameControllerType ){
                                                binding.handlerView?.putGamePadView(mGameScreenAttr,ComSPHelper.getCustomGamaPad())
                                                binding.handlerView?.visibility = View.VISIBLE
                                            }else if(gameControllerType == "3"){
                                                binding.handlerView?.putGamePadTouchView()
                                                binding.handlerView?.visibility = View.VISIBLE
                                            }else{
                                                binding.handlerView?.visibility = View.GONE
                                            }
                                            GameEvents.sendGameLoadingSuccessEventMsg()
                                            reportGameTime()
                                            setVoiceStatus(ComSPHelper.getVoiceStatus())
                                            // Mode 0 fills the captured surface size, 1 keeps the
                                            // video's aspect ratio, and other values leave the
                                            // layout unchanged.
                                            when(ComSPHelper.getDisPlayMode()){
                                                0->{
                                                    setFullScreen()
                                                }
                                                1->{
                                                    setFixedScreen()
                                                }
                                            }
                                            dialogLoading.stopConnectionLoading()
                                            GameLoadingAnewLineUtils.sendClearGameQueueEvent(0)
                                        }
                                    }
                                }

                            }
                            GameEventTag.GAME_EXIT_DIALOG_TAG ->{
                                // A native request to exit: the message string is passed on as the
                                // failure reason. exitGame runs with sendFail = false, so no extra
                                // exit event is sent.
                                eventTrackingUpload(this,gameId,vmime, GAME_EXIT_MESSAGE_FORM_C)
                                GameEvents.sendGameLoadingFailedEventMsg(baseMessage.getMsg() as String)
                                exitGame(sendFail = false)
                                if("2" !=ComSPHelper.getComAPPConfig()) {
                                    ComAppAFManager.getInstance().finishAllActivity()
                                }else{
                                    ComAppAFManager.getInstance().finishActivity(this)
                                    (mActContext as Activity).finish()
                                }
                            }
                            "GAME_EXIT_DIALOG_USER_TAG" ->{
                                // The same user exit can also arrive under the
                                // "FROM_GAME_TO_MAIN_EVENT_INDEXS" branch below; both paths do the
                                // same work.
                                eventTrackingUpload(this,gameId,vmime, GAME_EXIT_FROM_USER)
                                exitGame()
                                if("2" !=ComSPHelper.getComAPPConfig()) {
                                    ComAppAFManager.getInstance().finishAllActivity()
                                }else{
                                    ComAppAFManager.getInstance().finishActivity(this)
                                    (mActContext as Activity).finish()
                                }
                            }
                            "GAME_OVER_DIALOG_USER_TAG" ->{
                                // The message must be an Int or the cast throws: 0 exits normally
                                // and any other value ends the game with point 2.
                                if (0 == baseMessage.getMsg() as Int){
                                    exitGame()
                                }else{
                                    gameOver(2)
                                }
                                eventTrackingUpload(this,gameId,vmime, GAME_EXIT_FROM_USER)
                                if("2" !=ComSPHelper.getComAPPConfig()) {
                                    ComAppAFManager.getInstance().finishAllActivity()
                                }else{
                                    ComAppAFManager.getInstance().finishActivity(this)
                                    (mActContext as Activity).finish()
                                }
                            }
                            "GAME_OVER_TIME_END_TAG" ->{
                                // Play time ran out: the game ends with point 1 and sends the
                                // game-over event.
                                eventTrackingUpload(this,gameId,vmime, GAME_EXIT_FROM_USER)
                                gameOver(1)
                                if("2" !=ComSPHelper.getComAPPConfig()) {
                                    ComAppAFManager.getInstance().finishAllActivity()
                                }else{
                                    ComAppAFManager.getInstance().finishActivity(this)
                                    (mActContext as Activity).finish()
                                }
                            }
                            GameEventTag.GAME_SDK_PAY_REQUEST_EVENT_TAG ->{
                                baseMessage.getMsg().toString().toIntOrNull()//充值
                            }
                            GameEventTag.GAME_REQUEST_KEYBOARD_JNI_EVENT_TAG ->{
                                // Opens the text panel and soft keyboard that the done button
                                // later sends and closes.
                                binding.rlNsInput.visibility = View.VISIBLE
                                binding.tvNsInputTip.visibility = View.VISIBLE
                                showInput(binding.edNsInput)
                                binding.edNsInput.isFocusable = true
                            }
                        }
                    }

                }
                "FROM_GAME_TO_MAIN_EVENT_INDEXS" ->{
                    // onDestroy posts a message with this index and type but tag "SHOW_AD_TAG",
                    // which this check does not act on.
                    if("EXIT_GAME_EVENT_TYPE"==baseMessage.getStrEventType()){
                        if("GAME_EXIT_DIALOG_USER_TAG" == baseMessage.getStrEventTag()){
                            ComLoggerUtils.getInstance().IShort("Eventbus","退出游戏")
                            eventTrackingUpload(this,gameId,vmime, GAME_EXIT_FROM_USER)
                            exitGame()
                            if("2" !=ComSPHelper.getComAPPConfig()) {
                                ComAppAFManager.getInstance().finishAllActivity()
                            }else{
                                ComAppAFManager.getInstance().finishActivity(this)
                                (mActContext as Activity).finish()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startGameByJNI(){
        // A non-zero return counts as failure: the failure is recorded and announced, the native
        // game is stopped and UI request 5 is posted. A zero return only logs, since loading
        // progress then arrives through the EventBus.
        ComLoggerUtils.getInstance()
            .EShort(
                "startGameByJNI",
                "-----jniGlobalInfo--------:" + ComGsonUtils.GsonString(jniGlobalInfo)
            )
        val ret = mJNIGameUtils.startGame(jniGlobalInfo, mAppContext)
        if (ret != 0) {
            eventTrackingUpload(this,gameId,vmime, GAME_EXIT_JNI_START_GAME_ERROR)
            GameEvents.sendGameLoadingFailedEventMsg(GAME_EXIT_JNI_START_GAME_ERROR)
            mJNIGameUtils.stopGame()
            handleUIRequest("",5)
        }else{
            GameLog.i("ConnectGS", "start game succeeded. ")
        }
    }



    /**
     * Main-thread routing for input. Each hand message resets the idle timer and first pushes the
     * current scale, offset and surface size, so the manager always works with the latest layout.
     * "FROM_JNI_TO_GAME" messages go to the manager here and are also handled by gameEventMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlerEventMessage(baseMessage: ComEventBusMessage<Any>?){
        if(null!=baseMessage){
            when (baseMessage.getStrEventIndex()) {
                "FROM_HAND_TO_GAME" ->{
                    GameTimerManager.getInstance().setmGameNoOpsTime(0)
                    mGameHandlerByKeyMouseManager.setGameTouchParams(mTouchScaleX,mTouchScaleY,mOffsetPX,mOffsetPY,mSurfaceViewWidth,mSurfaceViewHeight)
                    mGameHandlerByKeyMouseManager.acceptHandEventMessage(baseMessage)
                }
                "FROM_JNI_TO_GAME" ->{
                    mGameHandlerByKeyMouseManager.acceptJNIEventMessage(baseMessage)
                }
                "FROM_GAME_TO_GAME_EVENT_INDEXS" ->{
                    if(GameEventTag.GAME_HAND_SENSORY_EVENT_TAG == baseMessage.getStrEventTag()){
                        // The message must carry a Boolean; true starts the gyroscope and false
                        // stops it.
                        val status =baseMessage.getMsg() as Boolean
                        ComLoggerUtils.getInstance().EShort("tag_sensory_status","------status-----:$status")
                        if(status) gameSensorManager.actStartGameSensor()
                        else gameSensorManager.actStopGameSensor()
                    }else{
                        mGameHandlerByKeyMouseManager.acceptGameEventMessageByHand(baseMessage)
                    }
                }
            }
        }
    }

    /**
     * Runs on the posting thread with priority 100, ahead of lower-priority subscribers. EventBus
     * allows cancelling delivery only in POSTING mode, and cancelling lets this handler stop token
     * and logout events from reaching other subscribers. The dialogs are then opened through
     * runOnUiThread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    fun gameWebSocketEventMessage(baseMessage: ComEventBusMessage<Any>?) {
        if (null != baseMessage) {
            when (baseMessage.getStrEventType()) {
                "HEARBEAT" -> {
                    if ("FROM_HEARTBEAT_TO_GAME_AND_MAIN" == baseMessage.getStrEventIndex()) {
                        when (baseMessage.getStrEventTag()) {
                            "WEBSOCKET_USER_REGISTER_FAILS_TAG" -> {
                                // Cancel the event, stop the heartbeat service and clear the saved
                                // token before asking the user to log in again.
                                ComEventBusUtils.newInstance().cancleEvent(baseMessage)
                                ComArouteHBUtils.stopArouteModuleHBService()
                                ComSPHelper.saveSPComToken("")
                                (mActContext as GameActivity).runOnUiThread {
                                    initAlertErrorExit(getString(AppResourceIds.string.token_err))
                                }
                            }
                            "WEBSOCKET_USER_EXITE_TAG" ->{
                                ComEventBusUtils.newInstance().cancleEvent(baseMessage)
                                ComArouteHBUtils.stopArouteModuleHBService()
                                ComSPHelper.saveSPComToken("")
                                (mActContext as GameActivity).runOnUiThread {
                                    initAlertErrorExit(getString(AppResourceIds.string.account_log_err))
                                }
                            }
                            "MAINTENANCE_MSG" ->{
                                // Blank characters are removed from the message before it is
                                // parsed as a ComBaseResponse, whose msg is shown.
                                val mes: ComBaseResponse = ComGsonUtils.GsonToBean(
                                    ComStringUtils.replaceBlank(baseMessage.getMsg().toString()),
                                    ComBaseResponse::class.java)
                                AlertDialogView(
                                    null,
                                    mes.msg,
                                    null,
                                    arrayOf(getString(AppResourceIds.string.ok)),
                                    null,
                                    this,
                                    AlertDialogView.Style.Alert
                                ) { _, _ -> }.show()
                            }
                        }

                    }
                }
                "HTTP_EVENT_TYPE"->{
                    // An expired HTTP token is handled the same way as a failed websocket
                    // registration.
                    if("FROM_HTTP_TO_MAIN_EVENT_INDEXS" == baseMessage.getStrEventIndex()){
                        if("HTTP_TOKEN_TIMEOUT_TAG" == baseMessage.getStrEventTag()){
                            ComEventBusUtils.newInstance().cancleEvent(baseMessage)
                            ComArouteHBUtils.stopArouteModuleHBService()
                            ComSPHelper.saveSPComToken("")
                            (mActContext as GameActivity).runOnUiThread {
                                initAlertErrorExit(getString(AppResourceIds.string.token_err))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initAlertErrorExit(message: String) {
        AlertDialogView(
            null,
            message,
            null,
            arrayOf(getString(AppResourceIds.string.ok)),
            null,
            this,
            AlertDialogView.Style.Alert
        ) { _, position ->
            if (position == 0) {
                // On OK the session ends without the exit event, the login screen opens with the
                // current app config, and this activity finishes.
                eventTrackingUpload(this, gameId, vmime, GAME_EXIT_WENSOCKET_MESSAGE)
                exitGame(sendFail = false)
                GameArouteUtils.startLoginActivity(mActContext as GameActivity, ComSPHelper.getComAPPConfig())
                ComAppAFManager.getInstance().finishActivity(this)
                (mActContext as Activity).finish()
            }
        }.show()
    }

    override fun doLayoutChanged(left: Int, top: Int, aspectRatio: Double, ratio: Double) {
        // Scales are the given left and top values divided by the video size, and the offsets
        // divide the other two arguments by those scales. For example left 1920 with video_width
        // 1280 gives scale 1.5, and aspectRatio 30 gives offset -(30 / 1.5) = -20, so onHover maps
        // x = 100 to 100 * 1.5 - 20 = 130.
        mTouchScaleX = left.toFloat()  / jniGlobalInfo.video_width
        mTouchScaleY = top.toFloat()  / jniGlobalInfo.video_height

        mOffsetPX = (-(aspectRatio / mTouchScaleX)).toFloat()
        mOffsetPY = (-(ratio / mTouchScaleY)).toFloat()

        // The offsets are also saved through HandlerNativeParamsUtils so code outside this
        // activity can read them.
        HandlerNativeParamsUtils.putHandGameMosePointerOffsetPX(mOffsetPX)
        HandlerNativeParamsUtils.putHandGameMosePointerOffsetPY(mOffsetPY)


        // The mouse pointer is moved only after the game has started; before that only the scale
        // values are stored.
        if(isGameStart){
            mGameHandlerByKeyMouseManager.actMousePointDefaultLocation(mTouchScaleX,mTouchScaleY,mOffsetPX,mOffsetPY)
            mGameHandlerByKeyMouseManager.actCorrotMousePointLocation()
        }
    }

    /**
     * 加载surface
     */
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Uses the surface that GameSurfaceView exposes rather than wrapping the SurfaceTexture
        // passed in.
        surfaceCreated(binding.surfaceView.surface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        surfaceChanged()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceDestroyed()
        // Returning false tells TextureView that it must not release the SurfaceTexture itself;
        // under the TextureView contract, whoever holds it must then call release.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        //更新数据触发
    }

    private fun surfaceCreated(surface: Surface?) {
        if (surface == null) return
        if (vmime == null){
            initMimeType()
        }
        // The decoder is prepared with the video size from jniGlobalInfo, so onInitGameInfo must
        // have run first; key routing then treats the surface as loaded.
        VideoDecodeWorker.getInstance().prepare(jniGlobalInfo.video_width,jniGlobalInfo.video_height, vmime,surface)
        mIsSurfaceLoad=true
    }

    private fun surfaceChanged() {
        if(null != vmime){
            vmime!!
        }
    }

    private fun surfaceDestroyed() {
        // Clears the stored video-start flag and marks the surface as missing, so later code can
        // tell that frames have nowhere to go.
        ComSPUtils.putBoolean(
            ComBaseUtils.getAppContext(),
            "GAME_VIDEO_START_STATUS_KEY",
            false
        )
        mIsSurfaceLoad=false
        isFirstOnVideoType = -2
    }

    /**
     * send on hover event to game
     */
    override fun onHover(v: View?, event: MotionEvent?): Boolean {
        // Controller type "1" consumes hover events without forwarding them. Otherwise the stored
        // pointer values from HandlerNativeParamsUtils and the scaled, offset position are sent to
        // native code. Returning false lets the event continue.
        if("1" == gameControllerType){
            return true
        }else if(null!=event){
            mJNIGameUtils.onMouseMove(
                HandlerNativeParamsUtils.getHandGameMosePointerVX().toInt(),
                HandlerNativeParamsUtils.getHandGameMosePointerVY().toInt(),
                (event.x * mTouchScaleX + mOffsetPX).toInt(),
                (event.y * mTouchScaleY + mOffsetPY).toInt()
            )
        }
        return false
    }

    open fun hideMousePointer(view: View) {
        try {
            // Calls View.setPointerIcon through reflection with a null icon; any failure is only
            // printed.
            val getPintIcon: Method = View::class.java.getDeclaredMethod(
                "setPointerIcon",
                PointerIcon::class.java
            )
            getPintIcon.setAccessible(true)
            getPintIcon.invoke(view, *arrayOf<Any?>(null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        // On every mouse hover move the pointer is hidden again, both through reflection and by
        // giving the surface the TYPE_NULL system icon, because the system may restore it. Normal
        // dispatch then continues.
        if (event.getSource() == InputDevice.SOURCE_MOUSE && event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {    // if mouse move event has got
            val view = findViewById<View>(android.R.id.content)
            hideMousePointer(view)
            binding.surfaceView.setPointerIcon(
                PointerIcon.getSystemIcon(
                    this,
                    PointerIcon.TYPE_NULL
                )
            )
        }

        return super.dispatchGenericMotionEvent(event)
    }


    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        var handled = false
        if(null == binding.handlerView){
            return super.onGenericMotionEvent(event)
        }
        // The handler view's return code decides the result: -1 and 0 mean not handled, 1 means
        // handled, and any other code falls back to the default handling.
        val eventType =  binding.handlerView!!.onGamePadMotionEvent(event)
        when (eventType) {
            -1, 0 -> {
                handled = false
            }
            1 -> {
                handled = true
            }
            else -> handled = super.onGenericMotionEvent(event)
        }
        return handled
    }

    /**
     * 手机键盘按下事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Delete trims the last character of the echoed input text but is still forwarded as a
        // key. Volume keys change the music stream by one step, clamped to 0..maxVolume, and
        // return true so the system volume handling does not run. All other keys go to the handler
        // view, and are consumed whenever mIsSurfaceLoad is set.
        Log.e("onKeyDown", "onKeyDown: " + event.keyCode)
        if(KeyEvent.KEYCODE_DEL == keyCode){
            var text = binding.inputKeyboardTextTv.text.toString()
            if(text.isNotEmpty()){
                text = text.substring(0,text.length-1)
                binding.inputKeyboardTextTv.text = text
            }
        }
        val correctKeyCode = HandlerUtility.getCorrectKeyCode(event)
        when (correctKeyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                curVolume = audiomanager!!.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前音量值
                jniGlobalInfo.sound_volume = min(curVolume + 1, maxVolume)
                if(audiomanager != null){
                    curVolume++
                    if(curVolume > maxVolume)
                    {
                        curVolume = maxVolume
                    }
                    adjustVolume(curVolume)
                }
                // sound_volume holds the level after the step, so the percentage shown is the new
                // level. For example, max 15 and current 7 set the volume to 8 and show 53%.
                var p = (jniGlobalInfo.sound_volume.toFloat() / maxVolume * 100).toInt()
                handleUIRequest(getString(AppResourceIds.string.volume) + p + "%",0,0)

                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                curVolume = audiomanager!!.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前音量值
                // For example max 15 and current 0: sound_volume stays 0, the stream stays at 0
                // and 0% is shown.
                jniGlobalInfo.sound_volume = max(curVolume - 1, 0)
                if(audiomanager != null){
                    curVolume--
                    if(curVolume < 0)
                    {
                        curVolume = 0
                    }
                    adjustVolume(curVolume)
                }
                var p = (jniGlobalInfo.sound_volume.toFloat() / maxVolume * 100).toInt()
                handleUIRequest(getString(AppResourceIds.string.volume) + p + "%",0,0)
                return true
            }
        }
        var handled = false
        // While the surface is loaded the key is consumed even when the handler view is null or
        // ignores it; otherwise the corrected key code goes to the default handling when the
        // handler view does not take it.
        if (mIsSurfaceLoad) {
            binding.handlerView?.handleKey(event)
            return true
        }else{
            handled =binding.handlerView?.handleKey(event) ?:false
            if (!handled) handled = super.onKeyDown(correctKeyCode, event)
        }

        return handled
    }

    @SuppressLint("DefaultLocale")
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Uses the same routing as onKeyDown, but the default handling receives the original
        // keyCode, not a corrected one.
        var handled = false
        if (mIsSurfaceLoad) {
            binding.handlerView?.handleKey(event)
            return true
        }else{
            handled =binding.handlerView?.handleKey(event) ?:false
            if (!handled) handled = super.onKeyUp(keyCode, event)
        }

        return handled
    }

    private fun adjustVolume(volume: Int){
        // FLAG_REMOVE_SOUND_AND_VIBRATE sets the level without the system's sound or vibration
        // feedback.
        audiomanager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)

    }

    override fun onStop() {
        super.onStop()
        // Posts the play time whenever the activity leaves the screen, not only on exit.
        callBackGameTime()
    }

    override fun onResume() {
        super.onResume()
       // Marking the surface loaded on resume makes keys go to the handler view from then on, even
       // before surfaceCreated runs. onPause clears the flag, and the two WebRtcManager calls
       // follow the same pair.
       mIsSurfaceLoad = true
        WebRtcManager.getInstance().resume()
    }

    override fun onPause() {
        super.onPause()
        mIsSurfaceLoad = false
        WebRtcManager.getInstance().pause()
    }

    override fun onDestroy() {
        // Teardown order: recovery UI, heartbeat binding, exit flag, timer, decoder, and then
        // exitGame inside a try so a failure there does not skip the rest. When the config is not
        // "2" and a game had started, background processes are killed and
        // ComSystemExit.systemExite(0) is called, so the steps after it run only if that call
        // returns.
        sessionRecoveryUi?.close()
        sessionRecoveryUi = null
        ComArouteHBUtils.unBindGameArouteModuleHBService()
        GameNativeParamsUtils.putGameModuleExitStatus(true)
        GameTimerManager.getInstance().actStopGameTimer()
        videoDecode.destroyVideoDecode()
        try {
            exitGame(sendFail = false)
        }catch (e:Exception){
            ComLoggerUtils.getInstance().EShort("GameActivity","onDestroy exitGame error: " + e.message)
        }
        if("2" !=ComSPHelper.getComAPPConfig() && isGameStart) {
            ComArouteHBUtils.stopArouteModuleHBService()
            //杀进程
            val activityManager: ActivityManager =mActContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.killBackgroundProcesses(mActContext.packageName)
            ComSystemExit.systemExite(0)
        }

        isGameStart = false
        // Tells the main side that the game left, with tag "SHOW_AD_TAG".
        val comEventBusMessageTestPackage=ComEventBusMessage<Any>()
        comEventBusMessageTestPackage.setStrEventIndex("FROM_GAME_TO_MAIN_EVENT_INDEXS")
        comEventBusMessageTestPackage.setStrEventType("EXIT_GAME_EVENT_TYPE")
        comEventBusMessageTestPackage.setStrEventTag("SHOW_AD_TAG")
        ComEventBusUtils.newInstance().sendEvent(comEventBusMessageTestPackage)
        // The check is needed because initBaseView returns before creating the sensor manager when
        // no game info is stored.
        if (::gameSensorManager.isInitialized) {
            gameSensorManager.actStopGameSensor()
        }
        super.onDestroy()

    }



    /**
     * 退出游戏
     */
    fun exitGame(sendFail :Boolean = true) {
        // Timers, reports, the exit flag, the time post and the optional exit event happen at once
        // on the caller's thread. The native stop and the decoder, bridge and audio releases run
        // on a new thread, so callers that finish the activity right after do so before these
        // complete. A session can call this more than once, for example from an exit event and
        // again from onDestroy.
        closeReportTime()
        GameNativeParamsUtils.putGameModuleExitStatus(true)
        callBackGameTime()
        if(sendFail)GameEvents.sendGameExitEventMsg()
        Thread {
            mJNIGameUtils.stopGame()
            mIsSurfaceLoad = false
            ComSPUtils.putBoolean(ComBaseUtils.getAppContext(), "GAME_VIDEO_START_STATUS_KEY", false)
            videoDecode.destroyVideoDecode()
            if (mGameDialog != "") {
                mGameDialog = ""
            }
            mJZJNIMsgFromCUtils.releaseMsgFromC()
            audioTrackPlayer.actionAudioRelease()
        }.start()
    }

    fun gameOver(gameOverPoint :Int,sendFail :Boolean = true) {
        // Does the same as exitGame but sends the game-over event with the given point instead of
        // the exit event, and does not post the play time. In this class point 1 is used for
        // time-outs and time end, and 2 for user or parameter endings.
        closeReportTime()
        GameNativeParamsUtils.putGameModuleExitStatus(true)
        if(sendFail)GameEvents.sendGameOverEventMsg(gameOverPoint)
        Thread {
            mJNIGameUtils.stopGame()
            mIsSurfaceLoad = false
            ComSPUtils.putBoolean(ComBaseUtils.getAppContext(), "GAME_VIDEO_START_STATUS_KEY", false)
            videoDecode.destroyVideoDecode()
            if (mGameDialog != "") {
                mGameDialog = ""
            }
            mJZJNIMsgFromCUtils.releaseMsgFromC()
            audioTrackPlayer.actionAudioRelease()
        }.start()
    }



    /**
     * 关闭计时上报
     */
    fun closeReportTime() {
        // Stops the loading connection animation as well as the game timer and time reporting;
        // exitGame and gameOver both start with this call.
        dialogLoading.stopConnectionLoading()
        GameTimerManager.getInstance().actStopGameTimer()
        GameReportManager.getInstance().actCloseGameReport()
    }

    /**
     * 游戏调度刷新游戏时间到画面上
     */
    open fun showGameTimeInfoByMenu(gameReportData :GameReportDataModel){
    }

    override fun gameDanGameTimeOutDialogCallback(dialogType :Int ,url :String) {
        // Type 0 downloads an APK from the given URL, creating the helper on first use. Type 1
        // finishes the activity, ends the session without the exit event and asks the queue to try
        // again.
        when(dialogType){
            0 ->{
                if (null == mComDownLoadApkUtils) {
                    mComDownLoadApkUtils = ComDownLoadApkUtils()
                }
                mComDownLoadApkUtils?.downLorraNexAPK(mActContext, url)
            }
            1 ->{
                (mActContext as Activity).finish()
                exitGame(sendFail = false)
                GameLoadingAnewLineUtils.sendAgainGameQueueEvent()
                ComAppAFManager.getInstance().finishActivity(this)
            }
        }

    }

    override fun gameDataGameTimeOutStopCallback() {
        // A time-out stop ends the game with point 1 without the game-over event, then finishes
        // this activity or all activities depending on the config.
        gameOver(1, false)
        if ("2" != ComSPHelper.getComAPPConfig()) {
            ComAppAFManager.getInstance().finishAllActivity()
        } else {
            ComAppAFManager.getInstance().finishActivity(this)
            (mActContext as Activity).finish()
        }
    }


    override fun gameHJGameTimeReportCallback() {
        // Starts another time report with the same game id and this activity as callback.
        GameReportManager.getInstance().actGameTimeReport(mActContext, gameId, this)
    }

    override fun gameReportStopCallback() {
        closeReportTime()
    }

    override fun gameTimeNoOpsKeepCallback() {
        // When the idle timer asks to keep the session, a single key event is sent to native code.
        mJNIGameUtils.onKeyEvent(KeyEvent.KEYCODE_NUMPAD_0,0)
    }

    override fun gameTImeNoOpsFinishCallback() {
        // An idle finish is recorded with the websocket exit code, and the session ends without
        // the exit event; the auto-exit callback below does the same.
        ComLoggerUtils.getInstance().IShort("GameTimeNoOpsInter","gameTImeNoOpsFinishCallback")
        eventTrackingUpload(this,gameId,vmime, GAME_EXIT_WENSOCKET_MESSAGE)
        exitGame(sendFail = false)
        ComAppAFManager.getInstance().finishActivity(this)
        (mActContext as Activity).finish()
    }

    override fun gameTImeNoOpsAutoExitCallback() {
        eventTrackingUpload(this,gameId,vmime, GAME_EXIT_WENSOCKET_MESSAGE)
        exitGame(sendFail = false)
        ComAppAFManager.getInstance().finishActivity(this)
        (mActContext as Activity).finish()
    }

    /**
     * 游戏时间上报回调
     */
    override fun gameTimeReportCallback(gameReportData :GameReportDataModel) {
        // Passes each time report to the subclass hook, which does nothing by default.
        showGameTimeInfoByMenu(gameReportData)
    }


    override fun onShow(toast: ComToast<out ComToast<*>>?, type: GameCustomeToast.ToastType?) {
        when (type) {
            GameCustomeToast.ToastType.NORMAL -> {}
            else -> {}
        }
    }

    override fun onDismiss(toast: ComToast<out ComToast<*>>?, type: GameCustomeToast.ToastType?) {
        when (type) {
            // When the time-end toast closes, the ad is marked as shown and a gamepad event
            // carrying the report's ad value in its second argument is sent to native code.
            GameCustomeToast.ToastType.TIMEEND -> {
                GameReportManager.getInstance().setCurrentShowAd(true)
                mJNIGameUtils.onGamePadEvent(0,GameReportManager.getInstance().getiReportAdCallGp(),0,0,0,0,0,0)
            }
            else -> {}
        }
    }

    override fun doNext(toast: ComToast<out ComToast<*>>?, type: GameCustomeToast.ToastType?) {
        when (type) {
            GameCustomeToast.ToastType.NORMAL -> {}
            else -> {}
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun timeEnd(toast: ComToast<out ComToast<*>>?, type: GameCustomeToast.ToastType?) {
        when (type) {
            GameCustomeToast.ToastType.ADDTIMESUB ,GameCustomeToast.ToastType.ADDTIME->{
                val userVipType = ComSPHelper.getUserVipType()
                // Ends the game only when the balance is below 1 and the user is not a VIP:
                // balance 0 for a non-VIP ends the session with UI request 22, while a VIP keeps
                // playing.
                if(GameReportManager.getInstance().getiBalance() < 1 && !userVipType){
                    gameOver(gameOverPoint =  1, sendFail = false)
                    handleUIRequest("exit_game",22)
                }
            }
            else -> {}
        }
    }

    open fun setFullScreen() {
        // Fills the full captured surface size; screenType 0 matches display mode 0.
        screenType = 0
        binding.surfaceView.setMeasure(mSurfaceViewWidth.toFloat(),mSurfaceViewHeight.toFloat())
    }

    open fun setFixedScreen() {
        screenType = 1
        // Keeps the video's aspect ratio at full height: a surface height of 1080 with 1280x720
        // video gives width 1080 / 720 * 1280 = 1920.
        val w =(mSurfaceViewHeight.toFloat() /jniGlobalInfo.video_height) * jniGlobalInfo.video_width
        val h =mSurfaceViewHeight.toFloat()
        binding.surfaceView.setMeasure(w,h)
    }

    /**
     * Starts at 2 until setFullScreen or setFixedScreen sets 0 or 1.
     */
    var screenType :Int = 2

    private val timerTask: TimerTask = object : TimerTask(){
        var screenClose :Boolean = true
        var timeCount :Int = 0

        override fun run() {
            if(screenClose){
                // Runs on the Timer thread once a second in six-tick cycles: tick 4 switches
                // WebRTC input off and ticks 1, 2, 3, 5 and 6 switch it on, with the counter reset
                // at 6.
                timeCount++
                if(timeCount == 4){
                    WebRtcManager.getInstance().switchInput(false)
                }else{
                    WebRtcManager.getInstance().switchInput(true)
                }
                if(timeCount == 6){
                    timeCount = 0
                }
            }else{
                timeCount = 0
            }
        }
    }
}
