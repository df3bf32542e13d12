/*
 * Sends profile edits and JPEG avatar uploads through a Retrofit API, checking that the session is
 * active before each request. Both responses go through extractData, which returns the body only
 * on HTTP success with code 0 and otherwise throws ProfileSaveFailure.
 */
package com.eldarex.main.data.repository

import android.content.Context
import app.account.AccountSession
import app.account.UserSession
import com.google.gson.Gson
import com.jz.common.network.NetworkFactory
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

internal class ProfileRepository(context: Context) {
    private val apiService = NetworkFactory.getRetrofit(context.applicationContext)
        .create(ProfileApi::class.java)

    suspend fun saveProfile(
        session: AccountSession,
        nickname: String,
        avatarId: Int?,
        uploadedAvatar: String?,
    ) {
        check(UserSession.isActive(session))
        val response = apiService.saveProfile(
            ProfileUpdate(nickname, avatarId, uploadedAvatar),
            session,
        )
        extractData(response)
    }

    suspend fun uploadAvatar(session: AccountSession, bytes: ByteArray): String {
        check(UserSession.isActive(session))
        val body = bytes.toRequestBody("image/jpeg".toMediaType())
        val part = MultipartBody.Part.createFormData("image", "avatar.jpg", body)
        val response = apiService.uploadAvatar(part, session)
        return extractData(response).data?.url
            ?.takeIf { it.startsWith("https://") }
            ?: throw IOException("Missing avatar URL")
    }

    private fun <T> extractData(response: Response<ProfileResponse<T>>): ProfileResponse<T> {
        val body = response.body()
        if (response.isSuccessful && body != null && body.code == 0) return body
        // Uses the code from the parsed body if there is one; otherwise parses the error body,
        // with runCatching turning malformed JSON into a null code and use closing the stream.
        val code = body?.code
            ?: response.errorBody()?.use { errorBody ->
                runCatching {
                    Gson().fromJson(errorBody.string(), ProfileResponse::class.java).code
                }.getOrNull()
            }
        throw ProfileSaveFailure(code)
    }
}
