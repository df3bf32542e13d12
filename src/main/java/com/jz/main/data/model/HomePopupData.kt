/*
 * Holds a non-null list of popup models under the popup_list field.
 */
package com.jz.main.data.model

data class HomePopupData(
    val popup_list: List<HomePopupDataModel>
)
