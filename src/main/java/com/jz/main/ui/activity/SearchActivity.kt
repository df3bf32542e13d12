/*
 * Runs the search page: a SearchView sends every text change to SearchViewModel, and two lists
 * show search results and recommended games. initDataBinding styles the search box, creates both
 * adapters, wires the clicks and only then starts observing the view model. Each state emission
 * goes through updateUIState, which switches between the empty-query page (history chips and
 * recommendations) and the results page (count summary, loading, empty and error views). A
 * separate region LiveData sets the page's horizontal padding, and the region is refreshed on
 * creation and on every resume.
 */
package com.jz.main.ui.activity

import android.content.Context
import android.content.Intent
import com.jz.common.utils.ActivityStarter
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.R as AppCompatR
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchPageBinding
import app.res2.CountIds
import app.res2.StringResources
import app.resources.ColorRes
import app.resources.FontRes
import app.resources.StringRes
import app.ui.base.BaseBindingActivity
import com.jz.common.utils.LogUtils
import com.jz.main.ui.fragment.NetworkWatch
import com.jz.main.ui.adapter.SearchRecommendAdapter
import com.jz.main.ui.adapter.SearchResultAdapter
import com.jz.main.viewmodel.ErrorState3
import com.jz.main.viewmodel.ErrorState4
import com.jz.main.viewmodel.EmptyListState
import com.jz.main.viewmodel.ListState
import com.jz.main.viewmodel.LoadedState
import com.jz.main.viewmodel.SearchViewModel
import com.jz.main.viewmodel.ViewModelFactory

class SearchActivity : BaseBindingActivity<SearchPageBinding, SearchViewModel>() {
    // SearchPageBinding's fields bind the page's views in id order under other names: topIcon is
    // btn_back, btnBack clear_search_history, searchHistoryContainer recommend_container,
    // clearHistoryStatus recommend_status, searchSubmitLayout empty_state, searchHint
    // empty_description, recommendStatus search_result_summary, recommendList recycler_view (the
    // results) and searchResultList rv_recommend.

    lateinit var searchAdapter: SearchResultAdapter
    /**
     * Both adapters are lateinit: setupRecyclerViews assigns them and the observers in
     * observeViewModel read them. Touching either one before initDataBinding has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recommendAdapter: SearchRecommendAdapter

    companion object {
        private const val TAG = "SearchActivity"
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun start(context: Context) {
            // Launches this screen with an explicit Intent through ActivityStarter.startThrottled
            // instead of calling startActivity directly.
            ActivityStarter.startThrottled(context, Intent(context, SearchActivity::class.java))
        }
    }

    override fun createBinding(): SearchPageBinding {
        return SearchPageBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun getViewModelStoreOwner(): ViewModelProvider.Factory {
        // The integer passed alongside the application context is handed to ViewModelFactory
        // unchanged.
        return ViewModelFactory(applicationContext, 3)
    }

    override fun initDataBinding() {
        super.initDataBinding()
        disableStatusBarSpacing()
        logMessage("initDataBinding")

        // Asks the view model to refresh its region before loading5 is observed; each value
        // loading5 emits is turned into pixels for applyStatusSpacing.
        viewModel.onRegionChanged()

        viewModel.loading5.observe(this) { currentRegion ->
            applyStatusSpacing(
                EventResourceTypes.statusHorizontalMarginPx(currentRegion)
            )
        }

        setupSearchView()
        // The adapters are created here, before observeViewModel registers observers that call
        // updateData on them.
        setupRecyclerViews()
        binding.topIcon.setOnClickListener(SearchActivityClickListener(this, 1))
        setupClickListeners()
        observeViewModel()

        // The network watch reports true offline and false online; the page takes no action on it.
        NetworkWatch.d(this, this) { _ -> }
        // Show keyboard
        showKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the region again on every resume, so returning to the page re-emits loading5
        // and re-applies the padding.
        viewModel.onRegionChanged()
    }

    /**
     * Set up the SearchView.
     */
    private fun setupSearchView() {
        logMessage("setupSearchView")

        val hintText = getString(StringResources.ui_search_query_hint)
        val searchView = binding.searchView

        searchView.queryHint = hintText

        // Customize search-box text style
        val searchEditText = searchView.findViewById<EditText>(AppCompatR.id.search_src_text)
        searchEditText?.apply {
            setTextColor(getColor(ColorRes.color_text_primary))
            setHintTextColor(getColor(ColorRes.color_text_tertiary))
            textSize = 16f
            typeface = ResourcesCompat.getFont(this@SearchActivity, FontRes.ui_inter_regular)
            includeFontPadding = false
            // Sizes are given in dp and converted to pixels; at density 2.0 this gives 24px
            // horizontal and 8px vertical padding.
            val horizontalPadding = (12 * resources.displayMetrics.density).toInt()
            val verticalPadding = (4 * resources.displayMetrics.density).toInt()
            setPaddingRelative(horizontalPadding, verticalPadding, 0, verticalPadding)
            gravity = Gravity.CENTER_VERTICAL or Gravity.START

            // Use wrap_content height for the internal EditText
            val lp = layoutParams
            // The inner EditText wraps its content, and the fixed height computed below goes on
            // the SearchView itself.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = lp

            // Height from the font metrics plus padding and extra room, at least 52dp
            val metrics = paint.fontMetricsInt
            val nineSliceChrome = (16 * resources.displayMetrics.density).toInt()
            val fontHeight = metrics.bottom - metrics.top
            // The font metrics are read after textSize (16sp) and typeface are set, so they match
            // the final text. Example at density 2.0 with a 40px font: 40 + 16 + 32 = 88px, below
            // the 104px minimum, so the height is 104px.
            val desiredHeight = fontHeight + verticalPadding * 2 + nineSliceChrome
            val minHeight = (52 * resources.displayMetrics.density).toInt()

            val finalHeight = maxOf(minHeight, desiredHeight)

            // Apply the computed height to the search view itself
            binding.searchView.layoutParams.apply {
                height = finalHeight
            }.let { binding.searchView.layoutParams = it }
        }

        // Close-button hit target, padding and icon tint
        searchView.findViewById<ImageView>(AppCompatR.id.search_close_btn)?.apply {
            contentDescription = getString(StringResources.ui_browse_clear_search)
            // With a 48dp square target and 14dp padding on every side, 20dp is left for the icon.
            val targetPx = (48 * resources.displayMetrics.density).toInt()
            layoutParams = layoutParams.apply {
                width = targetPx
                height = targetPx
            }
            val iconPad = (14 * resources.displayMetrics.density).toInt()
            setPadding(iconPad, iconPad, iconPad, iconPad)
            imageTintList =
                ColorStateList.valueOf(getColor(ColorRes.color_text_secondary))
        }

        // Remove the default plate padding
        searchView.findViewById<View>(AppCompatR.id.search_plate)?.apply {
            setPadding(0, 0, 0, 0)
        }

        // Drop the default edit-frame side margins
        searchView.findViewById<View>(AppCompatR.id.search_edit_frame)?.apply {
            val frameLp = layoutParams
            // Margins are cleared only when the frame uses margin-capable params; otherwise the
            // frame is left unchanged.
            if (frameLp is ViewGroup.MarginLayoutParams) {
                frameLp.marginStart = 0
                frameLp.marginEnd = 0
                layoutParams = frameLp
            }
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning true marks the submit as handled, and nothing else happens: searching
                // is driven only by text changes.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every edit, including clearing the box, is forwarded to the view model as it
                // happens.
                viewModel.onSearchQueryChange(newText)
                return true
            }
        })

        // Restores the view model's query without submitting. Because the listener is already set,
        // the restored text can reach onSearchQueryChange again.
        searchView.setQuery(viewModel.query, false)
        LogUtils.logDebug(TAG, "SearchView setup completed")
    }

    /**
     * Set up RecyclerViews - both search results and recommendations.
     */
    private fun setupRecyclerViews() {
        LogUtils.logDebug(TAG, "setupRecyclerViews called")

        // Search-results list
        searchAdapter = SearchResultAdapter(emptyList(), SearchActivityCallback(this, 2))
        // Per the binding mapping, recommendList is the results recycler, so search results go
        // there.
        binding.recommendList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }

        // Recommended-games list
        recommendAdapter = SearchRecommendAdapter(emptyList(), SearchActivityCallback(this, 1))
        binding.searchResultList.apply {
            layoutManager = LinearLayoutManager(
                context
            )
            adapter = recommendAdapter
            // Nested scrolling is disabled for the recommendation list only; the results list
            // keeps its default.
            isNestedScrollingEnabled = false
        }

        LogUtils.logDebug(TAG, "RecyclerViews setup completed")
    }

    /**
     * Set up click listeners.
     */
    private fun setupClickListeners() {
        LogUtils.logDebug(TAG, "setupClickListeners called")

        binding.btnBack.setOnClickListener(SearchActivityClickListener(this, 2))

        // Tapping the recommendation status view reloads the recommended games.
        binding.clearHistoryStatus.setOnClickListener {
            viewModel.loadRecommendGames()
        }

        LogUtils.logDebug(TAG, "Click listeners setup completed")
    }

    /**
     * Observe ViewModel - UI state driven by the state object.
     */
    private fun observeViewModel() {
        // Query seen at the last state update
        var lastQuery = viewModel.query

        viewModel.state.observe(this) { state ->
            val query = viewModel.query
            // lastQuery is captured by the observer. The list jumps to the top only on the first
            // state emission after the query changes (for example "a" to "ab"), so later emissions
            // for the same query keep the scroll position.
            if (query != lastQuery) {
                lastQuery = query
                binding.recommendList.scrollToPosition(0)
            }
            updateUIState(state)
        }

        viewModel.games.observe(this) {
            searchAdapter.updateData(it)
        }

        viewModel.recommended.observe(this) {
            recommendAdapter.updateData(it)
        }

        viewModel.recommendError.observe(this, FunctionObserver(SearchActivityCallback(this, 0), 1))
        viewModel.history.observe(this, FunctionObserver(SearchActivityCallback(this, 5), 1))
    }

    /**
     * Recomputes every page visibility from the state type together with the current size of
     * games.value. It reads that value directly, not the adapter, so the count is the view model's
     * latest list.
     */
    fun updateUIState(state: ListState) {
        val isEmptyState = state is EmptyListState
        // Treat the result list as empty when its data is null
        val recommendCount = viewModel.games.value.orEmpty().size

        // LoadedState counts as loading here: the title reads "searching", and the empty-state
        // layout shows unless the status view is loading more.
        val isLoadingState = state is LoadedState
        // Loading while the status view already shows its loading indicator
        val isLoadingMore = isLoadingState && binding.searchStatus.loadingMore
        val isErrorState = state is ErrorState4
        val isErrorState3 = state is ErrorState3

        val hasItems = recommendCount > 0

        // Results are visible only when there are items and the state is ErrorState4, ErrorState3
        // or loading more. For example, ErrorState4 with 3 games shows the list and the summary,
        // while ErrorState4 with 0 games hides the list and shows the empty views.
        val showStatus4Results = hasItems && (isErrorState || isErrorState3 || isLoadingMore)

        // The status view keeps its content only for ErrorState3 or while loading more; every
        // other state clears it.
        if (!isErrorState3 && !isLoadingMore) {
            binding.searchStatus.reset()
        }

        binding.searchContentScroll.visibility = if (isEmptyState) View.VISIBLE else View.GONE
        binding.searchResultsContainer.visibility = if (isEmptyState) View.GONE else View.VISIBLE
        binding.searchHistoryChips.visibility =
            if (isEmptyState && !viewModel.history.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.searchHistoryContainer.visibility = if (isEmptyState) View.VISIBLE else View.GONE
        binding.recommendList.visibility = if (showStatus4Results) View.VISIBLE else View.GONE
        binding.recommendStatus.visibility =
            if (isErrorState || showStatus4Results) View.VISIBLE else View.GONE
        // The plural form is chosen by recommendCount, and the string is formatted with the count
        // and the current query; a count of 0 still fills in the summary text.
        binding.recommendStatus.text = resources.getQuantityString(
            CountIds.ui_search_result_count, recommendCount, recommendCount, viewModel.query
        )
        // The empty-state layout shows either while loading (not loading more) or when ErrorState4
        // has no items. The description under it shows only in the second case.
        binding.searchSubmitLayout.visibility =
            if ((isLoadingState && !isLoadingMore) || (isErrorState && recommendCount == 0)) View.VISIBLE else View.GONE
        binding.searchHint.visibility =
            if (isErrorState && recommendCount == 0) View.VISIBLE else View.GONE

        when (state) {
            is LoadedState -> binding.historyTitle.setText(StringResources.searching)

            is ErrorState4 -> binding.historyTitle.setText(StringResources.ui_search_no_results)

            is ErrorState3 -> {
                // Status view fills the page when there are no results, else wraps its content
                val statusParams = binding.searchStatus.layoutParams as LinearLayout.LayoutParams
                // The cast requires searchStatus to sit in a LinearLayout. A height of 0 with
                // weight 1 makes it take the remaining space; WRAP_CONTENT with weight 0 keeps it
                // compact above the visible results.
                statusParams.height =
                    if (showStatus4Results) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                statusParams.weight = if (showStatus4Results) 0f else 1f
                binding.searchStatus.layoutParams = statusParams

                // Passes whether the results are hidden, and binds the view's retry action to
                // viewModel.retrySearch.
                binding.searchStatus.showMessage(
                    StringRes.status_network_error,
                    !showStatus4Results,
                    viewModel::retrySearch
                )
            }

            is EmptyListState -> {
            }
        }
    }

    /** Applies the status views' horizontal spacing to the page. */
    private fun applyStatusSpacing(horizontalPx: Int) {
        // Only left and right padding change, and both get the same value, so layout direction
        // does not matter; the top and bottom padding are preserved.
        binding.root.setPadding(horizontalPx, binding.root.paddingTop, horizontalPx, binding.root.paddingBottom)
    }

    /**
     * Show keyboard.
     */
    private fun showKeyboard() {
        LogUtils.logDebug(TAG, "showKeyboard called")
        // Any exception from focusing or showing the keyboard is only logged, so the page still
        // opens without a keyboard.
        try {
            // Ensure the SearchView gets focus
            binding.searchView.requestFocus()

            // Show keyboard
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            inputMethodManager.showSoftInput(binding.searchView, InputMethodManager.SHOW_IMPLICIT)
            LogUtils.logDebug(TAG, "Keyboard shown successfully")
        } catch (e: Exception) {
            LogUtils.logDebug(TAG, "Failed to show keyboard: ${e.message}")
        }
    }

    private fun logMessage(message: String) {
        LogUtils.logDebug(TAG, message)
    }
}
