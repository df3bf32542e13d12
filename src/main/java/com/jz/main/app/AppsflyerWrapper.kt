/*
 * Wraps AppsFlyerLib so tracking can be started and stopped as analytics consent changes.
 * initAppsflyer and stopCollection are synchronized on the instance and share two flags:
 * initialized records that the library's init ran, which happens once per instance, and started
 * records whether tracking is running. A start after a stop resumes the library with stop(false)
 * and starts it again. A conversion listener logs chosen attribution fields and the advertiser id.
 */
package com.jz.main.app

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.appsflyer.attribution.AppsFlyerRequestListener
import app.identity.AppConfig
import com.jz.common.utils.AnalyticsConsent
import com.jz.common.utils.ComLoggerUtils

class AppsflyerWrapper {
    companion object {
        fun newInstance(): AppsflyerWrapper {
            return AppsflyerWrapper()
        }
    }

    /**
     * Read once when the wrapper is built; both init and start use it.
     */
    private val AF_DEV_KEY: String = AppConfig.getAppsflyerKey()
    private val LOG_TAG = "AppsflyerWrapper"
    private var started = false
    private var initialized = false
    private var mContext : Context? = null
    /**
     * Logs only the listed attribution keys and ignores the rest.
     */
    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: Map<String, Any>?) {
            data?.let { cvData ->
                for ((attrName, attrValue) in cvData) {
                    when (attrName) {
                        "af_status" -> {
                            ComLoggerUtils.dShort(LOG_TAG, "af_status:$attrValue")
                        }
                        "install_time" -> {
                            ComLoggerUtils.dShort(LOG_TAG, "install_time:$attrValue")
                        }
                        "media_source" -> {
                            ComLoggerUtils.dShort(LOG_TAG, "media_source:$attrValue")
                        }
                        "af_channel" -> {
                            ComLoggerUtils.dShort(LOG_TAG, "af_channel:$attrValue")
                        }
                        "af_message" -> {
                            ComLoggerUtils.dShort(LOG_TAG, "af_message:$attrValue")
                        }
                        "is_first_launch" -> {
                            if (attrValue as Boolean) {
                                ComLoggerUtils.dShort(LOG_TAG, "is_first_launch:$attrValue")
                            } else {
                                ComLoggerUtils.dShort(LOG_TAG, "is_first_launch:$attrValue")
                            }
                        }
                        "agency" -> {
                            ComLoggerUtils.dShort(LOG_TAG, "agency:$attrValue")
                        }
                        else -> {
                        }
                    }
                }
            }

            // Read after the loop, and also when data is null.
            val uuid =
                AppsFlyerProperties.getInstance().getString("advertiserId")
            uuid?.let {
                ComLoggerUtils.dShort(LOG_TAG, "advertiserId:$it")
            }

        }


        override fun onConversionDataFail(errorMessage: String?) {

        }

        override fun onAppOpenAttribution(attributionData: Map<String, String>?) {

        }

        override fun onAttributionFailure(errorMessage: String?) {
        }
    }


    @Synchronized

    fun initAppsflyer(context: Context) {
        // Without consent nothing happens; if tracking already runs the call is a no-op, so
        // repeated grants do not restart it.
        if(!AnalyticsConsent.isGranted()) return
        if (started) return
        val appCtx = context.applicationContext
        mContext = appCtx
        ComLoggerUtils.dShort(LOG_TAG, "initAppsflyer")
        // Skipped on restarts after stopCollection, since init already ran on this instance.
        if (!initialized) {
            AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, appCtx)
            initialized = true
        }
        // stop(false) resumes tracking in case an earlier stopCollection called stop(true).
        AppsFlyerLib.getInstance().stop(false, appCtx)
        AppsFlyerLib.getInstance().setDebugLog(AppConfig.isDebug())

        AppsFlyerLib.getInstance().start(appCtx,
            AF_DEV_KEY, object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    ComLoggerUtils.dShort(LOG_TAG, "Launch sent successfully, got 200 response code from server")
                }

                override fun onError(i: Int, s: String) {
                    ComLoggerUtils.dShort(LOG_TAG, "Launch failed to be sent: " + "Error code: " + i + " "
                            + "Error description: " + s)
                }
            })
        // Set right after start is called, whatever the request's outcome.
        started = true

    }

    @Synchronized
    fun stopCollection(context: Context) {
        // stop is called only if init ran; started is cleared either way, so the next
        // initAppsflyer with consent starts tracking again.
        if (initialized) AppsFlyerLib.getInstance().stop(true, context.applicationContext)
        started = false
    }
}
