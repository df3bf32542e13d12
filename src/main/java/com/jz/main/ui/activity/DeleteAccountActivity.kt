/*
 * Runs account deletion for the session that was current when the screen opened, and closes itself
 * once that session stops being current. The session in deleteAccountToken is saved as user id and
 * generation and checked again on restore, on each currentUserData change, and before and after
 * the request. deleteAccount ignores repeat calls through isDeleting and isDeleted. On success it
 * signs out, shows a toast and restarts the app; on failure it only shows the message.
 */
package com.jz.main.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.account.AccountSession
import app.account.UserSession
import app.lifecycle.AppLifecycle
import com.jz.common.base.dialog.LoadingDialog
import app.response.DataResult
import app.ui.base.BaseBindingActivity
import com.jz.common.viewmodel.DefaultViewModel
import com.jz.main.R
import com.eldarex.main.data.repository.MineRepository
import com.jz.main.databinding.ActivityDeleteAccountBinding
import com.jz.main.game.GameSessionHandler
import com.jz.main.ui.fragment.DeleteAccountStep1Fragment
import com.jz.main.ui.fragment.DeleteAccountStep1Host
import com.jz.main.ui.fragment.DeleteAccountStep2Host
import com.jz.main.ui.fragment.DeleteAccountStep3Host
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import com.jz.common.R as CommonR

class DeleteAccountActivity : BaseBindingActivity<ActivityDeleteAccountBinding, DefaultViewModel>(),
    DeleteAccountStep1Host, DeleteAccountStep2Host, DeleteAccountStep3Host {

    private val repository by lazy { MineRepository(this) }

    /**
     * True while a delete request is in flight; the finally block clears it whatever the outcome.
     */
    private var isDeleting = false

    /**
     * Set only after a successful delete, so later calls to deleteAccount return at once.
     */
    private var isDeleted = false

    /**
     * Captured when the activity object is built; onCreate sets it to null when restored state
     * belongs to another session, which makes every isCurrent check fail.
     */
    private var deleteAccountToken: AccountSession? = UserSession.tracker.current

    override fun getViewModelClass(): Class<*> = DefaultViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing key yields DEFAULT_VALUE, for example when onSaveInstanceState had no token to
        // write.
        val restoredOwnerId = savedInstanceState?.getLong(KEY_DELETE_OWNER_ID, DEFAULT_VALUE) ?: DEFAULT_VALUE
        val restoredGeneration = savedInstanceState?.getLong(KEY_DELETE_GENERATION, DEFAULT_VALUE) ?: DEFAULT_VALUE
        val currentToken = UserSession.tracker.current
        // A restored screen may only continue for the session it was opened with.
        if (savedInstanceState != null &&
            (currentToken == null || restoredOwnerId != currentToken.userId || restoredGeneration != currentToken.generation)
        ) {
            // Example: saved user 42 with generation 3 while the current generation is 4, so the
            // token is dropped and the screen finishes below; this is settled before
            // super.onCreate runs.
            deleteAccountToken = null
        }
        super.onCreate(savedInstanceState)

        // Closes the screen on any user data change once the captured session is no longer
        // current.
        UserSession.currentUserData.observe(this) {
            if (!UserSession.tracker.isCurrent(deleteAccountToken)) {
                finish()
            }
        }
        // Also checked directly, so a null or stale token closes the screen during creation
        // instead of waiting for the observer.
        if (!UserSession.tracker.isCurrent(deleteAccountToken)) {
            finish()
        }
    }

    override fun inflateBinding(): ActivityDeleteAccountBinding {
        return ActivityDeleteAccountBinding.inflate(layoutInflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when the token is null, so the restore check then reads -1 for both
        // values.
        deleteAccountToken?.let { token ->
            outState.putLong(KEY_DELETE_OWNER_ID, token.userId)
            outState.putLong(KEY_DELETE_GENERATION, token.generation)
        }
        super.onSaveInstanceState(outState)
    }

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()
        binding.toolbar.navigationIcon?.setTint(getColor(CommonR.color.color_text_primary))
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Adds the first step only into an empty frame, so a fragment restored after recreation is
        // kept rather than replaced.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            supportFragmentManager.commit {
                replace(R.id.content_frame, DeleteAccountStep1Fragment())
            }
        }
    }

    fun deleteAccount() {
        if (isDeleting || isDeleted) return
        // A null token means the restored state did not match the session, so the screen closes
        // instead of deleting.
        val token = deleteAccountToken ?: return finish()
        if (!UserSession.tracker.isCurrent(token)) {
            return finish()
        }
        isDeleting = true
        LoadingDialog.show(this)
        lifecycleScope.launch {
            try {
                val result = repository.deleteAccount(token)
                // If the session changed while the request ran, the result is ignored; finally
                // still clears isDeleting and hides the dialog.
                if (!UserSession.tracker.isCurrent(token)) {
                    return@launch
                }
                when (result) {
                    is DataResult.Success -> {
                        LoadingDialog.hide(this@DeleteAccountActivity)
                        // Set before signing out, so no further delete can start while the app
                        // restarts.
                        isDeleted = true
                        GameSessionHandler.signOut(this@DeleteAccountActivity, clearChooseAccount = true)
                        val message = getString(R.string.delete_account_success_message)
                        // Cancel the previous toast so messages don't queue up.
                        m0_2.b_2?.cancel()
                        m0_2.b_2 = Toast.makeText(
                            applicationContext,
                            message,
                            Toast.LENGTH_SHORT
                        )
                        m0_2.b_2?.show()
                        AppLifecycle.sessionSignOut()
                        AppLifecycle.restart(this@DeleteAccountActivity)
                        finish()
                    }

                    is DataResult.Error -> {
                        LoadingDialog.hide(this@DeleteAccountActivity)
                        val message = result.exception.message ?: getString(R.string.delete_account_failed)
                        m0_2.b_2?.cancel()
                        m0_2.b_2 = Toast.makeText(
                            applicationContext,
                            message,
                            Toast.LENGTH_SHORT
                        )
                        m0_2.b_2?.show()
                    }

                    is DataResult.Loading -> {}
                }
            } catch (error: CancellationException) {
                // Rethrown so that coroutine cancellation, such as when the activity is destroyed,
                // does not show a failure toast.
                throw error
            } catch (e: Exception) {
                LoadingDialog.hide(this@DeleteAccountActivity)
                val message = e.message ?: getString(R.string.delete_account_failed)
                m0_2.b_2?.cancel()
                m0_2.b_2 = Toast.makeText(
                    applicationContext,
                    message,
                    Toast.LENGTH_SHORT
                )
                m0_2.b_2?.show()
            } finally {
                isDeleting = false
                LoadingDialog.hide(this@DeleteAccountActivity)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = -1L
        private const val KEY_DELETE_OWNER_ID = "delete_owner"
        private const val KEY_DELETE_GENERATION = "delete_generation"
    }
}
