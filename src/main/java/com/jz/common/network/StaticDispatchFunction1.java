/*
 * A Function1 with no captured state that routes its single argument to one of 30 static
 * functions, chosen by the integer given at construction. It casts the argument to what that
 * function takes and returns the result. Selectors 0 to 28 each have their own case, and any other
 * value, negatives included, reaches GameDetailActivity.onErrorMessage. The argument type must
 * match the selector, or the cast throws ClassCastException before the callee runs.
 */
package com.jz.common.network;

import android.app.Activity;
import android.content.Context;

import com.jz.common.livedata.Event;
import com.jz.common.model.user.UserInfo;
import com.jz.common.ui.ManagedWebContent;
import com.jz.common.ui.RecoverableWebContent;
import com.jz.common.utils.ComDeviceUtils;
import com.jz.common.utils.CornerPosition;
import com.jz.common.utils.CustomRoundedCornersTransform;
import com.jz.main.app.App;
import com.jz.main.dailygift.DailyGiftReminderCoordinator;
import com.jz.main.data.SectionMergeKt;
import com.jz.main.data.model.CategoryItem;
import com.jz.main.data.model.GameItem;
import com.jz.main.data.model.GameListItem;
import com.jz.main.data.model.GamePic;
import com.jz.main.data.model.GameRankItem;
import com.jz.main.data.model.HomeSection;
import com.jz.main.data.model.LunboItem;
import com.jz.main.data.model.RecommendItem;
import com.jz.main.data.model.SubscribeGameItem;
import com.jz.main.data.repository.CatalogPrefetchPlan;
import com.jz.main.data.repository.GameCommunityRepository;
import com.jz.main.data.repository.GameDetailArtwork;
import com.jz.main.game.AppSessionLogoutCoordinator;
import com.jz.main.ui.activity.GameDetailActivity;

import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;

public final class StaticDispatchFunction1 implements Function1 {
  public final int $$delegatedCall;

  public StaticDispatchFunction1(int delegatedCall) {
    this.$$delegatedCall = delegatedCall;
  }

  @Override
  public final Object invoke(Object input) {
    switch (this.$$delegatedCall) {
      case 0:
         // Cases 0 and 4 both expect a Byte; passing an Integer such as 255 throws
         // ClassCastException rather than being narrowed.
         return BackendVersionRuntime.formatHexByte((Byte)input);
      case 1:
         return ManagedWebContent.keepNavigation((String)input);
      case 2:
         return RecoverableWebContent.rejectNavigation((String)input);
      case 3:
         // Case 3 is the only one that takes a Context, and an Activity passes the cast because it
         // is a Context.
         return RecoverableWebContent.newWebView((Context)input);
      case 4:
         return ComDeviceUtils.byteToHexString((Byte)input);
      case 5:
         return CustomRoundedCornersTransform.cornerKeyName((CornerPosition)input);
      case 6:
         return CustomRoundedCornersTransform.cornerHashName((CornerPosition)input);
      case 7:
         return App.onUserInfoChanged((UserInfo)input);
      case 8:
         // Cases 8 to 10 and 27 all take an Activity and go to two different coordinators.
         return DailyGiftReminderCoordinator.isEligibleHost((Activity)input);
      case 9:
         return DailyGiftReminderCoordinator.isGameActivity((Activity)input);
      case 10:
         return DailyGiftReminderCoordinator.startPremiumActivity((Activity)input);
      case 11:
         // Cases 11 to 17 map home-list models to the key or id functions in SectionMergeKt.
         // GameListItem has both a key variant (11) and an id variant (12).
         return SectionMergeKt.gameListItemKey((GameListItem)input);
      case 12:
         return SectionMergeKt.gameListItemId((GameListItem)input);
      case 13:
         return SectionMergeKt.gameItemId((GameItem)input);
      case 14:
         return SectionMergeKt.subscribeGameItemId((SubscribeGameItem)input);
      case 15:
         return SectionMergeKt.recommendItemId((RecommendItem)input);
      case 16:
         return SectionMergeKt.rankItemId((GameRankItem)input);
      case 17:
         return SectionMergeKt.categoryItemKey((CategoryItem)input);
      case 18:
         // Cases 18 to 24 all go to CatalogPrefetchPlan. Case 19 takes a boxed Integer, so a Long
         // input throws ClassCastException.
         return CatalogPrefetchPlan.sectionGameIds((HomeSection)input);
      case 19:
         return CatalogPrefetchPlan.isPositiveId((Integer)input);
      case 20:
         return CatalogPrefetchPlan.lunboDetailId((LunboItem)input);
      case 21:
         return CatalogPrefetchPlan.recommendId((RecommendItem)input);
      case 22:
         return CatalogPrefetchPlan.gameListOneId((GameListItem)input);
      case 23:
         return CatalogPrefetchPlan.gameListTwoId((GameListItem)input);
      case 24:
         return CatalogPrefetchPlan.gameItemId((GameItem)input);
      case 25:
         // Case 25 is the only one taking an OkHttp Interceptor.
         return GameCommunityRepository.isLoggingInterceptor((Interceptor)input);
      case 26:
         return GameDetailArtwork.urlOf((GamePic)input);
      case 27:
         return AppSessionLogoutCoordinator.handleLoginExpired((Activity)input);
      case 28:
         // Case 28 takes the livedata Event type, and the default expects a String, so a misrouted
         // non-String value fails the cast there.
         return GameDetailActivity.onUserInfoRefreshEvent((Event)input);
      default:
         return GameDetailActivity.onErrorMessage((String)input);
    }
  }
}
