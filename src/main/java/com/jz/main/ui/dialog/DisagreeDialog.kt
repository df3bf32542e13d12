/*
 * Shows a dialog that cannot be cancelled. Its message embeds the service agreement and privacy
 * policy titles as coloured, tappable links. Tapping a link opens TermsPrivacyWebViewActivity with
 * a content type and, when one is configured, a URL from ClientConfigManager, and the dialog stays
 * open behind it. The exit and agree buttons each report their choice through sendResult under the
 * RESULT key and then dismiss. The window background is cleared in onCreateDialog, and the width
 * is set in onStart.
 */
package com.jz.main.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jz.main.R
import com.jz.main.ui.activity.TermsPrivacyWebViewActivity
import com.jz.main.utils.ClientConfigManager

/**
 * 协议不同意提示弹窗
 * 用于显示隐私政策和用户服务协议的不同意提示，并引导用户查看协议详情
 */
class DisagreeDialog : RestorableDialog() {

    companion object {
        /**
         * The key under which the buttons send either "exit" or "agree". Whatever receives the
         * result has to use this exact string.
         */
        const val RESULT = "hyfun.disagree.action"

        fun newInstance(): DisagreeDialog {
            return DisagreeDialog()
        }
    }

    /**
     * Cancellation is turned off both on the fragment here and on the Dialog in onCreateDialog.
     * Back presses and outside taps then cannot dismiss it, so the user has to pick a button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框不可取消
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 确保对话框不可取消
        dialog.setCancelable(false)
        // Outside-touch cancelling is a separate flag from setCancelable, so it is cleared
        // explicitly as well.
        dialog.setCanceledOnTouchOutside(false)

        // 设置透明背景
        val window = dialog.window
        // Clearing the window background leaves only the layout's own background visible, not the
        // default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.jz.main.R.layout.dialog_disagree, container, false)
    }

    /**
     * This runs on every start, so the width is applied again when the dialog returns to the
     * foreground, for example after the WebView activity closes.
     */
    override fun onStart() {
        super.onStart()
        // 设置对话框窗口大小
        val displayMetrics = resources.displayMetrics
        // The width is 90% of the screen, capped at 480dp. On a 1080px-wide screen at density 3,
        // the 972px share is below the 1440px cap and is used. On a 2560px screen at density 2,
        // the 960px cap wins over 2304px.
        val maxWidth = (480 * displayMetrics.density).toInt()
        val screenWidth = (displayMetrics.widthPixels * 0.9f).toInt()
        val width = minOf(screenWidth, maxWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * ClientConfigManager is initialised before the links are built because the link click
     * handlers read their URLs from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvMessage = view.findViewById<TextView>(com.jz.main.R.id.tv_message)
        val btnExit = view.findViewById<Button>(com.jz.main.R.id.btn_exit)
        val btnAgree = view.findViewById<Button>(com.jz.main.R.id.btn_agree)

        // 确保 ClientConfigManager 已初始化
        ClientConfigManager.init(requireContext())

        // 设置可点击的链接
        setupClickableLinks(tvMessage)

        // 设置按钮点击事件
        btnExit.setOnClickListener {
            // Each button only sends its choice and closes; acting on exit or agree is left to
            // whoever receives RESULT.
            sendResult(RESULT, "exit")
            dismiss()
        }

        btnAgree.setOnClickListener {
            sendResult(RESULT, "agree")
            dismiss()
        }
    }

    /**
     * 设置文本中的可点击链接
     */
    private fun setupClickableLinks(textView: TextView) {
        // Both titles are substituted into the message template, then searched for again in the
        // result to find where the spans belong.
        val fullText = getString(
            R.string.disagree_dialog_message,
            getString(R.string.service_agreement_text),
            getString(R.string.privacy_policy_text)
        )

        val spannableString = SpannableString(fullText)

        // 获取链接文本的位置
        val serviceAgreementText = getString(R.string.service_agreement_text)
        // indexOf gives the first match or -1. It gives -1 when the template lacks the
        // placeholder, and the span block below is then skipped. If the title text also appears
        // earlier in the message, that earlier occurrence gets the link.
        val serviceAgreementStart = fullText.indexOf(serviceAgreementText)
        // The end is exclusive: a start of 10 and a 6-character title give an end of 16, covering
        // characters 10 through 15.
        val serviceAgreementEnd = serviceAgreementStart + serviceAgreementText.length

        val privacyPolicyText = getString(R.string.privacy_policy_text)
        val privacyPolicyStart = fullText.indexOf(privacyPolicyText)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicyText.length

        // 获取主题色用于链接
        val primaryColor = ContextCompat.getColor(requireContext(), com.jz.common.R.color.color_primary)

        // 设置用户服务协议为可点击
        if (serviceAgreementStart >= 0) {
            // The colour span and the click span cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps either span from growing over text inserted at its edges.
            spannableString.setSpan(
                ForegroundColorSpan(primaryColor),
                serviceAgreementStart,
                serviceAgreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The URL is read at tap time, not when the span is built, so the current
                        // value from ClientConfigManager is used.
                        openWebView("agreement", ClientConfigManager.loginServiceProtocol)
                    }
                },
                serviceAgreementStart,
                serviceAgreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置隐私政策为可点击
        if (privacyPolicyStart >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(primaryColor),
                privacyPolicyStart,
                privacyPolicyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The privacy link works the same way as the agreement link, passing
                        // "privacy" with the privacy policy URL.
                        openWebView("privacy", ClientConfigManager.loginPrivacyPolicy)
                    }
                },
                privacyPolicyStart,
                privacyPolicyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannableString
        // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it the links
        // would be coloured but do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 打开 WebView 显示协议内容
     */
    private fun openWebView(contentType: String, url: String? = null) {
        // The url extra is added only when it is non-null and non-empty; otherwise the activity
        // receives content_type alone.
        val intent = Intent(requireContext(), TermsPrivacyWebViewActivity::class.java)
        intent.putExtra("content_type", contentType)
        if (!url.isNullOrEmpty()) {
            intent.putExtra("url", url)
        }
        // The dialog is not dismissed, so closing the web page brings the user back to the same
        // choice.
        startActivity(intent)
        // 不关闭对话框，允许用户返回查看
    }
}
