/*
 * Shows the signed-in account's play history. start stamps the intent with the owner, the session
 * generation and this process's token, and it may park the caller's list in DataRegistry under a
 * fresh ticket. applyStatusBarStyle closes the screen on an owner or generation mismatch, then
 * wires the toolbar, adapter and view-model observers. After that it either takes the parked list
 * or asks the view model to load. renderState derives the visibility of the status view, progress
 * bar, empty layout and list from the history, loading and error values.
 */
package com.jz.main.ui.activity

import app.account.AccountSession
import android.content.Context
import android.content.Intent
import app.account.UserSession
import android.os.SystemClock
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingActivity
import app.binding.BrowseStatusBindingBase
import com.jz.common.utils.ActivityStarter
import com.jz.common.ui.BrowseStatusView
import com.jz.main.data.DataRegistry
import com.jz.main.data.HistoryLaunchStore
import com.jz.main.data.model.GameHistoryItem
import com.jz.main.ui.adapter.GameHistoryAdapter
import com.jz.main.viewmodel.GameHistoryViewModel
import app.res2.StringResources
import app.res2.UiDrawables
import java.util.UUID

class GameHistoryActivity : BaseBindingActivity<ViewDataBinding, ViewModel>() {

    lateinit var gameHistoryAdapter: GameHistoryAdapter
    var session: AccountSession? = null

    override fun createBinding(): ViewDataBinding {
        return BrowseStatusBindingBase.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<*> = GameHistoryViewModel::class.java

    override fun getViewModelStoreOwner(): ViewModelProvider.Factory {
        return ViewModelFactory(this)
    }

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()

        val currentSession = UserSession.stateLock.session
        session = currentSession
        // With no session, or with an owner extra (-1 when absent) unequal to the session's
        // userId, the screen closes before any view is wired.
        if (currentSession == null || intent.getLongExtra("history_owner", -1) != currentSession.userId) {
            finish()
            return
        }
        // processToken is a random UUID made once per process. An intent from before a process
        // restart carries an old token, so only the owner check applies to it.
        val passedFromActivity = intent.getStringExtra("history_process") == GameHistoryActivity.processToken
        if (passedFromActivity && intent.getLongExtra("history_generation", -1) != currentSession.generation) {
            finish()
            return
        }

        UserSession.userInfoState.observe(this, FunctionObserver(GameHistoryClickHandler(this, 0), 1))

        setupToolbar(this, (binding as BrowseStatusBindingBase).toolbar, StringResources.game_history_title) { finish() }

        gameHistoryAdapter = GameHistoryAdapter(GameHistoryClickHandler(this, 1))
        gameHistoryAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)

        (binding as BrowseStatusBindingBase).recyclerView.apply {
            adapter = gameHistoryAdapter
            layoutManager = LinearLayoutManager(context)
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            context.getDrawable(UiDrawables.ui_account_divider)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
            }
            addItemDecoration(dividerItemDecoration)
        }

        val historyViewModel = viewModel as GameHistoryViewModel
        historyViewModel.history.observe(this, FunctionObserver(GameHistoryClickHandler(this, 2), 1))
        historyViewModel.error.observe(this, FunctionObserver(GameHistoryClickHandler(this, 3), 1))
        historyViewModel.loading.observe(this, FunctionObserver(GameHistoryClickHandler(this, 4), 1))
        val ticket = intent.getStringExtra("history_ticket")
        // A view model that already has currentUser keeps its history and is not reloaded here.
        // The hand-over and the first load happen only while it is unbound.
        if (historyViewModel.currentUser != null) {
            // Already bound to a session
        } else {
            historyViewModel.currentUser = currentSession
            // Reuse a handed-over list only if it is fresh, belongs to the current owner and matches the ticket
            val cached = synchronized(DataRegistry.INSTANCE) {
                val entry = DataRegistry.store
                when {
                    entry == null -> null
                    // An entry for another session, or one older than 60 seconds, is cleared. For
                    // example, an entry stored at 1,000 ms and read at 62,000 ms is 61,000 ms old,
                    // so it is dropped and the history loads instead.
                    entry.owner != UserSession.stateLock.session || SystemClock.elapsedRealtime() - entry.at > 60_000L -> {
                        DataRegistry.store = null
                        null
                    }
                    // A fresh entry with a different ticket is left in place for the screen it
                    // belongs to. A null ticket, when none was passed, also counts as different.
                    entry.ticket != ticket || entry.owner != currentSession -> null
                    else -> {
                        // A matching entry is taken exactly once: clearing the store stops a later
                        // screen or a recreation from reusing it.
                        DataRegistry.store = null
                        entry
                    }
                }
            }?.games
            if (cached != null) {
                // Duplicates by id are dropped, keeping the first one, so ids [1, 2, 1] show two
                // rows.
                historyViewModel.mutableHistory.value = cached.distinctBy { it.id }
            } else {
                // Nothing usable was handed over, so the history is loaded through the same
                // retry() the error view offers.
                historyViewModel.retry()
            }
        }
    }

    /**
     * Reads the current history, loading and error values together, so the same three values
     * always give the same layout, whichever of them changed last.
     */
    fun renderState() {
        val games = (viewModel as GameHistoryViewModel).history.value
        val isLoading = (viewModel as GameHistoryViewModel).loading.value == true
        val errorMsg = (viewModel as GameHistoryViewModel).error.value
        val gameList = games
        // A null history counts as empty. Unlike an empty list, though, it never shows
        // contentLayout, which needs a loaded, empty list with no load running and no error.
        val isEmpty = gameList == null || gameList.isEmpty()
        
        // While loading, the status view is neither replaced nor reset, so whatever it already
        // shows stays.
        if (!isLoading && errorMsg != null) {
            val params = ((binding as BrowseStatusBindingBase).statusView.layoutParams as LinearLayout.LayoutParams)
            // With rows present, the status view wraps its content. With none, it takes height 0
            // and weight 1, filling the space left in the LinearLayout.
            if (!isEmpty) {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                params.weight = 0f
            } else {
                params.height = 0
                params.weight = 1f
            }
            (binding as BrowseStatusBindingBase).statusView.layoutParams = params
            BrowseStatusView.showErrorWithRetry(
                (binding as BrowseStatusBindingBase).statusView,
                errorMsg,
                isEmpty,
                (viewModel as GameHistoryViewModel)::retry
            )
        } else if (!isLoading) {
            (binding as BrowseStatusBindingBase).statusView.reset()
        }

        // 0 is View.VISIBLE and 8 is View.GONE. rootLayout hides only when the status view is
        // visible over an empty list: an error with no rows hides it, an error with rows keeps it.
        // The progress bar shows only when a load is running, no rows exist, there is no error and
        // the status view is not loading more.
        val statusVisible = (binding as BrowseStatusBindingBase).statusView.visibility == 0 && isEmpty
        (binding as BrowseStatusBindingBase).rootLayout.visibility = if (statusVisible) 8 else 0
        (binding as BrowseStatusBindingBase).recyclerView.visibility = if (isEmpty) 8 else 0
        (binding as BrowseStatusBindingBase).contentLayout.visibility =
            if (gameList != null && isEmpty && !isLoading && errorMsg == null) 0 else 8
        (binding as BrowseStatusBindingBase).progressBar.visibility =
            if (isLoading && isEmpty && !(binding as BrowseStatusBindingBase).statusView.loadingMore && errorMsg == null) 0 else 8
    }

    companion object {
        @JvmField
        val processToken = UUID.randomUUID().toString()

        /**
         * Opens the history of the signed-in account; a non-empty list of played games is handed
         * over under a ticket, so the screen shows it without loading it again.
         */
        @JvmStatic
        fun start(context: Context, games: List<*>?) {
            // With no signed-in session, nothing is started.
            val session = UserSession.stateLock.session ?: return
            val intent = Intent(context, GameHistoryActivity::class.java)
                .putExtra("history_owner", session.userId)
                .putExtra("history_generation", session.generation)
                .putExtra("history_process", processToken)
            // Elements that are not GameHistoryItem are dropped. A null list, or one left empty by
            // the filter, starts the screen without a ticket, so it loads normally.
            val handed = games?.filterIsInstance<GameHistoryItem>()
            if (!handed.isNullOrEmpty()) {
                val ticket = UUID.randomUUID().toString()
                // The loaded flag ensures the helper observer is attached forever only once, on
                // the first hand-over; later calls only replace the entry.
                synchronized(DataRegistry.INSTANCE) {
                    // The hand-over is dropped once another account signs in.
                    if (!DataRegistry.loaded) {
                        DataRegistry.loaded = true
                        UserSession.userInfoState.observeForever(DataRegistry.helper)
                    }
                    // Only one entry is kept. A newer start replaces an unclaimed one, whose
                    // screen then finds a ticket mismatch and loads instead. elapsedRealtime is
                    // the same clock the 60-second check reads.
                    DataRegistry.store = HistoryLaunchStore.Entry(ticket, session, handed, SystemClock.elapsedRealtime())
                }
                intent.putExtra("history_ticket", ticket)
            }
            ActivityStarter.startThrottled(context, intent)
        }
    }
}
