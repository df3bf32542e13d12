/*
 * Declares the store summary binding used inside the member screen: final references to its
 * container, title, subtitle, detail, status and footer texts, an action button, an icon and a
 * divider, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * MemberFragmentBindingImpl expects the concrete instance to be SubscriptionSummaryBindingImpl and
 * casts it to that type.
 */
public abstract class MemberStoreSummaryBinding extends androidx.databinding.ViewDataBinding
{
    public final LinearLayout llStoreSummary;
    public final TextView titleText;
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView detailText;
    /**
     * Typed as plain View, so any view class can fill the divider slot.
     */
    public final View dividerView;
    public final TextView statusText;
    public final TextView footerText;

    public MemberStoreSummaryBinding(
        androidx.databinding.DataBindingComponent component,
        View view,
        final LinearLayout llStoreSummary,
        final TextView titleText,
        final MaterialButton actionButton,
        final ImageView iconView,
        final TextView subtitleText,
        final TextView detailText,
        final View dividerView,
        final TextView statusText,
        final TextView footerText)
    {
        // No observed local fields.
        super(component, view, 0);
        this.llStoreSummary = llStoreSummary;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.dividerView = dividerView;
        this.statusText = statusText;
        this.footerText = footerText;
    }
}
