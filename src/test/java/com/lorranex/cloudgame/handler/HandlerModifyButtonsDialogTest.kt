/*
 * Exercises the editor view of HandlerModifyButtonsDialog in a Robolectric activity. Custom and
 * default pad layouts are written to ComSPHelper as Gson JSON, the dialog is built so it reads
 * them, and the editor is measured and laid out by hand at 1920x1080. Touches, clicks and seek-bar
 * callbacks imitate the user, and results are read back from the JSON that the save button posts
 * on the default EventBus, which this test object subscribes to. Positions and sizes are compared
 * in the 960x540 units of the stored layout, not in screen pixels.
 */
package com.lorranex.cloudgame.handler

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.google.gson.Gson
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.handler.event.HandlerEventTag
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.model.HandlerDataModel
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsDialog
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The layout editor: move, resize, transparency, lock, hide, reset to default and save. */
@RunWith(RobolectricTestRunner::class)
class HandlerModifyButtonsDialogTest {
    /**
     * JSON strings of each save event posted since setUp; saveAndRead reads the newest.
     */
    private val saved = ArrayList<String>()

    @Subscribe
    fun onEvent(message: ComEventBusMessage<*>) {
        // Other event tags are ignored; msg is kept as its string form for Gson to parse.
        if (message.strEventTag == HandlerEventTag.HANDLER_DIALOG_SAVE_BUTTONS_DATA_PARAMETER) saved.add(message.msg.toString())
    }

    /**
     * A 60x60 button whose default size equals its size, so a size change shows as a change from
     * 60.
     */
    private fun button(name: String, x: Float) = HandlerButtonParams().apply {
        this.name = name
        display_name = name
        display_text = name
        key_type = 1
        style = 1
        operation = 1
        width = 60f
        height = 60f
        default_width = 60f
        default_height = 60f
        position_x = x
        position_y = 270f
    }

    /**
     * Design and screen sizes are both 960x540, so stored positions are in the same units the test
     * asserts.
     */
    private fun layoutJson(id: Int, vararg buttons: HandlerButtonParams, padType: Int = 1) = Gson().toJson(HandlerDataModel().apply {
        this.id = id
        pad_type = padType
        default_screen_width = 960
        default_screen_height = 540
        screen_width = 960
        screen_height = 540
        this.buttons = buttons.toMutableList()
    })

    private lateinit var editor: HandlerModifyButtonsView
    private lateinit var dialog: HandlerModifyButtonsDialog

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ComBaseUtils.init(activity)
        EventBus.getDefault().register(this)
        // The custom layout (id 9) puts A at 300 and B at 600; the default layout (id 1) puts them
        // at 100 and 800, which the reset test tells apart.
        ComSPHelper.putCustomGamaPad(layoutJson(9, button("A", 300f), button("B", 600f)))
        // GameApikeyLoader stores the default layouts as a JSON array.
        ComSPHelper.putDefaultGamePad("[" + layoutJson(1, button("A", 100f), button("B", 800f)) + "]")
        // The dialog reads both layouts when built, so the preferences must be written first.
        dialog = HandlerModifyButtonsDialog(activity)
        editor = dialog.modifyView!!
        // Laid out twice: the first pass adds the buttons, the second gives them their places.
        layout()
        layout()
    }

    @After
    fun tearDown() {
        // The default EventBus is process-wide, so a test object left registered would keep
        // collecting events from later tests.
        EventBus.getDefault().unregister(this)
    }

    private fun layout() {
        // The editor adds its buttons while it is laid out; outside a window nothing relays them out.
        editor.requestLayout()
        editor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        editor.layout(0, 0, 1920, 1080)
    }

    /**
     * Lays out first so moved buttons have current bounds; saved.last() throws
     * NoSuchElementException if the click posted nothing.
     */
    private fun saveAndRead(): HandlerDataModel {
        layout()
        editor.findViewById<View>(R.id.save).performClick()
        return Gson().fromJson(saved.last(), HandlerDataModel::class.java)
    }

    /**
     * Throws NoSuchElementException when no button has that name.
     */
    private fun HandlerDataModel.button(name: String) = buttons.first { it.name == name }

    /**
     * Setting progress in code reports fromUser as false, so the listener is called again with
     * true to act as a user drag.
     */
    private fun userSets(seekBar: SeekBar, progress: Int) {
        seekBar.progress = progress
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, progress, true)
    }

    @Test
    fun editsAreSavedInLayoutUnits() {
        val a = editor.findViewWithTag<View>("A")
        assertNotNull(a)
        val panel = a.parent as View
        // Pixels per layout unit; with a 1920 px panel it is 2, and a 100 px drag moves A by 50
        // units, from 300 to 350.
        val ratio = panel.width / 960.0
        // Drag A 100 px right, then tap it to select it.
        val now = SystemClock.uptimeMillis()
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0).apply { setLocation(5f, 5f) })
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 105f, 5f, 0))
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 105f, 5f, 0))
        // Runs work the drag posted before the relayout and the selecting tap.
        shadowOf(Looper.getMainLooper()).idle()
        layout()
        a.performClick()
        userSets(editor.findViewById(R.id.seekBarSize), 75)
        userSets(editor.findViewById(R.id.seekBarAlpha), 40)
        editor.findViewById<View>(R.id.press_lock).performClick()
        val pad = saveAndRead()
        assertEquals(300 + 100 / ratio, pad.button("A").position_x.toDouble(), 1.0)
        // Size 75 on the bar is expected to turn the 60-unit button into 90.
        assertEquals(90.0, pad.button("A").width.toDouble(), 1.0)
        assertEquals(0.4f, pad.button("A").alpha)
        // The lock button is expected to set operation to 3.
        assertEquals(3, pad.button("A").operation)
        // B was never touched, so its position and full opacity must come back unchanged.
        assertEquals(600f, pad.button("B").position_x, 1f)
        assertEquals(1f, pad.button("B").alpha)
    }

    @Test
    fun hiddenButtonIsSavedHiddenAndResetRestoresTheDefaultLayout() {
        editor.findViewWithTag<View>("B").performClick()
        // With B selected, delete hides it rather than removing it from the layout.
        editor.findViewById<View>(R.id.delete).performClick()
        assertEquals(View.GONE, editor.findViewWithTag<View>("B").visibility)
        layout()
        val hidden = Gson().fromJson(editor.getButtonsViewParams(), HandlerDataModel::class.java)
        // A hidden button is stored with visible 2, read here from the editor's params without
        // saving.
        assertEquals(2, hidden.button("B").visible)

        editor.findViewById<View>(R.id.reset).performClick()
        val pad = saveAndRead()
        assertEquals(100f, pad.button("A").position_x, 1f)
        assertEquals(800f, pad.button("B").position_x, 1f)
        // Reset brings B back visible (1) at its default position.
        assertEquals(1, pad.button("B").visible)
        // The layout keeps the custom id 9, not the default layout's id 1.
        assertEquals(9, pad.id)
    }

    @Test
    fun keyboardLayoutAddsABasicKey() {
        // A keyboard layout (pad_type 2) holding only W replaces the layout from setUp.
        ComSPHelper.putCustomGamaPad(layoutJson(9, button("W", 300f), padType = 2))
        ComSPHelper.putBasicGamePad(Gson().toJson(listOf(button("Tab", 0f).apply { code = 9; value = 9; default_code = 9; default_value = 9 })))
        // A new dialog is needed because layouts are read when it is built.
        dialog = HandlerModifyButtonsDialog(editor.context)
        editor = dialog.modifyView!!
        layout()
        layout()
        editor.findViewById<View>(R.id.userDefine).performClick()
        // The keys lie in the picker that Add button opens, not over the pad.
        assertNotNull(editor.findViewById<View>(R.id.add_define_keycode_layout).findViewById(R.id.tv_keyboard_tab))
        // Tapping the Tab entry in the picker is expected to add that key to the pad.
        editor.findViewById<View>(R.id.tv_keyboard_tab).performClick()
        layout()
        assertNotNull(editor.findViewWithTag<View>("Tab"))
        // The added key keeps the code 9 taken from the basic pad list.
        assertEquals(9, saveAndRead().button("Tab").code)
    }
}
