/*
 * A clickable span for DisagreeDialog that opens the terms (kind 0) or the privacy policy (any
 * other kind), taking the link value from session settings first and from saved preferences
 * second.
 */
package com.app.main.ui.dialog

import android.text.style.ClickableSpan
import android.view.View

import session.AppSession

class ProtocolLinkSpan(private val dialog: DisagreeDialog, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                val value = (AppSession.settings?.loginServiceProtocol ?: AppSession.preferences?.getString("login_service_protocol", null))
                dialog.openTermsPrivacy("agreement", value)
            }

            else -> {
                val value = (AppSession.settings?.loginPrivacyPolicy ?: AppSession.preferences?.getString("login_privacy_policy", null))
                dialog.openTermsPrivacy("privacy", value)
            }
        }
    }
}
