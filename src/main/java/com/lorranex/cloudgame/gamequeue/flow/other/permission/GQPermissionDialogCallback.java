package com.lorranex.cloudgame.gamequeue.flow.other.permission;

/**
 * The two buttons of {@link GQPermissionDialog}: right confirms, left declines.
 */
public interface GQPermissionDialogCallback {
    void onClickConfirm();

    void onClickCancle();
}
