/*
 * Exercises GameDetailActivity end to end. open() starts it from a plain host activity through
 * GameDetailActivity.start, then waits until the detail fragment shows a game name. Extension
 * properties reach the single GameDetailFragment, the toolbar binding and the activity-scoped
 * GameCommunityViewModel. RecyclerView lists are driven by laying them out at a fixed size,
 * finding a view by its text or content description, and clicking its nearest clickable ancestor.
 * play() pushes one session through the backend's queue and allocation calls so the account has
 * history on a game, and every test starts from AccountTestSupport.start() with a 60-second queue
 * step.
 */
package com.jz.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import app.binding.GameDetailToolbarBindingBase
import app.res2.StringResources
import app.res2.ViewIds
import com.app.main.ui.dialog.GameCommunityDialog
import com.app.main.ui.dialog.GameScreenshotDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jz.common.utils.ActivityManager
import com.jz.main.R
import com.jz.main.game.CloudGameCallbackManager
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.main.ui.activity.AccountTestSupport.backend
import com.jz.main.ui.activity.AccountTestSupport.waitFor
import com.jz.main.ui.dialog.GameTimeInsufficientDialog
import com.jz.main.ui.dialog.StartGameRemindDialog
import com.jz.main.ui.fragment.GameDetailFragment
import com.jz.main.ui.view.CommunityViews
import com.jz.main.utils.GameRemindManager
import com.jz.main.viewmodel.CommunityDialogMode
import com.jz.main.viewmodel.GameCommunityViewModel
import com.jz.platform.jz.login.ui.activity.PlatformJZLoginActivity
import com.lorranex.cloudgame.JZCloudGame
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A game's detail page as Home and Discover open it (GameDetailActivity.start), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameDetailActivityTest {
    companion object {
        /** The app (and its cloud-game SDK) reads the backend address when it starts, so the stand-in runs first. */
        @JvmStatic
        @BeforeClass
        fun backendFirst() {
            // Touching baseUrl starts the lazy backend, which also sets the app.baseUrl system
            // property before the first test builds its application.
            backend.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AccountTestSupport.start()
        // play() sets the step to 0 while it drives the queue to READY, then puts 60 000 back, so
        // other tests run with the slower step.
        backend.setQueueStepMillis(60_000)
        backend.setGameServerPort(1)
    }

    private fun open(id: String = "101", name: String = "Starfall Odyssey"): GameDetailActivity {
        // A bare Activity acts as the caller, so the intent built by GameDetailActivity.start can
        // be taken from its started-activity record and launched as the real page.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        GameDetailActivity.start(home, id, name)
        val page = Robolectric.buildActivity(GameDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The detail arrives asynchronously; an empty game name means the answer has not been
        // bound yet.
        waitFor("the detail") { page.detail.binding.tvGameName.text.isNotEmpty() }
        return page
    }

    /**
     * single() fails the test if the page holds no GameDetailFragment or more than one.
     */
    private val GameDetailActivity.detail get() = supportFragmentManager.fragments.filterIsInstance<GameDetailFragment>().single()
    private val GameDetailActivity.toolbar get() = (binding as GameDetailToolbarBindingBase).toolbarView
    /**
     * ViewModelProvider(this) returns the activity-scoped instance, so its gameState can be read
     * while the page updates it.
     */
    private val GameDetailActivity.community get() = androidx.lifecycle.ViewModelProvider(this)[GameCommunityViewModel::class.java]

    private fun RecyclerView.rows(): List<View> {
        // The list is measured 1080 px wide with up to 100 000 px of height and laid out at its
        // measured height, so every row that fits in that height becomes a child view.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** The clickable view that shows [text] (or is described by it) inside [root]. */
    private fun find(root: View, text: String): View? {
        // A match needs the exact full text or content description; the search is depth first, so
        // the first match in child order wins.
        if ((root is TextView && root.text.toString() == text) || root.contentDescription?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun RecyclerView.tap(text: String) {
        val view = rows().firstNotNullOfOrNull { find(it, text) } ?: throw AssertionError("no \"$text\" in the list")
        var clickable: View = view
        // Climbs from the matched view through its parents until one has a click listener, because
        // the text may sit inside the row or button that handles the tap.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        // Idling the main looper runs whatever the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGameOpensWithItsInfoPicturesAndSimilarGames() {
        val page = open()
        val b = page.detail.binding
        assertEquals("Northwind Studio", b.tvDeveloper.text.toString())
        // At least one picture from the detail reached the banner.
        assertTrue(b.gameDetailBanner.adapter.realImageCount > 0)
        assertEquals(View.VISIBLE, b.detailRelatedSection.visibility)
        // A similar game opens its own detail, the way the page itself was opened.
        b.rvSimilarGames.rows().first().performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("extra_game_id") != "101")
        // The screenshots open in the gallery.
        b.detailPicturesAll.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The gallery is a child dialog of the detail fragment, found by its tag detailGallery.
        assertTrue(page.detail.childFragmentManager.findFragmentByTag("detailGallery") is GameScreenshotDialog)
    }

    @Test
    fun likeIsKeptPerAccountShareOffersTheGameLinkAndBackCloses() {
        var page = open()
        // start() cleared any earlier session, so this click happens signed out.
        page.toolbar.likeButton.performClick()
        // Signed out: the like asks for a sign-in and nothing is kept.
        assertEquals(PlatformJZLoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertFalse(page.toolbar.likeButton.isSelected)
        AccountTestSupport.login()
        page.toolbar.likeButton.performClick()
        assertTrue(page.toolbar.likeButton.isSelected)
        // Reopening builds a new page, so the selected state now comes from what the account keeps
        // rather than from the old view.
        page = open()
        assertTrue(page.toolbar.likeButton.isSelected)
        // Another account has its own favourites.
        AccountTestSupport.login()
        // The same page reacts to the account change without being reopened; waitFor idles the
        // looper until the like shows unselected.
        waitFor("the other account's like state") { !page.toolbar.likeButton.isSelected }

        page.toolbar.shareButton.performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT; its text must end with the game page
        // link for id 101.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("pages/game.html?id=101"))
        page.toolbar.backButton.performClick()
        // The back button finishes the page itself.
        assertTrue(page.isFinishing)
    }

    /** One session of [game] through the stand-in's queue, as the SDK plays it; its end keeps a cloud save. */
    private fun play(game: Int) {
        fun call(path: String, json: String? = null): JsonObject {
            // Every call carries the signed-in token from UserSession in the Authorization header;
            // with no session, session!! throws.
            val request = Request.Builder().url(backend.baseUrl() + "api/v1/client/" + path).header("Authorization", UserSession.stateLock.session!!.token)
            if (json != null) request.post(json.toRequestBody("application/json".toMediaType()))
            // Only the data object of each JSON answer is returned.
            OkHttpClient().newCall(request.build()).execute().use { return Gson().fromJson(it.body!!.string(), JsonObject::class.java).getAsJsonObject("data") }
        }
        backend.setQueueStepMillis(0)
        call("server/queue", """{"game_id":$game}""")
        var state = call("server/queue/state")
        // Polls with no delay until the state is READY; the step of 0 set above lets the queue get
        // there quickly.
        while (state["state"].asString != "READY") state = call("server/queue/state")
        // The room_id and allocation_id from the READY state go into the allocation request,
        // together with the game id.
        val session = call("server/allocgp", """{"game_id":$game,"room_id":${state["room_id"].asString},"allocation_id":"${state["allocation_id"].asString}"}""")
        // endSession must return true for the token of the session just allocated.
        assertTrue(backend.endSession(session["token"].asString))
        backend.setQueueStepMillis(60_000)
    }

    /** The community dialog the page opened, once it shows [mode]. */
    private fun GameDetailActivity.dialog(mode: CommunityDialogMode): GameCommunityDialog {
        // Both the view model's dialog mode and the fragment under tag gameCommunityDialog must be
        // present, since either may update before the other.
        waitFor("the $mode dialog") { community.gameState.dialog?.mode == mode && detail.childFragmentManager.findFragmentByTag("gameCommunityDialog") is GameCommunityDialog }
        return detail.childFragmentManager.findFragmentByTag("gameCommunityDialog") as GameCommunityDialog
    }

    /** Taps the dialog's button [id] (its action or Close), then waits until the page has closed the dialog. */
    private fun GameDetailActivity.tapAndClose(dialog: GameCommunityDialog, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        waitFor("the dialog to close") { community.gameState.dialog == null && detail.childFragmentManager.findFragmentByTag("gameCommunityDialog") == null }
    }

    @Test
    fun reviewsListWriteOptionsVoteAndThread() {
        AccountTestSupport.login()
        // play(101) gives the account a finished session on this game before the page opens.
        play(101)
        var page = open()
        val panel = page.detail.binding.communityPanel
        var list = panel.list
        page.detail.binding.detailReviewEntry.performClick()
        // The panel is checked only after the reviews have loaded and the list has an adapter.
        waitFor("the reviews") { page.community.gameState.reviewsLoaded && list.adapter != null }
        assertTrue(panel.isShown)
        // The panel's header names the game and shows its icon.
        assertEquals("Starfall Odyssey", panel.nameText.text.toString())
        assertTrue(panel.iconView.drawable != null)
        list.tap(app.getString(StringResources.community_write_review))
        val editor = page.dialog(CommunityDialogMode.REVIEW)
        editor.inputField!!.setText("Smooth stream")
        // The counter reads 13 of 1000 because "Smooth stream" is 6 + 1 + 6 = 13 characters.
        assertEquals(app.getString(StringResources.community_counter, 13, 1000), editor.counterView!!.text.toString())
        page.tapAndClose(editor, ViewIds.community_submit)
        waitFor("my review in the list") { list.rows().any { find(it, "Smooth stream") != null } }
        // Its options offer edit and delete; each dialog closes on Close and the next one opens.
        list.tap(app.getString(StringResources.community_options))
        list.tap(app.getString(StringResources.community_edit_review))
        page.tapAndClose(page.dialog(CommunityDialogMode.REVIEW), ViewIds.community_back)
        list.tap(app.getString(StringResources.community_delete_review))
        page.tapAndClose(page.dialog(CommunityDialogMode.DELETE), ViewIds.community_back)
        // Back leaves the reviews for the overview, whose rating now counts the review.
        page.onBackPressedDispatcher.onBackPressed()
        waitFor("the overview") { !page.detail.binding.communityPanel.isShown }
        assertTrue(page.detail.binding.detailHeadlineRating.isShown)

        // Another player votes, reports and opens the thread.
        AccountTestSupport.login()
        page = open()
        list = page.detail.binding.communityPanel.list
        page.detail.binding.detailHeadlineRating.performClick()
        waitFor("the reviews") { page.community.gameState.reviews.isNotEmpty() && list.adapter != null }
        // Sorted by latest (the list starts with the popular order), then voted helpful.
        list.tap(app.getString(StringResources.community_latest))
        // The state must report order 0, with loading finished and reviews present, before the
        // vote is cast.
        waitFor("the latest order") { page.community.gameState.let { it.order == 0 && !it.reviewLoading && it.reviews.isNotEmpty() } }
        // The helpful button's text carries its count, ", 0" before the vote and ", 1" after it.
        list.tap(app.getString(StringResources.community_helpful) + ", 0")
        waitFor("the vote") { list.rows().any { find(it, app.getString(StringResources.community_helpful) + ", 1") != null } }
        list.tap(app.getString(StringResources.community_options))
        list.tap(app.getString(StringResources.community_report))
        waitFor("the report") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.community_report_sent) }
        // The thread shows the review; a reply sent appears in it.
        list.tap(CommunityViews.formatReplyCount(app, 0))
        val thread = page.dialog(CommunityDialogMode.THREAD)
        waitFor("the review in its thread") { thread.recyclerView!!.rows().any { find(it, "Smooth stream") != null } }
        thread.inputField!!.setText("Agreed")
        thread.requireView().findViewById<View>(ViewIds.community_submit).performClick()
        // The reply must show in the thread and the count must read 1 before the thread is closed.
        waitFor("the reply in the thread") { thread.recyclerView!!.rows().let { rows -> rows.any { find(it, "Agreed") != null } && rows.any { find(it, CommunityViews.formatReplyCount(app, 1)) != null } } }
        page.tapAndClose(thread, ViewIds.community_back)
    }

    @Test
    fun cloudSavesByMonthAndDayWithNoteAndRestore() {
        AccountTestSupport.login()
        play(101)
        // The pause puts more than a second between the two sessions, and each ended session
        // leaves a save.
        Thread.sleep(1100)
        play(101)
        val page = open()
        val list = page.detail.binding.communityPanel.list
        page.detail.binding.detailSaveEntry.performClick()
        waitFor("the saves") { page.community.gameState.savesLoaded && list.adapter != null }
        // Destructuring takes the first two saves in the order the state lists them; fewer than
        // two would throw.
        val (newest, older) = page.community.gameState.saves
        // The latest month and day open with the list; a day folds and opens on a tap.
        val saveRows = { list.rows().count { find(it, app.getString(StringResources.community_edit_note)) != null } }
        // The day header is the newest save's creation date formatted with the MMMEd skeleton.
        val day = CommunityViews.formatDate(app, newest.created_at, "MMMEd")
        // The open day shows both saves, a tap on its header folds them to 0, and a second tap
        // shows 2 again.
        assertEquals(2, saveRows())
        list.tap(day)
        assertEquals(0, saveRows())
        list.tap(day)
        assertEquals(2, saveRows())
        list.tap(app.getString(StringResources.community_edit_note))
        page.tapAndClose(page.dialog(CommunityDialogMode.NOTE), ViewIds.community_submit)
        // The save in use offers no restore; the older one does.
        list.tap(app.getString(StringResources.community_use_save))
        val restore = page.dialog(CommunityDialogMode.RESTORE)
        // The restore dialog must target the older save's id.
        assertEquals(older.id, page.community.gameState.dialog!!.target)
        page.tapAndClose(restore, ViewIds.community_submit)
        // After the restore is confirmed, the state marks the older save as the one in use.
        assertEquals(older.id, page.community.gameState.currentSave)
    }

    @Test
    fun startGameSignsInThenJoinsTheQueue() {
        val page = open("103", "Neon Drift")
        val button = page.detail.binding.btnStartGame
        button.performClick()
        // The first start click is made signed out, so it opens the login screen instead of the
        // queue.
        assertEquals(PlatformJZLoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        AccountTestSupport.login()
        // Back from the sign-in, the page has signed the cloud-game SDK in as the player.
        waitFor("the SDK sign-in") { JZCloudGameSessionManager.userId == UserSession.stateLock.session!!.userId }
        // The play-time check finds the guest's free minutes; the queue starts and the button shows it.
        button.performClick()
        // The SDK must be queueing and the button must show the queuing text.
        waitFor("the queue") { JZCloudGame.getInstance().getIsQueueing() && button.text == app.getString(R.string.queuing) }
        assertEquals("103", JZCloudGame.getInstance().getCurrentGameId())
        // The button stays disabled while the queue runs, so a second start cannot be sent.
        assertFalse(button.isEnabled)
        // Cancelling here means later tests do not start with the SDK still queueing.
        JZCloudGame.getInstance().cancelQueue()
    }

    @Test
    fun enterGameSignalledWithNoScreenInFrontDoesNotCrash() {
        // No screen is tracked as in front, as when the app has gone to the background.
        ActivityManager.cleanup()
        // The queue callback is fired directly, with no game or screen involved.
        CloudGameCallbackManager.queueCallback.enterGame()
        shadowOf(Looper.getMainLooper()).idle()
        // Handling enterGame must leave queueActive set to false; the !! also requires a value to
        // have been set.
        assertFalse(CloudGameCallbackManager.queueActive.value!!)
    }

    @Test
    fun aGameWithARemindAsksFirstUnlessToldNotTo() {
        AccountTestSupport.login()
        val page = open("102", "Iron Harbor")
        val button = page.detail.binding.btnStartGame
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var remind = page.supportFragmentManager.findFragmentByTag("StartGameRemindDialog") as StartGameRemindDialog
        // The reminder text comes from the backend's data for game 102.
        assertEquals("Iron Harbor saves only at harbor checkpoints.", remind.requireView().findViewById<TextView>(R.id.dialog_desc).text.toString())
        // Closed without confirming: no queue.
        remind.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(JZCloudGame.getInstance().getIsQueueing())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        remind = page.supportFragmentManager.findFragmentByTag("StartGameRemindDialog") as StartGameRemindDialog
        // alert_choose_back is clicked before confirming; the assertion after the queue starts
        // shows this stores the dismissal for game 102.
        remind.requireView().findViewById<View>(R.id.alert_choose_back).performClick()
        remind.requireView().findViewById<View>(R.id.dialog_confirm).performClick()
        waitFor("the queue") { JZCloudGame.getInstance().getIsQueueing() }
        assertTrue(GameRemindManager.isRemindDismissed("102"))
        JZCloudGame.getInstance().cancelQueue()
        // Waiting for the cancel to take effect means the second queue seen below comes from the
        // next click.
        waitFor("the cancel") { !JZCloudGame.getInstance().getIsQueueing() }
        // "Don't remind me" holds: the next start queues straight away.
        button.performClick()
        waitFor("the second queue") { JZCloudGame.getInstance().getIsQueueing() }
        // With the reminder dismissed, no dialog is added under its tag.
        assertTrue(page.supportFragmentManager.findFragmentByTag("StartGameRemindDialog") == null)
        JZCloudGame.getInstance().cancelQueue()
    }

    @Test
    fun withNoPlayTimeLeftTheStartOffersTheMembershipStore() {
        AccountTestSupport.login()
        // Uses up the new guest's play time on the server before the page opens.
        backend.spendPlayTime(UserSession.stateLock.session!!.token)
        val page = open("103", "Neon Drift")
        page.detail.binding.btnStartGame.performClick()
        // The dialog appears only after the play-time answer arrives, so the test waits for its
        // tag.
        waitFor("the time dialog") { page.supportFragmentManager.findFragmentByTag("GameTimeInsufficientDialog") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("GameTimeInsufficientDialog") as GameTimeInsufficientDialog
        assertNotNull("the close button shows", dialog.requireView().findViewById<android.widget.ImageButton>(R.id.btn_close).drawable)
        dialog.requireView().findViewById<View>(R.id.btn_go_to_vip).performClick()
        // The go-to-VIP button opens MemberActivity, and no queue is started.
        assertEquals(MemberActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertFalse(JZCloudGame.getInstance().getIsQueueing())
    }
}
