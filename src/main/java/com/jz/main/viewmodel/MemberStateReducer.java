/*
 * Computes the next CommunityUiState from a loaded ReviewPage when applied to the current state.
 * Statistics come from the page, and allItems becomes the state's review list. The user's own
 * review, the review permission, the shown thread and the has-more flag are each taken from either
 * the page or the previous state, depending on hasFilter and on what was loaded. All results go
 * through one CommunityUiState.copy call.
 */
package com.jz.main.viewmodel;

import com.app.main.data.model.CommunityPage;
import com.app.main.data.model.Review;
import com.app.main.data.model.ReviewPage;
import com.app.main.data.model.ReviewStatistics;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

// Folds a loaded review page into the community UI state.
public final class MemberStateReducer implements Function1 {
    public final /* synthetic */ ReviewPage selection;
    public final /* synthetic */ boolean hasFilter;
    public final /* synthetic */ Review ownReview;
    /**
     * The size of pageItems drives the has-more check, and its reviews are searched for the shown
     * thread; allItems is compared with the page total.
     */
    public final /* synthetic */ ArrayList pageItems;
    public final /* synthetic */ ArrayList allItems;
    public final /* synthetic */ int pageIndex;

    public MemberStateReducer(ReviewPage reviewPage, boolean hasFilter,
                              Review review, ArrayList pageItems, ArrayList allItems, int pageIndex) {
        this.selection = reviewPage;
        this.hasFilter = hasFilter;
        this.ownReview = review;
        this.pageItems = pageItems;
        this.allItems = allItems;
        this.pageIndex = pageIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CommunityUiState communityUiState = (CommunityUiState) obj;
        ReviewPage page = selection;
        // Statistics are taken from this page alone.
        ReviewStatistics fromPage = ReviewStatistics.Companion.fromPage(page);
        boolean hasFilter = this.hasFilter;
        Review empty = ownReview;
        // With a filter and no own comment on the page, the previous myReview stays; otherwise the
        // constructor's ownReview replaces it.
        Review nextMyReview = (hasFilter && page.getMyComment() == null)
                ? communityUiState.myReview
                : empty;
        List tempList = kotlin.collections.q_2.g(empty);
        ArrayList pageItems = this.pageItems;
        Object match = null;
        ArrayList combined = kotlin.collections.y_2.A(pageItems, tempList);
        int size = combined.size();
        int i = 0;
        // Keep the currently shown thread if it is still among the loaded reviews.
        while (true) {
            // The search stops at the first review in combined whose id equals the current
            // thread's id; with no current thread, nothing can match.
            if (i >= size) {
                match = null;
                break;
            }
            Object candidate = combined.get(i);
            i++;
            Review index = (Review) candidate;
            Review nextThread = communityUiState.thread;
            if (nextThread != null && index.getId() == nextThread.getId()) {
                match = candidate;
                break;
            }
        }
        Review nextThread = (Review) match;
        // Without a match the old thread stays, so this reducer never clears it; a match only
        // swaps in the loaded copy with the same id.
        if (match == null) {
            nextThread = communityUiState.thread;
        }
        // Without a filter the page decides: isPlay 1 allows reviewing and any other value denies
        // it; with a filter the old permission stays.
        boolean canReview = hasFilter
                ? communityUiState.canReview
                : page.getIsPlay() == 1;
        int pageCount = pageItems.size();
        ArrayList allItems = this.allItems;
        // More pages exist when this page was full and the total is not yet reached.
        boolean needs;
        // Example: a 30-item page with 60 of 75 loaded gives true, and 75 of 75 gives false. A
        // full page without page info gives true, and fewer than 30 items always gives false.
        if (pageCount >= 30) {
            CommunityPage pageInfo = page.getPage();
            if (pageInfo != null) {
                int totalCount = pageInfo.getCount();
                needs = allItems.size() < totalCount;
            } else {
                needs = true;
            }
        } else {
            needs = false;
        }

        return CommunityUiState.copy(
                communityUiState,
                null,
                fromPage,
                allItems,
                nextMyReview,
                canReview,
                false,
                null,
                pageIndex,
                needs,
                0,
                null,
                0,
                false,
                null,
                false,
                0,
                null,
                nextThread,
                null,
                false,
                null,
                0,
                false,
                null,
                0,
                null,
                null,
                false,
                null,
                -1050237
        );
    }
}
