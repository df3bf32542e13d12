/*
 * Holds an id, a status string and a list of PlatformPayLinkData.
 */
package com.jz.platform.pay.common.model

/**
 * All three fields default to null.
 */
data class PlatformPayInfoData(
        val id: String? = null,
        val status: String? = null,
        val links: List<PlatformPayLinkData>? = null,
)
