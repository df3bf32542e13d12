/*
 * Creates a new ApiService2 Retrofit proxy on each call. Kinds 0 and 1 use the given context, and
 * other kinds use its application context.
 */
package com.eldarex.main.data.repository

import android.content.Context
import api.ApiService2
import com.jz.common.network.NetworkFactory

class ServiceFactory(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0, 1 -> NetworkFactory.getRetrofit(context).create(ApiService2::class.java)
        else -> NetworkFactory.getRetrofit(context.applicationContext).create(ApiService2::class.java)
    }
}
