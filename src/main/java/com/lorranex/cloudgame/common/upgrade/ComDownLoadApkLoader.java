/*
 * Downloads an APK over HTTP on a background thread into a ".part" file, moves it to the target
 * path once it is complete, then opens the system package installer through a FileProvider URI.
 * Each download() call gets a new generation number, and the worker and every posted callback
 * carry it. Once release() or a later download() changes the number, older work stops and its
 * callbacks are dropped. Listener callbacks are posted to the main looper and checked again when
 * they run. State moves INIT, DOWNLOADING (and PAUSE, which the worker polls), then DOWNLOADED, or
 * ends in FAILED or CANCELLED.
 */
package com.lorranex.cloudgame.common.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComSystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ComDownLoadApkLoader {
    /**
     * The limit is checked against the Content-Length header and against the running byte count,
     * so a missing or wrong header cannot let the file pass it; it also keeps both counters within
     * int range.
     */
    private static final int MAX_BYTES = 512 * 1024 * 1024;

    public static final int INIT = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int DOWNLOADED = 4;
    public static final int IDNL = 5;
    public static final int FAILED = 6;
    public static final int CANCELLED = 7;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String authority;
    private final String urlstr;
    private final String localfile;
    /**
     * These fields are volatile because the worker thread and the main thread read them without
     * taking the lock.
     */
    private volatile ComDownLoadApkListener listener;
    private volatile boolean released;
    /**
     * Raised by download() and release(); work stamped with an older value treated as cancelled.
     */
    private volatile long generation;
    private volatile Thread worker;
    private volatile HttpURLConnection connection;
    /**
     * Guarded by the object lock; once set, cancel() no longer touches a downloaded file and the
     * installer is not started twice.
     */
    private boolean installStarted;

    public volatile int state = IDNL;
    /**
     * Stays 0 when the server gives no usable length.
     */
    public volatile int fileSize;
    public volatile int compeleteSize;

    public ComDownLoadApkLoader(
            Context context,
            String urlstr,
            String localfile,
            int unused
    ) {
        // Holding the application context means the worker thread keeps no reference to an
        // Activity passed in.
        this.context = context.getApplicationContext();
        this.urlstr = urlstr;
        this.localfile = localfile;
        // FileProvider.getUriForFile needs this authority to match a provider the app declares, or
        // it throws at install time.
        authority = ComSystemUtils.getApplicationId(context) + ".fileProvider";
    }

    public synchronized void register(ComDownLoadApkListener listener) {
        // Only one listener is held; a new one replaces the old, and calls after release() are
        // ignored.
        if (!released) this.listener = listener;
    }

    public synchronized void unregister(ComDownLoadApkListener listener) {
        // Clears only a matching listener, so a stale caller cannot remove one registered later.
        if (this.listener == listener) this.listener = null;
    }

    public synchronized void release() {
        if (released) return;
        // cancel() queues its callbacks, but the generation bump and removeCallbacksAndMessages
        // below discard them, so a released listener hears nothing.
        cancel();
        released = true;
        generation++;
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    public synchronized void download() {
        if (released) return;
        // A second call while the worker thread is alive is ignored rather than starting a
        // parallel download.
        if (worker != null && worker.isAlive()) return;
        // Raising the generation drops any callbacks still queued from an earlier run.
        long owner = ++generation;
        state = INIT;
        fileSize = 0;
        compeleteSize = 0;
        installStarted = false;
        notifyStatus(owner);
        worker = new Thread(() -> transfer(owner), "cloud-apk-download");
        worker.start();
    }

    private void transfer(long owner) {
        // Holds this worker's own connection so the finally block disconnects it even after the
        // shared field has been cleared or replaced.
        final HttpURLConnection[] currentConnection = new HttpURLConnection[1];
        // The target path is left untouched until the whole body has been received and checked.
        final File tempFile = new File(localfile + ".part");
        try {
            if (cancelled(owner)) return;
            File parent = tempFile.getParentFile();
            if (parent == null
                    || !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Download directory unavailable");
            }
            // A malformed URL or a non-HTTP scheme throws here, which the catch below reports as a
            // failure.
            currentConnection[0] = (HttpURLConnection) new URL(urlstr).openConnection();
            // Published so that cancel() can disconnect it.
            connection = currentConnection[0];
            if (cancelled(owner)) return;
            HttpURLConnection active = currentConnection[0];
            active.setConnectTimeout(10_000);
            active.setReadTimeout(15_000);
            active.setRequestMethod("GET");
            // Asking for no compression keeps the bytes read equal to the Content-Length used in
            // the completeness check.
            active.setRequestProperty("Accept-Encoding", "identity");
            active.connect();
            int code = active.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Server returned " + code);
            }
            String lengthHeader = active.getHeaderField("Content-Length");
            long length;
            // A missing or unparsable header, such as "abc", leaves length at -1, meaning unknown.
            if (lengthHeader != null) {
                try {
                    length = Long.parseLong(lengthHeader);
                } catch (NumberFormatException e) {
                    length = -1L;
                }
            } else {
                length = -1L;
            }
            if (length > MAX_BYTES) {
                throw new IOException("Download is too large");
            }
            fileSize = length > 0 ? (int) length : 0;
            // Holding the lock stops a cancel() in between from having its CANCELLED state
            // overwritten by DOWNLOADING.
            synchronized (this) {
                if (cancelled(owner)) {
                    return;
                }
                state = DOWNLOADING;
            }
            notifyStatus(owner);

            // Starting at -1 makes the first chunk always report progress.
            int lastProgress = -1;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream input = active.getInputStream();
                 FileOutputStream output = new FileOutputStream(tempFile, false)) {
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Pausing only stops this loop; one buffer has already been read, and an
                    // interrupt from cancel() ends the sleep with an exception that is not
                    // reported.
                    while (state == PAUSE && !cancelled(owner)) {
                        Thread.sleep(100);
                    }
                    if (cancelled(owner)) {
                        return;
                    }
                    // The long cast keeps the sum from overflowing int before the comparison.
                    if (compeleteSize + (long) read > MAX_BYTES) {
                        throw new IOException("Download is too large");
                    }
                    output.write(buffer, 0, read);
                    compeleteSize += read;
                    int progress = DownloadProgress.pending(compeleteSize, length);
                    // Progress is posted only when the value changes, which limits the work queued
                    // on the main thread.
                    if (progress != lastProgress) {
                        // The count is copied because the lambda runs later on the main thread,
                        // when the field may have moved on.
                        int size = compeleteSize;
                        dispatch(owner, listener -> listener.onDownLoadApkSize(size, progress));
                        lastProgress = progress;
                    }
                }
                output.flush();
            }
            if (cancelled(owner)) return;
            if (!DownloadProgress.complete(compeleteSize, length)) {
                throw new IOException("Incomplete download");
            }

            File target = new File(localfile);
            // The lock keeps cancel() from slipping in between the rename and setting DOWNLOADED.
            synchronized (this) {
                if (cancelled(owner)) return;
                // File.renameTo can fail when the destination exists on some platforms, so an
                // older copy is removed first.
                if (target.exists() && !target.delete()) {
                    throw new IOException("Cannot replace download");
                }
                if (!tempFile.renameTo(target)) {
                    throw new IOException("Cannot save download");
                }
                state = DOWNLOADED;
            }
            int size = compeleteSize;
            dispatch(owner, listener -> {
                listener.onDownLoadApkSize(size, 100);
                // Checked again on the main thread because cancel() is still allowed on a
                // downloaded file until installation starts.
                if (!released && owner == generation && state == DOWNLOADED) {
                    listener.onDownloadComplete(localfile);
                }
            });
            notifyStatus(owner);
            main.post(() -> installApplication(owner, target));
        } catch (Exception error) {
            boolean shouldReport;
            synchronized (this) {
                // Errors caused by cancelling, such as a disconnected stream or an interrupted
                // sleep, are not reported as failures.
                shouldReport = !cancelled(owner);
                if (shouldReport) {
                    state = FAILED;
                }
            }
            if (shouldReport) {
                notifyStatus(owner);
                dispatch(owner, listener -> listener.onDownloadFailure(
                        context.getString(AppResourceIds.string.common_download_error)));
            }
        } finally {
            if (currentConnection[0] != null) currentConnection[0].disconnect();
            // The shared field is cleared only if it still points at this worker's connection.
            if (connection == currentConnection[0]) connection = null;
            // The partial file is removed unless the download was saved.
            if (state != DOWNLOADED) tempFile.delete();
            synchronized (this) {
                // Only this thread's own reference is cleared.
                if (worker == Thread.currentThread()) worker = null;
            }
        }
    }

    public synchronized void cancel() {
        // Cancel applies to INIT, DOWNLOADING, PAUSE, and DOWNLOADED before the installer starts;
        // in any other state it does nothing. After DOWNLOADED the file stays on disk, but the
        // queued install call sees CANCELLED and does not run.
        if (state != INIT
                && state != DOWNLOADING
                && state != PAUSE
                && (state != DOWNLOADED || installStarted)) {
            return;
        }
        state = CANCELLED;
        Thread active = worker;
        if (active != null) active.interrupt();
        HttpURLConnection opened = connection;
        if (opened != null) {
            // disconnect() can block on the network, so it runs on its own thread instead of under
            // this lock.
            new Thread(opened::disconnect, "cloud-apk-cancel").start();
        }
        // The generation is not changed here, so these callbacks are still delivered; the worker
        // stops when cancelled() sees CANCELLED.
        notifyStatus(generation);
        dispatch(generation, ComDownLoadApkListener::onDownloadCancelled);
    }

    public synchronized void pause() {
        // Only the state changes; the worker's polling loop does the actual waiting.
        if (state == DOWNLOADING) {
            state = PAUSE;
            notifyStatus(generation);
        }
    }

    public synchronized void continuedown() {
        if (state == PAUSE) {
            state = DOWNLOADING;
            notifyStatus(generation);
        }
    }

    public ComDownLoadApkInfo initDownloadInfos() {
        // The end value is fileSize - 1, for example 999 for 1000 bytes, or -1 when the size is
        // unknown and fileSize is 0.
        return new ComDownLoadApkInfo(0, 0, Math.max(-1, fileSize - 1), 0, fileSize, urlstr);
    }

    public String getDownStatus() {
        switch (state) {
            case INIT:
                return context.getString(AppResourceIds.string.common_download_status_init);
            case DOWNLOADING:
                return context.getString(AppResourceIds.string.common_download_status_downloading);
            case PAUSE:
                return context.getString(AppResourceIds.string.common_download_status_resume);
            case FAILED:
                return context.getString(AppResourceIds.string.common_download_error);
            case CANCELLED:
                return context.getString(AppResourceIds.string.common_download_cancelled);
            case DOWNLOADED:
                return context.getString(AppResourceIds.string.common_download_status_install);
            case IDNL:
            default:
                return context.getString(AppResourceIds.string.common_download_status_download);
        }
    }

    /**
     * Runs on the main thread from a posted task, and returns early if the run is stale, cancelled
     * or already installing.
     */
    synchronized void installApplication(long owner, File apkFile) {
        if (released || owner != generation || state != DOWNLOADED || installStarted) return;
        // Set before the attempt, so a failed launch is not retried and cancel() stops applying.
        installStarted = true;

        try {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context.
            Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
            // Grants the installer read access to the content URI, which it could not otherwise
            // open.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            context.startActivity(intent);
        } catch (RuntimeException error) {
            state = FAILED;
            dispatch(owner, listener -> listener.onDownloadFailure(
                    context.getString(AppResourceIds.string.common_download_install_error)));
        }
    }

    public interface CallbackEvent {
        void accept(ComDownLoadApkListener currentListener);
    }

    private boolean cancelled(long owner) {
        // True once released, superseded by a newer generation, cancelled, or interrupted.
        return released || owner != generation || state == CANCELLED
                || Thread.currentThread().isInterrupted();
    }

    private void notifyStatus(long owner) {
        // The label is read now, so it shows the state at the time of queuing, not at delivery.
        String status = getDownStatus();
        dispatch(owner, listener -> listener.onDownloadStatus(status));
    }

    private void dispatch(long owner, CallbackEvent callback) {
        // All checks are put off until the task runs on the main thread.
        main.post(() -> dispatchEvent(owner, callback));
    }

    void dispatchEvent(long owner, CallbackEvent callback) {
        // The listener is read at delivery time, so one registered after posting still receives
        // the event.
        ComDownLoadApkListener active = listener;
        if (!released && owner == generation && active != null) callback.accept(active);
    }
}
