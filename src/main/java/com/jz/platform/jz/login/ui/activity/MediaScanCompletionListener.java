package com.jz.platform.jz.login.ui.activity;

import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.Result;

import kotlinx.coroutines.i_2;
import kotlinx.coroutines.n0_2;
import kotlinx.coroutines.x_2;

/**
 * Resumes a waiting coroutine with the scan result, or removes the file if nothing is waiting.
 */
public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final i_2 continuation;
    public final ContentResolver contentResolver;

    /**
     * coroutineScope is accepted but not stored.
     */
    public MediaScanCompletionListener(i_2 continuation, x_2 coroutineScope, ContentResolver contentResolver) {
        this.continuation = continuation;
        this.contentResolver = contentResolver;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        i_2 continuation = this.continuation;
        // A null uri means the scan produced no entry; this is reported as false.
        boolean saved = uri != null;

        // 协程仍在等待时，回传是否扫描成功
        if (i_2.g.get(continuation) instanceof n0_2)
        {
            Result.Companion companion = Result.Companion;
            continuation.e(saved);
        }
        else
        {
            // Without a uri there is nothing to delete.
            if (uri != null) {
                try {
                    // 协程已不再等待，删除已扫描的文件
                    this.contentResolver.delete(uri, null, null);
                } catch (Throwable th) {
                    // A failed delete is caught and not rethrown.
                    Result.Companion companion = Result.Companion;
                    kotlin.f_2.a(th);
                }
            }
        }
    }
}
