/*
 * Uploads a log through one endpoint in three ways, and each of the three returns early when the
 * path is null or empty. A single service interface, created in init, declares the three request
 * shapes. Each public method builds its payload, passes the request through getObservable and a,
 * and hands the outcome to a ComObserver that forwards it to the caller's ComApiCallback. The
 * first variant sends the path text itself, the second a part built from the file, and the third a
 * hand-assembled body with a random boundary around that same part.
 */
package com.lorranex.cloudgame.common.uploadlog

import I4.l_2
import I4.o
import I4.q_2

import U3.e_2

import android.text.TextUtils

import com.lorranex.cloudgame.common.network.ObjectLoader
import com.lorranex.cloudgame.common.network.RetrofitServiceManager
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComLoggerUtils

import java.io.File
import java.util.ArrayList
import java.util.UUID

import okhttp3.A_2
import okhttp3.H_2
import okhttp3.r_2
import okhttp3.y_2
import okhttp3.z_2

import okio.ByteString

import retrofit2.N

import s4.b

class UploadLogLoader :
    ObjectLoader() {
    /**
     * Set in init, so the upload methods can dereference it with !! without a null check.
     */
    private var mUploadLogLoaderService: UploadLogLoaderService? = null
    /**
     * All three declarations target the same path and differ only in how the payload is passed: a
     * String under the name "upload", an unnamed z_2 part, or an A_2 body under "upload".
     */
    interface UploadLogLoaderService {
        @l_2
        @o("/api/v1/client/event_tracking/upload")
        fun uploadLog_1(@q_2("upload") upload: String): e_2<N<ComApiStringResponse>>

        @l_2
        @o("/api/v1/client/event_tracking/upload")
        fun uploadLog_2(@q_2 part: z_2): e_2<N<ComApiStringResponse>>

        @l_2
        @o("/api/v1/client/event_tracking/upload")
        fun uploadLog_3(@q_2("upload") prarts: A_2): e_2<N<ComApiStringResponse>>

    }
    init {
        if (mUploadLogLoaderService == null) {
            // Built through the shared RetrofitServiceManager instance during construction, so it
            // exists before any upload method can run.
            mUploadLogLoaderService = RetrofitServiceManager.getInstance()
                .createService<UploadLogLoaderService>(UploadLogLoaderService::class.java)
        }
    }

    fun uploadLog_1(filePath: String?, comApiCallback: ComApiCallback?) {
        // TextUtils.isEmpty is true for null as well as "", so filePath!! below cannot fail; in
        // that case the callback is never called.
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val uploadLogObservable: e_2<N<ComApiStringResponse>> =
            mUploadLogLoaderService!!.uploadLog_1(filePath!!)
        getObservable(uploadLogObservable)
            .a(object : ComObserver<ComApiStringResponse?>() {
                override fun onRequestDataReady(
                    httpCode: Int,
                    errorResponse: String?,
                    response: ComApiStringResponse?
                ) {
                    // The HTTP code is passed as text, so 200 becomes "200"; a failure reports the
                    // error code instead of the HTTP code.
                    comApiCallback!!.onSuccess("$httpCode", response)
                }

                override fun onRequestDataError(
                    errorCode: Int,
                    httpCode: Int,
                    errorResponse: String?
                ) {
                    comApiCallback!!.onFail("$errorCode", errorResponse)
                }
            })
    }

    fun uploadLog_2(filePath: String?, comApiCallback: ComApiCallback?) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        // Any exception while reading the file or starting the request is caught and dropped, so
        // the callback is not called in that case.
        try {
            val file = File(filePath)
            // The whole file becomes the request body, created with r_2.m applied to
            // "multipart/form-data".
            val requestFile: H_2 = H_2.create(
                r_2.m("multipart/form-data"),
                file
            )
            val part: z_2 =
                r_2.d("upload", file.name, requestFile)
            ComLoggerUtils.getInstance().EShort("comaoptracemain", "part=$part")
            val uploadLogObservable: e_2<N<ComApiStringResponse>> =
                mUploadLogLoaderService!!.uploadLog_2(part)
            getObservable(uploadLogObservable)
                .a(object : ComObserver<ComApiStringResponse?>() {
                    override fun onRequestDataReady(
                        httpCode: Int,
                        errorResponse: String?,
                        response: ComApiStringResponse?
                    ) {
                        ComLoggerUtils.getInstance()
                            .EShort("comaoptracemain",
                                "httpCode=" + httpCode + "  errorResponse=" + errorResponse
                            )
                        // Both callbacks here pass the fixed tag "UPLOAD_FILE_TIME_PORT" as the
                        // code, so the caller never sees the HTTP or error code; those appear only
                        // in the log lines.
                        comApiCallback!!.onSuccess(
                            "UPLOAD_FILE_TIME_PORT",
                            response
                        )
                    }

                    override fun onRequestDataError(
                        errorCode: Int,
                        httpCode: Int,
                        errorResponse: String?
                    ) {
                        ComLoggerUtils.getInstance()
                            .EShort("comaoptracemain",
                                "errorCode=" + errorCode + "  httpCode=" + httpCode + "  message= " + errorResponse)
                        comApiCallback!!.onFail(
                            "UPLOAD_FILE_TIME_PORT",
                            errorResponse
                        )
                    }
                })
        } catch (e: Exception) {
        }
    }
    fun uploadLog_3(filePath: String?, comApiCallback: ComApiCallback?) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        try {
            val file = File(filePath)
            val requestFile: H_2 = H_2.create(
                r_2.m("multipart/form-data"),
                file
            )
            val filePart: z_2 =
                r_2.d("upload", file.name, requestFile)
            // A new random UUID string is made for each call, so each body gets its own boundary.
            val boundary: String = UUID.randomUUID().toString()
            val boundaryBytes: ByteString = com.google.android.gms.measurement.internal.A_2.e(boundary)
            val mediaType: y_2 = A_2.e
            val parts: MutableList<z_2> = ArrayList<z_2>()
            parts.add(filePart)
            if (parts.isEmpty()) {
                throw IllegalStateException("Multipart body must have at least one part.")
            }
            // The body is assembled directly from the boundary bytes, the A_2.e value held as
            // mediaType, and the part list passed through b.x.
            val multipartBody = A_2(boundaryBytes, mediaType, b.x(parts))
            val uploadLogObservable: e_2<N<ComApiStringResponse>> =
                mUploadLogLoaderService!!.uploadLog_3(multipartBody)
            getObservable(uploadLogObservable)
                .a(object : ComObserver<ComApiStringResponse?>() {
                    override fun onRequestDataReady(
                        httpCode: Int,
                        errorResponse: String?,
                        response: ComApiStringResponse?
                    ) {
                        comApiCallback!!.onSuccess("$httpCode", response)
                    }

                    override fun onRequestDataError(
                        errorCode: Int,
                        httpCode: Int,
                        errorResponse: String?
                    ) {
                        comApiCallback!!.onFail("$errorCode", errorResponse)
                    }
                })
        } catch (e: Exception) {
        }
    }

}
