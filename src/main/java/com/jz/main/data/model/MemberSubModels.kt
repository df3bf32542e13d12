/*
 * Holds the list of MemberSubModel records that MemberSubResponse carries as its data.
 */
package com.jz.main.data.model

data class MemberSubModels(
    val list: List<MemberSubModel>
)
