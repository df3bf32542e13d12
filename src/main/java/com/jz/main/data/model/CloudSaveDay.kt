/*
 * Holds one day's title, data and saves; Gson reads the saves from either the "Profiles" or
 * "profiles" key.
 */
package com.jz.main.data.model

import com.google.gson.annotations.SerializedName

data class CloudSaveDay(
    val title: String? = null,
    val data: String? = null,
    @SerializedName(value = "Profiles", alternate = ["profiles"])
    val profiles: List<CloudSave>? = null
)
