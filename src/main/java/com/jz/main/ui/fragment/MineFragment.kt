/*
 * Builds the profile page, which shows the member status, the play-time balance and a list of
 * function entries. onBeforeViewReady sets up the entry adapter, nine click listeners and six
 * LiveData observers, then sets isBound. onResume uses that flag to redraw the member and time
 * sections from UserSession and the view model's latest values, and reloads data for logged-in
 * users. renderTimeBalance reads the view model's current LiveData values directly rather than
 * waiting for a new emission. requireLogin runs an action only for a logged-in user; otherwise it
 * shows a toast, logs out and opens the home tab.
 */
package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.m0_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.UserSession
import app.lifecycle.AppLifecycle
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.cache.ImageCache
import com.app.main.data.model.HomeMyData
import com.jz.main.dailygift.FunctionObserver
import com.jz.main.ui.MineFunctionEntries
import com.jz.main.ui.MineTimeRemaining
import com.jz.main.ui.adapter.MineEntryAdapter
import com.jz.main.viewmodel.MineViewModel
import com.jz.main.viewmodel.MineViewModelFactory
import app.binding.ProfileBinding
import app.res2.StringResources
import app.res2.UiDrawables
import app.resources.StringRes

/**
 * mine页面
 */
class MineFragment : DataBindingFragment<ProfileBinding, MineViewModel>() {

    /**
     * This is true only between the end of onBeforeViewReady and onDestroyView, so onResume never
     * touches binding or viewModel before setup or after teardown.
     */
    var isBound = false
    /**
     * This is assigned in onBeforeViewReady, and calling renderEntries before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mineEntryAdapter: MineEntryAdapter

    override fun getViewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory gets the application context, so the view model it builds does not keep this
        // fragment's Activity reachable.
        return MineViewModelFactory(requireContext().applicationContext)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        return ProfileBinding.inflate(inflater, container, false)
    }

    override fun onBeforeViewReady() {
        // A tapped entry goes through MineFragmentObserver kind 1: login-gated FragmentUpdateAction.
        mineEntryAdapter = MineEntryAdapter { entry -> MineFragmentObserver(this, 1)(entry) }
        binding.mineEntriesList.layoutManager = LinearLayoutManager(requireContext())
        binding.mineEntriesList.adapter = mineEntryAdapter
        // The binding's field names do not follow the view ids; each comment names the view.
        binding.userNameText.setOnClickListener(MineClickListener(this, 0)) // btn_refresh_time
        binding.copyUserIdIcon.setOnClickListener(MineClickListener(this, 1)) // iv_settings
        binding.vipStatusText.setOnClickListener(MineClickListener(this, 2)) // tv_click_login
        binding.frameContainer.setOnClickListener(MineClickListener(this, 3)) // profile_avatar_action
        binding.avatarView.setOnClickListener(MineClickListener(this, 4)) // iv_copy_user_id
        binding.userIdText.setOnClickListener(MineClickListener(this, 5)) // btn_upgrade_vip
        binding.timeBalanceCard.setOnClickListener(MineClickListener(this, 6)) // card_vip_info
        binding.profileIdRow.setOnClickListener(MineClickListener(this, 7)) // card_recent_games
        binding.usernameRow.setOnClickListener(MineClickListener(this, 8)) // card_favorites

        // Each observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and restart with a fresh view.
        viewModel.myPage.observe(viewLifecycleOwner, FunctionObserver(MineFragmentObserver(this, 0)))
        viewModel.userInfo.observe(viewLifecycleOwner, FunctionObserver(MineFragmentObserver(this, 2)))
        viewModel.timeBalance.observe(viewLifecycleOwner, FunctionObserver(MineFragmentObserver(this, 3)))
        viewModel.timeBalanceError.observe(viewLifecycleOwner, FunctionObserver(MineFragmentObserver(this, 4)))
        viewModel.timeBalanceLoading.observe(viewLifecycleOwner, FunctionObserver(MineFragmentObserver(this, 5)))
        // Login changes made elsewhere in the app also reach this screen while its view is alive.
        UserSession.userInfoState.observe(viewLifecycleOwner, FunctionObserver(MineFragmentObserver(this, 6)))
        // This is set last, so onResume only renders once every listener and observer exists.
        isBound = true
    }

    override fun onDestroyView() {
        isBound = false
        binding.mineEntriesList.adapter = null
        // The image on settingsIcon is released before super tears the binding down.
        ImageCache.clear(binding.settingsIcon)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isBound) {
            // Session state can change while the page is in the background, so both sections are
            // redrawn on every resume; the network refresh runs only for a logged-in user.
            renderMemberStatus()
            renderTimeBalance()
            if (UserSession.isLoggedIn()) {
                viewModel.refresh()
            }
        }
    }

    /**
     * Premium takes precedence over VIP. If both are active, the title, badge icon and description
     * are all the premium ones.
     */
    fun renderMemberStatus() {
        val premiumActive = UserSession.isPremiumActive()
        val vipActive = UserSession.isVipActive()
        //标题
        binding.refreshTimeText.setText(
            when {
                premiumActive -> StringResources.mine_member_premium
                vipActive -> StringResources.mine_member_standard
                else -> StringResources.mine_member_explore
            }
        )
        //介绍文字
        binding.todayBalanceText.setText(
            if (premiumActive || vipActive) {
                StringResources.mine_member_active_description
            } else {
                StringResources.mine_member_description
            }
        )
        //会员按钮
        binding.userIdText.setText(
            if (premiumActive || vipActive) {
                StringResources.mine_member_manage
            } else {
                StringResources.mine_member_view_plans
            }
        )

        binding.vipStatusIcon.apply {
            // Tint and color filter are cleared so the badge drawable shows its own colors.
            imageTintList = null
            clearColorFilter()
            // With no membership the icon is hidden and given resource id 0, which leaves it with
            // no image.
            isVisible = premiumActive || vipActive
            setImageResource(
                when {
                    premiumActive -> UiDrawables.ic_premium_symbol
                    vipActive -> UiDrawables.ic_standard_symbol
                    else -> 0
                }
            )
            contentDescription = when {
                premiumActive -> getString(StringResources.ui_premium_member_badge)
                vipActive -> getString(StringResources.ui_standard_member_badge)
                else -> null
            }
        }
    }

    fun renderTimeBalance() {
        // Unlike renderMemberStatus, this flag is true for either VIP or premium. Members never
        // see the time card, and the status view is reset before the early return.
        val premiumActive = UserSession.isVipActive() || UserSession.isPremiumActive()
        binding.vipInfoCard.isVisible = !premiumActive
        if (premiumActive) {
            binding.timeStatus.reset()
            return
        }
        val loggedIn = UserSession.isLoggedIn()
        // The balance is read only when logged in, so a value left over from before a logout is
        // never shown.
        val balance = if (loggedIn) viewModel.timeBalance.value else null
        val todayDuration = MineTimeRemaining.fromApi(balance?.today_play_time)
        val memberDuration = MineTimeRemaining.fromApi(balance?.permanent_play_time)
        binding.foreverBalanceText.text = formatDuration(todayDuration)
        binding.memberDescriptionText.text = formatDuration(memberDuration)
        val loading = loggedIn && viewModel.timeBalanceLoading.value == true
        // A network error outranks missing data. The missing-data message appears only when a
        // balance arrived but fromApi returned null for one of its durations.
        val timeErrorRes = when {
            viewModel.timeBalanceError.value != null -> StringRes.status_network_error
            balance != null && (todayDuration == null || memberDuration == null) -> StringResources.mine_time_missing
            else -> null
        }
        // The status view shows one state by priority: login prompt, then loading, then error with
        // loadTimeBalance as retry, else cleared.
        if (!loggedIn) {
            binding.timeStatus.applyState(getString(StringResources.mine_time_login), false)
        } else if (loading) {
            binding.timeStatus.showLoadingMoreInline()
        } else if (timeErrorRes != null) {
            binding.timeStatus.showMessage(timeErrorRes, false, viewModel::loadTimeBalance)
        } else {
            binding.timeStatus.reset()
        }
        // This reads loadingMore after the status calls above. The refresh button hides while an
        // error or inline loading shows for a logged-in user, and is disabled during loading.
        binding.userNameText.isGone = loggedIn && (timeErrorRes != null || binding.timeStatus.loadingMore)
        binding.userNameText.isEnabled = !loading
    }

    /**
     * For example, null hours with minutes "15" gives the minutes-only string, hours "2" with
     * minutes "0" gives hours only, and "2" with "15" gives both.
     */
    internal fun formatDuration(duration: MineTimeRemaining?): String {
        if (duration == null) return getString(StringResources.mine_time_unknown)
        val minutes = duration.minutes
        val hours = duration.hours
        return when {
            hours == null -> getString(StringResources.mine_time_minutes, minutes)
            minutes == "0" -> getString(StringResources.mine_time_hours, hours)
            else -> getString(StringResources.mine_time_hours_minutes, hours, minutes)
        }
    }

    /**
     * An empty entry list hides the RecyclerView. The empty-state text appears only if data is
     * non-null, so data that is still null shows neither.
     */
    fun renderEntries(data: HomeMyData?) {
        val entries = MineFunctionEntries.from(data)
        mineEntryAdapter.updateEntries(entries)
        binding.mineEntriesList.isGone = entries.isEmpty()
        binding.upgradeVipText.isVisible = entries.isEmpty() && data != null
        binding.upgradeVipText.setText(StringResources.mine_functions_empty)
    }

    /**
     * A logged-in user gets the function run immediately. Otherwise no action runs, the session is
     * logged out and the user is sent to the home tab.
     */
    fun requireLogin(function: () -> Unit) {
        if (UserSession.isLoggedIn()) {
            function.invoke()
        } else {
            val context = requireContext()
            val message = getString(StringResources.please_login_first)
            // 取消上一个提示，只保留最新的 Toast
            m0_2.b_2?.cancel()
            val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
            // The new toast is stored so the next call can cancel it before showing its own.
            m0_2.b_2 = toast
            toast?.show()
            // requireContext throws if the fragment is detached by this point.
            AppLifecycle.logout()
            AppLifecycle.openCustomHomeTab(requireContext())
        }
    }
}
