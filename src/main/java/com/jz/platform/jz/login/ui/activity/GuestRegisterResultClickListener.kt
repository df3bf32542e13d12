/*
 * Dispatches clicks on the guest-registration result screen by kind. 0 closes the screen, 1 copies
 * the shown account and password to the clipboard, and 2 saves to the album. Any other kind logs
 * in through the view model with the shown credentials. All branches read the activity's binding
 * directly.
 */
package com.jz.platform.jz.login.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import app.auth.res.R

internal class GuestRegisterResultClickListener(
    private val activity: GuestRegisterResultActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with(activity) {
                    finish()
                }
            }

            1 -> {
                with(activity) {
                    // Both fields are trimmed before being put into copy_text_format, so
                    // surrounding spaces never reach the clipboard.
                    val login = binding.accountText.text.toString().trim()
                    val password = binding.passwordText.text.toString().trim()
                    val text = getString(R.string.copy_text_format, login, password)
                    val clipboardManager =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip's label is the account_and_password string, and its body is the
                    // formatted text.
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            getString(R.string.account_and_password),
                            text
                        )
                    )
                    // The confirmation toast replaces any toast stored in m0_2.b_2, the same way
                    // as the other branches.
                    val message = getString(R.string.copied_to_clipboard)
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast?.show()
                }
            }

            2 -> {
                with(activity) {
                    saveToAlbum()
                }
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here.
                with(activity) {
                    val account = binding.accountText.text.toString().trim()
                    val password = binding.passwordText.text.toString().trim()
                    // Both trimmed values must be non-empty. For example, an account of "  " trims
                    // to "" and shows the please_enter_valid_account toast instead of calling the
                    // view model.
                    if (account.isNotEmpty() && password.isNotEmpty()) {
                        viewModel.loginWithAccount(account, password)
                    } else {
                        val message = getString(R.string.please_enter_valid_account)
                        m0_2.b_2?.cancel()
                        val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                        m0_2.b_2 = toast
                        toast?.show()
                    }
                }
            }
        }
    }
}
