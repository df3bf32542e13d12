/*
 * Exercises ProfileEditDialog for a signed-in account, both hosted in a bare AppCompatActivity and
 * opened from MineFragment. Views inside the dialog are found by type or content description, not
 * by id. find() walks the decor view depth-first, and save() types a nickname and presses the
 * positive button. Saves go through the server, so results are read from UserSession only after
 * waiting. The photo test runs with native graphics so a PNG can be encoded and its pixels read
 * back.
 */
package com.jz.main.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import app.account.UserSession
import app.res2.ProfileAssets
import app.res2.StringResources
import com.google.android.material.textfield.TextInputLayout
import com.jz.main.ui.activity.AccountTestSupport
import com.jz.main.ui.fragment.MineFragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The profile editor against the backend stand-in: nickname rules, the save, the server's refusal, the avatar Mine shows. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditDialogTest {
    /**
     * The getter reads the application on every access, so it always matches the current test's
     * environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AccountTestSupport.start()

    @After
    fun end() = AccountTestSupport.end()

    private fun open(): ProfileEditDialog {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return ProfileEditDialog().also {
            it.show(host.supportFragmentManager, "edit-profile")
            // Running pending transactions shows the dialog synchronously, so requireDialog()
            // works as soon as this returns.
            host.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * The root is checked before its children, and children are searched in index order. The first
     * match wins, and null means no view of the type exists.
     */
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
        // Returns the layout, not the EditText, because validation errors are read from
        // TextInputLayout.error.
        return find(window.window!!.decorView, TextInputLayout::class.java)!!
    }

    @Test
    fun nicknameRulesAndTheSaveReachTheServerAndTheSession() {
        AccountTestSupport.login()
        val dialog = open()
        // A nickname of only spaces counts as empty and is refused with the required message.
        assertEquals(app.getString(StringResources.profile_nickname_required), save(dialog, "   ").error)
        // 33 characters exceeds the allowed length and is refused with the too-long message.
        assertEquals(app.getString(StringResources.profile_nickname_too_long), save(dialog, "x".repeat(33)).error)
        // Surrounding spaces are trimmed, so " Mine Tester " is saved as "Mine Tester".
        save(dialog, " Mine Tester ")
        AccountTestSupport.waitFor("the saved nickname") { UserSession.getCurrentUserInfo()?.nickname == "Mine Tester" }
        // On success the editor dismisses itself, after which the fragment is no longer added.
        AccountTestSupport.waitFor("the editor to close") { !dialog.isAdded }
    }

    @Test
    fun aPresetAvatarIsSavedWithTheUnchangedNickname() {
        AccountTestSupport.login()
        val before = UserSession.getCurrentUserInfo()!!
        val dialog = open()
        val window = dialog.requireDialog() as AlertDialog
        val tiles = ArrayList<View>()
        // Avatar tiles are matched by the content description built from the numbered label, here
        // preset 1.
        window.window!!.decorView.findViewsWithText(tiles, app.getString(StringResources.profile_avatar_label, 1), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        tiles.first().performClick()
        window.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AccountTestSupport.waitFor("the saved avatar") { UserSession.getCurrentUserInfo()?.avatarId == 1 }
        // Saving only an avatar keeps the nickname the account already had.
        assertEquals(before.nickname, UserSession.getCurrentUserInfo()!!.nickname)
    }

    @Test
    fun aTakenNicknameIsRefusedOnTheField() {
        AccountTestSupport.login()
        save(open(), "Taken Name")
        // The first account must own the nickname before the second one tries it.
        AccountTestSupport.waitFor("the first nickname") { UserSession.getCurrentUserInfo()?.nickname == "Taken Name" }
        UserSession.clearUserData()
        AccountTestSupport.login()
        // The name differs only in case and is still refused, so the server treats nicknames as
        // taken regardless of case.
        val field = save(open(), "taken name")
        AccountTestSupport.waitFor("the server's answer") { field.error != null }
        assertEquals(app.getString(StringResources.profile_nickname_duplicate), field.error)
        // The refused name never reaches the session.
        assertNotEquals("taken name", UserSession.getCurrentUserInfo()!!.nickname)
    }

    /** Mine -> the avatar -> the editor, as the user opens it from the Mine tab. */
    private fun edit(mine: MineFragment): ProfileEditDialog {
        // Tapping the avatar frame on Mine shows the editor in the fragment's child manager under
        // the "edit-profile" tag.
        mine.binding.frameContainer.performClick()
        mine.childFragmentManager.executePendingTransactions()
        return mine.childFragmentManager.findFragmentByTag("edit-profile") as ProfileEditDialog
    }

    /**
     * Presets are numbered from 1, so preset n is index n - 1 in the typed array. The array is
     * recycled even if loading the drawable throws.
     */
    private fun preset(number: Int) = app.resources.obtainTypedArray(ProfileAssets.profile_avatar_assets).let {
        try { AppCompatResources.getDrawable(app, it.getResourceId(number - 1, 0))!!.constantState } finally { it.recycle() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChosenPhotoBecomesMinesAvatarAndAPresetChosenAfterItShowsAgain() {
        AccountTestSupport.login()
        val (main, mine) = AccountTestSupport.mineTab()
        val avatar = mine.binding.settingsIcon
        fun choosePreset(number: Int) {
            val window = edit(mine).requireDialog() as AlertDialog
            val tiles = ArrayList<View>()
            window.window!!.decorView.findViewsWithText(tiles, app.getString(StringResources.profile_avatar_label, number), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            tiles.first().performClick()
            window.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The identity check relies on drawables loaded from the same resource sharing one
            // constant state.
            AccountTestSupport.waitFor("preset $number on Mine") { avatar.drawable?.constantState === preset(number) }
        }
        choosePreset(3)

        // "Choose a photo" (GET_CONTENT image/*) picks a green picture; the preview shows it and the save uploads it.
        val green = Color.rgb(30, 160, 60)
        // Encodes a 64x64 PNG filled with the green, whose green channel is 160.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(green) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val photo = Uri.parse("content://photos/green.png")
        // The content resolver serves these bytes for the URI when the dialog opens it.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png))
        val dialog = edit(mine)
        dialog.photosButton.performClick()
        // The photos button starts an activity for a result. That request is answered with
        // RESULT_OK and the photo's URI.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        AccountTestSupport.waitFor("the preview") { dialog.avatarPreview.drawable is BitmapDrawable }
        (dialog.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Mine shows the picture loaded from the server's address for it, no longer the preset.
        AccountTestSupport.runUntil("the photo on Mine") {
            (avatar.drawable as? BitmapDrawable)?.bitmap?.let { Color.green(it.getPixel(it.width / 2, it.height / 2)) in 150..170 } == true
        }
        // A photo avatar clears the preset id on the session.
        assertNull(UserSession.getCurrentUserInfo()!!.avatarId)

        // Picking a preset after the photo must replace the photo on Mine again.
        choosePreset(5)
    }
}
