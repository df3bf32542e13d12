/*
 * Formats one benefit line through MembershipText.benefitText as a reusable function object, with
 * kind choosing how the input value is read.
 */
package com.jz.main.ui.adapter

import android.content.Context
import com.app.main.data.model.MemberPrivilege
import membership.messages.MembershipText

class FeatureTextFormatter(
    private val context: Context,
    private val kind: Int,
) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence =
        when (kind) {
            // Kind 0 expects a MemberPrivilege and uses its title. Any other kind expects a
            // String, and a value of the wrong type throws ClassCastException.
            0 -> MembershipText.benefitText(context, (value as MemberPrivilege).title)
            else -> MembershipText.benefitText(context, value as String)
        }
}
