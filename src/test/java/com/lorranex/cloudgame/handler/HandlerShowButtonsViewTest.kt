/*
 * Checks HandlerShowButtonsView, which draws a pad from layout JSON and turns input into events on
 * the default EventBus. Each test builds a view from a Gson-serialized HandlerDataModel, lays it
 * out at 1920x1080, feeds it touches, key events or joystick motion, and inspects the
 * ComEventBusMessage objects captured by onEvent. Pad state arrives as HandlerGamePadInfo, with
 * pressed buttons as a bit mask and sticks and triggers as axis values; keys arrive as
 * HandlerGameKeycodeInfo, and screen touches and mouse clicks as JSON strings. Physical devices
 * are built with InputDeviceBuilder and attached through the Robolectric input-event shadow.
 */
package com.lorranex.cloudgame.handler

import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.handler.event.HandlerEventTag
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.model.HandlerDataModel
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerGameKeycodeInfo
import com.lorranex.cloudgame.handler.utils.HandlerGamePadInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.InputDeviceBuilder
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInputEvent

/** The in-game pad overlay: a layout from the backend's JSON, touches and keys turned into game events. */
@RunWith(RobolectricTestRunner::class)
class HandlerShowButtonsViewTest {
    /**
     * Every event posted on the default bus while registered, in order; the WASD test reads it in
     * a sleep loop, which a copy-on-write list tolerates.
     */
    private val events = java.util.concurrent.CopyOnWriteArrayList<ComEventBusMessage<*>>()

    @Subscribe
    fun onEvent(message: ComEventBusMessage<*>) {
        events.add(message)
    }

    @Before
    fun setUp() {
        ComBaseUtils.init(RuntimeEnvironment.getApplication())
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // The lock status is stored through HandlerNativeParamsUtils, outside the view, so it is
        // cleared to stop it carrying into later tests.
        HandlerNativeParamsUtils.putGamePadButtonLockStatus(0)
    }

    /**
     * id and value both equal code, so the pad-state bit mask and the key code come from the same
     * number.
     */
    private fun button(name: String, keyType: Int, code: Int, x: Float, operation: Int = 1) = HandlerButtonParams().apply {
        id = code
        this.name = name
        display_name = name
        display_text = name
        key_type = keyType
        style = 1
        this.code = code
        value = code
        this.operation = operation
        width = 120f
        height = 120f
        default_width = 120f
        default_height = 120f
        position_x = x
        position_y = 540f
    }

    /**
     * The view is laid out before the JSON is applied so it already has its size when it places
     * buttons, and again after so the new buttons get bounds.
     */
    private fun padView(vararg buttons: HandlerButtonParams, padType: Int = 1): HandlerShowButtonsView {
        val layout = HandlerDataModel().apply {
            id = 7
            pad_type = padType
            default_screen_width = 960
            default_screen_height = 540
            this.buttons = buttons.toMutableList()
        }
        val view = HandlerShowButtonsView(RuntimeEnvironment.getApplication())
        layout(view)
        view.putGamePadView("GameLandscape", Gson().toJson(layout))
        layout(view)
        return view
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1920, 1080)
    }

    /**
     * A single-pointer touch at local point 10,10 of the view it is dispatched to.
     */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
    }

    /**
     * Only pad-state events, oldest first, so last() is the newest state.
     */
    private fun padStates() = events.filter { it.strEventTag == HandlerEventTag.HANDLER_GAME_PAD_BUTTON_EVENT_ACTION }.map { it.msg as HandlerGamePadInfo }

    @Test
    fun layoutIsPlacedAndButtonTouchesSendPadState() {
        val view = padView(button("A", 1, 0x1000, 480f), button("B", 1, 0x2000, 600f))
        val a = view.findViewWithTag<View>("A")
        // Design space 960x540 scaled to the pad content: centre x 480 is the content's middle, size
        // 120 scales by the smaller ratio.
        val content = view.gamePadContent!!
        assertEquals(content.width / 2.0, a.left + a.width / 2.0, 1.0)
        assertEquals(120 * minOf(content.width / 960.0, content.height / 540.0), a.width.toDouble(), 1.0)
        touch(a, MotionEvent.ACTION_DOWN)
        assertEquals(0x1000, padStates().last().wButtons)
        touch(view.findViewWithTag("B"), MotionEvent.ACTION_DOWN)
        // Held buttons combine as a bit mask: A 0x1000 with B 0x2000 gives 0x3000.
        assertEquals(0x3000, padStates().last().wButtons)
        touch(a, MotionEvent.ACTION_UP)
        // Releasing A clears only its bit and leaves B's 0x2000.
        assertEquals(0x2000, padStates().last().wButtons)
        // Releases B so no button is left held; nothing is asserted.
        touch(view.findViewWithTag("B"), MotionEvent.ACTION_UP)
    }

    @Test
    fun cancelledButtonTouchReleasesTheButton() {
        val view = padView(button("A", 1, 0x1000, 480f))
        val a = view.findViewWithTag<View>("A")
        touch(a, MotionEvent.ACTION_DOWN)
        touch(a, MotionEvent.ACTION_CANCEL)
        // A cancelled touch clears the button's bit just as lifting would.
        assertEquals(0, padStates().last().wButtons)
    }

    @Test
    fun lockedButtonStaysPressedAndShowsItsBadge() {
        // Operation 3 marks a lock button, which toggles on each full tap instead of following the
        // finger.
        val view = padView(button("X", 1, 0x4000, 480f, operation = 3))
        val x = view.findViewWithTag<View>("X")
        touch(x, MotionEvent.ACTION_DOWN)
        touch(x, MotionEvent.ACTION_UP)
        // After down and up the button is still reported as held.
        assertEquals(0x4000, padStates().last().wButtons)
        assertEquals(0x4000, HandlerNativeParamsUtils.getGamePadButtonLockStatus())
        // The badge tag is built with Kotlin string templates, which print 0x4000 in decimal:
        // game_pad_status_16384.
        assertNotNull(view.gamePadContent!!.findViewWithTag("game_pad_status_${0x4000}"))
        touch(x, MotionEvent.ACTION_DOWN)
        touch(x, MotionEvent.ACTION_UP)
        // A second full tap unlocks the button, clearing both the pad state and the stored status.
        assertEquals(0, padStates().last().wButtons)
        assertEquals(0, HandlerNativeParamsUtils.getGamePadButtonLockStatus())
    }

    @Test
    fun keyboardKeysAreSentAsKeyEvents() {
        val view = padView()
        // No device is attached, so only the keyboard source marks this as a keyboard key.
        val down = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_W, 0, 0, 0, 0, 0, android.view.InputDevice.SOURCE_KEYBOARD)
        assertEquals(true, view.handleKey(down))
        val key = events.last().msg as HandlerGameKeycodeInfo
        assertEquals(KeyEvent.KEYCODE_W, key.wButtons)
        // A key-down is expected as action 1, with the Android key code passed through as
        // wButtons.
        assertEquals(1, key.action)
    }

    @Test
    fun physicalGamepadButtonsAndTriggersAreMappedToThePad() {
        val view = padView()
        val pad = InputDeviceBuilder.newBuilder().setId(42).setName("pad").setSources(InputDevice.SOURCE_GAMEPAD).build()
        // The shadow attaches the device so the event's device reports itself as a gamepad with id
        // 42.
        fun key(action: Int, code: Int) = KeyEvent(0, 0, action, code, 0, 0, 42, 0, 0, InputDevice.SOURCE_GAMEPAD)
            .also { (Shadow.extract(it) as ShadowInputEvent).setDevice(pad) }
        assertEquals(true, view.handleKey(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)))
        assertEquals(0x1000, padStates().last().wButtons)
        view.handleKey(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2))
        // The L2 trigger key is reported as the full trigger value 0xff on its own field, not as a
        // button bit.
        assertEquals(0xff, padStates().last().L2)
        view.handleKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A))
        assertEquals(0, padStates().last().wButtons)
        // Releasing A leaves the trigger at 0xff, so state persists across events from the same
        // pad.
        assertEquals(0xff, padStates().last().L2)
    }

    @Test
    fun secondGamepadIsSentAsItsOwnPlayer() {
        val view = padView()
        fun press(id: Int): Int {
            val pad = InputDeviceBuilder.newBuilder().setId(id).setName("pad $id").setSources(InputDevice.SOURCE_GAMEPAD).build()
            val key = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, id, 0, 0, InputDevice.SOURCE_GAMEPAD)
            (Shadow.extract(key) as ShadowInputEvent).setDevice(pad)
            view.handleKey(key)
            return padStates().last().userIndex
        }
        // Device ids 44 and 45 must map to different player indexes; press(44) runs first.
        assertNotEquals(press(44), press(45))
    }

    @Test
    fun physicalGamepadStickIsMappedToThePadAxes() {
        val view = padView()
        // Both stick axes range from -1 to 1, the range the raw values below are scaled against.
        val pad = InputDeviceBuilder.newBuilder().setId(43).setName("stick pad").setSources(InputDevice.SOURCE_JOYSTICK)
            .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0.1f, 0f, 0f)
            .addMotionRange(MotionEvent.AXIS_Y, InputDevice.SOURCE_JOYSTICK, -1f, 1f, 0.1f, 0f, 0f).build()
        val coords = MotionEvent.PointerCoords().apply { setAxisValue(MotionEvent.AXIS_X, 0.5f); setAxisValue(MotionEvent.AXIS_Y, -1f) }
        val props = MotionEvent.PointerProperties().apply { id = 0 }
        val move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, arrayOf(props), arrayOf(coords), 0, 0, 1f, 1f, 43, 0, InputDevice.SOURCE_JOYSTICK, 0)
        (Shadow.extract(move) as ShadowInputEvent).setDevice(pad)
        // The view is expected to return 1 for a joystick move it handled.
        assertEquals(1, view.onGamePadMotionEvent(move))
        // Right half way and fully up: LX 16383, LY 32767.
        assertEquals(16383, padStates().last().LX)
        // 0.5 of 32767 is 16383.5, reported as 16383; Y of -1 comes out as +32767, so up on the
        // device is positive on the pad.
        assertEquals(32767, padStates().last().LY)
    }

    @Test
    fun stickDragMovesTheLeftStickAxes() {
        // A 200-unit left-stick button, big enough for the drag below to be measured from its
        // centre.
        val view = padView(button("GAMEPAD_LEFT_STICK", 3, 0, 480f).apply { width = 200f; height = 200f })
        val stick = view.findViewWithTag<View>("GAMEPAD_LEFT_STICK")
        val c = stick.width / 2f
        val now = SystemClock.uptimeMillis()
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, c, c, 0))
        // Moves from the centre to the right edge, a full radius to the right.
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, c * 2, c, 0))
        // A full right push is expected past 16000, about half of 32767.
        assert(padStates().last().LX > 16000) { "stick right: LX " + padStates().last().LX }
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, c * 2, c, 0))
        // Lifting the finger returns the stick to the centre.
        assertEquals(0, padStates().last().LX)
    }

    @Test
    fun touchModeSendsScreenTouches() {
        val view = padView()
        // Switches the pad to touch mode; its touch layer is expected as the content's first
        // child.
        view.putGamePadTouchView()
        val touchLayer = view.gamePadContent!!.getChildAt(0)
        touch(touchLayer, MotionEvent.ACTION_DOWN)
        val sent = events.last { it.strEventTag == HandlerEventTag.HANDLER_TOUCH_SCREEN_CODE_TAG }
        val params = Gson().fromJson(sent.msg.toString(), com.lorranex.cloudgame.handler.model.HandlerTouchParams::class.java)
        assertEquals(MotionEvent.ACTION_DOWN, params.action)
        // The touch is expected to carry the same x of 10 it was dispatched at.
        assertEquals(10, params.touch_posx)
    }

    @Test
    fun keyboardStickPressesAndReleasesWasdKeys() {
        // A keyboard stick (key_type 9) sends key presses rather than axis values.
        val view = padView(button("OP_KEY_VK_STICK", 9, 0, 480f).apply { width = 200f; height = 200f })
        val stick = view.findViewWithTag<View>("OP_KEY_VK_STICK")
        val c = stick.width / 2f
        val now = SystemClock.uptimeMillis()
        fun keys() = events.filter { it.strEventTag == HandlerEventTag.HANDLER_KEYCODE_EVENT_ACTION }.map { it.msg as HandlerGameKeycodeInfo }
        fun awaitKey(code: Int, action: Int) {
            val end = System.currentTimeMillis() + 3000
            // Waits up to 3 s in 20 ms sleeps without running the main looper, then checks once
            // more so a timeout fails with the keys seen.
            while (keys().none { it.wButtons == code && it.action == action } && System.currentTimeMillis() < end) Thread.sleep(20)
            assert(keys().any { it.wButtons == code && it.action == action }) { "key $code/$action in " + keys().map { it.wButtons to it.action } }
        }
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, c * 2, c, 0))
        // A push to the right edge is expected to press key 68 (action 1).
        awaitKey(68, 1)
        stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, c * 2, c, 0))
        // Lifting is expected to release the same key (action 0).
        awaitKey(68, 0)
    }

    @Test
    fun mouseButtonClicksAtThePointer() {
        // The pointer position is read from storage, so it is set before the view is built.
        HandlerNativeParamsUtils.putHandGameMosePointerPX(300f)
        HandlerNativeParamsUtils.putHandGameMosePointerPY(200f)
        val view = padView(button("MOUSE_BUTTON_LEFT", 6, 1, 480f).apply { style = 6 }, padType = 2)
        touch(view.findViewWithTag("MOUSE_BUTTON_LEFT"), MotionEvent.ACTION_DOWN)
        val sent = events.last { it.strEventTag == HandlerEventTag.HANDLER_MOUSE_KEYCODE_CLICK_EVENT_TAG }
        val click = Gson().fromJson(sent.msg.toString(), com.lorranex.cloudgame.handler.utils.HandlerVirMouseClickEvent::class.java)
        // A stored pointer x of 300 is expected to produce a click at 299.
        assertEquals(299f, click.px)
        assertEquals(1, click.value)
        assertEquals(1, click.press)
    }
}
