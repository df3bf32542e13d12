/*
 * Packs several unrelated one-argument functions into one class. An instance holds only an id, and
 * invoke passes its argument to the static function that id selects and returns that function's
 * result. Unlike the activity-bound classes in this package, it keeps no reference to an activity
 * or fragment.
 */
package com.jz.main.ui.activity;

import com.jz.main.data.model.BannerItem;
import com.jz.main.data.model.MemberPlanPresentation;
import com.jz.main.data.model.MemberSubModel;
import com.jz.main.data.model.SubscribeGameItem;
import com.jz.main.ui.adapter.HomeBannerAdapter;
import com.jz.main.ui.fragment.HomeFragment;
import com.jz.main.ui.fragment.UpcomingFragment;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class MultiFunction1 implements Function1 {
    // Selects which function this instance forwards to.
    public final int classId;

    public MultiFunction1(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type changes with the id: a List for 0, a MemberSubModel for 1, a
        // BannerItem for 2, a SubscribeGameItem for 3 and 4, and a String for 8 or more or for any
        // negative id.
        switch (this.classId) {
            case 0:
                return MemberActivity.mapDataBindingList((List) obj);
            case 1:
                return MemberActivity.formatSubscriptionSignaturePart((MemberSubModel) obj);
            case 2:
                return HomeBannerAdapter.selectBannerItem((BannerItem) obj);
            case 3:
                // Ids 3 and 4 take the same SubscribeGameItem type but call the selectors of two
                // different fragments, so swapping the ids changes which fragment's mapping
                // applies.
                return HomeFragment.selectSubscribeGameItem((SubscribeGameItem) obj);
            case 4:
                return UpcomingFragment.selectSubscribeGameItem((SubscribeGameItem) obj);
            case 5:
                return ((CoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
            case 6:
                return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
            case 7:
                return DebugProbesImpl.b((DebugProbesImpl.CoroutineOwner) obj);
            default:
                return MemberPlanPresentation.passTitle((String) obj);
        }
    }
}
