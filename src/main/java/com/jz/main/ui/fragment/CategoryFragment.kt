/*
 * Runs a category browsing screen: a chip row of categories above a vertical game list, both fed
 * by a CategoryViewModel that is built through an application-context factory. onBindingReady
 * creates the adapters first and then subscribes to the view model's LiveData, so every observer
 * finds the adapters already assigned. Each loading4 value is drawn into two status views:
 * categoryStatus for centred messages and categoryEmptyStatus for the inline footer, next to the
 * emptyState view. A positive collection_id argument turns the page into a single fixed category
 * with its own title and no filter row. After a status change, a parent DiscoverFragment is told
 * through onCategoryStatusChanged.
 */
package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CategoryPageBinding
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.utils.LogUtils
import com.app.main.data.model.CategoryItem
import com.app.main.data.model.GameItem
import com.jz.main.ui.adapter.CategoryAdapter
import com.jz.main.ui.adapter.CategoryGameListAdapter
import com.jz.main.ui.activity.FunctionObserver
import com.jz.main.ui.view.CategoryChipLayoutManager
import com.jz.main.viewmodel.CategoryViewModel
import com.jz.main.viewmodel.ErrorState2
import com.jz.main.viewmodel.SortByDateOption
import com.jz.main.viewmodel.SortByNameOption
import com.jz.main.viewmodel.SortByPriceOption
import com.jz.main.viewmodel.SortOption
import com.jz.main.viewmodel.ViewModelFactory
import app.resources.StringRes
import app.res2.StringResources

/**
 * 游戏分类页面
 * 使用 ViewModel 管理业务逻辑
 */
class CategoryFragment : DataBindingFragment<CategoryPageBinding, CategoryViewModel>() {

    /**
     * Assigned in setupRecyclerViews; reading either adapter before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categorySideAdapter: CategoryAdapter
    lateinit var gameAdapter: CategoryGameListAdapter
    /**
     * Mirrors loadMoreFailed (null counts as false); when true, the idle footer shows a
     * network-error retry instead of the plain load-more prompt.
     */
    var loadMoreEnabled = false
    
    override fun getViewModelClass() = CategoryViewModel::class.java
    
    // 用应用级 Context 创建 ViewModel 工厂
    override fun getViewModelStoreOwner(): ViewModelProvider.Factory {
            // The factory gets the application context, so it holds no reference to the hosting
            // activity.
            val appContext = requireContext().applicationContext
            return ViewModelFactory(appContext, ViewModelFactory.TYPE_CATEGORY)
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the view model decides whether a reload is needed.
        viewModel.refreshIfStale()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CategoryPageBinding =
        CategoryPageBinding.inflate(inflater, parent, false)

    override fun onBindingReady() {
        LogUtils.logDebug(TAG, "initDataBinding called")

        // Any exception during setup is logged and shown through showErrorState instead of
        // crashing.
        try {
            // Must run before observeViewModel, because the observers write into the adapters
            // created here.
            setupRecyclerViews()
            observeViewModel()
            // loading4 also has updatePaginationState registered in observeViewModel, so both
            // handlers run for every value.
            viewModel.loading4.observe(viewLifecycleOwner) { state -> renderState(state) }
            
            //分类页面，直接传过来的条目是分类数据，那么这里的状态栏填充隐藏，分右栏的显示隐藏
            arguments?.getInt("collection_id")?.takeIf { it > 0 }?.let { classId ->
                isStatusBarSpacingEnabled = false
                // Reached only when collection_id > 0; a missing key reads as 0 from getInt, so
                // the normal header and filter row stay.
                LogUtils.logDebug(CategoryFragment::class.simpleName ?: "BaseFragment", "Status bar spacing disabled")
                // Status bar spacing is off here, so the content's top padding is zeroed and the
                // other sides are kept.
                binding.categoryContent.setPadding(binding.categoryContent.paddingLeft,0,binding.categoryContent.paddingRight,binding.categoryContent.paddingBottom)
                binding.categoryFilterScroll.visibility = View.GONE
                binding.tvTitle.text = requireArguments().getString("collection_title") ?: ""
                val args = requireArguments()
                // Seeds the view model with the one category from the arguments; collection_type
                // defaults to 2, and color and image stay empty.
                viewModel.setCategories(
                    listOf(
                        CategoryItem(
                            item_id = classId,
                            type = args.getInt("collection_type", 2),
                            name = args.getString("collection_title") ?: "",
                            color = "",
                            image = ""
                        )
                    )
                )
            }
            
            try {
                // Only logs; being hosted by a DiscoverFragment changes no state here.
                val parent = parentFragment
                if (parent is DiscoverFragment) {
                    LogUtils.logDebug(TAG, "Fragment marked as ready")
                }
            } catch (e: Exception) {
                LogUtils.logError(TAG, "Error marking fragment ready: ${e.message}")
            }
            
            LogUtils.logDebug(TAG, "CategoryFragment initialization completed")
        } catch (e: Exception) {
            LogUtils.logError(TAG, "Error in initDataBinding: ${e.message}")
            showErrorState("初始化失败: ${e.message}")
        }
    }

    /**
     * 设置 RecyclerView 和 Adapter
     */
    fun setupRecyclerViews() {
        LogUtils.logDebug(TAG, "Setting up RecyclerView...")
        
        // 分类列表
        categorySideAdapter = CategoryAdapter(CategoryFragmentCallback(this, 7))
        
        // 游戏列表
        gameAdapter = CategoryGameListAdapter { game -> CategoryFragmentCallback(this, 8)(game) }
        
        binding.categoryList.apply {
            layoutManager = CategoryChipLayoutManager()
            adapter = categorySideAdapter
        }
        
        // 游戏列表 - 纵向线性布局
        binding.gameList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = gameAdapter
        }
        
        LogUtils.logDebug(TAG, "RecyclerView setup completed")
    }

    /**
     * 观察 ViewModel 状态
     */
    fun observeViewModel() {
        // 观察分类列表
        viewModel.categories.observe(viewLifecycleOwner, ::validateCategories)
        
        // 观察游戏列表
        viewModel.items.observe(viewLifecycleOwner, ::validateItems)
        
        // 观察加载状态
        viewModel.loading.observe(viewLifecycleOwner, ::updateLoading)
        
        // 观察错误状态
        viewModel.error.observe(viewLifecycleOwner, ::showError)
        
        // 观察分页状态
        viewModel.loading4.observe(viewLifecycleOwner, ::updatePaginationState)

        // 观察选中的分类
        viewModel.selectedCategory.observe(viewLifecycleOwner, FunctionObserver(CategoryFragmentCallback(this, 6), 6))

        // 观察加载更多失败标记
        viewModel.loadMoreFailed.observe(viewLifecycleOwner) { failed ->
            loadMoreEnabled = failed == true
        }
    }

    /**
     * Maps a pagination state onto the status views. SortByDateOption shows the footer load-more
     * action (an error retry if loadMoreFailed); SortByPriceOption shows a spinner;
     * SortByNameOption clears both status views and may show the empty view; ErrorState2 goes to
     * showErrorState. Each footer action calls requestCategory(loadMore = true, clearData =
     * false). The parent DiscoverFragment, if any, is then notified.
     */
    fun renderState(state: SortOption) {
        when (state) {
            SortByDateOption.INSTANCE -> {
                binding.categoryStatus.reset()
                hideEmptyState()
                if (loadMoreEnabled) {
                    binding.categoryEmptyStatus.showMessage(StringRes.status_network_error, false) {
                        viewModel.requestCategory(loadMore = true, clearData = false)
                    }
                } else {
                    binding.categoryEmptyStatus.showLoadMore {
                        viewModel.requestCategory(loadMore = true, clearData = false)
                    }
                }
            }
            SortByPriceOption.INSTANCE -> {
                // Decides where the spinner goes: with 20 games shown it sits inline under the
                // list; with none it is centred.
                val hasContent = !viewModel.items.value.isNullOrEmpty()
                if (hasContent) {
                    binding.categoryStatus.reset()
                    binding.categoryEmptyStatus.showLoadingMoreInline()
                } else {
                    binding.categoryEmptyStatus.reset()
                    binding.categoryStatus.showLoadingMoreCenter()
                }
            }
            SortByNameOption.INSTANCE -> {
                binding.categoryEmptyStatus.reset()
                binding.categoryStatus.reset()
                // Null items count as empty here, so the empty view also shows before any list has
                // arrived.
                if (viewModel.items.value.isNullOrEmpty()) {
                    showEmptyState()
                }
            }
            is ErrorState2 -> {
                showErrorState(state.message)
            }
        }
        (parentFragment as? DiscoverFragment)?.onCategoryStatusChanged(this)
    }

    /**
     * 验证分类列表
     */
    private fun validateCategories(categories: List<CategoryItem>?) {
        // A null or empty list is ignored, so the previously shown chips remain.
        if (categories?.isNotEmpty() == true) {
            categorySideAdapter.categories.clear()
            categorySideAdapter.categories.addAll(categories)
            categorySideAdapter.notifyDataSetChanged()
            // indexOf gives -1 when no category is selected or it is not in the list;
            // coerceAtLeast(0) then highlights the first chip.
            categorySideAdapter.setSelectedPosition(categories.indexOf(viewModel.selectedCategory.value).coerceAtLeast(0))
        }
    }

    /**
     * 验证游戏列表
     */
    private fun validateItems(items: List<GameItem>?) {
        // An empty list does not clear the adapter; the old rows stay, though updateEmptyState may
        // hide the list.
        if (items?.isNotEmpty() == true) {
            gameAdapter.updateData(items)
        }
        updateEmptyState(items.orEmpty())
    }

    /**
     * 更新加载状态
     */
    private fun updateLoading(loading: Boolean) {
        // Shows the empty view only while loading with no items; in every other case it is hidden,
        // and later states decide again.
        if (loading && viewModel.items.value.isNullOrEmpty()) {
            showEmptyState()
        } else {
            hideEmptyState()
        }
    }

    /**
     * 显示错误
     */
    private fun showError(message: String?) {
        // A null or empty message is treated as no error.
        if (message?.isNotEmpty() == true) {
            showErrorState(message)
        } else {
            hideEmptyState()
        }
    }

    /**
     * 更新分页状态
     */
    private fun updatePaginationState(state: SortOption) {
        // Only the empty and error cases act here; the loading and initial states change nothing.
        when (state) {
            SortByPriceOption.INSTANCE -> {
                // 加载中
            }
            SortByNameOption.INSTANCE -> {
                // 空状态
                if (viewModel.items.value?.isEmpty() == true) {
                    showEmptyState()
                }
            }
            is ErrorState2 -> {
                // 错误状态
                showErrorState(state.message)
            }
            SortByDateOption.INSTANCE -> {
                // 初始状态
            }
        }
    }

    /**
     * 显示空状态
     */
    fun showEmptyState() {
        LogUtils.logDebug(TAG, "Showing empty state")
        // The empty view and the game list are never visible together; hideEmptyState reverses
        // both.
        binding.emptyState.visibility = View.VISIBLE
        binding.gameList.visibility = View.GONE
    }

    /**
     * 隐藏空状态
     */
    fun hideEmptyState() {
        LogUtils.logDebug(TAG, "Hiding empty state")
        binding.emptyState.visibility = View.GONE
        binding.gameList.visibility = View.VISIBLE
    }

    /**
     * 更新空状态显示
     */
    fun updateEmptyState(items: List<GameItem>) {
        // Example: no items, loading4 is SortByNameOption, loading false and error null shows the
        // empty view; no items while loading or with an error leaves views unchanged.
        if (items.isEmpty() && viewModel.loading4.value != SortByDateOption.INSTANCE) {
            if (viewModel.loading.value != true && viewModel.error.value == null) {
                showEmptyState()
            }
        } else {
            hideEmptyState()
        }
    }

    /**
     * 显示错误状态
     */
    fun showErrorState(message: String) {
        // With items, the list stays and a retry appears in the footer; without items, the list is
        // hidden and a centred retry is shown.
        LogUtils.logError(TAG, "Error state: $message")
        binding.emptyState.visibility = View.GONE
        val hasItems = !viewModel.items.value.isNullOrEmpty()
        binding.gameList.visibility = if (hasItems) View.VISIBLE else View.GONE
        if (hasItems) {
            binding.categoryStatus.reset()
            // A stale view model retries as load-more and keeps data; otherwise the retry is a
            // full reload that clears data.
            val retryMessage = if (viewModel.stale) {
                StringResources.browse_more_load_failed
            } else {
                StringResources.browse_library_refresh_failed
            }
            binding.categoryEmptyStatus.showMessage(retryMessage, false) {
                if (viewModel.stale) {
                    viewModel.requestCategory(loadMore = true, clearData = false)
                } else {
                    viewModel.requestCategory(loadMore = false, clearData = true)
                }
            }
        } else {
            binding.categoryEmptyStatus.reset()
            binding.categoryStatus.showMessage(
                messageRes = StringResources.browse_library_load_failed,
                center = true,
            ) {
                if (viewModel.stale) {
                    viewModel.requestCategory(loadMore = true, clearData = false)
                } else {
                    viewModel.requestCategory(loadMore = false, clearData = true)
                }
            }
        }
        (parentFragment as? DiscoverFragment)?.onCategoryStatusChanged(this)
    }

    private companion object {
        /**
         * Log tag used by every LogUtils call in this class.
         */
        private const val TAG = "CategoryFragment"
    }
}
