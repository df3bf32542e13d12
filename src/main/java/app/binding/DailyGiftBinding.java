/*
 * Holds the daily-gift dialog's views as final fields, so callers reach them without lookups. The
 * class finds no views itself: the constructor only stores what it is given, with no null checks,
 * so a missing view shows up only when its field is used. getRoot returns rootView, which serves
 * as the dialog's content under the ViewBinding contract. rootView and scrollView share the
 * DailyGiftScrollView type, and whether they are the same object depends on what the caller
 * passes.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.app.main.ui.dialog.DailyGiftScrollView;

/**
 * View binding of dialog_daily_gift. DailyGiftDialog looks the views up itself and hands them
 * in; the root is the scroll view.
 */
public final class DailyGiftBinding implements ViewBinding {
    public final DailyGiftScrollView rootView;
    public final TextView amountText;
    public final LinearLayout amountGroup;
    public final ImageView badge;
    public final AppCompatButton confirmButton;
    public final TextView countdownView;
    public final AppCompatCheckBox lightOnlyCheck;
    public final TextView nextRefreshView;
    public final AppCompatTextView premiumAction;
    public final DailyGiftScrollView scrollView;
    public final TextView titleView;

    public DailyGiftBinding(DailyGiftScrollView rootView, TextView amountText, LinearLayout amountGroup,
            ImageView badge, AppCompatButton confirmButton, TextView countdownView,
            AppCompatCheckBox lightOnlyCheck, TextView nextRefreshView, AppCompatTextView premiumAction,
            DailyGiftScrollView scrollView, TextView titleView) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.amountGroup = amountGroup;
        this.badge = badge;
        this.confirmButton = confirmButton;
        this.countdownView = countdownView;
        this.lightOnlyCheck = lightOnlyCheck;
        this.nextRefreshView = nextRefreshView;
        this.premiumAction = premiumAction;
        this.scrollView = scrollView;
        this.titleView = titleView;
    }

    @Override
    public DailyGiftScrollView getRoot() {
        return rootView;
    }
}
