/*
 * Hosts the main three-tab screen: a ViewPager2 with swiping turned off, driven by taps on the
 * bottom navigation, plus a queue of home popup dialogs. State that must survive recreation (the
 * selected page, the popup owner, the version code and the IDs of popups already handled) is read
 * in onCreate before super.onCreate and written back in onSaveInstanceState. applyStatusBarStyle
 * builds the pager and navigation bar, registers the view-model observers and fragment result
 * listeners, then asks for the home popup and a version check. showPopups filters incoming popups
 * against handled IDs, queued keys, existing fragments and membership history, then enqueues
 * dialogs on the shared DialogQueueManager, while the result listeners record which popups were
 * dismissed or acted on.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.account.UserSession
import app.membership.MembershipHistoryStore
import app.binding.MainPagerBinding
import app.res2.UiDrawables
import app.res2.ViewIds
import app.resources.ColorRes
import app.ui.base.BaseBindingActivity
import com.google.android.gms.internal.measurement.u1_2
import com.google.gson.Gson
import com.jz.common.ui.dialog.DialogItem
import com.jz.common.ui.dialog.DialogQueueManager
import com.jz.platform.main.PlatformLoginManager
import com.jz.main.dailygift.DailyGiftReminders
import com.app.main.data.model.HomePopupDataModel
import com.app.main.data.model.HomePopupOwner
import com.jz.main.ui.adapter.TabPagerAdapter
import com.app.main.ui.dialog.HomePopupDialog
import com.app.main.ui.dialog.MembershipAnnouncementDialog
import com.app.main.ui.dialog.RestorableDialog
import com.jz.main.viewmodel.MainHomeViewModel
import com.jz.main.viewmodel.RefreshReason
import com.jz.main.viewmodel.UserInfoRefreshViewModel

class MainActivity : BaseBindingActivity<MainPagerBinding, MainHomeViewModel>() {

    /**
     * Created lazily on first use and cast to MembershipHistoryStore, so a provider result of
     * another type throws ClassCastException at that first access. showPopups reads history from
     * it and the membership announcement listener writes to it.
     */
    private val membershipRepository by lazy { MainStartupProvider(this, 0)() as MembershipHistoryStore }

    /**
     * Within this class it is assigned only in onCreate, from the "popupOwner" bundle, and it is
     * written back in onSaveInstanceState.
     */
    var popupOwner: HomePopupOwner? = null
    /**
     * Carried across recreation under "lastVersionCode", the same way as popupOwner.
     */
    var lastVersionCode: String? = null
    private val refreshViewModel by lazy { MainStartupProvider(this, 1)() as UserInfoRefreshViewModel }
    var lastPopupTime: Long = 0

    val intervalMillis = 2000L
    private var fragmentAdapter: TabPagerAdapter? = null
    /**
     * Page to open once the pager exists. It is applied without animation in applyStatusBarStyle.
     */
    private var selectedPage = DEFAULT_PAGE
    /**
     * Keeps the navigation highlight in step with the pager for both tap-driven and programmatic
     * page changes. It is registered in applyStatusBarStyle and unregistered in onDestroy.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabSelection(position)
        }
    }

    override fun createBinding(): MainPagerBinding = MainPagerBinding.inflate(layoutInflater)

    override fun viewModelClass(): Class<MainHomeViewModel> = MainHomeViewModel::class.java

    override fun viewModelFactory(): ViewModelProvider.Factory = ViewModelFactory(this)

    /**
     * Shared queue that orders the popup dialogs. It is attached to this activity's fragment
     * manager in applyStatusBarStyle, before showPopups can enqueue anything.
     */
    val dialogManager = DialogQueueManager.instance

    /** Tags of popups already queued, so the same popup is not enqueued twice. */
    val shownPopupKeys = mutableSetOf<String>()
    /** IDs of popups that were already shown or dismissed. */
    val shownPopupIds = mutableSetOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restore shownPopupIds from saved state before super.onCreate restores fragments
        savedInstanceState?.getLongArray("shownPopupIds")?.let { ids ->
            shownPopupIds.addAll(ids.toList())
        }

        // Restore popup owner from saved state
        popupOwner = HomePopupOwner.from(savedInstanceState?.getBundle("popupOwner"))
        lastVersionCode = savedInstanceState?.getString("lastVersionCode")

        // Clamped to the three tabs. For example, a saved value of 5 becomes 2, and a missing
        // bundle gives DEFAULT_PAGE.
        selectedPage = savedInstanceState
            ?.getInt(STATE_SELECTED_PAGE, DEFAULT_PAGE)
            ?.coerceIn(0, 2)
            ?: DEFAULT_PAGE

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // fragmentAdapter is set only where the callback is registered, so the callback is
        // unregistered only when it was registered.
        if (fragmentAdapter != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val user = UserSession.userInfoState.value
        // Only a session that holds a token triggers the refresh, and it runs on every return to
        // the foreground.
        if (user?.token != null) {
            refreshViewModel.refreshUserInfo(RefreshReason.FOREGROUND)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save shownPopupIds for recovery of dialog dedup after recreation
        outState.putLongArray("shownPopupIds", shownPopupIds.toLongArray())
        // Save popup owner for recovery after recreation
        outState.putBundle("popupOwner", popupOwner?.let { o -> Bundle().also { o.putInto(it) } })
        outState.putString("lastVersionCode", lastVersionCode)
        // Saves the pager's live item rather than selectedPage, so a tab picked after startup is
        // the one restored.
        outState.putInt(STATE_SELECTED_PAGE, binding.viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()
        val fm = supportFragmentManager
        dialogManager.attachToActivity(fm, this)
        // The back callback is tied to this activity's lifecycle and is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 0))
        disableStatusBarSpacing()

        fragmentAdapter = TabPagerAdapter(this)
        binding.viewPager.adapter = fragmentAdapter
        // With swiping disabled, the page changes only through the navigation taps below and the
        // initial setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        val navView = binding.bottomNav.root as LinearLayout
        // Stack each tab's label under its icon when a label does not fit beside the icon
        navView.doOnLayout {
            val tabs = listOf(
                Triple(ViewIds.btn_home, ViewIds.icon_home, ViewIds.text_home),
                Triple(ViewIds.btn_discover, ViewIds.icon_discover, ViewIds.text_discover),
                Triple(ViewIds.btn_mine, ViewIds.icon_mine, ViewIds.text_mine),
            )
            // A tab overflows when the icon width, the text start margin and the measured label
            // width add up to more than the tab. For example, 24 + 8 + 70 = 102 px does not fit a
            // 96 px tab. If any one tab overflows, all three are restacked so they stay uniform.
            val hasTextOverflow = tabs.any { (tabId, iconId, textId) ->
                val tab = navView.findViewById<LinearLayout>(tabId)
                val icon = navView.findViewById<View>(iconId)
                val text = navView.findViewById<TextView>(textId)
                val params = text.layoutParams as LinearLayout.LayoutParams
                val requiredWidth = icon.width + params.marginStart + text.paint.measureText(text.text.toString())
                requiredWidth > tab.width
            }
            // When every label fits, the horizontal layout is left untouched.
            if (!hasTextOverflow) return@doOnLayout

            // 4dp converted to pixels. At density 2.75 this gives 11 px.
            val spacing = (4 * resources.displayMetrics.density).toInt()
            var maxTabHeight = 0
            tabs.forEach { (tabId, iconId, textId) ->
                val tab = navView.findViewById<LinearLayout>(tabId)
                val icon = navView.findViewById<View>(iconId)
                val text = navView.findViewById<TextView>(textId)
                tab.orientation = LinearLayout.VERTICAL
                // The label text is copied to the tab's content description because the label may
                // now be ellipsized.
                tab.contentDescription = text.text
                text.setSingleLine()
                text.ellipsize = TextUtils.TruncateAt.END
                text.gravity = Gravity.CENTER
                val params = text.layoutParams as LinearLayout.LayoutParams
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                params.marginStart = 0
                params.topMargin = spacing
                text.layoutParams = params

                val textMetrics = text.paint.fontMetricsInt
                // The new height covers top and bottom spacing, the icon, the gap and one text
                // line, and it never goes below the current height. With spacing 11, icon 66 and
                // line height 40, the result is 22 + 66 + 11 + 40 = 139 px.
                val tabHeight = maxOf(
                    tab.height,
                    spacing * 2 + icon.height + spacing + textMetrics.bottom - textMetrics.top,
                )
                tab.layoutParams = tab.layoutParams.apply { height = tabHeight }
                maxTabHeight = maxOf(maxTabHeight, tabHeight)
            }
            navView.layoutParams = navView.layoutParams.apply {
                // The bar grows to hold the tallest tab plus its own padding, and it never
                // shrinks.
                height = maxOf(height, navView.paddingTop + maxTabHeight + navView.paddingBottom)
            }
        }

        // Taps animate the page change, and pageChangeCallback then repaints the highlight.
        navView.findViewById<View>(ViewIds.btn_home).setOnClickListener { binding.viewPager.setCurrentItem(0, true) }
        navView.findViewById<View>(ViewIds.btn_discover).setOnClickListener { binding.viewPager.setCurrentItem(1, true) }
        navView.findViewById<View>(ViewIds.btn_mine).setOnClickListener { binding.viewPager.setCurrentItem(2, true) }

        binding.viewPager.setCurrentItem(selectedPage, false)
        // Reads currentItem rather than selectedPage, so the highlight shows the page the pager
        // actually holds.
        updateTabSelection(binding.viewPager.currentItem)

        // Set the navigation bar color below Android 15
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.navigationBarColor = getColor(ColorRes.color_navigation_bar)
        }

        viewModel.homePopup.observe(this, Observer { MainActivityActions(this, 4)(it) })
        viewModel.popupEvent.observe(this, Observer { MainActivityActions(this, 5)(it) })
        supportFragmentManager.setFragmentResultListener("hyfun.popup.action", this, PopupResultListener(this, 0))
        supportFragmentManager.setFragmentResultListener(
            "hyfun.popup.dismissed", this) { _, bundle ->
            val popupId = bundle.getLong(AbstractPopupDialog.RESULT_DISMISSED_POPUP_ID, -1)
            // A missing ID defaults to -1 and is ignored. Recorded IDs make showPopups skip popups
            // that are not announcements.
            if (popupId >= 0) {
                shownPopupIds.add(popupId)
            }
        }
        supportFragmentManager.setFragmentResultListener(
            "hyfun.membership.announcement", this) { _, bundle ->
            val popupId = bundle.getLong(AbstractPopupDialog.RESULT_POPUP_ID, -1)
            val day = bundle.getString(AbstractPopupDialog.RESULT_ANNOUNCEMENT_DAY)
            val action = bundle.getString(AbstractPopupDialog.RESULT_ACTION)
            val isEligible = bundle.getBoolean(AbstractPopupDialog.RESULT_IS_ELIGIBLE)
            // A result that lacks an ID, a day or an action is ignored.
            if (popupId >= 0 && day != null && action != null) {
                if (action == AbstractPopupDialog.ACTION_LOGIN) {
                    if (isEligible) {
                        // History keyed by popup ID and day is saved only when the user chose
                        // login and the bundle marks the popup as eligible.
                        membershipRepository.saveHistory(MembershipHistoryKey(popupId, day))
                    }
                    shownPopupIds.add(popupId)
                    PlatformLoginManager.getInstance().actionLogin(this, "")
                } else if (action == AbstractPopupDialog.ACTION_CLOSE) {
                    // Closing records the ID only and leaves the membership history unchanged.
                    shownPopupIds.add(popupId)
                }
            }
        }
        viewModel.updateEvent.observe(this, Observer { MainActivityActions(this, 0)(it) })
        refreshViewModel.refreshState.observe(this, Observer { MainActivityActions(this, 1)(it) })
        // These first requests are issued last, after every observer and listener above is in
        // place.
        viewModel.loadHomePopup(true)
        viewModel.checkVersion()
    }

    /**
     * Handles popups in list order. Each popup that passes every filter is wrapped in a dialog,
     * enqueued once, and its key is recorded.
     */
    fun showPopups(popups: List<HomePopupDataModel>, owner: HomePopupOwner) {
        val fragmentManager = supportFragmentManager
        // Skip showing dialogs if the Activity is going to background (e.g., due to
        // a notification swipe/hot-start gesture). Calling DialogFragment.show()
        // during onStop()/background can cause IllegalStateException.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return

        // Filter out popups that have already been shown
        popups.forEach { popup ->
            val isAnnouncement = u1_2.k(popup)
            // Announcements are gated by canShowPopup and the stored membership history, not by
            // shownPopupIds. All other popups are skipped once their ID has been recorded.
            if (isAnnouncement) {
                if (!canShowPopup(owner) || !u1_2.o(popup)) return@forEach
                val history = membershipRepository.loadHistory(owner.userId)
                val announcement = popup.nativeAnnouncement!!
                if (!u1_2.b(history, announcement.day)) return@forEach
            } else if (popup.id in shownPopupIds) {
                return@forEach
            }
            // Server returns delay in seconds
            val delayMillis = if (popup.delay > 0) popup.delay * 1000L else 0L
            // The key includes owner.epoch, so the same popup ID under a new epoch produces a new
            // key.
            val key = "home_popup_${owner.epoch}_${popup.id}"
            // These three guards skip a popup that is already queued by this instance, already
            // present as a fragment (for example one restored after recreation), or currently
            // being shown by the queue.
            if (key in shownPopupKeys) return@forEach
            if (fragmentManager.findFragmentByTag(key) != null) return@forEach
            val current = dialogManager.current
            if (current?.tag == key) return@forEach

            // Delayed popups get priority 10 and immediate popups get 50.
            val priority = if (popup.delay > 0) 10 else 50
            val dialog: RestorableDialog = if (isAnnouncement) {
                MembershipAnnouncementDialog().apply {
                    arguments = Bundle().apply {
                        putString("popup", Gson().toJson(popup))
                        // Set to -1 when the popup has no nativeAnnouncement.
                        putLong("announcement_received_at", popup.nativeAnnouncement?.requestedAtElapsedMs ?: -1L)
                        owner.putInto(this)
                    }
                }
            } else {
                HomePopupDialog().apply {
                    arguments = Bundle().apply {
                        putString("popup", Gson().toJson(popup))
                        owner.putInto(this)
                    }
                }
            }
            DialogQueueManager.prepare()
            dialogManager.enqueue(
                DialogItem(
                    priority = priority,
                    delay = delayMillis,
                    dialogFragment = dialog,
                    showAction = { dialog.show(fragmentManager, key) },
                    onDismiss = null,
                    tag = key
                )
            )
            // Recorded only after a successful enqueue. The set is not saved, so after recreation
            // the fragment-tag check above handles dialogs that were restored.
            shownPopupKeys += key
        }
    }

    fun openPopupUrl(popup: HomePopupDataModel) {
        // A null or blank URL opens nothing.
        popup.url?.takeIf { it.isNotBlank() }?.let { url ->
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("url", url)
            })
        }
    }

    fun canShowPopup(owner: HomePopupOwner): Boolean {
        // Rejects owners with no positive user ID and owners that do not match the view model's
        // current request, so popups from a stale request are dropped.
        return owner.userId > 0L && viewModel.isCurrentRequest(owner)
    }

    /**
     * Repaints all three tabs. An index outside 0..2 leaves every tab unselected.
     */
    fun updateTabSelection(index: Int) {
        val navView = binding.bottomNav.root as LinearLayout
        val tabs = listOf(
            Triple(ViewIds.btn_home, ViewIds.icon_home, ViewIds.text_home),
            Triple(ViewIds.btn_discover, ViewIds.icon_discover, ViewIds.text_discover),
            Triple(ViewIds.btn_mine, ViewIds.icon_mine, ViewIds.text_mine)
        )

        tabs.forEachIndexed { i, (btnId, iconId, textId) ->
            val btn = navView.findViewById<View>(btnId)
            val icon = navView.findViewById<ImageView>(iconId)
            val text = navView.findViewById<TextView>(textId)

            if (i == index) {
                // Selected state
                btn.setBackgroundResource(UiDrawables.ui_browse_nav_selected)
                btn.isSelected = true
                icon.setColorFilter(getColor(ColorRes.color_primary))
                text.setTextColor(getColor(ColorRes.color_primary))
            } else {
                // Unselected state
                btn.setBackgroundResource(android.R.color.transparent)
                btn.isSelected = false
                icon.setColorFilter(getColor(ColorRes.color_text_tertiary))
                text.setTextColor(getColor(ColorRes.color_text_tertiary))
            }
        }
    }

    companion object {
        private const val STATE_SELECTED_PAGE = "hyfun_main_selected_page"
        const val DEFAULT_PAGE = 0

        @JvmStatic
        fun isPopupShown(savedInstanceState: Bundle?): Boolean = runCatching {
            savedInstanceState?.getString("popup")
                ?.let { Gson().fromJson(it, HomePopupDataModel::class.java)!! }
                ?.let { popup ->
                    DailyGiftReminders.coordinator?.let { coordinator ->
                        Pair(popup.id, popup.type) in coordinator.store.shownPopups
                    }
                } == true
        }.getOrDefault(false)
    }
}
