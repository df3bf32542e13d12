/*
 * Observes LiveData values for MemberActivity and relays each change to one of six handlers:
 * loading, message, purchase state, member state, price data and plan list. The id fixed at
 * construction decides both the handler and the type the changed value is cast to.
 */
package com.jz.main.ui.activity;

import androidx.lifecycle.Observer;

import com.jz.main.data.model.MemberPriceData;

import java.util.List;

public final class MemberObserver implements Observer {
    // Selects which MemberActivity handler this instance forwards to.
    public final int classId;
    public final MemberActivity activity;

    public MemberObserver(MemberActivity memberActivity, int i) {
        this.classId = i;
        this.activity = memberActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Ids 0, 2 and 3 all cast the value to Boolean yet go to different handlers. Ids above 4
        // or below 0 treat the value as a List.
        switch (this.classId) {
            case 0:
                MemberActivity.onLoadingChanged(this.activity, (Boolean) obj);
                return;
            case 1:
                MemberActivity.onMessageChanged(this.activity, (String) obj);
                return;
            case 2:
                MemberActivity.onPurchaseStateChanged(this.activity, (Boolean) obj);
                return;
            case 3:
                MemberActivity.onMemberStateChanged(this.activity, (Boolean) obj);
                return;
            case 4:
                MemberActivity.onPriceDataChanged(this.activity, (MemberPriceData) obj);
                return;
            default:
                MemberActivity.onPlansChanged(this.activity, (List) obj);
                return;
        }
    }
}
