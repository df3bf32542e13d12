/*
 * Presents a terms and privacy dialog that cannot be dismissed by back press or outside touch. Its
 * text embeds the service agreement and privacy policy titles as underlined, tappable spans.
 * onViewCreated formats the content string, finds each title inside it, and attaches an
 * UnderlineSpan plus a TermsLinkSpan tagged with a type constant. It then sets LinkMovementMethod
 * so taps reach those spans. The openWebPage extension starts TermsPrivacyWebViewActivity with a
 * content type and an optional url. Each button publishes its action before dismissing.
 */
package com.app.main.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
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

/**
 * 用户协议和隐私政策弹窗
 * 显示协议内容，用户可选择同意或不同意
 */
class TermsAndPrivacyDialog : RestorableDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false) // 不可点击外部关闭
        dialog.setCanceledOnTouchOutside(false)

        // 设置 Dialog 背景为透明，让布局文件控制背景样式
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // 设置宽度：屏幕宽度的 90%，最大宽度 480dp（与其它弹窗保持一致，高度自适应）
        val metrics = resources.displayMetrics
        val maxWidthPx = (480 * metrics.density).toInt()
        val widthPercent = (metrics.widthPixels * 0.9f).toInt()
        // For example, a screen 1080px wide at density 3 gives min(972, 1440) = 972px.
        val dialogWidth = minOf(widthPercent, maxWidthPx)
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Setting isCancelable on the fragment also blocks back-press dismissal, on top of the flags
     * set on the Dialog in onCreateDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 不可点击外部关闭或按返回键关闭
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialog_terms_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvContent = view.findViewById<TextView>(ViewIds.tv_content)
        val btnAgree = view.findViewById<Button>(ViewIds.btn_agree)
        val btnDisagree = view.findViewById<Button>(ViewIds.btn_disagree)

        // 设置内容（支持可点击的协议链接）
        tvContent!!.let { textView ->
            val contentText = getString(
                StringResources.terms_privacy_dialog_content,
                getString(StringResources.service_agreement_text),
                getString(StringResources.privacy_policy_text)
            )
            // Both titles are passed as format arguments, so they appear verbatim in contentText
            // and indexOf can locate them.
            val spannableString = SpannableString(contentText)

            // 获取协议文本的位置
            val agreementText = getString(StringResources.service_agreement_text)
            val privacyText = getString(StringResources.privacy_policy_text)

            val agreementSearch = agreementText.toString()
            // indexOf returns the first occurrence only. For example, content "Read A and B" with
            // the title "A" gives start 5 and end 6.
            var agreementStartIndex = contentText.indexOf(agreementSearch)
            // The end is the start plus the title length. A value of -1 marks a title that was not
            // found.
            var agreementEndIndex =
                if (agreementStartIndex >= 0) agreementStartIndex + agreementSearch.length else -1
            if (agreementStartIndex < 0) {
                agreementStartIndex = contentText.indexOf(agreementText)
                if (agreementStartIndex >= 0) {
                    agreementEndIndex = agreementStartIndex + agreementText.length
                }
            }

            val privacySearch = privacyText.toString()
            // Same lookup for the privacy title. If it is not found, the start stays -1 and its
            // spans are skipped below.
            var privacyStartIndex = contentText.indexOf(privacySearch)
            var privacyEndIndex =
                if (privacyStartIndex >= 0) privacyStartIndex + privacySearch.length else -1
            if (privacyStartIndex < 0) {
                privacyStartIndex = contentText.indexOf(privacyText)
                if (privacyStartIndex >= 0) {
                    privacyEndIndex = privacyStartIndex + privacyText.length
                }
            }

            // Resolved once and passed to both TermsLinkSpan instances.
            val primaryColor =
                requireContext().getColor(ColorRes.color_primary)

            // 用户协议链接
            if (agreementStartIndex >= 0) {
                // 添加下划线
                spannableString.setSpan(
                    UnderlineSpan(),
                    agreementStartIndex,
                    agreementEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // TermsLinkSpan receives this dialog and the type constant. It covers the same
                // range as the underline, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                // edge out of the span.
                spannableString.setSpan(
                    TermsLinkSpan(
                        this,
                        primaryColor,
                        TYPE_SERVICE_AGREEMENT
                    ),
                    agreementStartIndex,
                    agreementEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 隐私政策链接
            if (privacyStartIndex >= 0) {
                // 添加下划线
                spannableString.setSpan(
                    UnderlineSpan(),
                    privacyStartIndex,
                    privacyEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    TermsLinkSpan(
                        this,
                        primaryColor,
                        TYPE_PRIVACY_POLICY
                    ),
                    privacyStartIndex,
                    privacyEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannableString
            // LinkMovementMethod routes taps on the text to the clickable spans inside it.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        // Agree and disagree follow the same order: publish the result under RESULT_SOURCE_TERMS,
        // then dismiss.
        btnAgree.setOnClickListener {
            // 同意并继续
            publishResultSimple(RESULT_SOURCE_TERMS, ACTION_AGREE)
            dismissDialog()
        }

        btnDisagree.setOnClickListener {
            // 不同意
            publishResultSimple(RESULT_SOURCE_TERMS, ACTION_DISAGREE)
            dismissDialog()
        }
    }

    companion object {
        // 常量定义
        const val TYPE_SERVICE_AGREEMENT = 0
        const val TYPE_PRIVACY_POLICY = 1

        // 返回值常量
        const val RESULT_SOURCE_TERMS = "hyfun.terms.action"
        const val ACTION_AGREE = "agree"
        const val ACTION_DISAGREE = "disagree"

        /**
         * 打开网页页面
         * @param contentType 内容类型
         * @param url 可选，自定义 URL（为空时不传递）
         */
        fun TermsAndPrivacyDialog.openWebPage(contentType: String, url: String?) {
            // requireContext throws if the fragment is not attached, so this must run while the
            // dialog is attached.
            val intent = Intent(requireContext(), TermsPrivacyWebViewActivity::class.java)
            intent.putExtra("content_type", contentType)
            // A null or empty url omits the extra, so the activity receives only content_type.
            if (!url.isNullOrEmpty()) {
                intent.putExtra("url", url)
            }
            startActivity(intent)
        }
    }
}
