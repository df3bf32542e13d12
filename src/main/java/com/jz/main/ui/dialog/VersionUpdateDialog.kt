/*
 * Shows a non-cancelable update prompt whose text, link, force flag and target version come from
 * the argument bundle that newInstance builds. onCreate copies these arguments into fields. Both
 * onCreate and onResume dismiss the dialog once VersionUpdatePolicy.isNewer no longer reports the
 * target as newer than AppConfig.versionCode. The update button calls performUpdate with
 * openGooglePlay, which delegates to launchUpdate: it tries the Play Store app first, then falls
 * back to an https link. A successful launch sends the "update" result and closes the dialog
 * unless the update is forced; a failed launch shows a toast.
 */
package com.jz.main.ui.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.identity.AppConfig
import com.jz.common.utils.ComLoggerUtils
import com.jz.main.R
import com.jz.main.data.model.VersionUpdatePolicy

class VersionUpdateDialog : RestorableDialog() {
    private var description: String? = null
    private var updateUrl: String? = null
    private var isForceUpdate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        description = arguments?.getString(DESCRIPTION)
        updateUrl = arguments?.getString(URL)
        // A missing bundle is treated as not forced, and getBoolean also returns false for an
        // absent key.
        isForceUpdate = arguments?.getBoolean(FORCE) ?: false
        setCancelable(false)
        // Checking here drops a restored dialog whose update is no longer pending before it is
        // shown.
        if (!isPendingUpdate()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Clears the window's default background so only the inflated layout draws.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_version_update, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The check runs again on every resume, so the dialog closes whenever isNewer stops
        // reporting the target as pending.
        if (!isPendingUpdate()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val metrics = resources.displayMetrics
            // The width is 90% of the screen, capped at 480dp. A 1080px screen at density 3 gives
            // min(972, 1440) = 972px, while at density 1.5 it gives min(972, 720) = 720px.
            window.setLayout(
                minOf((metrics.widthPixels * 0.9f).toInt(), (480 * metrics.density).toInt()),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val btnUpdate = view.findViewById<Button>(R.id.btn_update)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)

        tvContent.text = description ?: ""
        // 强制更新：隐藏取消按钮
        if (isForceUpdate) {
            btnCancel.visibility = View.GONE
        } else {
            btnCancel.visibility = View.VISIBLE
        }

        btnUpdate.setOnClickListener {
            performUpdate(::openGooglePlay)
        }

        btnCancel.setOnClickListener {
            // Cancel is only reachable when the update is not forced, because the button is hidden
            // otherwise.
            sendResult(RESULT, "cancel")
            dismiss()
        }
    }

    private fun isPendingUpdate(): Boolean {
        val targetVersion = arguments?.getString(TARGET_VERSION)
        // A null target version is passed to isNewer unchanged, so isNewer decides whether it
        // counts as pending.
        return VersionUpdatePolicy.isNewer(targetVersion, AppConfig.versionCode)
    }

    /**
     * Calls launch with the stored URL. A true result sends the "update" result; a false result
     * shows a toast and leaves the dialog open so the user can tap again.
     */
    internal fun performUpdate(launch: (String?) -> Boolean) {
        val launched = launch(updateUrl)
        if (launched) {
            sendResult(RESULT, "update")
        } else {
            Toast.makeText(requireContext(), R.string.update_open_failed, Toast.LENGTH_SHORT).show()
        }
        // A forced update stays on screen even after a successful launch, so the prompt is still
        // there when the user comes back.
        if (launched && !isForceUpdate) dismiss()
    }

    private fun openGooglePlay(url: String?): Boolean {
        return try {
            // With no attached activity there is nothing to start the intent from, so this reports
            // failure before any intent is built.
            val activity = activity ?: run {
                ComLoggerUtils.e("VersionUpdateDialog", "Activity 为空，无法打开 Google Play")
                return false
            }
            launchUpdate(
                url = url,
                appId = AppConfig.appId,
                canOpenMarket = { intent -> intent.resolveActivity(activity.packageManager) != null },
                launch = { intent -> activity.startActivity(intent) },
            )
        } catch (e: Exception) {
            // Any other exception raised while launching is logged and counted as a failed launch.
            ComLoggerUtils.e("VersionUpdateDialog", "打开 Google Play 失败: ${e.message}")
            false
        }
    }

    companion object {
        const val RESULT = "hyfun.version.action"
        private const val DESCRIPTION = "description"
        private const val URL = "url"
        private const val FORCE = "force"
        private const val TARGET_VERSION = "targetVersionCode"

        fun newInstance(
            description: String? = "",
            updateUrl: String,
            isForceUpdate: Boolean,
            targetVersionCode: String? = null,
        ): VersionUpdateDialog =
            VersionUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString(DESCRIPTION, description)
                    putString(URL, updateUrl)
                    putBoolean(FORCE, isForceUpdate)
                    putString(TARGET_VERSION, targetVersionCode)
                }
            }

        /**
         * Returns true as soon as an intent has been started. The market intent is pinned to the
         * Play Store package and used only when canOpenMarket resolves it; otherwise the web
         * fallback is tried.
         */
        internal fun launchUpdate(
            url: String?,
            appId: String,
            canOpenMarket: (Intent) -> Boolean,
            launch: (Intent) -> Unit,
        ): Boolean {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
                .setPackage("com.android.vending")
            val hasMarket = try {
                canOpenMarket(marketIntent)
            } catch (_: SecurityException) {
                false
            }
            if (hasMarket) {
                // An ActivityNotFoundException or SecurityException here falls through to the web
                // fallback instead of failing.
                try {
                    launch(marketIntent)
                    return true
                } catch (_: ActivityNotFoundException) {
                } catch (_: SecurityException) {
                }
            }

            // 无法打开应用市场时，回退到合法的 https 链接或 Play 商店网页
            val targetUri = url?.let { Uri.parse(it) }
                ?.takeIf { uri -> uri.scheme == "https" && !uri.host.isNullOrBlank() }
                ?: Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            return try {
                launch(Intent(Intent.ACTION_VIEW, targetUri))
                true
            } catch (_: ActivityNotFoundException) {
                false
            } catch (_: SecurityException) {
                false
            }
        }
    }
}
