/*
 * Acts as a one-argument callback for MainActivity. It passes a popup Bundle, a HomePopupOwner or
 * an Event to the handler chosen by its id and returns that handler's result.
 */
package com.jz.main.ui.activity;

import android.os.Bundle;

import com.jz.common.livedata.Event;
import com.jz.main.data.model.HomePopupOwner;

import kotlin.jvm.functions.Function1;

public final class MainFunction implements Function1 {
    // Selects which MainActivity handler this instance forwards to.
    public final int classId;
    public final MainActivity activity;

    public MainFunction(MainActivity mainActivity, int i) {
        this.classId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 2 and 3, and every value outside 0 to 3, all expect an Event but route it to the
        // navigation, message or refresh handler respectively. The id, not the event, decides
        // which handler runs.
        switch (this.classId) {
            case 0:
                return MainActivity.onPopupBundle(this.activity, (Bundle) obj);
            case 1:
                return MainActivity.onHomePopupOwner(this.activity, (HomePopupOwner) obj);
            case 2:
                return MainActivity.onNavigationEvent(this.activity, (Event) obj);
            case 3:
                return MainActivity.onMessageEvent(this.activity, (Event) obj);
            default:
                return MainActivity.onRefreshEvent(this.activity, (Event) obj);
        }
    }
}
