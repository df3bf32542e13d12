package com.jz.main.ui.activity

import com.jz.main.viewmodel.MainHomeViewModel
import com.jz.main.viewmodel.ViewModelFactory2
import app.membership.MembershipHistoryStore
import provider.ViewModelFactory

/**
 * MainActivity 的延迟创建回调：kind 0 创建 MembershipHistoryStore，其余创建 MainHomeViewModel。
 */
class MainStartupProvider(@JvmField val target: MainActivity, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> MembershipHistoryStore(target.applicationContext)
        else -> ViewModelFactory(
            target,
            ViewModelFactory2(target.applicationContext, 4),
        ).get(MainHomeViewModel::class.java)
    }
}
