/*
 * Turns a MediaScannerConnection callback into the result of a suspended coroutine. A scan that
 * yields a Uri resumes it with true, and a scan without one resumes it with false.
 */
package com.jz.platform.jz.login.ui.activity;

import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CancellableContinuation<? super Boolean> continuation;
    public final ContentResolver contentResolver;

    public MediaScanCompletionListener(CancellableContinuation<? super Boolean> continuation, CoroutineScope coroutineScope, ContentResolver contentResolver) {
        this.continuation = continuation;
        this.contentResolver = contentResolver;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        CancellableContinuation<? super Boolean> continuation = this.continuation;
        // A null uri means the scan gave no entry, so when the coroutine is gone there is nothing
        // to delete.
        boolean saved = uri != null;

        // 协程仍在等待时，回传是否扫描成功
        if (continuation.isActive())
        {
            continuation.resumeWith(saved);
        }
        else
        {
            if (uri != null) {
                // A failed delete is caught and not rethrown, so the callback never throws.
                try {
                    // 协程已不再等待，删除已扫描的文件
                    this.contentResolver.delete(uri, null, null);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        }
    }
}
