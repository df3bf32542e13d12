/*
 * Receives AppsFlyer conversion and request callbacks for one AppsflyerWrapper and reports them
 * only through its log method, so nothing is printed unless debug logging is on. Conversion
 * failures, app-open attribution and attribution failures are accepted and ignored.
 */
package app.analytics

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerProperties
import com.appsflyer.attribution.AppsFlyerRequestListener

/**
 * Attribution listener for AppsFlyer callbacks
 * Contains all listener callback methods
 */
class AttributionListener(val wrapper: AppsflyerWrapper) : 
    AppsFlyerConversionListener, 
    AppsFlyerRequestListener {
    
    override fun onConversionDataFail(error: String?) {
    }

    /**
     * Logs only the seven listed keys from the conversion map and skips the rest; a null map skips
     * the loop, but the advertiser ID is still read afterwards.
     */
    override fun onConversionDataSuccess(attributionData: MutableMap<String?, Any?>?) {
        attributionData?.let {
            for (key in it.keys) {
                when (key) {
                    "is_first_launch" -> {
                        val firstLaunch = it[key] as Boolean
                        if (firstLaunch) {
                            wrapper.log("$key:${it[key]}")
                        } else {
                            wrapper.log("$key:${it[key]}")
                        }
                    }
                    "af_status" -> wrapper.log("$key:${it[key]}")
                    "media_source" -> wrapper.log("$key:${it[key]}")
                    "af_channel" -> wrapper.log("$key:${it[key]}")
                    "af_message" -> wrapper.log("$key:${it[key]}")
                    "install_time" -> wrapper.log("$key:${it[key]}")
                    "agency" -> wrapper.log("$key:${it[key]}")
                }
            }
        }
        // Read from the SDK's global properties rather than the map; a null value means nothing is
        // logged.
        val advertiserId = AppsFlyerProperties.getInstance().getString("advertiserId")
        advertiserId?.let {
            wrapper.log("advertiserId:$it")
        }
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String?, String?>?) {
    }

    override fun onAttributionFailure(error: String?) {
    }

    /**
     * onError and onSuccess report the outcome of the launch request sent by the SDK's start call.
     */
    override fun onError(errorCode: Int, s: String) {
        wrapper.log("Launch failed to be sent: " +
                "Error code: $errorCode "
                + "Error description: $s")
    }

    override fun onSuccess() {
        wrapper.log("Launch sent successfully, got 200 response code from server")
    }
}
