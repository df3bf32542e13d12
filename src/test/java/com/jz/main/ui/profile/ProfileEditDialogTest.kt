package com.jz.main.ui.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.account.UserSession
import app.res2.StringResources
import com.google.android.material.textfield.TextInputLayout
import com.jz.main.ui.activity.AccountTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile editor against the backend stand-in: nickname rules, the save, the server's refusal. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AccountTestSupport.start()

    @After
    fun end() = UserSession.clearUserData()

    private fun open(): ProfileEditDialog {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return ProfileEditDialog().also {
            it.show(host.supportFragmentManager, "edit-profile")
            host.supportFragmentManager.executePendingTransactions()
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Types the nickname and taps save; returns the nickname field. */
    private fun save(dialog: ProfileEditDialog, nickname: String): TextInputLayout {
        val window = dialog.requireDialog() as AlertDialog
        find(window.window!!.decorView, EditText::class.java)!!.setText(nickname)
        window.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return find(window.window!!.decorView, TextInputLayout::class.java)!!
    }

    @Test
    fun nicknameRulesAndTheSaveReachTheServerAndTheSession() {
        AccountTestSupport.login()
        val dialog = open()
        assertEquals(app.getString(StringResources.profile_nickname_required), save(dialog, "   ").error)
        assertEquals(app.getString(StringResources.profile_nickname_too_long), save(dialog, "x".repeat(33)).error)
        save(dialog, " Mine Tester ")
        AccountTestSupport.waitFor("the saved nickname") { UserSession.getCurrentUserInfo()?.nickname == "Mine Tester" }
        AccountTestSupport.waitFor("the editor to close") { !dialog.isAdded }
    }

    @Test
    fun aPresetAvatarIsSavedWithTheUnchangedNickname() {
        AccountTestSupport.login()
        val before = UserSession.getCurrentUserInfo()!!
        val dialog = open()
        val window = dialog.requireDialog() as AlertDialog
        val tiles = ArrayList<View>()
        window.window!!.decorView.findViewsWithText(tiles, app.getString(StringResources.profile_avatar_label, 1), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        tiles.first().performClick()
        window.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AccountTestSupport.waitFor("the saved avatar") { UserSession.getCurrentUserInfo()?.avatarId == 1 }
        assertEquals(before.nickname, UserSession.getCurrentUserInfo()!!.nickname)
    }

    @Test
    fun aTakenNicknameIsRefusedOnTheField() {
        AccountTestSupport.login()
        save(open(), "Taken Name")
        AccountTestSupport.waitFor("the first nickname") { UserSession.getCurrentUserInfo()?.nickname == "Taken Name" }
        UserSession.clearUserData()
        AccountTestSupport.login()
        val field = save(open(), "taken name")
        AccountTestSupport.waitFor("the server's answer") { field.error != null }
        assertEquals(app.getString(StringResources.profile_nickname_duplicate), field.error)
        assertNotEquals("taken name", UserSession.getCurrentUserInfo()!!.nickname)
    }
}
