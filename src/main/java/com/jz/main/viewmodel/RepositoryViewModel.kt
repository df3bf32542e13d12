/*
 * View model that only owns a HomeRepository built on the application context, not the caller's
 * context.
 */
package com.jz.main.viewmodel

import android.content.Context
import com.jz.common.viewmodel.BaseViewModel
import com.eldarex.main.data.repository.HomeRepository

class RepositoryViewModel(context: Context) : BaseViewModel() {
    val repository = HomeRepository(context.applicationContext)
}
