/*
 * Holds a membership entitlement read through Gson from snake_case JSON keys. Every field is
 * nullable with a null default, so missing keys stay null and MembershipValidator.isValid decides
 * whether the record is usable.
 */
package membership

import com.google.gson.annotations.SerializedName

data class MembershipEntitlement(
    @SerializedName("server_time_ms") val serverTimeMs: Long? = null,
    @SerializedName("computed_at_ms") val computedAtMs: Long? = null,
    @SerializedName("entitlement_version") val entitlementVersion: Long? = null,
    @SerializedName("calculation_mode") val calculationMode: String? = null,
    @SerializedName("active_vip_type") val activeVipType: Int? = null,
    @SerializedName("active_until_ms") val activeUntilMs: Long? = null,
    @SerializedName("next_recalculate_at_ms") val nextRecalculateAtMs: Long? = null,
    @SerializedName("subscription_entitlement") val subscriptionEntitlement: MembershipSubscription? = null,
    @SerializedName("saved_time") val savedTime: List<MembershipSavedTime>? = null
)
