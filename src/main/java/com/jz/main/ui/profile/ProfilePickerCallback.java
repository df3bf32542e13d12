package com.jz.main.ui.profile;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Invoked by the photo picker with the selected image, or null when nothing was picked.
public final class ProfilePickerCallback implements ActivityResultCallback<Uri> {
    public final /* synthetic */ ProfileEditDialog dialog;

    public ProfilePickerCallback(ProfileEditDialog profileEditDialog) {
        this.dialog = profileEditDialog;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Uri uri) {
        ProfileEditDialog profileEditDialog = dialog;
        if (uri == null) {
            return; // user cancelled
        }
        // If saving is true, clearDraftIfStale is not called at all; otherwise a false result from
        // it also drops the picked image.
        if (profileEditDialog.saving || !profileEditDialog.clearDraftIfStale()) {
            // Ignore new picks while saving.
            return;
        }
        // The resolver is read here on the callback's thread and handed over together with the
        // uri.
        ContentResolver contentResolver = profileEditDialog.requireContext().getContentResolver();
        // The actual read of the picked image happens in ProfilePickerLoad, not in this callback.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileEditDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ProfilePickerLoad(profileEditDialog, contentResolver, uri).invoke(scope, continuation));
    }
}
