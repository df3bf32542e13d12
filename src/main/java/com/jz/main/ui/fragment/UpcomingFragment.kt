/*
 * Shows subscribable games in a RecyclerView and lets the user toggle a subscription for each
 * item. onBindingReady builds the adapter, whose action click launches a coroutine on
 * lifecycleScope. That coroutine calls subscribeGame or unSubscribeGame on the view model's
 * repository, depending on the item's current subcribe flag. On success the flipped status is
 * written to both cachedGames and the adapter; on error a toast replaces any earlier one; in every
 * case the item's loading marker is cleared. When the binding is ready, cachedGames is copied into
 * the adapter, and whether it is empty decides whether the container or the list is shown.
 */
package com.jz.main.ui.fragment

import app.account.UserSession
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerEmptyBindingBase
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.utils.LogUtils
import com.app.main.data.model.SubscribeGameItem
import com.jz.main.ui.adapter.SubscribeGameAdapter
import com.jz.main.viewmodel.RepositoryViewModel
import com.jz.main.viewmodel.ViewModelFactory2
import kotlinx.coroutines.launch
import app.res2.StringResources
import app.response.DataResult

/**
 * Fragment displaying upcoming games with subscription capability.
 */
class UpcomingFragment : DataBindingFragment<RecyclerEmptyBindingBase, RepositoryViewModel>() {

    /**
     * Assigned in onBindingReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var subscribeAdapter: SubscribeGameAdapter

    // ===== CACHED DATA FIELDS =====
    val cachedGames: ArrayList<SubscribeGameItem> = ArrayList()

    override fun getViewModelClass() = RepositoryViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory receives the application context rather than the fragment's own context.
        return ViewModelFactory2(requireContext().applicationContext, 3)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerEmptyBindingBase {
        return RecyclerEmptyBindingBase.inflate(inflater, container, false)
    }

    override fun onBindingReady() {
        LogUtils.logDebug("UpcomingFragment", "initDataBinding called")

        // Setup adapter
        val click: (SubscribeGameItem) -> Unit = { }

        // The outer catch only logs errors thrown while launching. Exceptions inside the coroutine
        // are not caught here; only its finally block runs.
        val subscribeCallback: (SubscribeGameItem) -> Unit = { item ->
            try {
                lifecycleScope.launch {
                    try {
                        // The session is captured before the request so that a session change
                        // during the request can be detected below.
                        val session = UserSession.currentSession
                        // Only 1 counts as subscribed; any other value leads to a subscribe call.
                        val wasSubscribed = item.subcribe == 1

                        val result = if (wasSubscribed) {
                            viewModel.repository.unSubscribeGame(item.id)
                        } else {
                            viewModel.repository.subscribeGame(item.id)
                        }

                        // Ignore the result if the session changed while the request was running
                        if (session != UserSession.currentSession) return@launch

                        when (result) {
                            is DataResult.Success<*> -> {
                                // Example: an item with subcribe 1 goes through unSubscribeGame
                                // and stores 0, while subcribe 0 stores 1.
                                val newStatus = if (wasSubscribed) 0 else 1

                                // Update cached data
                                cachedGames.indexOfFirst { it.id == item.id }.let { index ->
                                    if (index >= 0) {
                                        // copy keeps the other fields. An item that is not in the
                                        // cache is skipped here and updated only in the adapter.
                                        cachedGames[index] = cachedGames[index].copy(subcribe = newStatus)
                                    }
                                }

                                // Update adapter
                                subscribeAdapter.updateItemStatus(item.id, newStatus)
                            }
                            is DataResult.Error -> {
                                val context = requireContext()
                                // Falls back to the generic network-failure string when the
                                // exception has no message.
                                val errorMessage = result.exception.message ?: getString(StringResources.error_network_failed)
                                // Replace any toast that is still showing
                                m0_2.b_2?.cancel()
                                val toast = Toast.makeText(context.applicationContext, errorMessage, Toast.LENGTH_SHORT)
                                m0_2.b_2 = toast
                                toast.show()
                            }
                            is DataResult.Loading -> { }
                        }
                    } finally {
                        // This runs after success, error, Loading, the early return on a session
                        // change, and any thrown exception, so the item never stays marked as
                        // loading.
                        subscribeAdapter.clearLoading(item.id)
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("UpcomingFragment", "Error in subscribe callback", e)
            }
        }

        // The adapter starts with an empty list, which is filled from cachedGames below, and row
        // clicks do nothing.
        subscribeAdapter = SubscribeGameAdapter(
            items = ArrayList(),
            onItemClick = click,
            onActionClick = { item, _ -> subscribeCallback(item) }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = subscribeAdapter

        // Mark fragment as ready
        try {
            (parentFragment as? DiscoverFragment)?.let {
                // Only logs; a DiscoverFragment parent has no further effect here.
                LogUtils.logDebug("UpcomingFragment", "Fragment marked as ready")
            }
        } catch (e: Exception) {
            android.util.Log.e("UpcomingFragment", "Error marking fragment ready: ${e.message}")
        }

        // ===== CHECK FOR CACHED DATA =====
        if (cachedGames.isNotEmpty()) {
            LogUtils.logDebug("UpcomingFragment", "Updating adapter with cached data: ${cachedGames.size} games")
            // Copies the cache into the adapter's own list, then hides the empty container and
            // shows the list.
            subscribeAdapter.items.clear()
            subscribeAdapter.items.addAll(cachedGames)
            subscribeAdapter.notifyDataSetChanged()
            binding.container.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            LogUtils.logDebug("UpcomingFragment", "✅ Cached data successfully displayed")
        } else {
            LogUtils.logDebug("UpcomingFragment", "No cached data, showing empty state")
            LogUtils.logDebug("UpcomingFragment", "Loading upcoming data...")
            // With no cache, the container is shown and the list hidden; this method starts no
            // request.
            binding.container.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }


}
