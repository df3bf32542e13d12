/*
 * Draws a clickable, colored, underlined link inside the terms text. Kind 0 opens the service
 * agreement page and any other kind opens the privacy policy page. The address comes from the
 * in-memory settings first and falls back to the saved preference string. It can be null when
 * neither source has it.
 */
package com.app.main.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.app.main.ui.dialog.TermsAndPrivacyDialog.Companion.openWebPage
import session.AppSession

class TermsLinkSpan(
    private val dialog: TermsAndPrivacyDialog,
    private val color: Int,
    private val kind: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                val session = AppSession.settings
                // If settings is null or its field is null, the saved preference value is used
                // instead.
                val serviceProtocol = session?.loginServiceProtocol
                    ?: AppSession.preferences?.getString("login_service_protocol", null)
                dialog.openWebPage("agreement", serviceProtocol)
            }
            else -> {
                val session = AppSession.settings
                val privacyPolicy = session?.loginPrivacyPolicy
                    ?: AppSession.preferences?.getString("login_privacy_policy", null)
                dialog.openWebPage("privacy", privacyPolicy)
            }
        }
    }
    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first, so the color and underline set after it
        // override that styling.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }
}
