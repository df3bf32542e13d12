/*
 * Serves several text fields with one TextWatcher chosen by kind. Kinds 0, 1 and 2 keep the note,
 * review and reply text of a GameCommunityDialog in its view model, together with a live character
 * counter. Any other kind mirrors a SearchView query into its widgets and into the search screen's
 * view model. beforeTextChanged does nothing for any kind. The community kinds act only after the
 * change, while the search kind acts only in onTextChanged.
 */
package com.app.main.ui.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.appcompat.widget.SearchView

import com.jz.main.ui.activity.SearchActivity
import com.jz.main.viewmodel.SearchViewModel

import app.res2.StringResources

class TextChangeWatcher(
    private val target: Any,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = when (kind) {

        else -> {}
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {

            0, 1 -> {}

            2 -> {}

            else -> {
                // target must be a SearchView for this kind, or the cast throws.
                val view = target as SearchView
                view.s0 = view.H.text
                val isEmpty = TextUtils.isEmpty(view.s0)
                view.y(!isEmpty)
                // 8 is View.GONE and 0 is View.VISIBLE. O stays gone unless q0 is set, j0 is not,
                // and the text is empty; in that case M is hidden and O is shown.
                var newSize = 8
                if (view.q0 && !view.j0 && isEmpty) {
                    view.M.visibility = 8
                    newSize = 0
                }
                view.O.visibility = newSize
                view.u()
                view.x()
                // Work continues only when a listener is set and the text differs from r0, the
                // text stored on the previous call, so the same text twice does nothing.
                if (view.f0 != null && !TextUtils.equals(s, view.r0)) {
                    val listener = view.f0
                    val textString = s?.toString()
                    // The listener must be a c_2 whose b_2 is a SearchActivity, or the casts
                    // throw.
                    val activity = (listener as androidx.viewpager2.widget.c_2).b_2 as SearchActivity
                    (activity.viewModel as SearchViewModel).let { vm ->
                        val query = textString ?: ""
                        val cur = vm.searchJob
                        // The search is cleared when a job exists, a() holds and the job's query
                        // differs from the trimmed text. For example, typing "cat " over a search
                        // for "cat" keeps that search.
                        if (cur != null && cur.a() && vm.query != query.trim()) {
                            vm.clearSearch()
                        }
                        // Blank or null text always clears the search, even when the check above
                        // already did.
                        if (textString.isNullOrBlank()) vm.clearSearch()
                    }
                }
                // Stored for the comparison on the next call.
                view.r0 = s.toString()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Kind 0 counts against a limit of 8 characters, so five characters show as 5 of 8.
            // Unlike kinds 1 and 2, it does not refresh the submit button.
            0 -> {
                val dialog = target as GameCommunityDialog
                dialog.viewModel.noteText = s?.toString() ?: ""
                dialog.counterView?.text = dialog.getString(
                    StringResources.community_counter, dialog.viewModel.noteText.length, 8
                )
            }
            // Kinds 1 and 2 share the 1000-character counter and refresh the submit button after
            // the view-model text is updated.
            1 -> {
                val dialog = target as GameCommunityDialog
                dialog.viewModel.reviewText = s?.toString() ?: ""
                dialog.counterView?.text = dialog.getString(
                    StringResources.community_counter, dialog.viewModel.reviewText.length, 1000
                )
                dialog.updateSubmitButton()
            }
            2 -> {
                val dialog = target as GameCommunityDialog
                dialog.viewModel.replyText = s?.toString() ?: ""
                dialog.counterView?.text = dialog.getString(
                    StringResources.community_counter, dialog.viewModel.replyText.length, 1000
                )
                dialog.updateSubmitButton()
            }
            else -> {}
        }
    }
}
