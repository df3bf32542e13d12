/*
 * Drives the app from settings to account deletion under Robolectric: with a user logged in,
 * clicking the delete-account card must start DeleteAccountActivity. That activity's binding type
 * and its first-step fragment are then checked, along with the user's name.
 * AccountTestSupport.start runs before the test and clearUserData runs after it.
 */
package app.binding

import android.widget.TextView
import app.account.UserSession
import app.res2.ViewIds
import com.jz.main.databinding.ActivityDeleteAccountBinding
import com.jz.main.ui.activity.AccountTestSupport
import com.jz.main.ui.activity.DeleteAccountActivity
import com.jz.main.ui.activity.SettingsActivity
import com.jz.main.ui.fragment.DeleteAccountStep1Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screens whose bindings come from DataBindingUtil through the app's mappers. */
@RunWith(RobolectricTestRunner::class)
class MapperScreensTest {
    @Before
    fun start() = AccountTestSupport.start()

    @After
    fun end() = UserSession.clearUserData()

    @Test
    fun settingsOpensDeleteAccountWithItsFirstStep() {
        AccountTestSupport.login()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(ViewIds.delete_account_card).performClick()
        // Robolectric records started activities instead of launching them, so the test reads the
        // intent back and builds the next activity from it by hand.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().get()
        assertTrue(page.binding is ActivityDeleteAccountBinding)
        val step = page.supportFragmentManager.findFragmentById(ViewIds.content_frame)
        assertTrue(step is DeleteAccountStep1Fragment)
        // The expected text is the nickname, or the username when the nickname is null, matching
        // what the step fragment must display.
        val name = UserSession.currentUserInfo!!.let { it.nickname ?: it.username }
        assertEquals(name, step!!.requireView().findViewById<TextView>(ViewIds.tv_user_nickname).text.toString())
    }
}
