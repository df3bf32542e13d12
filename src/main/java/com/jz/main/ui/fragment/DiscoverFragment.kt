/*
 * Hosts the discover screen's tab layout and view pager, backed by a DiscoverPagerAdapter and a
 * view model built by ViewModelFactory. onBindingReady creates the adapter, registers
 * child-fragment lifecycle callbacks, posts a deferred setup task, and observes three view-model
 * streams plus network changes. renderBrowseStatus combines the view model's state, item list and
 * progress with the visible CategoryFragment's own status views to decide what contentStatus and
 * emptyStatus show. onDestroyView undoes the pager wiring before calling super.
 */
package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding
import app.res2.StringResources
import app.res2.ViewIds
import app.resources.ColorRes
import app.resources.FontRes
import app.resources.StringRes
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.ui.BrowseStatusView
import com.jz.main.ui.activity.FunctionObserver
import com.jz.main.ui.adapter.DiscoverPagerAdapter
import com.jz.main.viewmodel.DiscoverViewModel
import com.jz.main.viewmodel.ErrorState2
import com.jz.main.viewmodel.FilterError
import com.jz.main.viewmodel.FilterOption
import com.jz.main.viewmodel.SortByDateOption
import com.jz.main.viewmodel.SortByPriceOption
import com.jz.main.viewmodel.ViewModelFactory

class DiscoverFragment : DataBindingFragment<TabPagerBinding, DiscoverViewModel>() {

    /**
     * Created in onBindingReady; onCategoryStatusChanged checks isInitialized before reading it.
     */
    lateinit var tabAdapter: DiscoverPagerAdapter
    /**
     * Detached and cleared in onDestroyView, together with pageChangeCallback.
     */
    var tabLayoutMediator: TabLayoutMediator? = null
    lateinit var dataDistributionManager: DataDistributionManager
    /**
     * When true, renderBrowseStatus shows the network-error message with retryMore in place of the
     * load-more button.
     */
    var hasNetworkError = false
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Registered on childFragmentManager in onBindingReady and unregistered first in
     * onDestroyView.
     */
    val coordinator = FragmentLifecycleObserver(this)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabPagerBinding {
        return TabPagerBinding.inflate(
            inflater, container, false
        )
    }

    override fun getViewModelClass() = DiscoverViewModel::class.java

    /**
     * The factory receives the application context rather than the fragment's, together with the
     * discover type constant.
     */
    override fun getViewModelStoreOwner(): ViewModelProvider.Factory =
        ViewModelFactory(requireContext().applicationContext, ViewModelFactory.TYPE_DISCOVER)

    override fun onDestroyView() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(coordinator)
        // Detach the tab mediator from its adapter, tab layout and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        // Clearing the adapter drops the pager's reference to an adapter built with this fragment.
        // All of this cleanup uses binding, so it comes before super.onDestroyView().
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and leaves the staleness check to the view model.
        viewModel.refreshIfStale()
    }

    override fun onBindingReady() {
        // The adapter and its DataDistributionManager are rebuilt each time the view is created.
        tabAdapter = DiscoverPagerAdapter(this).also {
            // dataDistributionManager wraps the same adapter instance that the pager will use.
            dataDistributionManager = DataDistributionManager(it)
        }
        // The true flag makes the callbacks also cover nested child fragments.
        childFragmentManager.registerFragmentLifecycleCallbacks(coordinator, true)
        // Posting defers DeferredFragmentTask until the view pager's queued work runs, after
        // onBindingReady has returned.
        binding.viewPager.post(
            DeferredFragmentTask(this, 0, binding)
        )

        // A font scale below 1 is raised to 1, so tabs never go below 56dp. At density 2.0 and
        // font scale 1.3 the height is 56*2*1.3 = 145.6, truncated to 145 px. A font scale of 0.85
        // gives 112 px.
        val fontScale = resources.configuration.fontScale.coerceAtLeast(1.0f)
        val tabHeight = (56 * resources.displayMetrics.density * fontScale).toInt()
        binding.tabLayout.layoutParams.height = tabHeight

        // Each of the three streams is routed to a FragmentActionHandler selected by its own code,
        // so changes to state, items or progress reach the fragment through that handler.
        viewModel.uiStateView.observe(viewLifecycleOwner, FunctionObserver(FragmentActionHandler(this, 1), 6))
        viewModel.itemsView.observe(viewLifecycleOwner, FunctionObserver(FragmentActionHandler(this, 2), 6))
        viewModel.progressView.observe(viewLifecycleOwner, FunctionObserver(FragmentActionHandler(this, 3), 6))

        NetworkWatch.e(this, FragmentActionHandler(this, 0))
    }

    fun onCategoryStatusChanged(category: CategoryFragment) {
        if (view != null && ::tabAdapter.isInitialized) {
            // The identity comparison means only a status change from the page currently shown
            // redraws the status views.
            if (tabAdapter.getFragment(binding.viewPager.currentItem) === category) {
                renderBrowseStatus()
            }
        }
    }

    /**
     * Tabs whose custom view is not a TextView are skipped. The selected index gets the bold font
     * and primary colour; every other tab gets medium and secondary.
     */
    fun updateTabStyles(
        selectedIndex: Int
    ) = repeat(binding.tabLayout.tabCount) { index ->
        val tab = binding.tabLayout.getTabAt(index)
        val tabTextView = tab?.customView as? TextView
        tabTextView?.let {
            val isSelected = index == selectedIndex
            it.typeface = ResourcesCompat.getFont(
                requireContext(),
                if (isSelected) FontRes.ui_inter_bold else FontRes.ui_inter_medium
            )
            it.setTextColor(
                requireContext().getColor(
                    if (isSelected) ColorRes.color_text_primary else ColorRes.color_text_secondary
                )
            )
        }
    }

    /**
     * Empty or missing items take the first branch, which hides the pager and drives
     * contentStatus. Otherwise contentStatus is cleared and emptyStatus reflects the current page
     * and the progress state.
     */
    fun renderBrowseStatus() {
        val error = viewModel.uiStateView.value
        val isContentEmpty = viewModel.itemsView.value.isNullOrEmpty()

        binding.viewPager.visibility = if (isContentEmpty) View.GONE else View.VISIBLE
        if (isContentEmpty) {
            binding.emptyStatus.reset()
            // A FilterError is checked before the FilterOption values, and both retry actions call
            // fetchDiscoverData with 1.
            when {
                error is FilterError -> binding.contentStatus.showMessage(
                    StringResources.browse_library_load_failed,
                    true
                ) { viewModel.fetchDiscoverData(1) }
                error == FilterOption.SECOND -> binding.contentStatus.showEmpty {
                    viewModel.fetchDiscoverData(1)
                }
                error == FilterOption.FIRST -> binding.contentStatus.showLoadingMoreCenter()
                else -> binding.contentStatus.reset()
            }
            return
        }

        binding.contentStatus.reset()
        // If the visible category's status view or empty status view shows a failure, emptyStatus
        // is cleared and nothing more is drawn, leaving that failure as the only message.
        val fragment = tabAdapter.getFragment(binding.viewPager.currentItem) as? CategoryFragment
        if (fragment != null) {
            val categoryLoadStatus = fragment.view?.findViewById<BrowseStatusView>(ViewIds.category_status)
            if (categoryLoadStatus != null && categoryLoadStatus.showsFailure) {
                binding.emptyStatus.reset()
                return
            }
            val emptyLoadStatus = fragment.view?.findViewById<BrowseStatusView>(ViewIds.category_empty_status)
            if (emptyLoadStatus != null && emptyLoadStatus.showsFailure) {
                binding.emptyStatus.reset()
                return
            }
        }

        // A FilterError becomes discoverError. FilterOption.FIRST returns early, clearing
        // emptyStatus only when it is not already in its loading-more state. Anything else yields
        // null.
        val discoverError = error as? FilterError ?: when {
            error == FilterOption.FIRST -> {
                if (!binding.emptyStatus.loadingMore) {
                    binding.emptyStatus.reset()
                }
                return
            }
            else -> null
        }
        when {
            // The first matching case wins, so a refresh failure hides any progress state. For
            // example, SortByDateOption with hasNetworkError shows the network error instead of
            // the load-more button that calls fetchDiscoverData with 2.
            discoverError != null -> binding.emptyStatus.showMessage(
                StringResources.browse_library_refresh_failed,
                false
            ) { viewModel.fetchDiscoverData(1) }
            viewModel.progressView.value is SortByPriceOption -> binding.emptyStatus.showLoadingMoreInline()
            viewModel.progressView.value is SortByDateOption -> {
                if (hasNetworkError) {
                    binding.emptyStatus.showMessage(StringRes.status_network_error, false) { retryMore() }
                } else {
                    binding.emptyStatus.showLoadMore { viewModel.fetchDiscoverData(2) }
                }
            }
            viewModel.progressView.value is ErrorState2 -> binding.emptyStatus.showMessage(
                StringResources.browse_more_load_failed,
                false
            ) { retryMore() }
            else -> binding.emptyStatus.reset()
        }
    }

    /**
     * The before and after values are compared with equals, so a new but equal progress value also
     * counts as unchanged and triggers a re-render.
     */
    private fun retryMore() {
        val progressBeforeRetry = viewModel.progressView.value
        viewModel.fetchDiscoverData(2)
        // Re-render when retrying left the progress state unchanged.
        if (viewModel.progressView.value == progressBeforeRetry) {
            renderBrowseStatus()
        }
    }
}
