/*
 * Maps kind to a Retrofit service built from the source repository's context: 0 gives ApiService,
 * 1 gives CatalogApi, and 2, 3 or any other value give ApiService2. Each invoke builds a new
 * service. source must be the repository type its kind expects, or the cast throws
 * ClassCastException.
 */
package com.eldarex.main.data.repository

import android.content.Context
import api.ApiService
import api.ApiService2
import api.CatalogApi
import com.jz.common.network.MultiplexedFunction1
import com.jz.common.network.NetworkFactory

class ServiceProvider(@JvmField val source: Any, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val source = source as ServiceRepository
            NetworkFactory.getRetrofit(source.context)
                .create(ApiService::class.java)
        }

        1 -> {
            val source = source as CatalogRepository
            val builder = NetworkFactory.getRetrofit(source.context).newBuilder()
            val okHttpClientBuilder = NetworkFactory.getOkHttpClient(source.context).newBuilder()
            // Interceptors matched by MultiplexedFunction1(20) are removed only from this copied
            // builder, leaving the shared client unchanged.
            okHttpClientBuilder.interceptors().removeAll(MultiplexedFunction1(20))
            val okHttpClient = okHttpClientBuilder.build()
            // Routes the copied Retrofit's calls through the trimmed client instead of the shared
            // one.
            builder.callFactory { request -> okHttpClient.newCall(request) }
                .build()
                .create(CatalogApi::class.java)
        }

        2 -> {
            val source = source as HomeRepository
            NetworkFactory.getRetrofit(source.context)
                .create(ApiService2::class.java)
        }

        3 -> {
            val source = source as MainHomeRepository
            NetworkFactory.getRetrofit(source.context)
                .create(ApiService2::class.java)
        }

        else -> {
            val source = source as ContextRepository
            NetworkFactory.getRetrofit(source.context as Context)
                .create(ApiService2::class.java)
        }
    }
}
