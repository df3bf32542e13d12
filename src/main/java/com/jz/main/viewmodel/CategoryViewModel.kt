package com.jz.main.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.account.UserSession
import app.browse.AppLanguage
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.TicketState
import com.app.main.data.model.CategoryItem
import com.app.main.data.model.HomeGameList
import com.eldarex.main.data.repository.HomeRepository
import kotlinx.coroutines.Job

class CategoryViewModel(
    context: Context,
    private val saved: SavedStateHandle = SavedStateHandle(),
    private val repository: HomeRepository = HomeRepository(context.applicationContext)
) : BaseViewModel() {

    companion object {
        private const val INITIAL_PAGE_SIZE = 20
        private const val MAX_PAGES = 20
    }

    private val _categories = MutableLiveData<List<CategoryItem>>()
    val categories: LiveData<List<CategoryItem>> = _categories

    private val _items = MutableLiveData<List<HomeListItem>>()
    val items: LiveData<List<HomeListItem>> = _items

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _selectedCategory = MutableLiveData<CategoryItem?>()
    val selectedCategory: LiveData<CategoryItem?> = _selectedCategory

    private val cache = TicketState()
    private var currentUserId: String? = AppLanguage.resolveLanguageMode().currentMode

    private val _listState = MutableLiveData<ListState>()
    val listState: LiveData<ListState> = _listState

    private var categoryJob: Job? = null
    private var refreshJob: Job? = null
    var categoryId: Int = 0
        private set
    var categoryType: Int = 0
        private set
    private var stale = false

    // An explicit hasMore flag wins; otherwise page metadata, then list style and item count decide.
    internal fun hasMorePages(
        data: HomeGameList?,
        page: Int,
        listStyle: Int,
        loadMore: Boolean
    ): Boolean {
        data?.hasMore?.let { return it }
        // Without loadMore, the answer is false unless hasMore was given explicitly.
        if (!loadMore) return false
        // Page metadata with count 0 is ignored in favour of the fallback below.
        val meta = data?.page?.takeIf { it.count > 0 }
        if (meta != null) {
            // pageSize is clamped to at least 1 so that 0 does not always report more. Example:
            // pageSize 20, count 45. Page 2 gives 40 < 45, so true; page 3 gives 60, so false.
            return page * meta.pageSize.coerceAtLeast(1) < meta.count
        }
        // listStyle 2 always pages. Otherwise, a full first page of 20 games implies more.
        return listStyle == 2 || (data?.games ?: emptyList()).size >= INITIAL_PAGE_SIZE
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        _error.value = "发生未知错误: ${throwable.message}"
    }

    fun setCategory(categoryId: Int, categoryType: Int) {
        // A pending stale refresh must not land on the new category.
        refreshJob?.cancel()
        val categoryChanged = this@CategoryViewModel.categoryId != categoryId ||
                this@CategoryViewModel.categoryType != categoryType
        this@CategoryViewModel.categoryId = categoryId
        this@CategoryViewModel.categoryType = categoryType
        // Saved so that setCategories can restore this selection from SavedStateHandle.
        saved.set("categoryId", categoryId)
        saved.set("categoryType", categoryType)
        if (categoryChanged) {
            // The list is cleared only on a real change, so reselecting the same category keeps
            // its items visible.
            _items.value = emptyList()
        }
        requestCategory(refresh = false, skeleton = false)
    }

    fun setCategories(categories: List<CategoryItem>) {
        // An identical list only triggers a stale check, not a reselection.
        if (_categories.value == categories) {
            refreshIfStale()
            return
        }
        val selected = _selectedCategory.value
        // The current selection wins, then the saved ids. If neither matches, the first category
        // is used.
        val restoredId = selected?.itemId ?: saved.get<Int>("categoryId")
        val restoredType = selected?.type ?: saved.get<Int>("categoryType")
        val restored = categories.firstOrNull { category ->
            category.itemId == restoredId && category.type == restoredType
        }
        val selection = restored ?: categories.firstOrNull()
        _categories.value = categories
        _selectedCategory.value = selection
        // With no categories, jobs, cache, ids and the saved page are all reset and an empty state
        // is shown.
        if (selection == null) {
            refreshJob?.cancel()
            categoryJob?.cancel()
            cache.restore(0, false)
            categoryId = 0
            categoryType = 0
            saved.set("categoryPage", 1)
            stale = false
            _error.value = null
            _listState.value = EmptyState
            _items.value = emptyList()
            return
        }
        // Reload only when the selection changed or no items were ever posted.
        if (selection != selected || _items.value == null) {
            setCategory(selection.itemId, selection.type)
        }
    }

    fun refreshIfStale() {
        _selectedCategory.value?.let { selectedCategory ->
            val accountKey = AppLanguage.resolveLanguageMode().currentMode
            // When the language mode changes, the old list is discarded and reloaded from scratch.
            if (currentUserId != accountKey) {
                currentUserId = accountKey
                refreshJob?.cancel()
                _items.value = emptyList()
                requestCategory(refresh = false, skeleton = false)
                return
            }
            val categoryActive = categoryJob?.isActive == true
            val refreshActive = refreshJob?.isActive == true
            // No stale refresh starts while a load or refresh is still running.
            if (!categoryActive && !refreshActive) {
                val requestAccount = UserSession.currentAccount
                // The saved page is clamped to 1..MAX_PAGES and defaults to 1.
                val requestPage = saved.get<Int>("categoryPage")?.coerceIn(1, MAX_PAGES) ?: 1
                refreshJob = launchWithErrorHandler { refreshStaleCategory(requestPage, requestAccount, selectedCategory) }
            }
        }
    }

    fun requestCategory(refresh: Boolean, skeleton: Boolean) {
        if (_selectedCategory.value == null) return
        val ticket = if (refresh) cache.renewTicket() else cache.newTicket()
        // A null ticket from cache means no request is made.
        if (ticket == null) {
            return
        }
        // Only a fresh load cancels the running category job.
        if (!refresh) {
            categoryJob?.cancel()
        }
        // Copied so the coroutine uses the ids from request time, even if setCategory changes them
        // later.
        val categoryId = categoryId
        val categoryType = categoryType
        val requestAccount = UserSession.currentAccount
        // A refresh reloads the ticket's page. A fresh load resumes from the saved page.
        val page = if (refresh) {
            ticket.page
        } else {
            saved.get<Int>("categoryPage")?.coerceIn(1, MAX_PAGES) ?: 1
        }
        _error.value = null
        _listState.value = LoadingState
        categoryJob = launchWithErrorHandler { requestCategoryPage(refresh, skeleton, categoryId, categoryType, ticket, page, requestAccount) }
    }

}
