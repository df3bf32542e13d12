package com.lorranex.cloudgame.handler.sp

import com.lorranex.cloudgame.common.preferences.ComSPUtils
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.sp.ComSPKeyTypes
import com.lorranex.cloudgame.common.utils.ComBaseUtils

/**
 * Pad parameters of the running game, kept in memory: the virtual mouse pointer (P = view
 * position, V = video position, offset = video area offset), the stick and mouse modes and
 * sensitivities that the game screen sets at start and from its settings menu.
 */
object HandlerNativeParamsUtils {
    private var handGameMosePointerPX = 0f
    private var handGameMosePointerPY = 0f
    private var handGameMosePointerVX = 0f
    private var handGameMosePointerVY = 0f
    private var handGameMosePointerOffsetPX = 0f
    private var handGameMosePointerOffsetPY = 0f
    private var handGameJoyStickModel = 0
    private var handGameMoseModel = 0
    private var handleStickSensitivity = 1f
    private var handleStickDragSensitivity = 1f
    private var handlerMouseSensitivity = 1f

    @JvmStatic fun getHandGameMosePointerPX() = handGameMosePointerPX
    @JvmStatic fun putHandGameMosePointerPX(value: Float) { handGameMosePointerPX = value }
    @JvmStatic fun getHandGameMosePointerPY() = handGameMosePointerPY
    @JvmStatic fun putHandGameMosePointerPY(value: Float) { handGameMosePointerPY = value }
    @JvmStatic fun getHandGameMosePointerVX() = handGameMosePointerVX
    @JvmStatic fun putHandGameMosePointerVX(value: Float) { handGameMosePointerVX = value }
    @JvmStatic fun getHandGameMosePointerVY() = handGameMosePointerVY
    @JvmStatic fun putHandGameMosePointerVY(value: Float) { handGameMosePointerVY = value }
    @JvmStatic fun getHandGameMosePointerOffsetPX() = handGameMosePointerOffsetPX
    @JvmStatic fun putHandGameMosePointerOffsetPX(value: Float) { handGameMosePointerOffsetPX = value }
    @JvmStatic fun getHandGameMosePointerOffsetPY() = handGameMosePointerOffsetPY
    @JvmStatic fun putHandGameMosePointerOffsetPY(value: Float) { handGameMosePointerOffsetPY = value }
    @JvmStatic fun getHandGameJoyStickModel() = handGameJoyStickModel
    @JvmStatic fun putHandGameJoyStickModel(value: Int) { handGameJoyStickModel = value }
    @JvmStatic fun getHandGameMoseModel() = handGameMoseModel
    @JvmStatic fun putHandGameMoseModel(value: Int) { handGameMoseModel = value }
    @JvmStatic fun getHandleStickSensitivity() = handleStickSensitivity
    @JvmStatic fun putHandleStickSensitivity(value: Float) { handleStickSensitivity = value }
    @JvmStatic fun getHandleStickDragSensitivity() = handleStickDragSensitivity
    @JvmStatic fun putHandleStickDragSensitivity(value: Float) { handleStickDragSensitivity = value }
    @JvmStatic fun getHandlerMouseSensitivity() = handlerMouseSensitivity
    @JvmStatic fun putHandlerMouseSensitivity(value: Float) { handlerMouseSensitivity = value }

    /** Bits of the pad buttons held locked (operation 3); 0 when none is. */
    // The lock state and the exit flag are the game screen's stored values (GameNativeParamsUtils).
    @JvmStatic fun getGamePadButtonLockStatus() =
        ComSPUtils.getInt(ComBaseUtils.getAppContext(), ComSPKeyTypes.COM_GAMEPAD_BUTTON_LOCK_STATUS, 0)
    @JvmStatic fun putGamePadButtonLockStatus(value: Int) =
        ComSPUtils.putInt(ComBaseUtils.getAppContext(), ComSPKeyTypes.COM_GAMEPAD_BUTTON_LOCK_STATUS, value)
    @JvmStatic fun getGameModuleExitStatus() =
        ComSPUtils.getBoolean(ComBaseUtils.getAppContext(), ComSPKeyTypes.COM_GAME_MODULE_EXIT_STATUS, false)

    /** Whether the buttons show their description text (the in-game settings switch). */
    @JvmStatic fun getHandGameKeysDes() = ComSPHelper.getGameKeysDes()
}
