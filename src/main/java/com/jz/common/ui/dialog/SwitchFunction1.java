/*
 * Turns one captured target and one runtime argument into a one-argument Kotlin function and
 * dispatches by kind to unrelated static routines. These routines filter dialog items, handle
 * device status, queue a daily gift reminder, map benefit parameters, select a rank item or write
 * a bitmap. Two further kinds call members of the kotlinx.coroutines FutureKt and TasksKt classes.
 * In every case the captured target is passed first and the invoke argument second.
 */
package com.jz.common.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.jz.common.model.user.UserInfo;
import com.jz.main.app.App;
import com.jz.main.dailygift.DailyGiftReminder;
import com.jz.main.dailygift.DailyGiftReminderCoordinator;
import com.jz.main.data.model.GameRankItem;
import com.jz.main.ui.adapter.MemberPurchaseItemAdapter;
import com.jz.main.ui.fragment.RankingFragment;
import com.jz.platform.jz.login.ui.activity.GuestRegisterResultActivity;

import java.io.OutputStream;
import java.util.concurrent.CompletableFuture;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.future.FutureKt;
import kotlinx.coroutines.tasks.TasksKt;

/**
 * One-argument function that forwards to one of several targets, selected by {@code kind}.
 */
public final class SwitchFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        // Each case casts the target and the argument to its own types, so a wrong pairing fails
        // only at invoke time. For example, kind 5 needs a Bitmap target and an OutputStream
        // argument.
        switch (kind) {
            case 0: {
                return DialogQueueManager.filterDialogItem((String)this.target, (DialogItem)object);
            }
            case 1: {
                return App.onDeviceStatus((App)this.target, (Boolean)object);
            }
            case 2: {
                return DailyGiftReminder.queueDailyGiftReminderTask((DailyGiftReminderCoordinator)this.target, (UserInfo)object);
            }
            case 3: {
                return MemberPurchaseItemAdapter.VipPurchaseItemViewHolder.mapBenefitParam((Context)this.target, (String)object);
            }
            case 4: {
                return RankingFragment.onRankItemSelected((RankingFragment)this.target, (GameRankItem)object);
            }
            case 5: {
                return GuestRegisterResultActivity.writeImage((Bitmap)this.target, (OutputStream)object);
            }
            case 6: {
                return FutureKt.a((CompletableFuture)this.target, (Throwable)object);
            }
        }
        // Reached for kind 7 and for any value outside 0 to 6. It needs a CancellationTokenSource
        // target and a Throwable argument.
        return TasksKt.c((CancellationTokenSource)this.target, (Throwable)object);
    }
}
