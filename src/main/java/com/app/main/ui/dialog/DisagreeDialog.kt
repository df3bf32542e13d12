/*
 * Shows a confirmation dialog that cannot be cancelled. Its message embeds the service agreement
 * and privacy policy titles as coloured, clickable spans. The user's exit or agree choice is
 * reported through sendResult under "hyfun.disagree.action". onViewCreated builds the message and
 * wires the buttons, and onStart sizes the window. openTermsPrivacy starts
 * TermsPrivacyWebViewActivity for a given content type.
 */
package com.app.main.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jz.main.ui.activity.TermsPrivacyWebViewActivity
import app.resources.ColorRes
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.ViewIds
import session.AppSession

/**
 * 不同意协议时的确认窗口。
 */
class DisagreeDialog : RestorableDialog() {
    /**
     * Starts TermsPrivacyWebViewActivity with the content type. The "url" extra is added only when
     * url is non-null and non-empty; otherwise the intent has no url key.
     */
    fun openTermsPrivacy(contentType: String, url: String?) {
        val intent = Intent(requireContext(), TermsPrivacyWebViewActivity::class.java)
        intent.putExtra("content_type", contentType)
        if (!url.isNullOrEmpty()) {
            intent.putExtra("url", url)
        }
        startActivity(intent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back and outside-touch cancelling are turned off here and again through isCancelable
            // in onCreate, so the dialog closes only through its two buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialog_disagree, container, false)
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        // The width is 90% of the screen, capped at 480dp. For example, a 1080 px screen at
        // density 3 gives min(972, 1440) = 972 px.
        val widthBySide = (metrics.widthPixels * 0.90f).toInt()
        val maxWidth = (480 * metrics.density).toInt()
        val width = minOf(widthBySide, maxWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = view.findViewById<TextView>(ViewIds.tv_message)
        val btnExit = view.findViewById<Button>(ViewIds.btn_exit)
        val btnAgree = view.findViewById<Button>(ViewIds.btn_agree)

        val context = requireContext()
        AppSession.init(context)

        // The two titles are format arguments of the message. They are then searched for in the
        // formatted text to find where the spans go.
        val termsText = getString(StringResources.disagree_dialog_message,
            getString(StringResources.service_agreement_text),
            getString(StringResources.privacy_policy_text)
        )
        val spannable = SpannableString(termsText)

        val agreementKeyword = getString(StringResources.service_agreement_text)
        val privacyKeyword = getString(StringResources.privacy_policy_text)

        // indexOf finds only the first occurrence and returns -1 when a translation lacks the
        // title. In that case the span block below is skipped for that title.
        val agreementStart = termsText.indexOf(agreementKeyword)
        val agreementEnd = agreementStart + agreementKeyword.length

        val privacyStart = termsText.indexOf(privacyKeyword)
        val privacyEnd = privacyStart + privacyKeyword.length

        val linkColor = requireContext().getColor(ColorRes.color_primary)

        // Set colors and clickable spans
        if (agreementStart >= 0) {
            spannable.setSpan(ForegroundColorSpan(linkColor), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // ProtocolLinkSpan receives this dialog plus 0 for the agreement, and 1 for the
            // privacy policy below.
            spannable.setSpan(ProtocolLinkSpan(this, 0), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (privacyStart >= 0) {
            spannable.setSpan(ForegroundColorSpan(linkColor), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ProtocolLinkSpan(this, 1), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvMessage.text = spannable
        // Without LinkMovementMethod, clickable spans in a TextView receive no taps.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()

        btnExit.setOnClickListener {
            // The result is set before dismissing.
            sendResult("hyfun.disagree.action", "exit")
            dismiss()
        }
        btnAgree.setOnClickListener {
            sendResult("hyfun.disagree.action", "agree")
            dismiss()
        }
    }
}
