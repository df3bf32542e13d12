/*
 * Fetches the client configuration for the current session through apiCallData. A successful
 * result is parsed off the caller's thread and rewrapped as Success, while Error and Loading
 * results pass through unchanged.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import com.jz.common.network.apiCallData
import com.app.main.data.model.ParsedConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.response.DataResult

class ConfigRepository(private val context: Context) {

    private val configHolder = ClientConfigRequest { context }

    suspend fun getClientConfig(): DataResult<ParsedConfigData> {
        // Falls back to the default account session when no user session is active.
        val session = UserSession.currentState ?: AccountSession.DEFAULT
        val result =
            apiCallData(
                context = context,
                call = { configHolder.getClientConfigResult(session) },
            )

        return when (result) {
            is DataResult.Success -> {
                val parsedConfig =
                    withContext(Dispatchers.Default) {
                        configHolder.parseClientConfig(result.value)
                    }

                DataResult.Success(parsedConfig)
            }

            is DataResult.Error,
            is DataResult.Loading,
            -> result
        }
    }
}
