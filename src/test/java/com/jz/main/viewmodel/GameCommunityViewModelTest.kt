/*
 * Exercises GameCommunityViewModel's reviews, replies, votes, reports and cloud saves with
 * signed-in accounts. Before each test, the backend's queue step delay is set to 0 and its game
 * server port to 1. play() takes the account through the queue, state polling, allocgp and
 * endSession, so it has a finished session and a cloud save. call() sends raw API requests with
 * the session token and returns the response's "data" object. await() waits until the model is not
 * busy and the condition holds on gameState.
 */
package com.jz.main.viewmodel

import app.account.UserSession
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jz.main.R
import com.jz.main.game.GameState
import com.jz.main.ui.activity.AccountTestSupport
import com.jz.main.ui.fragment.GameDetailControllerOpenThread
import com.jz.main.ui.fragment.GameDetailControllerVoteReview
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Reviews, replies, votes, reports and cloud saves through the community view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameCommunityViewModelTest {
    /**
     * Every request and model in this class uses game 101.
     */
    private val game = 101

    @Before
    fun start() {
        AccountTestSupport.start()
        AccountTestSupport.backend.setQueueStepMillis(0)
        AccountTestSupport.backend.setGameServerPort(1)
    }

    private fun call(path: String, json: String? = null): JsonObject {
        val request = Request.Builder().url(AccountTestSupport.backend.baseUrl() + "api/v1/client/" + path)
            .header("Authorization", UserSession.stateLock.session!!.token)
        // A request with a body is a POST. Without one it stays a GET.
        if (json != null) request.post(json.toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(request.build()).execute().use {
            // Only the "data" object is returned, and a response without a body fails at body!!.
            return Gson().fromJson(it.body!!.string(), JsonObject::class.java).getAsJsonObject("data")
        }
    }

    /** One session of the game through the stand-in's queue; its end keeps a cloud save. */
    private fun play() {
        call("server/queue", """{"game_id":$game}""")
        var state = call("server/queue/state")
        while (state["state"].asString != "READY") state = call("server/queue/state")
        // room_id and allocation_id come from the READY queue state and are echoed back to claim
        // the session.
        val session = call("server/allocgp", """{"game_id":$game,"room_id":${state["room_id"].asString},"allocation_id":"${state["allocation_id"].asString}"}""")
        // endSession must return true for the play to count.
        assertTrue(AccountTestSupport.backend.endSession(session["token"].asString))
    }

    private fun model() = GameCommunityViewModel(RuntimeEnvironment.getApplication()).also { vm ->
        vm.updateState { CommunityUiState(gameId = game) }
    }

    private fun GameCommunityViewModel.await(what: String, done: (CommunityUiState) -> Boolean) =
        AccountTestSupport.waitFor(what) { !gameState.busy && done(gameState) }

    @Test
    fun reviewWriteVoteReplyAndReport() {
        AccountTestSupport.login()
        play()
        val vm = model()
        vm.select(DetailSection.REVIEWS)
        vm.await("reviews") { it.reviewsLoaded }
        // Only a player who has played the game may review it, which play() ensured.
        assertTrue(vm.gameState.canReview)
        vm.openReviewEditor()
        assertEquals(CommunityDialogMode.REVIEW, vm.gameState.dialog?.mode)
        // The text is sent trimmed, as "Smooth stream".
        vm.reviewText = "  Smooth stream  "
        vm.publishReview()
        vm.await("my review") { it.myReview?.content == "Smooth stream" }
        // A successful publish closes the editor.
        assertNull(vm.gameState.dialog)
        val review = vm.gameState.reviews.single()

        // Another player: the state is rebuilt for the new account and the review is read again.
        AccountTestSupport.login()
        // The second login rebuilds the state for the new account. That player has no review of
        // their own but sees the first player's.
        vm.await("reviews of the second player") { it.reviewsLoaded && it.myReview == null && it.reviews.isNotEmpty() }
        GameDetailControllerVoteReview(vm)(review, true)
        // A helpful vote sets is_like to 1 and raises like_num to 1.
        vm.await("vote") { it.reviews.single().is_like == 1 }
        assertEquals(1, vm.gameState.reviews.single().like_num)
        // A dislike moves the vote: the helpful count drops back and the other one counts it.
        GameDetailControllerVoteReview(vm)(review, false)
        vm.await("the moved vote") { it.reviews.single().is_like == 2 }
        // Switching to a dislike sets is_like to 2 and moves the count: like_num goes from 1 to 0
        // and dislike_num to 1.
        assertEquals(0 to 1, vm.gameState.reviews.single().let { it.like_num to it.dislike_num })

        GameDetailControllerOpenThread(vm)(vm.gameState.reviews.single())
        assertEquals(CommunityDialogMode.THREAD, vm.gameState.dialog?.mode)
        vm.await("thread") { !it.replyLoading && it.replyError == null }
        vm.replyText = "Agreed"
        vm.sendReply()
        vm.await("reply") { it.replies.any { reply -> reply.content == "Agreed" } }
        // Sending a reply clears the draft.
        assertEquals("", vm.replyText)

        vm.report(review)
        // The always-true condition only waits for the report to finish.
        vm.await("report") { true }
        assertEquals(R.string.community_report_sent, vm.messages.value?.message)
        assertNull(vm.gameState.operationError)
        vm.report(review)
        vm.await("second report") { it.operationError != null }
        // Reporting the same review twice is refused, and the server's message appears as
        // operationError.
        assertEquals("You have already reported this post", vm.gameState.operationError)
    }

    @Test
    fun reviewNeedsASignedInPlayerWhoPlayed() {
        val vm = model()
        // Signed out, the editor does not open and the message asks for login.
        vm.openReviewEditor()
        assertTrue(vm.messages.value!!.login)
        AccountTestSupport.login()
        vm.select(DetailSection.REVIEWS)
        vm.await("reviews") { it.reviewsLoaded }
        // Signed in but without a played session, the editor stays closed and the message asks the
        // player to play first.
        vm.openReviewEditor()
        assertEquals(R.string.community_play_first, vm.messages.value?.message)
        assertNull(vm.gameState.dialog)
    }

    @Test
    fun savesListNoteAndRestore() {
        AccountTestSupport.login()
        play()
        // The pause keeps the two sessions' saves more than a second apart, so their order in the
        // list is defined.
        Thread.sleep(1100)
        play()
        val vm = model()
        vm.select(DetailSection.SAVES)
        vm.await("saves") { it.savesLoaded }
        // The saves list newest first. The newest save is the current one.
        val (newest, older) = vm.gameState.saves
        assertEquals(newest.id, vm.gameState.currentSave)

        vm.openDialog(CommunityDialogMode.NOTE, older.id)
        vm.noteText = "123456789"
        // "123456789" is not accepted, so the note dialog stays open.
        vm.saveNote()
        assertEquals(CommunityDialogMode.NOTE, vm.gameState.dialog?.mode)
        vm.noteText = "boss"
        vm.saveNote()
        vm.await("note") { it.saves.any { save -> save.id == older.id && save.remark == "boss" } }

        // Restoring the save that is already current opens no dialog.
        vm.openDialog(CommunityDialogMode.RESTORE, newest.id)
        assertNull(vm.gameState.dialog)
        // No restore while a game runs (the restore guard also holds the cooldown after one).
        GameState.activeState.value = true
        vm.openDialog(CommunityDialogMode.RESTORE, older.id)
        assertTrue(vm.gameState.restoreBlocked)
        assertNull(vm.gameState.dialog)
        GameState.activeState.value = false
        vm.openDialog(CommunityDialogMode.RESTORE, older.id)
        vm.restoreSave()
        vm.await("restore") { it.currentSave == older.id }
        assertFalse(vm.gameState.restoreBlocked)
        // The server's tagged profile now points at the restored older save.
        assertEquals(older.id, call("profiles/$game/tag")["tag_profile"].asJsonObject["id"].asInt)
    }
}
