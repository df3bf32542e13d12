/*
 * Wraps the subscription entries in a single list for the response payload.
 */
package com.app.main.data.model

data class MemberSubModels(
    val list: List<MemberSubModel>
)
