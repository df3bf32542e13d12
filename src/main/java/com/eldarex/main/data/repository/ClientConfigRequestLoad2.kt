/*
 * Performs the client-config call by reading clientRequest.api.value and passing the account
 * session to getClientConfig.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import com.app.main.data.model.ClientConfigResponse

class ClientConfigRequestLoad2(private val clientRequest: ClientConfigRequest, private val params: AccountSession) {
    suspend operator fun invoke(): ClientConfigResponse {
        return clientRequest.api.value.getClientConfig(params)
    }
}
