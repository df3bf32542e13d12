/*
 * Keeps the member center UI in step with its LiveData: one observer class serves several sources,
 * and the number it is created with decides how the incoming value is cast and applied to
 * MemberActivity. The branches cover the membership banner, the renewal text, two loading
 * indicators, the price catalog with its pager and game list, and subscription changes. The last
 * branch stores a signature of the subscription list on the activity and asks for one user info
 * refresh when that signature changes.
 */
package com.jz.main.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import com.jz.common.utils.LogUtils
import com.app.main.data.model.MemberPriceData
import com.app.main.data.model.MemberGame
import com.app.main.data.model.MemberSubModel
import com.jz.main.ui.adapter.MemberGameAdapter
import com.jz.main.ui.adapter.MemberPagerAdapter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import membership.MembershipValidator
import app.account.UserSession
import app.binding.MemberFragmentBinding
import app.res2.StringResources
import kotlin.text.Regex

/**
 * 观察会员中心的 LiveData，按 actionId 把数据变化同步到 MemberActivity 的界面。
 */
class MemberObserver(
    val activity: MemberActivity,
    val actionId: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val a = activity
        when (actionId) {
            0 -> {
            val isMember = t as Boolean
            // The banner shows only when the value is true and the session's membership
            // entitlement fails validation.
            val showBanner =
                !MembershipValidator.isValid(UserSession.currentUserInfo?.membershipEntitlement) && isMember
            (a.binding as MemberFragmentBinding).llSubInfo.visibility =
                if (showBanner) View.VISIBLE else View.GONE
            a.renderMemberPage()
        }
            1 -> {
            val text = t as String
            // 匹配到续订提示时，用套餐名和续订日期重新生成显示文本
            val match = Regex("^Your (Standard|Premium|Plan) Plan is active\\. Renews on (.+)\\.$").find(text)
            (a.binding as MemberFragmentBinding).tvSubscriptionExpiry.text =
                if (match != null) a.getString(StringResources.member_subscription_renews, a.standardOrPremiumLabel(if (match.groupValues[1] == "Premium") 2 else 1), match.groupValues[2]) else text
            a.renderMemberPage()
        }
            2 -> {
            val isPricesLoading = t as Boolean
            val vm = a.viewModel
            val isPaymentLoading =
                vm.billingHelper.getActiveRequestId() != null &&
                        vm.purchaseInProgress.value == true
            // While a payment is running the loader is left alone; otherwise it shows only if
            // prices are loading and none have arrived yet.
            if (!isPaymentLoading) {
                if (isPricesLoading && vm.memberPrices.value == null) a.showLoading() else a.hideLoading()
            }
        }
            3 -> {
            t as Boolean
            a.renderDirectMode()
            if (t) a.showLoading() else a.hideLoading()
        }
            4 -> {
            val catalog = t as MemberPriceData?
            val binding = a.binding as MemberFragmentBinding
            // A null catalog still reaches the comparison view, the radio buttons and the status
            // text; only the pager and game list updates are skipped.
            binding.directBenefitsComparison.setCatalog(catalog)
            a.bindPlanRadios()
            a.updateStatusText()
            if (catalog != null) {
                LogUtils.logDebug(a.TAG, a_2.e(catalog.list.size, "更新ViewPager数据: ", "个类型"))
                // The pager adapter is created and attached once, on the first non-null catalog.
                if (a.pagerAdapter == null) {
                    a.pagerAdapter = MemberPagerAdapter(a)
                    (a.binding as MemberFragmentBinding).viewPager.adapter = a.pagerAdapter!!
                }

                val currentPosition = (a.binding as MemberFragmentBinding).viewPager.currentItem
                // The radios follow the pager page: 0 checks monthly, 1 checks yearly, and any
                // other index leaves both unchanged.
                if (currentPosition == 0) {
                    (a.binding as MemberFragmentBinding).radioMonthly.isChecked = true
                } else if (currentPosition == 1) {
                    (a.binding as MemberFragmentBinding).radioYearly.isChecked = true
                }

                val allGames = ArrayList<MemberGame>()

                catalog.list.forEach { item ->
                    item.game_list?.let {
                        allGames.addAll(it)
                        LogUtils.logDebug(a.TAG, "从type=${item.type}收集到${it.size}个游戏")
                    }
                }

                // Games from all plan types are merged, and distinctBy keeps the first game seen
                // for each id.
                val uniqueGames = allGames.distinctBy { it.id }
                LogUtils.logDebug(a.TAG, "合并去重后共有${uniqueGames.size}个游戏")

                // An empty result hides the section as INVISIBLE, so it still takes up layout
                // space.
                if (uniqueGames.isNotEmpty()) {
                    val clickListener =
                        MemberActivityHandler(
                            a,
                            12
                        )
                    // Taps on games go to a MemberActivityHandler created with id 12.
                    a.historyAdapter = MemberGameAdapter(uniqueGames.map { com.jz.main.data.model.MemberGame(it.id, it.name, it.image) }) { clickListener(it) }
                    (a.binding as MemberFragmentBinding).rvMemberGames.adapter = a.historyAdapter
                    (a.binding as MemberFragmentBinding).rlMemberGames.visibility = View.VISIBLE
                } else {
                    (a.binding as MemberFragmentBinding).rlMemberGames.visibility = View.INVISIBLE
                }
            }
        }
            else -> {
            @Suppress("UNCHECKED_CAST")
            val subscriptions = t as List<MemberSubModel>?
            a.hideCanceledNotice()
            val list = subscriptions ?: emptyList()
            // The signature sorts by id and joins "id|status" pairs, e.g. ids 5 (status 1) and 3
            // (status 0) give "3|0|5|1", so list order alone never counts as a change.
            val current = list.sortedWith { s1, s2 ->
                s1.id.compareTo(s2.id)
            }.joinToString("|") { s ->
                "${s.id}|${s.status}"
            }

            val previous = a.pendingSku
            // The first value only records the baseline; the stored signature is not replaced
            // after that.
            if (previous == null) {
                a.pendingSku = current
                LogUtils.logDebug(a.TAG, "订阅基线建立: $current")
            } else if (!a.pendingFlag && previous != current) {
                LogUtils.logDebug(a.TAG, "检测到订阅信息变化: old=$previous new=$current")
                a.pendingFlag = true
                MemberActivity.refreshUserInfo(a, "SUBSCRIPTION_CHANGED")
            }
        }
        }
    }
}
