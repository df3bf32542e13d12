/*
 * Minimal BaseViewModel that logs its creation. When cleared, it resets the inherited loading
 * state and then logs that it was cleared.
 */
package com.jz.common.viewmodel;

import com.jz.common.utils.LogUtils;

/**
 * 默认的ViewModel实现
 */
public final class DefaultViewModel extends BaseViewModel {
    private static final String TAG = "DefaultViewModel";

    public DefaultViewModel() {
        LogUtils.logDebug(TAG, "DefaultViewModel initialized");
    }

    @Override
    public final void onCleared() {
        resetLoading();
        LogUtils.logDebug(TAG, "DefaultViewModel cleared");
    }
}
