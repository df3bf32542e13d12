/*
 * Builds and runs a dialog for editing the signed-in user's nickname and avatar, where the avatar
 * is either a numbered preset from a grid or a photo picked from storage. onCreateDialog ties the
 * draft to the session (user id and generation) that was active when it opened, and restores a
 * saved draft only if that session is unchanged. onStart then closes the dialog if the profile is
 * missing or not editable. Draft state lives in internal fields shared with the click listener,
 * the picker callback, ProfilePickerLoad and SaveProfileAction. Those call refreshPreview to
 * redraw, setSaving to lock the controls and clearDraftIfStale before touching the UI after any
 * wait.
 */
package com.jz.main.ui.profile

import app.account.AccountSession
import app.account.UserSession
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jz.common.cache.ImageCache
import com.jz.main.dailygift.FunctionObserver
import app.res2.ProfileAssets
import app.res2.StringResources
import membership.UserInfo
import app.resources.ColorRes
import app.resources.StringRes
import kotlin.math.roundToInt

class ProfileEditDialog : DialogFragment() {

    /**
     * Session the draft belongs to; null when saved state came from another user or generation,
     * which leaves currentProfile null and makes onStart dismiss.
     */
    internal var currentUser: AccountSession? = null
    internal var currentProfile: UserInfo? = null
    internal lateinit var nameField: TextInputLayout
    internal lateinit var nicknameInput: TextInputEditText
    internal lateinit var avatarPreview: ImageView
    internal lateinit var photosButton: MaterialButton
    internal lateinit var errorView: TextView
    /**
     * 1-based id of the chosen preset, or null when a picked photo, or nothing, is chosen.
     */
    internal var avatarId: Int? = null
    /**
     * Photo picked but not yet saved; the picker creates it with a null url, and its bytes take
     * precedence over avatarId in refreshPreview.
     */
    internal var pendingUpload: ProfilePhotoUpload? = null
    /**
     * True while a save or photo load holds the controls locked; setSaving keeps it in step with
     * the enabled state of the views.
     */
    @JvmField internal var saving = false
    internal val avatarViews = mutableListOf<AppCompatImageView>()
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created; results go to ProfilePickerCallback.
     */
    internal val pickPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), ProfilePickerCallback(this))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val activeUser = UserSession.stateLock.activeSession
        // Saved state is reused only when it was written for the same user id and generation as
        // the active session; for example, saved user 7 generation 3 against active user 7
        // generation 4 gives false, so the draft is discarded.
        val restoringGeneration =
            savedInstanceState != null &&
                activeUser != null &&
                savedInstanceState.getLong(KEY_USER) == activeUser.userId &&
                savedInstanceState.getLong(KEY_GENERATION) == activeUser.generation
        // With no saved state the active session is used; with saved state from another session
        // currentUser becomes null, so the profile lookup fails and onStart dismisses.
        currentUser = activeUser.takeUnless { savedInstanceState != null && !restoringGeneration }
        // The cached profile is used only if it belongs to currentUser.
        currentProfile = UserSession.getCurrentUserInfo()?.takeIf { it.id == currentUser?.userId }
        val restoredValues = savedInstanceState?.takeIf { restoringGeneration }
        // The avatar key is written only when the draft differs from the profile's avatar, so its
        // absence means keep the profile's value.
        avatarId = if (restoredValues?.containsKey(KEY_AVATAR) == true) {
            restoredValues.getInt(KEY_AVATAR)
        } else {
            currentProfile?.avatarId
        }
        // A picked photo survives recreation as raw bytes plus its upload url, if any.
        pendingUpload = restoredValues?.getByteArray(KEY_PHOTO)?.let {
            ProfilePhotoUpload(restoredValues.getString(KEY_UPLOADED_AVATAR), it)
        }

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(8), dp(20), dp(8))
        }
        avatarPreview = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0)
            }
            clipToOutline = true
        }
        content.addView(
            avatarPreview,
            LinearLayout.LayoutParams(dp(64), dp(64)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = dp(12)
            },
        )

        nameField = TextInputLayout(
            context,
            null,
            com.google.android.material.R.attr.textInputOutlinedStyle,
        ).apply {
            hint = getString(StringResources.profile_nickname)
            // The input uses the field's own (themed) context.
            nicknameInput = TextInputEditText(this.context, null).apply {
                setSingleLine(true)
                // A saved draft nickname wins over the profile's current one.
                setText(restoredValues?.getString(KEY_NICKNAME) ?: defaultNickname())
            }
            addView(nicknameInput)
        }
        content.addView(
            nameField,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        photosButton = MaterialButton(
            context,
            null,
            com.google.android.material.R.attr.materialButtonOutlinedStyle,
        ).apply {
            setOnClickListener(EditDialogClickListener(this@ProfileEditDialog, 1))
        }
        content.addView(
            photosButton,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = dp(8) },
        )

        content.addView(TextView(context).apply {
            setText(StringResources.profile_defaults)
            setTextColor(context.getColor(ColorRes.color_text_primary))
            setTypeface(typeface, Typeface.BOLD)
            setPadding(0, dp(10), 0, dp(4))
        })
        // Screens narrower than 360dp get four presets per row instead of five.
        val columns = if (resources.configuration.screenWidthDp < 360) 4 else 5
        // Resource ids are copied out and the typed array is recycled in finally, even if reading
        // fails.
        val avatarResources = context.resources.obtainTypedArray(ProfileAssets.profile_avatar_assets).let { styled ->
            try {
                List(styled.length()) { styled.getResourceId(it, 0) }
            } finally {
                styled.recycle()
            }
        }
        avatarResources.chunked(columns).forEach { batch ->
            content.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                batch.forEach { resource ->
                    val id = avatarViews.size + 1
                    addView(
                        AppCompatImageView(context, null).apply {
                            setImageDrawable(AppCompatResources.getDrawable(context, resource))
                            scaleType = ImageView.ScaleType.FIT_CENTER
                            contentDescription = getString(StringResources.profile_avatar_label, id)
                            setPadding(dp(4), dp(4), dp(4), dp(4))
                            // Choosing a preset avatar drops any picked photo and clears the
                            // previous error text.
                            setOnClickListener {
                                pendingUpload = null
                                avatarId = id
                                errorView.text = ""
                                refreshPreview()
                            }
                            avatarViews += this
                        },
                        LinearLayout.LayoutParams(0, dp(50), 1f).apply { marginEnd = dp(2) },
                    )
                }
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ))
        }
        errorView = TextView(context).apply {
            setTextColor(context.getColor(ColorRes.color_text_secondary))
            // Polite live region, so screen readers announce error text that is set later.
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        }
        content.addView(errorView)
        // Draws the initial preview, button label and selection from the restored or profile
        // values.
        refreshPreview()

        // Both buttons get null listeners here; onStart replaces the positive button's handler, so
        // tapping Save does not close the dialog by itself.
        return MaterialAlertDialogBuilder(context)
            .setTitle(StringResources.profile_edit)
            .setView(ScrollView(context).apply { addView(content) })
            .setNegativeButton(StringRes.action_cancel, null)
            .setPositiveButton(StringResources.profile_save, null)
            .create()
    }

    /**
     * Returns true while the edited session is still the signed-in one; otherwise clears
     * the draft, closes the dialog and returns false.
     */
    fun clearDraftIfStale(): Boolean {
        // Returns false without dismissing when the fragment is no longer attached.
        if (!isAdded) return false
        if (UserSession.stateLock.isLoggedIn(currentUser)) return true
        pendingUpload = null
        currentProfile = null
        avatarId = null
        // These views are lateinit, so they are touched only once onCreateDialog has created them.
        if (::nicknameInput.isInitialized) {
            nicknameInput.setText("")
        }
        if (::avatarPreview.isInitialized) {
            ImageCache.clear(avatarPreview)
            avatarPreview.setImageDrawable(null)
        }
        dismiss()
        return false
    }

    override fun onStart() {
        super.onStart()
        (requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(EditDialogClickListener(this, 0))
        // The dialog closes when the profile is missing, including one dropped for a different
        // session, or when editing is disabled.
        if (currentProfile?.profileEditEnabled != true) {
            dismiss()
            return
        }
        clearDraftIfStale()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes user info with the fragment as owner; ProfileEditNotifier receives the updates.
        UserSession.userInfoState.observe(this, FunctionObserver(ProfileEditNotifier(this)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved without a session, so on restore no user matches and the draft is
        // dropped.
        val user = currentUser ?: return
        outState.putLong(KEY_USER, user.userId)
        outState.putLong(KEY_GENERATION, user.generation)
        // Once the session has ended, the identity keys are still written but no draft values are.
        if (!UserSession.stateLock.isLoggedIn(user)) return
        avatarId?.takeIf { it != currentProfile?.avatarId }
            ?.let { outState.putInt(KEY_AVATAR, it) }
        // Null values are stored too, so on restore getByteArray returns null and no photo is
        // rebuilt.
        outState.putByteArray(KEY_PHOTO, pendingUpload?.bytes)
        outState.putString(KEY_UPLOADED_AVATAR, pendingUpload?.url)
        if (!::nicknameInput.isInitialized) return
        val draft = nicknameInput.text?.toString() ?: return
        // Only a nickname that differs from the current one is kept.
        val check = checkNickname(draft)
        // Empty and too-long results still count as different and are saved.
        if (check != UnchangedNickname) {
            outState.putString(KEY_NICKNAME, draft)
        }
    }

    /**
     * Falls back to the username when the nickname is blank, and to an empty string when there is
     * no profile.
     */
    private fun defaultNickname() = currentProfile?.nickname?.takeIf { it.isNotBlank() }
        ?: currentProfile?.username.orEmpty()

    /**
     * Compares the raw draft, then the trimmed draft, against defaultNickname. With original
     * "Ann": " Ann " is unchanged and "   " is empty. A 33-emoji name is too long because length
     * counts code points, not UTF-16 chars, so 32 is the largest valid length. Valid results carry
     * the trimmed text.
     */
    internal fun checkNickname(draft: String): NicknameCheck {
        val original = defaultNickname()
        if (original == draft) return UnchangedNickname
        val trimmed = draft.trim()
        return when {
            trimmed == original -> UnchangedNickname
            trimmed.isEmpty() -> EmptyNickname
            trimmed.codePointCount(0, trimmed.length) > 32 -> NicknameTooLong
            else -> ValidNickname(trimmed)
        }
    }

    internal fun refreshPreview() {
        // A picked photo takes precedence over the preset or profile avatar.
        val bytes = pendingUpload?.bytes
        if (bytes != null) {
            // ImageCache.clear is called on the view before the bitmap is set directly.
            ImageCache.clear(avatarPreview)
            // Decoded on the calling thread; if decoding fails, the preview is given null.
            avatarPreview.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } else {
            AvatarBinder.bindAvatar(
                avatarPreview,
                avatarId,
                currentProfile?.avatar,
            )
        }
        photosButton.setText(
            if (bytes == null) StringResources.profile_photo else StringResources.profile_another_photo,
        )
        avatarViews.forEachIndexed { index, view ->
            val selected = avatarId == index + 1 && bytes == null
            view.isSelected = selected
            // A new background is built for every preset on each call, with the stroke only on the
            // selected one.
            view.background = GradientDrawable().apply {
                cornerRadius = dp(10).toFloat()
                setColor(0)
                if (selected) {
                    setStroke(dp(2), view.context.getColor(ColorRes.color_primary))
                }
            }
        }
    }

    /**
     * Converts dp to pixels with rounding; at density 1.5, dp(4) is 6 px and dp(20) is 30 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).roundToInt()

    /**
     * Locks every input, both dialog buttons and cancelling while work runs, and swaps the Save
     * label for a saving label; false undoes all of it.
     */
    internal fun setSaving(value: Boolean) {
        saving = value
        isCancelable = !value
        nicknameInput.isEnabled = !value
        photosButton.isEnabled = !value
        avatarViews.forEach { it.isEnabled = !value }
        (dialog as? AlertDialog)?.let {
            it.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = !value
            it.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                isEnabled = !value
                setText(if (value) StringResources.profile_saving else StringResources.profile_save)
            }
        }
    }

    /**
     * Bundle keys for the saved draft; KEY_USER and KEY_GENERATION identify the session it belongs
     * to.
     */
    private companion object {
        const val KEY_AVATAR = "avatar"
        const val KEY_GENERATION = "generation"
        const val KEY_NICKNAME = "nickname"
        const val KEY_PHOTO = "photo"
        const val KEY_UPLOADED_AVATAR = "uploaded-avatar"
        const val KEY_USER = "user"
    }
}
