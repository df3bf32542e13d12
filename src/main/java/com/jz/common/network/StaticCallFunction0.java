/*
 * A Function0 with no captured state that picks one static call by the integer given at
 * construction and returns its result. Selectors 0 to 16 each name a call, and any other value,
 * negatives included, falls through to DebugProbesImpl.a(). The callee runs again on every invoke,
 * so results are not cached.
 */
package com.jz.common.network;

import com.jz.common.ui.RecoverableWebContent;
import com.jz.common.ui.dialog.DialogQueueManager;
import com.jz.main.app.App;
import com.jz.main.data.repository.DesktopArtworkCache;
import com.jz.main.data.repository.GameCommunityRepository;
import com.jz.main.ui.activity.SettingsActivity;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class StaticCallFunction0 implements Function0 {
  public final int $$delegatedCall;

  public StaticCallFunction0(int delegatedCall) {
    this.$$delegatedCall = delegatedCall;
  }

  @Override
  public final Object invoke() {
    switch (this.$$delegatedCall) {
      case 0:
         // Cases 0 to 6 go to classes in this network package; cases 7 to 16 reach UI, dialog,
         // app, repository and settings classes.
         return ApiErrorMapperKt.getErrorBodyGson();
      case 1:
         return BackendVersionPolicy.returnUnit();
      case 2:
         return BackendVersionRuntime.getSharedProbeClient();
      case 3:
         return BackendVersionRuntime.emptyCallback();
      case 4:
         return BackendVersionSelector.neverCancelled();
      case 5:
         return RetrofitClientManager.createLoggingInterceptor();
      case 6:
         return RetrofitClientManager.getAccessToken();
      case 7:
         return RecoverableWebContent.allowStart();
      case 8:
         return RecoverableWebContent.ignoreUnitSecond();
      case 9:
         return RecoverableWebContent.ignoreUnitFirst();
      case 10:
         return DialogQueueManager.emptyAction();
      case 11:
         return DialogQueueManager.createInstance();
      case 12:
         return App.createAppsflyer();
      case 13:
         return DesktopArtworkCache.currentTimeMillis();
      case 14:
         return GameCommunityRepository.defaultSession();
      case 15:
         // Selectors 15 and 16 both go to SettingsActivity, one for each dialog's cancel path.
         return SettingsActivity.onClearCacheDialogCancel();
      case 16:
         return SettingsActivity.onLogoutDialogCancel();
      default:
         return DebugProbesImpl.a();
    }
  }
}
