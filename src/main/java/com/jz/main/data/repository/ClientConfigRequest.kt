/*
 * Fetches the client configuration for an account on a chosen dispatcher, IO by default. The API
 * instance is created on the first load and reused afterwards.
 */
package com.jz.main.data.repository

import com.jz.common.sp.AccountSession
import com.jz.main.data.api.ConfigApi
import com.jz.main.data.model.ClientConfigResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the client configuration on [dispatcher]. */
class ClientConfigRequest(
    private val createApi: () -> ConfigApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The default synchronized lazy runs createApi once even when loads overlap.
     */
    private val api by lazy(createApi)

    suspend fun load(owner: AccountSession): ClientConfigResponse = withContext(dispatcher) {
        api.getClientConfig(owner)
    }
}
