/*
 * Routes `MineFragment`'s observed values to rendering, chosen by `branch`, with `value` cast to
 * the type each branch expects. Branch 0 maps member UI state onto the functions status view, 1
 * wraps a tapped menu item in `FragmentUpdateAction` branch 0 behind `requireLogin`, 2 renders
 * entries, and 3 to 5 only re-render the time balance. Any other branch applies user info to the
 * profile header, then re-renders member status, time balance and entries, or clears the entries
 * when logged out.
 */
package com.jz.main.ui.fragment

import app.account.UserSession
import android.view.View
import com.app.main.data.model.HomeMyData
import com.app.main.data.model.MenuItem
import com.app.main.data.model.ProductTimeBalance
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.main.ui.profile.AvatarBinder
import com.jz.main.viewmodel.EmptyState
import com.jz.main.viewmodel.HomeErrorState
import com.jz.main.viewmodel.LoadingState
import com.jz.main.viewmodel.MemberUiState
import app.resources.StringRes
import membership.UserInfo
import app.res2.StringResources

class MineFragmentObserver(
    val fragment: MineFragment,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val state = value as MemberUiState
                // State changes are ignored while logged out, so the logged-out layout set by the
                // user-info branch is not overwritten.
                if (!UserSession.isLoggedIn()) return
                when (state) {
                    LoadingState.INSTANCE -> {
                        if (fragment.viewModel.userInfo.value == null) {
                            // The centered loading view appears only when no user info is cached
                            // yet, so a refresh over existing data does not blank the screen.
                            fragment.binding.functionsStatus.showLoadingMoreCenter()
                        }
                    }
                    is EmptyState -> fragment.binding.functionsStatus.reset()
                    is HomeErrorState -> fragment.binding.functionsStatus.showMessage(
                        StringRes.status_network_error,
                        false,
                        fragment.viewModel::loadMyPage,
                    )
                }
            }
            1 -> {
                val item = value as MenuItem
                // The menu item becomes the target and the fragment the argument, matching the
                // casts in `FragmentUpdateAction` branch 0.
                fragment.requireLogin(FragmentUpdateAction(item, 0, fragment))
            }
            2 -> {
                // Logged-out updates are dropped here; the user-info branch clears the entry list
                // for that case.
                val data = value as HomeMyData?
                if (UserSession.isLoggedIn()) fragment.renderEntries(data)
            }
            3 -> {
                // The value is only type-checked; `renderTimeBalance` reads its inputs elsewhere,
                // so any of branches 3 to 5 triggers the same redraw.
                value as ProductTimeBalance?
                fragment.renderTimeBalance()
            }
            4 -> {
                value as String?
                fragment.renderTimeBalance()
            }
            5 -> {
                value as Boolean?
                fragment.renderTimeBalance()
            }
            else -> {
                val info = value as UserInfo?
                val loggedIn = info != null
                fragment.binding.profileAvatarAction.visibility =
                    if (loggedIn) View.VISIBLE else View.GONE
                // profileIdRow is the play-history card, timeCardContainer the id row with its copy button.
                fragment.binding.profileIdRow.visibility =
                    if (info != null && info.id > 0L) View.VISIBLE else View.GONE
                // Both rows share one visibility, so null info or an id of 0 hides both.
                fragment.binding.timeCardContainer.visibility = fragment.binding.profileIdRow.visibility
                fragment.binding.vipStatusText.visibility =
                    if (loggedIn) View.GONE else View.VISIBLE

                // The name falls back from a non-blank nickname to the username to an empty
                // string, so a nickname of "  " with username "abc" shows "abc".
                fragment.binding.userIdValueText.text =
                    info?.nickname?.takeIf { it.isNotBlank() } ?: info?.username ?: ""
                fragment.binding.clickLoginText.text =
                    info?.let { fragment.getString(StringResources.user_id_format, it.id.toString()) }
                        ?: ""

                AvatarBinder.bindAvatar(
                    fragment.binding.settingsIcon,
                    avatarId = info?.avatarId,
                    avatarUrl = info?.avatar,
                )

                // A null `info` or a null flag counts as not editable, which also makes the frame
                // unclickable and removes its content description.
                val canEdit = info?.profileEditEnabled == true
                fragment.binding.editProfileIcon.visibility =
                    if (canEdit) View.VISIBLE else View.GONE
                fragment.binding.frameContainer.apply {
                    isClickable = canEdit
                    isFocusable = canEdit
                    contentDescription =
                        if (canEdit) fragment.getString(StringResources.profile_edit) else null
                }

                // The cloud-game session login runs only when user info is present.
                info?.let(JZCloudGameSessionManager::login2)
                fragment.renderMemberStatus()
                fragment.renderTimeBalance()
                if (loggedIn) {
                    fragment.renderEntries(fragment.viewModel.userInfo.value as HomeMyData?)
                } else {
                    // Logging out empties the adapter, hides the list and replaces it with the
                    // login prompt text.
                    fragment.mineEntryAdapter.updateEntries(emptyList())
                    fragment.binding.mineEntriesList.visibility = View.GONE
                    fragment.binding.functionsStatus.reset()
                    fragment.binding.upgradeVipText.apply {
                        text = fragment.getString(StringResources.mine_functions_login)
                        visibility = View.VISIBLE
                    }
                }
                // A refresh is requested only for non-null info, so a logged-out update does not
                // trigger a reload.
                if (info != null) fragment.viewModel.refresh()
            }
        }
    }
}
