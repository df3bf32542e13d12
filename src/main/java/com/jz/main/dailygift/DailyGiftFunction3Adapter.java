/*
 * A three-argument function that, for kind 0, hands a host Activity, an account session and a
 * popup list to the reminder coordinator for queuing. Every other kind passes an index, a stored
 * entry and a token to the desktop artwork cache's ignore step.
 */
package com.jz.main.dailygift;

import android.app.Activity;

import com.jz.common.sp.AccountSession;
import com.jz.main.data.repository.DesktopArtworkCache;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class DailyGiftFunction3Adapter implements Function3 {
    public final int kind;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Activity host = (Activity) obj;
                AccountSession session = (AccountSession) obj2;
                // The raw List cast does not check the element type; only the list itself must be
                // a List.
                List popups = (List) obj3;
                return DailyGiftReminderCoordinator.enqueueOrdinaryPopups(host, session, popups);
            default:
                Integer index = (Integer) obj;
                DesktopArtworkCache.Stored stored = (DesktopArtworkCache.Stored) obj2;
                DesktopArtworkCache.Token token = (DesktopArtworkCache.Token) obj3;
                return DesktopArtworkCache.ignoreStored(index, stored, token);
        }
    }

    public DailyGiftFunction3Adapter(int i) {
        this.kind = i;
    }
}
