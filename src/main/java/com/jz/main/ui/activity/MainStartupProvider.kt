/*
 * Supplies MainActivity's lazily created objects. Kind 0 builds a new MembershipHistoryStore on
 * the application context. Any other kind fetches the activity-scoped UserInfoRefreshViewModel,
 * which ViewModelProvider reuses for later calls on the same activity.
 */
package com.jz.main.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.jz.main.viewmodel.UserInfoRefreshViewModel
import com.jz.main.viewmodel.ViewModelFactory2
import app.membership.MembershipHistoryStore

/**
 * MainActivity 的延迟创建回调：kind 0 创建 MembershipHistoryStore，其余取 UserInfoRefreshViewModel。
 */
class MainStartupProvider(@JvmField val target: MainActivity, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> MembershipHistoryStore(target.applicationContext)
        else -> ViewModelProvider(
            target,
            ViewModelFactory2(target.applicationContext, 4),
        ).get(UserInfoRefreshViewModel::class.java)
    }
}
