/*
 * Requests and checks two permissions for the game queue: drawing over other apps (overlay), and,
 * on API 34 and later, the foreground service permission. Overlay requests go through
 * showConfirmDialog, which either asks the user with a GQPermissionDialog or confirms at once. The
 * resulting OnConfirmResult callback opens a settings page and reports the outcome as a
 * GameQueueEventManager apply or cancel event. Meizu devices use MeizuUtils for both the check and
 * the request. Other devices use the Settings overlay action and canDrawOverlays, both reached by
 * reflection. No state is kept between calls; everything travels through the callback chain.
 */
package com.lorranex.cloudgame.gamequeue.flow.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.common.utils.ComToastUtils;
import com.lorranex.cloudgame.gamequeue.event.GameQueueEventManager;
import com.lorranex.cloudgame.gamequeue.flow.other.permission.GQPermissionDialog;
import com.lorranex.cloudgame.gamequeue.flow.other.permission.GQPermissionDialogCallback;
import com.lorranex.cloudgame.gamequeue.rom.HuaweiUtils;
import com.lorranex.cloudgame.gamequeue.rom.MeizuUtils;
import com.lorranex.cloudgame.gamequeue.rom.MiuiUtils;
import com.lorranex.cloudgame.gamequeue.rom.OppoUtils;
import com.lorranex.cloudgame.gamequeue.rom.QikuUtils;
import com.lorranex.cloudgame.gamequeue.rom.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import compat.ResourceUtils;

public class GQPermissionManager {
    private static final String TAG = "tag_gq_permission";

    /**
     * Entry point for the overlay request; isShowDialog decides whether the user sees an
     * explanation dialog first and whether an apply event is sent when they agree.
     */
    public static void applyAlertPermission(Context context, boolean isShowDialog) {
        commonROMPermissionApply(context, isShowDialog);
    }

    /**
     * 申请前台服务权限（Android 14+）
     * 
     * @param context 应用上下文
     * @param activity Activity实例，用于权限申请
     */
    public static void applyForegroundServicePermission(Context context, Activity activity) {
        // Both are needed: the context for the permission check and the activity to host the
        // system prompt; with either missing the method only logs and returns.
        if (context == null || activity == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Context或Activity为空，无法申请前台服务权限");
            return;
        }

        if (Build.VERSION.SDK_INT >= 34) {
            // Android 14（API 34）及以上版本需要前台服务权限
            if (checkForegroundServicePermission(context)) {
                ComLoggerUtils.getInstance().DShort(TAG, "已有前台服务权限，无需申请");
            } else {
                ComLoggerUtils.getInstance().DShort(TAG, "申请前台服务权限");
                // The method returns without the user's answer; request code 1001 is the value
                // that tags this request.
                ResourceUtils.requestPermissions(
                        activity, 
                        new String[]{Manifest.permission.FOREGROUND_SERVICE},
                        1001 // requestCode
                );
            }
        } else {
            // Android 14以下版本，前台服务权限在manifest中声明即可
            ComLoggerUtils.getInstance().DShort(TAG, "Android版本低于14，前台服务权限在manifest中声明即可");
        }
    }

    /**
     * Overlay permission check; delegates to the Meizu check or to the generic reflection check.
     */
    public static boolean checkAlertPermission(Context context) {
        return commonROMPermissionCheck(context);
    }

    /**
     * 检查前台服务权限（Android 14+）
     * 
     * @param context 应用上下文
     * @return true表示已有权限，false表示没有或无法确定
     */
    public static boolean checkForegroundServicePermission(Context context) {
        // A null context yields false, the same answer as a denied permission.
        if (context == null) {
            ComLoggerUtils.getInstance().DShort(TAG, "Context为空，无法检查前台服务权限");
            return false;
        }

        if (Build.VERSION.SDK_INT >= 34) {
            boolean hasPermission = ResourceUtils.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE) 
                    == PackageManager.PERMISSION_GRANTED;
            ComLoggerUtils.getInstance().DShort(TAG, "前台服务权限检查结果: " + hasPermission + " (Android " + Build.VERSION.SDK_INT + ")");
            return hasPermission;
        } else {
            // Android 14以下版本，前台服务权限在manifest中声明即可
            ComLoggerUtils.getInstance().DShort(TAG, "Android版本低于14，前台服务权限在manifest中声明即可");
            return true; // 默认有权限
        }
    }

    /**
     * Meizu devices leave this flow for MeizuUtils. For other devices, agreement sends the apply
     * event only if a dialog was shown, then opens the overlay settings page. A reflection or
     * start failure shows an error toast and sends the cancel event, as a refusal does.
     */
    private static void commonROMPermissionApply(Context context, boolean isShowDialog) {
        if (RomUtils.checkIsMeizuRom()) {
            meizuROMPermissionApply(context, isShowDialog);
        } else {
            showConfirmDialog(context, new OnConfirmResult() {
                @Override
                public void confirmResult(boolean isAllow) {
                    if (isAllow) {
                        try {
                            if (isShowDialog) {
                                GameQueueEventManager.sendGameQueueApplyEventByPer();
                            }
                            commonROMPermissionApplyInternal(context);
                        } catch (Exception e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                            ComToastUtils.makeText(context, ComBaseUtils.getString(AppResourceIds.string.gq_permission_error_default), Toast.LENGTH_SHORT).show();
                            GameQueueEventManager.sendGameQueueCancleEventByPer();
                        }
                    } else {
                        Log.d(TAG, "user manually refuse OVERLAY_PERMISSION");
                        GameQueueEventManager.sendGameQueueCancleEventByPer();
                    }
                }
            }, isShowDialog);

        }
    }
    /**
     * Reads Settings.ACTION_MANAGE_OVERLAY_PERMISSION by reflection; get(null) works because the
     * field is static. A missing field throws NoSuchFieldException to the caller, and
     * commonROMPermissionApply catches it.
     */
    public static void commonROMPermissionApplyInternal(Context context) throws NoSuchFieldException, IllegalAccessException {
        Class clazz = Settings.class;
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

        Intent intent = new Intent(field.get(null).toString());
        // The context need not be an Activity, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI points the settings screen at this app's own entry rather than at the
        // full list of apps.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
    /**
     * Any reflection failure is logged and leaves result at its initial true, so the check then
     * reports the permission as granted.
     */
    private static boolean commonROMPermissionCheck(Context context) {
        if (RomUtils.checkIsMeizuRom()) {
            return meizuPermissionCheck(context);
        } else {
            Boolean result = true;
            try {
                Class clazz = Settings.class;
                // canDrawOverlays is static, so invoke receives null as its target and the context
                // as its only argument.
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                ComLoggerUtils.getInstance().EShort(TAG, e.getLocalizedMessage());
            }
            return result;
        }

    }

    /**
     * 通用 for 360
     */
    private static void ROM360PermissionApply(final Context context, final boolean isShowDialog) {
        showConfirmDialog(context, new OnConfirmResult() {
            @Override
            public void confirmResult(boolean isAllow) {
                if (isAllow) {
                    if (isShowDialog) {
                        GameQueueEventManager.sendGameQueueApplyEventByPer();
                    }
                    QikuUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:360, user manually refuse OVERLAY_PERMISSION");
                    GameQueueEventManager.sendGameQueueCancleEventByPer();
                }
            }
        }, isShowDialog);

    }

    /**
     * 华为权限申请
     */
    private static void huaweiROMPermissionApply(final Context context, final boolean isShowDialog) {
        showConfirmDialog(context, new OnConfirmResult() {
            @Override
            public void confirmResult(boolean isAllow) {
                if (isAllow) {
                    if (isShowDialog) {
                        GameQueueEventManager.sendGameQueueApplyEventByPer();
                    }
                    HuaweiUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                    GameQueueEventManager.sendGameQueueCancleEventByPer();
                }
            }
        }, isShowDialog);

    }

    /**
     * 华为权限检测
     */
    private static boolean huaweiPermissionCheck(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    /**
     * 小米rom权限申请
     */
    private static void miuiROMPermissionApply(final Context context, final boolean isSHowDialog) {
        showConfirmDialog(context, new OnConfirmResult() {
            @Override
            public void confirmResult(boolean isAllow) {
                if (isAllow) {
                    if (isSHowDialog) {
                        GameQueueEventManager.sendGameQueueApplyEventByPer();
                    }
                    MiuiUtils.applyMiuiPermission(context);
                } else {
                    Log.e(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                    GameQueueEventManager.sendGameQueueCancleEventByPer();
                }
            }
        }, isSHowDialog);

    }

    /**
     * 小米 rom 权限检测
     */
    private static boolean miuiPermissionCheck(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    /**
     * oppo 单独适配
     */
    private static void oppoROMPermissionApply(final Context context, final boolean isShowDialog) {
        showConfirmDialog(context, new OnConfirmResult() {
            @Override
            public void confirmResult(boolean isAllow) {
                if (isAllow) {
                    if (isShowDialog) {
                        GameQueueEventManager.sendGameQueueApplyEventByPer();
                    }
                    OppoUtils.applyOppoPermission(context);
                } else {
                    Log.e(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                    GameQueueEventManager.sendGameQueueCancleEventByPer();
                }
            }
        }, isShowDialog);

    }

    /**
     * OPPO rom 权限检测
     */
    private static boolean oppoROMPermissionCheck(Context context) {
        return OppoUtils.checkFloatWindowPermission(context);
    }

    /**
     * 360 rom 权限检测
     */
    private static boolean qikuPermissionCheck(Context context) {
        return QikuUtils.checkFloatWindowPermission(context);
    }

    /**
     * 通用流程：需要弹窗时先询问用户，否则直接视为确认
     */
    private static void showConfirmDialog(Context context, OnConfirmResult result, boolean isShowDialog) {
        if (isShowDialog) {
            showPermissionDialog(context, ComBaseUtils.getString(AppResourceIds.string.gq_permission_no_overlay), result);
        } else {
            result.confirmResult(true);
        }
    }


    /**
     * 用户在权限说明弹窗中的选择结果
     */
    public interface OnConfirmResult {
        void confirmResult(boolean result);
    }

    /**
     * Maps the dialog's buttons to OnConfirmResult: the right button confirms, and the left one
     * shows a default-queue toast before reporting false.
     */
    private static void showPermissionDialog(Context context, String desc, OnConfirmResult result) {
        GQPermissionDialog dialog = new GQPermissionDialog(context, desc, new GQPermissionDialogCallback() {
            @Override
            public void onClickConfirm() {
                ComLoggerUtils.getInstance().EShort("tag_gamequeue_per", "------onClickConfirm---------");
                result.confirmResult(true);
            }

            @Override
            public void onClickCancle() {
                ComToastUtils.makeText(context, ComBaseUtils.getString(AppResourceIds.string.gq_permission_default_queue), Toast.LENGTH_SHORT).show();
                result.confirmResult(false);
            }
        });
        // The left label is the decline text and the right the accept text, matching onClickCancle
        // and onClickConfirm in GQPermissionDialog.
        dialog.setDialogParams(ComBaseUtils.getString(AppResourceIds.string.gq_permission_not_now), ComBaseUtils.getString(AppResourceIds.string.gq_permission_enable_now));
        dialog.show();
    }
    /**
     * 魅族Rom权限申请
     */
    private static void meizuROMPermissionApply(final Context context, final boolean isShowDialog) {
        showConfirmDialog(context, new OnConfirmResult() {
            @Override
            public void confirmResult(boolean confirmResult) {
                if (confirmResult) {
                    if (isShowDialog) {
                        GameQueueEventManager.sendGameQueueApplyEventByPer();
                    }
                    MeizuUtils.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                    GameQueueEventManager.sendGameQueueCancleEventByPer();
                }
            }
        }, isShowDialog);
    }

    private static boolean meizuPermissionCheck(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }
}
