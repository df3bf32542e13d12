/*
 * Function that receives a UserInfo value, does not use it, and asks the coordinator to reset if
 * the session has changed.
 */
package com.jz.main.dailygift;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import membership.UserInfo;

public final class DailyGiftEventHandler implements Function1 {

    public final DailyGiftReminderCoordinator dailyGift;

    public DailyGiftEventHandler(DailyGiftReminderCoordinator dailyGift) {
        this.dailyGift = dailyGift;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast still runs even though the value is unused, so a non-UserInfo argument throws
        // ClassCastException.
        UserInfo userInfo = (UserInfo) value;
        dailyGift.resetIfSessionChanged();
        return Unit.a;
    }
}
