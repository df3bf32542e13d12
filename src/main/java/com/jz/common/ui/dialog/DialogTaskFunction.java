/*
 * Zero-argument action whose kind picks one job on the target object: showing a daily gift dialog,
 * clearing a review adapter's selection, building a Retrofit API client or a Google Pay
 * repository, or reloading a web view at its current URL. UI jobs return Unit and factory jobs
 * return the object they create.
 */
package com.jz.common.ui.dialog;

import android.content.Context;

import app.browse.ManagedWebView;

import com.jz.common.network.NetworkFactory;
import com.jz.common.utils.LogUtils;
import com.jz.main.ui.adapter.CommunityReviewAdapter;
import com.app.main.ui.dialog.DailyGiftDialog;
import com.jz.platform.common.login.ThirdPartyLoginRepository;
import com.jz.platform.common.login.UserLoginApi;
import com.jz.platform.jz.pay.net.PayApi;
import com.jz.platform.jz.pay.net.PlatformJZPayRepository;
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager;
import com.jz.platform.pay.common.googlepay.net.PlatformGooglePayRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogTaskFunction implements Function0 {
    public final int kind;
    public final Object target;

    public DialogTaskFunction(
            Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Result starts as the target, which is what kind 6 returns unchanged.
        Object result = target;
        // The target's type must match the kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((DailyGiftDialog)target).show();
                result = Unit.INSTANCE;
                break;
            // selectedReviewId is cleared before notifyDataSetChanged so the full rebind sees no
            // selection.
            case 1:
                ((CommunityReviewAdapter)target).selectedReviewId = null;
                ((CommunityReviewAdapter)target).notifyDataSetChanged();
                result = Unit.INSTANCE;
                break;
            case 2:
                NetworkFactory factory = NetworkFactory.instance;
                // Each API case creates the interface from a Retrofit obtained for the target's
                // own context.
                result = (UserLoginApi)NetworkFactory.getRetrofit(((ThirdPartyLoginRepository)target).context)
                        .create(UserLoginApi.class);
                break;
            case 3:
                NetworkFactory payFactory = NetworkFactory.instance;
                result = (PayApi)NetworkFactory.getRetrofit(((PlatformJZPayRepository)target).context)
                        .create(PayApi.class);
                break;
            case 4:
                PlatformGooglePayManager.Companion companion = PlatformGooglePayManager.companion;
                Context context2 = ((PlatformGooglePayManager)target).resolveContext();

                // A missing context fails with IllegalStateException instead of building a
                // repository.
                if (context2 == null) {
                    throw new IllegalStateException("Context is null, cannot create Repository");
                }

                LogUtils.logDebug("PlatformGooglePayManager", "创建 GooglePayRepository 实例");
                result = new PlatformGooglePayRepository(context2);
                break;
            case 5:
                NetworkFactory googlePayFactory = NetworkFactory.instance;
                result = (PlatformGooglePayRepository.GooglePayApi)NetworkFactory.getRetrofit(((
                        PlatformGooglePayRepository)target).appContext)
                        .create(PlatformGooglePayRepository.GooglePayApi.class);
                break;
            case 6:
                break;
            // Any kind above 6, or negative, reloads the ManagedWebView at its stored currentUrl.
            default:
                ((ManagedWebView)target)
                        .loadUrl(((ManagedWebView)target).currentUrl);
                result = Unit.INSTANCE;
                break;
        }

        return result;
    }
}
