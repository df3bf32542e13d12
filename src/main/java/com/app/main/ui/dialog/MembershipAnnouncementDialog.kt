package com.app.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.membership.MembershipHistory
import app.membership.MembershipHistoryStore
import com.app.main.data.model.HomePopupDataModel
import com.app.main.data.model.HomePopupOwner
import com.google.android.gms.internal.measurement.u1_2
import com.google.gson.Gson
import com.jz.main.R
import com.jz.main.ui.activity.AbstractPopupDialog

/**
 * The 7-day membership announcement MainActivity queues (arguments: "popup" json,
 * "announcement_received_at", the popup owner). Shown once a day on at most seven days per user:
 * presenting it counts the day in MembershipHistoryStore. Its button reports "login", close reports
 * "close", both under "hyfun.membership.announcement".
 */
class MembershipAnnouncementDialog : AbstractPopupDialog() {
    /** Set when the announcement was counted for its user; a dialog not counted only closes. */
    @JvmField var presented = false
    /** Set once a result was reported, so a second tap reports nothing. */
    @JvmField var stopped = false

    fun loadPopup(): HomePopupDataModel? =
        arguments?.getString("popup")?.let { runCatching { Gson().fromJson(it, HomePopupDataModel::class.java) }.getOrNull() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_membership_announcement, container, false)

    /** As its sibling dialogs: 90% of the screen width, capped at 480dp. */
    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        dialog?.window?.setLayout(minOf((metrics.widthPixels * 0.9f).toInt(), (480 * metrics.density).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val announcement = loadPopup()?.nativeAnnouncement
        if (announcement == null) {
            j(false, false)
            return
        }
        view.findViewById<TextView>(R.id.tv_announcement_title).text = announcement.title
        view.findViewById<TextView>(R.id.tv_announcement_message).text = announcement.message
        view.findViewById<TextView>(R.id.btn_announcement_action).apply {
            if (announcement.button_text.isNotEmpty()) text = announcement.button_text
        }
        view.findViewById<View>(R.id.btn_announcement_action).setOnClickListener(MembershipAnnouncementClickListener(this, 0))
        view.findViewById<View>(R.id.btn_close).setOnClickListener { if (!stopped) { stopped = true; reportResult(ACTION_CLOSE) }; j(false, false) }
        if (savedInstanceState?.getBoolean("presented") == true) presented = true else present(announcement.day)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("presented", presented)
    }

    /** Counts the announcement day for the owner; a user id of 0 or below records nothing. */
    private fun present(day: String) {
        val userId = HomePopupOwner.from(arguments)?.userId ?: return
        if (userId <= 0L) return
        val store = MembershipHistoryStore(requireContext())
        synchronized(store) {
            val current = store.loadHistory(userId)
            if (u1_2.b(current, day)) {
                val history = MembershipHistory(current.count + 1, day)
                store.prefs.edit().putInt("${userId}_count", history.count).putString("${userId}_day", history.lastDay).apply()
                presented = true
            }
        }
    }

    /** The announcement is shown on the home tab only. */
    fun isOnFirstTab(): Boolean = true

    fun reportResult(action: String) {
        val popup = loadPopup() ?: return
        val result = bundleOf(
            RESULT_POPUP_ID to popup.id,
            RESULT_ANNOUNCEMENT_DAY to popup.nativeAnnouncement?.day,
            RESULT_IS_ELIGIBLE to presented,
        )
        HomePopupOwner.from(arguments)?.putInto(result)
        // The open button of MembershipAnnouncementClickListener asks to log in.
        sendResult("hyfun.membership.announcement", if (action == "open") ACTION_LOGIN else action, result)
    }
}
