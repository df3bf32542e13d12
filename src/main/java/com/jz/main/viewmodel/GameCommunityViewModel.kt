package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.eldarex.main.data.repository.GameReviewSummaries
import com.jz.common.base.model.ResponseResult
import com.jz.main.game.ArchiveRestoreGuard
import com.jz.main.R
import com.jz.main.data.model.PlayerReply
import com.jz.main.data.model.PlayerReview
import com.jz.main.data.model.ReviewStatistics
import com.jz.main.data.model.records
import com.jz.main.data.repository.GameCommunityRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.jz.common.R as CommonR

/**
 * The generation is raised on every reset. Loads, mutations and dialogs capture it, and any result
 * or dialog carrying an older value is ignored.
 */
class GameCommunityViewModel(context: Context) : ViewModel() {
    private var generation = 0L

    internal var reviewsJob: Job? = null
    private var savesJob: Job? = null
    internal var repliesJob: Job? = null
    private var mutateJob: Job? = null
    private var sectionJob: Job? = null

    private var selectedReviewId = 0
    /**
     * Per-list request counters. A reload raises them, so a response that was already in flight
     * when its job was cancelled is still dropped.
     */
    private var reviewsRequest = 0L
    private var savesRequest = 0L
    private var repliesRequest = 0L
    private var pendingRestoreId: Int? = null
    internal var pendingReply: PendingReply? = null

    private val repository = GameCommunityRepository(context)
    private val session: () -> AccountSession? = { UserSession.stateLock.session }
    private val restoreBlocked: (AccountSession?) -> Boolean = ArchiveRestoreGuard::isGuarded
    private val appContext = context.applicationContext
    internal val stateHolder = MutableLiveData(CommunityUiState())
    val uiState: LiveData<CommunityUiState> = stateHolder
    val messages = MutableLiveData<CommunityEvent?>()
    private var gameInfo = UserSession.stateLock.session

    var reviewText = ""
    var reviewRating = 1
    var replyText = ""
    var noteText = ""

    private val gameListener = Observer<Any?> { syncGame() }

    /**
     * The holder is created with a default state, so the value is never null here.
     */
    val gameState: CommunityUiState
        get() = stateHolder.value!!

    init {
        UserSession.userInfoState.observeForever(gameListener)
    }

    /**
     * A result is applied only if no reset happened, the game is unchanged and the same account
     * (or the same absence of one) is still signed in.
     */
    private fun isCurrentRequest(requestGeneration: Long, requestGameId: Int, requestSession: AccountSession?): Boolean =
        requestGeneration == generation && requestGameId == gameState.gameId && requestSession == session()

    private fun errorMessage(error: ResponseResult.Error): String {
        val message = error.exception.message ?: ""
        if (message.isBlank()) {
            return appContext.getString(CommonR.string.status_network_error)
        }
        return message
    }

    private fun applyReplySent(reviewId: Int, threadReviewId: Int, replies: List<PlayerReply>, requestSession: AccountSession?) {
        // The pending reply is consumed once the sent-to review and thread match, even when no
        // matching reply is found on this page.
        val pending = pendingReply?.takeIf { it.thread == reviewId && it.child == threadReviewId } ?: return
        pendingReply = null
        for (reply in flattenReplies(replies)) {
            if (reply.status != 1) continue
            // A reply counts as the one just sent only if it was absent before sending, is visible
            // (status 1), is by this user, has the same trimmed text and has the same reply
            // target.
            if (reply.reply_id.toString() in pending.knownIds || requestSession == null || reply.user_id != requestSession.userId) continue
            if ((reply.content ?: "").trim() != pending.content) continue
            if (reply.reply_user_id != (pending.target?.user_id ?: 0L)) continue
            // The input is cleared only if the user has not since edited the text or changed the
            // target. Inside a thread the target is kept for the next reply.
            if (replyText.trim() == pending.content && (gameState.replyTo?.reply_id ?: 0) == (pending.target?.reply_id ?: 0)) {
                replyText = ""
                updateState {
                    it.copy(
                        replyTo = if (it.childThread > 0) it.replyTo else null,
                        operationError = null
                    )
                }
                messages.value = CommunityEvent(R.string.community_reply_sent)
            }
            return
        }
    }

    private fun mutate(
        @StringRes successMessage: Int,
        refreshReviews: Boolean = false,
        closeDialog: Boolean = false,
        onAccepted: (() -> Unit)? = null,
        work: suspend (AccountSession) -> ResponseResult<*>,
        onSuccess: () -> Unit
    ) {
        // If the account changed since the last sync, reset everything and drop this action rather
        // than sending it under the new account.
        if (gameInfo != session()) {
            syncGame()
            return
        }
        // Only one mutation runs at a time. The loading flag is the lock and is cleared on every
        // non-stale outcome.
        if (gameState.busy || gameState.gameId <= 0) return
        val requestSession = requireSession() ?: return
        val requestGeneration = generation
        val requestGameId = gameState.gameId
        updateState { it.copy(busy = true, operationError = null) }
        mutateJob = viewModelScope.launch {
            val result = work(requestSession)
            if (!isCurrentRequest(requestGeneration, requestGameId, requestSession)) return@launch
            // On failure the dialog stays open and the error is shown in it.
            if (result is ResponseResult.Error) {
                updateState { it.copy(busy = false, operationError = errorMessage(result)) }
                return@launch
            }
            updateState { it.copy(busy = false, dialog = if (closeDialog) null else it.dialog) }
            // onAccepted runs before the reload below, so sendReply's pending reply is already set
            // when the refreshed replies arrive.
            onAccepted?.invoke()
            messages.value = CommunityEvent(successMessage, reviewChanged = refreshReviews)
            if (refreshReviews) reloadReviews()
            onSuccess()
        }
    }

    fun requireSession(): AccountSession? {
        val current = session()
        if (current == null) {
            messages.value = CommunityEvent(login = true)
        }
        return current
    }

    fun restoreSave() {
        val dialog = gameState.dialog ?: return
        refreshAuthState()
        // refreshAuthState may reset the state and raise the generation, so the dialog is checked
        // only after it runs.
        if (dialog.epoch != generation || dialog.mode != CommunityDialogMode.RESTORE) return
        if (gameState.restoreBlocked || gameState.saveLoading || gameState.busy) return
        if (gameState.currentSave == dialog.target) return
        if (gameState.saves.none { it.id == dialog.target }) return
        val requestGameId = gameState.gameId
        pendingRestoreId = null
        updateState { it.copy(restoredSave = 0) }
        mutate(
            R.string.community_save_selected,
            closeDialog = true,
            work = { account -> repository.restore(requestGameId, dialog.target, account) },
            onSuccess = { updateState { it.copy(currentSave = dialog.target, restoredSave = dialog.target) } }
        )
    }

    fun saveNote() {
        val dialog = gameState.dialog ?: return
        if (dialog.epoch != generation || dialog.mode != CommunityDialogMode.NOTE) return
        if (gameState.saves.none { it.id == dialog.target }) return
        val note = noteText.trim()
        // Notes are at most 8 characters after trimming. An empty note is accepted.
        if (note.length > 8) return
        mutate(
            R.string.community_note_saved,
            closeDialog = true,
            work = { account -> repository.note(dialog.target, note, account) },
            onSuccess = { reloadSaves() }
        )
    }

    fun select(section: DetailSection) {
        updateState { it.copy(section = section) }
        sectionJob?.cancel()
        // Ordinal 1 shows the reviews, ordinal 2 the cloud saves.
        when (section.ordinal) {
            1 -> if (!gameState.reviewsLoaded && !gameState.reviewLoading) loadReviews(false)
            2 -> {
                if (session() != null && !gameState.savesLoaded && !gameState.saveLoading) loadSaves()
                // Launched so that choosing another section cancels this check before it runs.
                sectionJob = viewModelScope.launch { refreshAuthState() }
            }
        }
    }

    fun sendReply() {
        val review = gameState.thread ?: return
        val dialog = gameState.dialog ?: return
        if (
            dialog.epoch != generation ||
            review.status != 1 ||
            gameState.replyLoading ||
            gameState.replyError != null ||
            gameState.childThread > 0 && gameState.replyTo == null
        ) return
        val content = replyText.trim()
        if (content.isEmpty() || content.length > 1000) return
        val state = gameState
        val targetId = state.replyTo?.reply_id ?: 0
        // Snapshot of the reply ids already shown, so the reload after sending can tell the new
        // reply apart.
        val pending = PendingReply(
            review.id, state.childThread, state.replyTo,
            content, flattenReplies(state.replies).map { it.reply_id.toString() }.toSet()
        )
        mutate(
            R.string.community_reply_sent,
            refreshReviews = true,
            onAccepted = { pendingReply = pending },
            work = { account -> repository.reply(review.id, targetId, content, account) },
            onSuccess = { reloadReplies() }
        )
    }

    fun openDialog(mode: CommunityDialogMode, targetId: Int) {
        // Every dialog except THREAD requires a signed-in account.
        if (gameState.busy || mode != CommunityDialogMode.THREAD && requireSession() == null) return
        if (mode == CommunityDialogMode.NOTE) {
            val save = gameState.saves.firstOrNull { it.id == targetId } ?: return
            noteText = save.remark ?: ""
        }
        if (mode == CommunityDialogMode.RESTORE) {
            refreshAuthState()
            if (gameState.restoreBlocked || gameState.saveLoading || targetId == gameState.currentSave) return
            if (gameState.saves.none { it.id == targetId }) return
        }
        if (mode == CommunityDialogMode.DELETE) {
            val myReview = gameState.myReview
            if (myReview == null || targetId != myReview.id) return
        }
        // The dialog carries the current generation, so the confirm actions reject it after a
        // reset.
        updateState { it.copy(dialog = CommunityDialogState(mode, targetId, generation), operationError = null) }
    }

    /**
     * On an account change, all work is dropped and the state is rebuilt, keeping only the game
     * and section. select() then reloads that section, because its loaded flags are now false.
     */
    fun syncGame() {
        val game = session()
        if (gameInfo == game) return
        gameInfo = game
        val current = gameState
        cancelAllJobs()
        reviewText = ""
        replyText = ""
        noteText = ""
        selectedReviewId = 0
        // Cleared so the previous account's pending event is not delivered again.
        messages.value = null
        stateHolder.value = CommunityUiState(gameId = current.gameId, section = current.section)
        select(current.section)
    }

    fun updateState(transform: (CommunityUiState) -> CommunityUiState) {
        // LiveData.setValue must run on the main thread, so all state changes go through here.
        stateHolder.value = transform(gameState)
    }

    fun voteReview(review: PlayerReview, liked: Boolean) {
        val current = gameState.reviews.firstOrNull { it.id == review.id }
            ?: gameState.myReview?.takeIf { it.id == review.id }
            ?: gameState.thread?.takeIf { it.id == review.id }
            ?: review
        // Repeating the current vote clears it. For example, liking a review already at voteState
        // 1 gives 0 and action 2. Disliking one at 2 gives 0 and action 4.
        val voteState = if (liked) {
            if (current.is_like != 1) 1 else 0
        } else {
            if (current.is_like != 2) 2 else 0
        }
        // 1 = like, 2 = remove like, 3 = dislike, 4 = remove dislike
        val action = if (liked) {
            if (voteState != 0) 1 else 2
        } else {
            if (voteState == 0) 4 else 3
        }
        mutate(
            R.string.community_vote_saved,
            work = { account -> repository.vote(current.id, action, account) },
            onSuccess = {
                // The counts follow the vote: the old one leaves its count and the new one joins its own.
                val likeChange = (if (voteState == 1) 1 else 0) - (if (current.is_like == 1) 1 else 0)
                val dislikeChange = (if (voteState == 2) 1 else 0) - (if (current.is_like == 2) 1 else 0)
                updateState { state ->
                    state.copy(reviews = state.reviews.map {
                        if (it.id == current.id) it.copy(is_like = voteState, like_num = it.like_num + likeChange, dislike_num = it.dislike_num + dislikeChange) else it
                    })
                }
            }
        )
    }

    fun openReviewEditor() {
        if (gameState.reviewLoading || requireSession() == null) return
        if (gameState.reviewsLoaded && gameState.canReview) {
            selectedReviewId = gameState.myReview?.id ?: 0
            reviewText = gameState.myReview?.content ?: reviewText
            // A stored rating outside 1..2 is ignored and the last chosen value is kept.
            reviewRating = gameState.myReview?.is_recommend?.takeIf { it in 1..2 } ?: reviewRating
            openDialog(CommunityDialogMode.REVIEW, selectedReviewId)
            return
        }
        messages.value = CommunityEvent(R.string.community_play_first)
    }

    override fun onCleared() {
        cancelAllJobs()
        // Observers added with observeForever stay registered until removed.
        UserSession.userInfoState.removeObserver(gameListener)
    }

    fun onBackPressed() {
        if (gameState.busy) return
        if (gameState.dialog?.mode == CommunityDialogMode.THREAD && gameState.childThread > 0) {
            exitThread()
            return
        }
        closeDialog()
    }

    /** Replies go to the review again instead of the chosen reply. */
    fun cancelReplyTarget() {
        updateState { it.copy(replyTo = null) }
    }

    fun exitThread() {
        if (gameState.busy) return
        repliesJob?.cancel()
        updateState { it.copy(replyLoading = false, childThread = 0, replyTo = null) }
        // With threadReviewId at 0, the top-level replies of the review are loaded again.
        loadReplies(false)
    }

    fun cancelAllJobs() {
        // Jobs that resume after cancel() still see an old generation and are discarded.
        generation += 1
        pendingReply = null
        pendingRestoreId = null
        listOf(reviewsJob, savesJob, repliesJob, mutateJob, sectionJob).forEach { it?.cancel() }
        reviewsJob = null
        savesJob = null
        repliesJob = null
        mutateJob = null
        sectionJob = null
    }

    fun closeDialog() {
        if (gameState.busy) return
        repliesJob?.cancel()
        // The loading flag is reset because the cancelled job will never clear it, and loadReplies
        // would otherwise refuse to start.
        updateState { it.copy(replyLoading = false, dialog = null, operationError = null) }
    }

    fun deleteReview() {
        val dialog = gameState.dialog ?: return
        if (dialog.epoch != generation || dialog.mode != CommunityDialogMode.DELETE) return
        val myReview = gameState.myReview
        if (myReview == null || myReview.id != dialog.target) return
        val requestGameId = gameState.gameId
        mutate(
            R.string.community_review_deleted,
            refreshReviews = true,
            closeDialog = true,
            work = { account -> repository.delete(dialog.target, account) },
            onSuccess = { invalidateReviews(requestGameId) }
        )
    }

    fun loadReplies(loadMore: Boolean) {
        if (gameState.replyLoading || loadMore && !gameState.replyMore) return
        val review = gameState.thread ?: return
        val requestGeneration = generation
        val requestGameId = gameState.gameId
        val requestSession = session()
        val requestToken = ++repliesRequest
        val dialog = gameState.dialog ?: return
        val threadReviewId = gameState.childThread
        val threadId = if (threadReviewId > 0) threadReviewId else review.id
        // The next page follows the last loaded one. After page 2, a load-more requests page 3.
        val page = if (loadMore) gameState.replyPage + 1 else 1
        updateState { it.copy(replyLoading = true, replyError = null) }
        repliesJob = viewModelScope.launch {
            val result = repository.replies(threadId, page, threadReviewId > 0, requestSession)
            if (requestToken != repliesRequest || !isCurrentRequest(requestGeneration, requestGameId, requestSession)) return@launch
            // A response for a dialog that has since closed or been replaced is discarded.
            if (gameState.dialog != dialog) return@launch
            if (result is ResponseResult.Error) {
                updateState { it.copy(replyLoading = false, replyError = errorMessage(result)) }
            } else if (result is ResponseResult.Success) {
                val pageReplies = result.data.reply.orEmpty()
                val replies = if (loadMore) gameState.replies + pageReplies else pageReplies
                updateState {
                    it.copy(
                        replyLoading = false,
                        replies = replies,
                        replyPage = page,
                        replyMore = pageReplies.isNotEmpty(),
                        replyTotal = result.data.page?.count
                    )
                }
                applyReplySent(review.id, threadReviewId, pageReplies, requestSession)
            }
        }
    }

    fun loadReviews(loadMore: Boolean) {
        if (gameState.gameId <= 0 || gameState.reviewLoading || loadMore && !gameState.reviewMore) return
        val requestGeneration = generation
        val requestGameId = gameState.gameId
        val requestSession = session()
        val requestToken = ++reviewsRequest
        val reviewSort = gameState.order
        val page = if (loadMore) gameState.reviewPage + 1 else 1
        updateState { it.copy(reviewLoading = true, reviewError = null) }
        reviewsJob = viewModelScope.launch {
            val result = repository.reviews(requestGameId, page, reviewSort, requestSession)
            if (requestToken != reviewsRequest || !isCurrentRequest(requestGeneration, requestGameId, requestSession)) return@launch
            if (result is ResponseResult.Error) {
                updateState { it.copy(reviewLoading = false, reviewError = errorMessage(result)) }
            } else if (result is ResponseResult.Success) {
                val data = result.data
                // The own review counts only when signed in, visible, and by this account.
                val mine = data.my_comment?.takeIf {
                    requestSession != null && it.id > 0 && it.status == 1 &&
                        (it.user_id == 0L || it.user_id == requestSession.userId)
                }
                val fetched = data.comments.orEmpty().filter { it.id > 0 && it.status == 1 }
                updateState {
                    val all = (if (loadMore) it.reviews + fetched else fetched).distinctBy { review -> review.id }
                    it.copy(
                        reviewLoading = false,
                        statistics = ReviewStatistics.from(data),
                        reviews = all,
                        myReview = if (loadMore && data.my_comment == null) it.myReview else mine,
                        canReview = if (loadMore) it.canReview else data.is_play == 1,
                        reviewsLoaded = true,
                        reviewPage = page,
                        // A full page of 30 reviews means more may follow.
                        reviewMore = fetched.size >= GameCommunityRepository.PAGE_SIZE &&
                            (data.page?.let { pager -> all.size < pager.count } ?: true)
                    )
                }
            }
        }
    }

    fun loadSaves() {
        val requestSession = session()
        // Saves are account-bound, so nothing loads while signed out.
        if (requestSession == null || gameState.gameId <= 0 || gameState.saveLoading) return
        val requestGeneration = generation
        val requestGameId = gameState.gameId
        val requestToken = ++savesRequest
        updateState { it.copy(saveLoading = true, saveError = null) }
        savesJob = viewModelScope.launch {
            val result = repository.saves(requestGameId, requestSession)
            if (requestToken != savesRequest || !isCurrentRequest(requestGeneration, requestGameId, requestSession)) return@launch
            if (result is ResponseResult.Error) {
                updateState { it.copy(saveLoading = false, saveError = errorMessage(result)) }
            } else if (result is ResponseResult.Success) {
                val list = result.data.records(requestGameId, requestSession.userId)
                // The tagged profile while it is still listed, else the one marked current.
                val current = result.data.tag_profile?.id?.takeIf { id -> list.any { it.id == id } }
                    ?: list.firstOrNull { it.current_profile == 1 }?.id ?: 0
                val latestDate = list.firstOrNull()?.created_at.orEmpty().take(10)
                updateState {
                    it.copy(
                        saveLoading = false,
                        saves = list,
                        currentSave = current,
                        expandedDates = if (it.savesLoaded) it.expandedDates else setOf(latestDate.take(7), latestDate),
                        savesLoaded = true
                    )
                }
            }
        }
    }

    fun invalidateReviews(gameId: Int) {
        // The cached summary is removed and the game's invalidation version is recorded before the
        // new version is published. Readers that see the new version therefore find no stale
        // summary.
        synchronized(GameReviewSummaries) {
            val next = GameReviewSummaries.revisionState.value + 1L
            GameReviewSummaries.revisionCache.put(gameId, next)
            GameReviewSummaries.summaryCache.remove(gameId)
            GameReviewSummaries.revisionFlow.value = next
        }
        reviewText = ""
        reloadReviews()
    }

    fun publishReview() {
        val dialog = gameState.dialog ?: return
        if (dialog.mode != CommunityDialogMode.REVIEW) return
        if (dialog.epoch != generation || !gameState.canReview || gameState.reviewLoading) return
        val content = reviewText.trim()
        if (content.isEmpty() || content.length > 1000) return
        if (reviewRating !in 1..2) return
        // 0 is sent when no existing review of this user is known.
        val reviewId = selectedReviewId.takeIf { it > 0 } ?: gameState.myReview?.id ?: 0
        val requestGameId = gameState.gameId
        mutate(
            R.string.community_review_saved,
            refreshReviews = true,
            closeDialog = true,
            work = { account -> repository.publish(requestGameId, reviewId, content, reviewRating, account) },
            onSuccess = { invalidateReviews(requestGameId) }
        )
    }

    fun refreshAuthState() {
        syncGame()
        val blocked = restoreBlocked(session())
        if (blocked != gameState.restoreBlocked) updateState { it.copy(restoreBlocked = blocked) }
    }

    fun reloadReplies() {
        repliesJob?.cancel()
        // Raising the token and clearing the flag lets the fresh load start now and makes any late
        // result of the old job stale.
        repliesRequest++
        updateState { it.copy(replyLoading = false) }
        loadReplies(false)
    }

    fun reloadReviews() {
        reviewsJob?.cancel()
        reviewsRequest++
        updateState { it.copy(reviewLoading = false) }
        loadReviews(false)
    }

    fun reloadSaves() {
        savesJob?.cancel()
        savesRequest++
        updateState { it.copy(saveLoading = false) }
        loadSaves()
    }

    fun report(review: PlayerReview) {
        mutate(
            R.string.community_report_sent,
            work = { account -> repository.report(review.id, account) },
            onSuccess = {}
        )
    }

    fun reportReply(reply: PlayerReply) {
        // Only visible replies with an id can be reported, and never one's own.
        if (reply.reply_id <= 0 || reply.status != 1) return
        val current = session()
        if (current != null && reply.user_id == current.userId) return
        mutate(
            R.string.community_report_sent,
            onAccepted = { reloadReplies() },
            work = { account -> repository.reportReply(reply.reply_id, account) },
            onSuccess = {}
        )
    }

    /** Builds the view model with the application context, as the detail page asks for it. */
    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GameCommunityViewModel(context.applicationContext) as T
    }

    private companion object {
        // Each reply followed by its nested replies.
        fun flattenReplies(replies: List<PlayerReply>): List<PlayerReply> =
            replies.flatMap { listOf(it) + it.reply_reply.orEmpty() }
    }
}
