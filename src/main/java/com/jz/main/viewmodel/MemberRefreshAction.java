/*
 * Listener callback whose type fixes both the value it expects and the MemberViewModel refresh it
 * runs. Each branch casts the incoming value, uses it at most for a log line, and returns Unit.
 */
package com.jz.main.viewmodel;

import com.jz.common.utils.LogUtils;
import com.app.main.data.model.MemberPriceData;
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import membership.UserInfo;

// Reacts to source updates: types 0-2 rebuild the direct items, the rest re-run the merge check.
public final class MemberRefreshAction implements Function1 {
    public final /* synthetic */ int type;
    public final /* synthetic */ MemberViewModel viewModel;

    /**
     * The constructor takes the view model first, then the type.
     */
    public MemberRefreshAction(MemberViewModel memberViewModel, int i) {
        this.type = i;
        this.viewModel = memberViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PlatformGooglePayManager.CatalogResult catalogResult;
        Long l;
        Long l2;
        UserInfo userInfo;
        List list;
        MemberPriceData memberPriceData;
        // Expected value per type: 0 and 5 a CatalogResult, 1 and any unlisted type a Long, 2 a
        // UserInfo, 3 a List, 4 a MemberPriceData. A non-null value of another class throws
        // ClassCastException, while null passes every cast.
        switch (type) {
            case 0:
                catalogResult = (PlatformGooglePayManager.CatalogResult) obj;
                viewModel.rebuildDirectItems();
                return Unit.INSTANCE;
            case 1:
                l = (Long) obj;
                viewModel.rebuildDirectItems();
                return Unit.INSTANCE;
            case 2:
                userInfo = (UserInfo) obj;
                viewModel.rebuildDirectItems();
                return Unit.INSTANCE;
            case 3:
                list = (List) obj;
                MemberViewModel memberViewModel = viewModel;
                // A null list is logged as a count of 0 and still triggers the merge check.
                int size = list != null ? list.size() : 0;
                LogUtils.logDebug("MemberViewModel", "订阅信息更新，数量=" + size + "，触发合并检查");
                memberViewModel.tryMergeData();
                return Unit.INSTANCE;
            case 4:
                memberPriceData = (MemberPriceData) obj;
                MemberViewModel memberViewModel2 = viewModel;
                String str = "无数据";
                // Only presence is logged, with one text for null and another for any value, and
                // both paths go on to tryMergeData.
                if (memberPriceData != null) {
                    str = "有数据";
                }
                LogUtils.logDebug("MemberViewModel", "购买选项更新，" + str + "，触发合并检查");
                memberViewModel2.tryMergeData();
                return Unit.INSTANCE;
            // Type 5 and the default ignore their value entirely and go straight to the merge
            // check.
            case 5:
                catalogResult = (PlatformGooglePayManager.CatalogResult) obj;
                viewModel.tryMergeData();
                return Unit.INSTANCE;
            default:
                l2 = (Long) obj;
                viewModel.tryMergeData();
                return Unit.INSTANCE;
        }
    }
}
