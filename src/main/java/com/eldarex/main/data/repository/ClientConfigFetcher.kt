/*
 * Fetches the client config by running a new ClientConfigRequestLoad2, built from the repository's
 * configHolder and the account session, inside configHolder's coroutine context.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import com.app.main.data.model.ClientConfigResponse
import kotlinx.coroutines.withContext

/**
 * 数据获取
 */
class ClientConfigFetcher(private val repository: ConfigRepository, private val params: AccountSession) {
    suspend operator fun invoke(): ClientConfigResponse {
        return withContext(repository.configHolder.context) {
            ClientConfigRequestLoad2(
                repository.configHolder,
                params
            ).invoke()
        }
    }
}
