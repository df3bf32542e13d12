/*
 * Shows a dialog that asks the user to agree or disagree with the service agreement and privacy
 * policy. Cancelling is turned off both on the fragment in onCreate and on the dialog in
 * onCreateDialog, so only the two buttons close it, each sending "agree" or "disagree" under
 * RESULT and then dismissing. setupClickableLinks formats the content string with both link
 * titles, finds each title in the formatted text and attaches an underline and a clickable span
 * drawn in color_primary. A tap on a link calls openWebView, which starts
 * TermsPrivacyWebViewActivity with a content type and a URL from ClientConfigManager.
 */
package com.jz.main.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jz.main.R
import com.jz.main.ui.activity.TermsPrivacyWebViewActivity
import com.jz.main.utils.ClientConfigManager

import kotlin.math.min

/**
 * 服务协议和隐私政策弹窗
 * 首次登录前获取服务协议和隐私政策用户授权
 */
class TermsAndPrivacyDialog : RestorableDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 不能取消，必须同意或不同意
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_terms_privacy, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // 设置透明背景
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        val maxWidth = (dm.density * 480).toInt()
        // Width is 90% of the screen, capped at 480dp; at density 3.0 a 1440px screen gives
        // min(1296, 1440) = 1296px.
        val width = min((dm.widthPixels * 0.9f).toInt(), maxWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentText = view.findViewById<TextView>(R.id.tv_content)
        val agreeBtn = view.findViewById<Button>(R.id.btn_agree)
        val disagreeBtn = view.findViewById<Button>(R.id.btn_disagree)

        // 设置可点击的协议链接
        setupClickableLinks(contentText)

        // Each button sends its result before dismissing, so the result goes out while the
        // fragment is still attached.
        agreeBtn.setOnClickListener {
            sendResult(RESULT, "agree")
            dismiss()
        }

        disagreeBtn.setOnClickListener {
            sendResult(RESULT, "disagree")
            dismiss()
        }
    }

    /**
     * 设置可点击的协议链接
     */
    private fun setupClickableLinks(textView: TextView) {
        // The format resource takes both titles as arguments, and the same titles are fetched
        // again below to find where they landed.
        val fullText = getString(
            R.string.terms_privacy_dialog_content,
            getString(R.string.service_agreement_text),
            getString(R.string.privacy_policy_text)
        )

        val spannableString = SpannableString(fullText)
        val serviceAgreementText = getString(R.string.service_agreement_text)
        val privacyPolicyText = getString(R.string.privacy_policy_text)

        // 查找服务协议的位置
        val serviceAgreementStart = fullText.indexOf(serviceAgreementText)
        val serviceAgreementEnd = if (serviceAgreementStart >= 0) {
            serviceAgreementStart + serviceAgreementText.length
        } else {
            // 未找到时再查找一次
            val agreementStart2 = fullText.indexOf(serviceAgreementText)
            if (agreementStart2 >= 0) {
                agreementStart2 + serviceAgreementText.length
            } else -1
        }

        // 查找隐私政策的位置
        val privacyPolicyStart = fullText.indexOf(privacyPolicyText)
        val privacyPolicyEnd = if (privacyPolicyStart >= 0) {
            privacyPolicyStart + privacyPolicyText.length
        } else {
            // 未找到时再查找一次
            val policyStart2 = fullText.indexOf(privacyPolicyText)
            if (policyStart2 >= 0) {
                policyStart2 + privacyPolicyText.length
            } else -1
        }

        val linkColor = ContextCompat.getColor(requireContext(), com.jz.common.R.color.color_primary)

        // When the first search returned -1, the repeated indexOf also returns -1, so startIndex
        // stays -1 and the check below attaches no spans to that title.
        val startIndex = if (serviceAgreementStart >= 0) serviceAgreementStart else fullText.indexOf(serviceAgreementText)
        val endIndex = if (serviceAgreementStart >= 0) serviceAgreementEnd else (fullText.indexOf(serviceAgreementText) + serviceAgreementText.length)
        // 设置服务协议链接
        if (startIndex >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span; the
            // ClickableSpan below sets the underline again in updateDrawState.
            spannableString.setSpan(
                UnderlineSpan(),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // loginServiceProtocol may be null or empty, and openWebView then leaves
                        // out the url extra.
                        openWebView("agreement", ClientConfigManager.loginServiceProtocol)
                    }

                    override fun updateDrawState(ds: android.text.TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = linkColor
                        ds.isUnderlineText = true
                    }
                },
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Applies the same lookup as for the agreement, so a missing privacy title leaves -1 and
        // its spans are skipped.
        val privacyStartIndex = if (privacyPolicyStart >= 0) privacyPolicyStart else fullText.indexOf(privacyPolicyText)
        val privacyEndIndex = if (privacyPolicyStart >= 0) privacyPolicyEnd else (fullText.indexOf(privacyPolicyText) + privacyPolicyText.length)
        // 设置隐私政策链接
        if (privacyStartIndex >= 0) {
            spannableString.setSpan(
                UnderlineSpan(),
                privacyStartIndex,
                privacyEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openWebView("privacy", ClientConfigManager.loginPrivacyPolicy)
                    }

                    override fun updateDrawState(ds: android.text.TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = linkColor
                        ds.isUnderlineText = true
                    }
                },
                privacyStartIndex,
                privacyEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod passes touches on the text to the ClickableSpans; without it the
        // links would be drawn but taps would do nothing.
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 打开协议的 WebView
     */
    private fun openWebView(contentType: String, url: String? = null) {
        val intent = Intent(requireContext(), TermsPrivacyWebViewActivity::class.java).apply {
            putExtra("content_type", contentType)
            if (!url.isNullOrEmpty()) {
                putExtra("url", url)
            }
        }
        startActivity(intent)
    }

    companion object {
        const val RESULT = "hyfun.terms.action"

        /**
         * 创建弹窗实例
         */
        fun newInstance(): TermsAndPrivacyDialog {
            // The dialog takes no arguments, so any instance behaves the same after recreation.
            return TermsAndPrivacyDialog()
        }
    }
}
