/*
 * Declares the Retrofit call that fetches client configuration, with the account session attached
 * as a request tag.
 */
package com.jz.main.data.api

import com.jz.common.sp.AccountSession
import com.jz.main.data.model.ClientConfigResponse
import retrofit2.http.GET
import retrofit2.http.Tag

/** 客户端运行时配置。 */
interface ConfigApi {
    @GET("/api/v1/client/config")
    suspend fun getClientConfig(@Tag owner: AccountSession): ClientConfigResponse
}
