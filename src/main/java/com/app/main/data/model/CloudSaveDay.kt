/*
 * One day's group of saves; Gson fills profiles from either "Profiles" or "profiles".
 */
package com.app.main.data.model

import com.google.gson.annotations.SerializedName

data class CloudSaveDay(
    val title: String? = null,
    val data: String? = null,
    @SerializedName(value = "Profiles", alternate = ["profiles"]) val profiles: List<CloudSave>? = null
)
