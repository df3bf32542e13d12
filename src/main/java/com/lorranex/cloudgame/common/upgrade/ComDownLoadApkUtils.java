/*
 * Drives the upgrade flow for one Activity at a time: an update prompt, an install-permission
 * check, a progress dialog and a download loader whose listener updates or closes that dialog.
 * Each public entry point stores the URL and save directory in shared fields and binds the
 * Activity, then reaches requestUpdate either directly or through showAppDownloadDialog.
 * bindActivity registers a lifecycle callback, so destroying the bound Activity calls dispose,
 * which releases the loader, closes every dialog and unregisters the callback. The retry path in
 * handleRetryClick reuses the stored URL and directory, and a null directory selects the upgrade
 * path.
 */
package com.lorranex.cloudgame.common.upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.alertview.AlertDialogView;
import com.lorranex.cloudgame.alertview.OnItemClickListener;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;
import com.lorranex.cloudgame.common.utils.ComFileStoreByOutUtil;
import com.lorranex.cloudgame.common.utils.ComSystemUtils;

import java.util.UUID;

/**
 * Activity-scoped facade for download-and-install prompts.
 */
public class ComDownLoadApkUtils {
    /**
     * At most one loader is held here; requestUpdate releases the old one before replacing it, and
     * dispose releases and clears it.
     */
    private ComDownLoadApkLoader downloader;
    private AlertDialogView updateDialog;
    private AlertDialogView installSettingDialog;
    private Activity mActivity;
    private Application application;
    private ComDownloadApkDialog mComDownloadApkDialog;
    /**
     * Each entry point sets these two fields so that a retry can repeat the last request;
     * strGameSaveFileDir stays null for the upgrade and install entries.
     */
    private String strApkDownLoadUrl;
    private String strGameSaveFileDir;
    /**
     * The callback is registered on the Application, so it hears about every Activity, but only
     * destroying the bound one triggers dispose.
     */
    private final Application.ActivityLifecycleCallbacks lifecycle =
            new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
                @Override public void onActivityStarted(Activity activity) {}
                @Override public void onActivityResumed(Activity activity) {}
                @Override public void onActivityPaused(Activity activity) {}
                @Override public void onActivityStopped(Activity activity) {}
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
                @Override public void onActivityDestroyed(Activity activity) {
                    if (activity == mActivity) {
                        dispose();
                    }
                }
            };

    private void bindActivity(Activity activity) {
        // Rebinding the same Activity does nothing, while a different Activity first disposes
        // everything tied to the old one, including any running loader and open dialogs.
        if (mActivity == activity && application != null) {
            return;
        }
        dispose();
        mActivity = activity;
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(lifecycle);
    }

    /** Only create an APK download task */
    private ComDownLoadApkLoader downloadApkUrlPath(Context context, String apkDownloadUrl, String saveFileDir) {
        // Any exception while building the path or the loader becomes a null result, which
        // requestUpdate reports with the generic download error prompt.
        try {
            String fullPathName = ComFileStoreByOutUtil.crateAppOutFileDir(context, saveFileDir, getDownLoadFileName(context, apkDownloadUrl));
            return new ComDownLoadApkLoader(context, apkDownloadUrl, fullPathName, 1);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Get the app download save file name */
    private String getDownLoadFileName(Context context, String strUrl) {
        // An empty URL gives an empty name; otherwise the name is
        // applicationId_versionName_randomUUID.apk, so with id a.b and version 1.2 it becomes
        // a.b_1.2_<uuid>.apk and each call gets a fresh name.
        String strResults = "";
        if (!TextUtils.isEmpty(strUrl)) {
            strResults = new StringBuffer()
                    .append(ComSystemUtils.getApplicationId(context)).append('_')
                    .append(ComDeviceUtils.getVersionName(context)).append('_')
                    .append(UUID.randomUUID()).append(".apk").toString();
        }
        return strResults;
    }

    /** Download upgrades */
    private void requestUpdate(Context context, String apkDownloadUrl, String saveFileDir) {
        // Both checks return silently without a failure prompt.
        if (TextUtils.isEmpty(apkDownloadUrl)) {
            return;
        }

        if (TextUtils.isEmpty(saveFileDir)) {
            return;
        }

        // While the current loader's state is INIT, DOWNLOADING or PAUSE, a new request is ignored.
        // Any other state releases the old loader and creates a new one.
        if (downloader != null &&
                (downloader.state == ComDownLoadApkLoader.INIT
                        || downloader.state == ComDownLoadApkLoader.DOWNLOADING
                        || downloader.state == ComDownLoadApkLoader.PAUSE)) {
            return;
        }

        // Only a loader in some other state reaches this point, and it is released before the
        // field is overwritten.
        if (downloader != null) {
            downloader.release();
        }

        downloader = downloadApkUrlPath(context, apkDownloadUrl, saveFileDir);
        // The cancel listener captures this local copy, so cancelling the dialog targets this
        // loader even after the field is replaced or cleared.
        final ComDownLoadApkLoader loader = downloader;
        if (loader == null) {
            showDownloadFailure(ComBaseUtils.getString(AppResourceIds.string.common_download_error));
            return;
        }

        // This is null on the game-loading path unless an earlier upgrade created it; in that case
        // no cancel listener is set and no progress is shown.
        if (mComDownloadApkDialog != null) {
            mComDownloadApkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    loader.cancel();
                }
            });
        }

        downloader.register(new ComDownLoadApkListener() {
            @Override
            public void onDownLoadApkSize(int downLoadHave, int downLoadAll) {
                // Only downLoadAll is forwarded, as a string; the dialog parses it and clamps it
                // to 0..100, so it is treated as a percentage.
                if (mComDownloadApkDialog != null) {
                    mComDownloadApkDialog.gameLoadingDialog(String.valueOf(downLoadAll));
                }
            }

            @Override
            public void onDownloadFailure(String msg) {
                showDownloadFailure(msg);
            }

            @Override
            public void onDownloadCancelled() {
                if (mComDownloadApkDialog != null) {
                    mComDownloadApkDialog.downloadFinished();
                }
            }

            @Override
            public void onDownloadComplete(String filePath) {
                if (mComDownloadApkDialog != null) {
                    mComDownloadApkDialog.downloadFinished();
                }
            }

            @Override
            public void onDownloadStatus(String status) {
            }
        });

        downloader.download();
    }

    /** Downloading the failed dialog box */
    private void showDownloadFailure(String message) {
        // The progress dialog is closed first, so it never stays open behind the failure prompt,
        // including when the Activity is gone and no prompt is shown.
        if (mComDownloadApkDialog != null) {
            mComDownloadApkDialog.downloadFinished();
        }

        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        // Any earlier prompt is closed, so updateDialog holds only one update or failure dialog at
        // a time.
        if (updateDialog != null) {
            updateDialog.dismissImmediately();
        }
        // Cancel is the negative button and retry is the single entry at index 0, which
        // DownloadFailureClickListener routes to handleRetryClick.
        updateDialog = new AlertDialogView(null, message, mActivity.getString(android.R.string.cancel),
                new String[]{mActivity.getString(AppResourceIds.string.common_download_retry)},
                null, mActivity, AlertDialogView.Style.Alert, new DownloadFailureClickListener(this));
        updateDialog.show();
    }

    /** Create an APK download dialog box */
    public void createComDownLoadApkDialog(Context context, String title, String content, String strDownLoadUrl, String negativeName, String positiveName) {
        String[] positiveBtnNames = null;
        if (!TextUtils.isEmpty(positiveName)) {
            positiveBtnNames = new String[]{positiveName};
        }
        strApkDownLoadUrl = strDownLoadUrl;
        strGameSaveFileDir = null;
        // An Activity context is required here, because any other Context fails this cast.
        bindActivity((Activity) context);
        updateDialog = new AlertDialogView(title, content, negativeName, positiveBtnNames, null, context, AlertDialogView.Style.Alert,
                Gravity.START, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The dialog is captured before branching because showAppDownloadDialog can reach
                // showDownloadFailure, which replaces updateDialog, and the clicked dialog must
                // still be the one dismissed.
                AlertDialogView clickedDialog = updateDialog;
                // Position 0 starts the download when install permission is granted and otherwise
                // asks for it, position -1 posts the UPDATE_APP cancel event, and every position
                // dismisses the dialog.
                if (position == 0) {
                    if (ComSystemUtils.checkInstallPermission(mActivity)) {
                        showAppDownloadDialog();
                    } else {
                        // Request code 4 selects the upgrade wording in showInstallSettingDialog.
                        // downLorraNexAPK passes 5 for the install wording.
                        showInstallSettingDialog(4);
                    }
                } else if (-1 == position) {
                    ComEventBusMessage eventBus = new ComEventBusMessage();
                    eventBus.setStrEventIndex("FROM_COMMON_TO_MAIN_EVENT_INDEXS");
                    eventBus.setStrEventTag("UPDATE_APP_CANCLE");
                    eventBus.setStrEventType("UPDATE_APP");
                    eventBus.setMsg("Undo the upgrade");
                    ComEventBusUtils.newInstance().sendEvent(eventBus);
                }
                clickedDialog.dismissImmediately();
            }
        });
        updateDialog.show();
    }

    /**
     * Each step checks for null and then clears its field, so a second call only clears mActivity
     * again; it runs from bindActivity and from the lifecycle callback.
     */
    public void dispose() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        if (mComDownloadApkDialog != null) {
            mComDownloadApkDialog.downloadFinished();
            mComDownloadApkDialog = null;
        }
        if (updateDialog != null) {
            updateDialog.dismissImmediately();
            updateDialog = null;
        }
        if (installSettingDialog != null) {
            installSettingDialog.dismissImmediately();
            installSettingDialog = null;
        }
        // Unregistering stops the callback from reacting to later Activities and drops the
        // Application's reference to this object.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
            application = null;
        }
        mActivity = null;
    }

    /** Download and install the app */
    public void downLorraNexAPK(Context context, String strDownLoadUrl) {
        strApkDownLoadUrl = strDownLoadUrl;
        strGameSaveFileDir = null;
        bindActivity((Activity) context);
        // mActivity is the Activity that was just bound, so the permission check and any dialog
        // use it.
        if (ComSystemUtils.checkInstallPermission(mActivity)) {
            showAppDownloadDialog();
        } else {
            showInstallSettingDialog(5);
        }
    }

    /** Download a game page */
    public void downLoadApkGameLoading(Context context, String apkDownloadUrl, String saveFileDir) {
        // A non-Activity context leaves the previous binding in place, so a failure prompt appears
        // only if an Activity was bound earlier.
        if (context instanceof Activity) {
            bindActivity((Activity) context);
        }
        strApkDownLoadUrl = apkDownloadUrl;
        strGameSaveFileDir = saveFileDir;
        requestUpdate(context, apkDownloadUrl, saveFileDir);
    }

    /** App-Download-Progress-Schedules */
    public void showAppDownloadDialog() {
        // The method needs a live bound Activity and a stored URL; without them nothing is shown
        // and no download starts.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(strApkDownLoadUrl)) {
            return;
        }
        // A single progress dialog is reused across retries until dispose clears it.
        if (mComDownloadApkDialog == null) {
            mComDownloadApkDialog = new ComDownloadApkDialog(mActivity);
        }
        mComDownloadApkDialog.show();
        // Upgrades save under the fixed directory name upgradle_app, and strGameSaveFileDir stays
        // unset, so a later retry comes back through this method.
        requestUpdate(mActivity, strApkDownLoadUrl, "upgradle_app");
    }

    /** Install APK permissions at dialogue interface */
    public void showInstallSettingDialog(int requestcode) {
        String msgString;
        // Every code other than 4 gets the install wording.
        if (requestcode == 4) {
            msgString = ComBaseUtils.getString(AppResourceIds.string.common_install_permission_upgrade);
        } else {
            msgString = ComBaseUtils.getString(AppResourceIds.string.common_install_permission_install);
        }
        installSettingDialog = new AlertDialogView(ComBaseUtils.getString(AppResourceIds.string.common_install_permission_title), msgString,
                null, new String[]{ComBaseUtils.getString(AppResourceIds.string.common_confirm)}, null, mActivity,
                AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The same request code is passed on to the settings intent helper.
                ComSystemUtils.toInstallPermissionSettingIntent(mActivity, requestcode);
                installSettingDialog.dismissImmediately();
            }
        });
        installSettingDialog.show();
    }

    /** Handles the download failure dialog; index 0 retries the download. */
    void handleRetryClick(Object o, int which) {
        // Any button closes the prompt. Only index 0 repeats the original request.
        if (updateDialog != null) {
            updateDialog.dismissImmediately();
        }
        if (which == 0) {
            // A stored directory means the game-loading path, which is retried directly without
            // reopening a progress dialog; null means the upgrade or install path, which is
            // retried through showAppDownloadDialog so that the dialog shows again.
            if (strGameSaveFileDir != null) {
                requestUpdate(mActivity, strApkDownLoadUrl, strGameSaveFileDir);
            } else {
                showAppDownloadDialog();
            }
        }
    }
}
