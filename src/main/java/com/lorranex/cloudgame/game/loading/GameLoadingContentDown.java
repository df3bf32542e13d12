/*
 * Builds the optional download panel shown while a game loads. The required order is: construct
 * with a context, call initView() to inflate the layout and find the views, optionally call
 * setRootViewListener, then call getRootViewContent(). That last call returns the panel only when
 * the stored app config is "0" or "1" and a loading URL is set, otherwise null. A click notifies
 * the listener, stores the URL and checks install permission. With permission it downloads into
 * the "yinliu_app" directory; without it, a dialog sends the user to the install-permission
 * settings.
 */
package com.lorranex.cloudgame.game.loading;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.alertview.AlertDialogView;
import com.lorranex.cloudgame.alertview.OnItemClickListener;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.upgrade.ComDownLoadApkUtils;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComFileStoreByOutUtil;
import com.lorranex.cloudgame.common.utils.ComSystemUtils;
import com.lorranex.cloudgame.common.utils.ComToastUtils;
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils;

public class GameLoadingContentDown {

    private View rootViewContent;

    private LinearLayout downloadPageDrain;
    private TextView loadingTitle, loadingButton;
    private String downLoadYinLiuUrl;
    private Context mContext;
    private OnClickOtherView onClickOtherView;
    private AlertDialogView installSettingDialog;
    /**
     * Request code passed with the install-permission settings intent, so the hosting Activity can
     * recognise the result.
     */
    private int YINLIU_INSTALL_PERMISS_CODE = 4;
    private ComDownLoadApkUtils mComDownLoadApkUtils;

    public GameLoadingContentDown(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * For example, config "2" gives false even when a URL exists, and config "1" with an empty URL
     * also gives false.
     */
    private boolean getShowContent() {
        String app_config = ComSPHelper.getComAPPConfig();
        if (("0".equals(app_config) || "1".equals(app_config)) && !TextUtils.isEmpty(GameNativeParamsUtils.getGameLoadingUrl())) {
            return true;
        } else {
            return false;
        }
    }

    public View getRootViewContent() {
        // initView() must have run first, or downloadPageDrain is null and this throws when
        // setting the listener.
        if (getShowContent()) {
            final String downPath = GameNativeParamsUtils.getGameLoadingUrl();
            final String title = GameNativeParamsUtils.getGameLoadingTitle();
            final String buttontitle = GameNativeParamsUtils.getGameLoadingButtonTitle();
            // Each call replaces the click listener, and the URL is captured at call time.
            downloadPageDrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击跳转界面
                    if (onClickOtherView != null) onClickOtherView.onClick(downPath);

                    // The URL is kept in a field so downLoadLoadingYinliu, which is public, can
                    // also be called directly later; before any click the field is null and that
                    // method returns early.
                    downLoadYinLiuUrl = downPath;
                    checkInstallPermission();

                }
            });
            loadingTitle.setText(title);
            loadingButton.setText(buttontitle);
            return rootViewContent;
        } else {
            return null;
        }
    }


    public GameLoadingContentDown initView() {
        rootViewContent =
                LayoutInflater.from(mContext).inflate(AppResourceIds.layout.game_loading_item_drain, null);
        loadingTitle = rootViewContent.findViewById(AppResourceIds.id.textloadingDrain);
        loadingButton = rootViewContent.findViewById(AppResourceIds.id.buttonloadingDrain);
        downloadPageDrain = rootViewContent.findViewById(AppResourceIds.id.downloadPageDrain);

        return this;
    }


    public GameLoadingContentDown setRootViewListener(OnClickOtherView onClickOtherView) {
        this.onClickOtherView = onClickOtherView;
        return this;
    }

    public void downLoadLoadingYinliu() {
        // Created once on first use and reused for later downloads.
        if (mComDownLoadApkUtils == null) {
            mComDownLoadApkUtils = new ComDownLoadApkUtils();
        }

        // With no URL stored there is nothing to download, and no toast is shown.
        if (downLoadYinLiuUrl == null || "".equals(downLoadYinLiuUrl)) {
            return;
        }

        mComDownLoadApkUtils.downLoadApkGameLoading(mContext, downLoadYinLiuUrl,
                ComFileStoreByOutUtil.crateAppOutFileDir(mContext, "yinliu_app"));
        ComToastUtils.makeText(mContext.getString(AppResourceIds.string.downloading_notice)).show();
    }

    private void checkInstallPermission() {
        if (ComSystemUtils.checkInstallPermission(mContext)) {
            downLoadLoadingYinliu();
        } else {
            showInstallSettingDialog();
        }
    }


    private void showInstallSettingDialog() {
        installSettingDialog = new AlertDialogView(ComBaseUtils.getString(AppResourceIds.string.game_install_permission_title),
                ComBaseUtils.getString(AppResourceIds.string.game_install_permission_message),
                null,
                new String[]{ComBaseUtils.getString(AppResourceIds.string.game_install_permission_confirm)},
                null,
                mContext,
                AlertDialogView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The dialog has a single button, so position 0 is the only case handled.
                switch (position) {
                    case 0:
                        installSettingDialog.dismissImmediately();
                        // The context is cast to Activity here, so a non-Activity context throws
                        // ClassCastException when the button is pressed.
                        ComSystemUtils.toInstallPermissionSettingIntent((Activity) mContext, YINLIU_INSTALL_PERMISS_CODE);
                        break;
                }
            }
        });
        installSettingDialog.show();
    }


    /**
     * Receives the download URL when the panel is clicked, before the permission check starts.
     */
    public interface OnClickOtherView {
        void onClick(String downPath);
    }

}
