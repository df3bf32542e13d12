/*
 * MemberState carrying loaded GameItems; toString labels it Success with the list.
 */
package com.jz.main.viewmodel

import com.app.main.data.model.GameItem

data class SuccessState(
    val items: List<GameItem>,
) : MemberState() {
    override fun toString(): String = "Success(items=$items)"
}
