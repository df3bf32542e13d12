package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.b0_2
import androidx.profileinstaller.a_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding
import app.res2.StringResources
import app.res2.ViewIds
import app.resources.ColorRes
import app.resources.FontRes
import app.resources.StringRes
import com.google.android.material.tabs.TabLayout
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.ui.BrowseStatusView
import com.jz.main.ui.activity.FunctionObserver
import com.jz.main.ui.adapter.DiscoverPagerAdapter
import com.jz.main.viewmodel.DiscoverViewModel
import com.jz.main.viewmodel.ErrorState2
import com.jz.main.viewmodel.ErrorState5
import com.jz.main.viewmodel.FilterOption
import com.jz.main.viewmodel.SortByDateOption
import com.jz.main.viewmodel.SortByPriceOption
import com.jz.main.viewmodel.ViewModelFactory
import fonts.FontLoader
import kotlin.reflect.l_2

class DiscoverFragment : DataBindingFragment<TabPagerBinding, DiscoverViewModel>() {

    lateinit var tabAdapter: DiscoverPagerAdapter
    var tabLayoutMediator: a_2? = null
    var tabSync: DataDistributionManager? = null
    var hasNetworkError = false
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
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

    override fun getViewModelStoreOwner(): b0_2 =
        ViewModelFactory(requireContext().applicationContext, 1)

    override fun onDestroyView() {
        // Pairs with the registration in onBindingReady, so a recreated view does not stack a
        // second copy of the same callbacks.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(coordinator)
        // Detach the tab mediator from its adapter, tab layout and pager.
        tabLayoutMediator?.let { mediator ->
            (mediator.e as RecyclerView.Adapter<*>?)?.let { adapter ->
                adapter.unregisterAdapterDataObserver(mediator.h as RecyclerView.AdapterDataObserver)
                mediator.h = null
            }
            (mediator.b as TabLayout).removeOnTabSelectedListener(
                mediator.g as TabLayout.OnTabSelectedListener
            )
            (mediator.c as ViewPager2).unregisterOnPageChangeCallback(
                mediator.f as ViewPager2.OnPageChangeCallback
            )
            // Each reference is cleared after unregistering so the mediator keeps nothing from the
            // destroyed view.
            mediator.g = null
            mediator.f = null
            mediator.e = null
            mediator.a = false
        }
        tabLayoutMediator = null
        // The page callback is removed before the adapter is cleared below.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        // The fragment outlives its view, so the pager must drop the adapter that owns the child
        // fragments.
        binding.viewPager.adapter = null
        // Runs last because the cleanup above still reads binding.
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshIfStale()
    }

    override fun onBindingReady() {
        tabAdapter = DiscoverPagerAdapter(this).also {
            // tabSync wraps the same adapter instance that the pager will use.
            tabSync = DataDistributionManager(it)
        }
        // true makes the callbacks recursive, so nested child fragments are reported too.
        childFragmentManager.registerFragmentLifecycleCallbacks(coordinator, true)
        binding.viewPager.post(
            DeferredFragmentTask(this, 0, binding)
        )

        // A font scale below 1 is ignored so tabs never drop under 56dp; e.g. density 3.0 and font
        // scale 1.3 give 56 × 3 × 1.3 = 218.4, so 218 px.
        val fontScale = resources.configuration.fontScale.coerceAtLeast(1.0f)
        val tabHeight = (56 * resources.displayMetrics.density * fontScale).toInt()
        binding.tabLayout.layoutParams.height = tabHeight

        viewModel.uiStateView.observe(viewLifecycleOwner, FunctionObserver(FragmentActionHandler(this, 1), 6))
        viewModel.itemsView.observe(viewLifecycleOwner, FunctionObserver(FragmentActionHandler(this, 2), 6))
        viewModel.progressView.observe(viewLifecycleOwner, FunctionObserver(FragmentActionHandler(this, 3), 6))

        l_2.e(this, FragmentActionHandler(this, 0))
    }

    fun onCategoryStatusChanged(category: CategoryFragment) {
        // This can be called before onBindingReady or after the view is gone; both checks keep
        // binding and tabAdapter from being read then.
        if (view != null && ::tabAdapter.isInitialized) {
            // Identity check: only the visible category drives the shared status views.
            if (tabAdapter.getFragment(binding.viewPager.currentItem) === category) {
                renderBrowseStatus()
            }
        }
    }

    fun updateTabStyles(
        selectedIndex: Int
    ) = repeat(binding.tabLayout.tabCount) { index ->
        val tab = binding.tabLayout.getTabAt(index)
        val tabTextView = tab?.customView as? TextView
        tabTextView?.let {
            val isSelected = index == selectedIndex
            it.typeface = FontLoader.createForActivity(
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
     * With no items, the full-page status replaces the pager; otherwise the pager is shown and the
     * pagination status reflects the load-more state.
     */
    fun renderBrowseStatus() {
        val error = viewModel.uiStateView.value
        val isContentEmpty = viewModel.itemsView.value.isNullOrEmpty()

        binding.viewPager.visibility = if (isContentEmpty) View.GONE else View.VISIBLE
        if (isContentEmpty) {
            // Cleared so that only one of the two status views is ever visible.
            binding.paginationStatus.reset()
            when {
                error is ErrorState5 -> binding.discoverEmptyStatus.showMessage(
                    StringResources.browse_library_load_failed,
                    true
                ) { viewModel.fetchDiscoverData(1) }
                error == FilterOption.Empty -> binding.discoverEmptyStatus.showEmpty {
                    viewModel.fetchDiscoverData(1)
                }
                error == FilterOption.Loading -> binding.discoverEmptyStatus.showLoadingMoreCenter()
                else -> binding.discoverEmptyStatus.reset()
            }
            return
        }

        binding.discoverEmptyStatus.reset()
        // When the current category already shows its own failure, the pagination status stays
        // hidden so the error is not shown twice.
        val fragment = tabAdapter.getFragment(binding.viewPager.currentItem) as? CategoryFragment
        if (fragment != null) {
            val categoryLoadStatus = fragment.view?.findViewById<BrowseStatusView>(ViewIds.category_status)
            if (categoryLoadStatus != null && categoryLoadStatus.showsFailure) {
                binding.paginationStatus.reset()
                return
            }
            val emptyLoadStatus = fragment.view?.findViewById<BrowseStatusView>(ViewIds.category_empty_status)
            if (emptyLoadStatus != null && emptyLoadStatus.showsFailure) {
                binding.paginationStatus.reset()
                return
            }
        }

        // Loading keeps an in-progress load-more indicator but clears any other pagination status,
        // then stops.
        val discoverError = error as? ErrorState5 ?: when {
            error == FilterOption.Loading -> {
                if (!binding.paginationStatus.isLoadingMoreState) {
                    binding.paginationStatus.reset()
                }
                return
            }
            else -> null
        }
        when {
            discoverError != null -> binding.paginationStatus.showMessage(
                StringResources.browse_library_refresh_failed,
                false
            ) { viewModel.fetchDiscoverData(1) }
            viewModel.progressView.value == SortByPriceOption -> binding.paginationStatus.showLoadingMoreInline()
            viewModel.progressView.value == SortByDateOption -> {
                // hasNetworkError turns the load-more prompt into a retry message.
                if (hasNetworkError) {
                    binding.paginationStatus.showMessage(StringRes.status_network_error, false) { retryMore() }
                } else {
                    binding.paginationStatus.showLoadMore { viewModel.fetchDiscoverData(2) }
                }
            }
            viewModel.progressView.value is ErrorState2 -> binding.paginationStatus.showMessage(
                StringResources.browse_more_load_failed,
                false
            ) { retryMore() }
            else -> binding.paginationStatus.reset()
        }
    }

    private fun retryMore() {
        // Taken before the call so that an unchanged state after the retry can be detected.
        val progressBeforeRetry = viewModel.progressView.value
        viewModel.fetchDiscoverData(2)
        // Re-render when retrying left the progress state unchanged.
        if (viewModel.progressView.value == progressBeforeRetry) {
            renderBrowseStatus()
        }
    }
}
