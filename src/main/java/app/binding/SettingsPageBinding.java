/*
 * Declares the activity_settings views as fourteen final fields, assigned once by the constructor,
 * plus a static inflate() that builds the layout with DataBindingUtil and no parent.
 * SettingsPageBindingImpl finds the views by id and hands them over in this constructor's
 * parameter order. The base ViewDataBinding is told there are no observed fields.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsPageBinding extends androidx.databinding.ViewDataBinding {
    public static final int SOURCE_INDEX;
    public final MaterialCardView appearanceCard;
    public final MaterialCardView languageCard;
    public final MaterialCardView dailyGiftReminderCard;
    /**
     * The only SwitchMaterial handle; every other entry with a card is exposed as a
     * MaterialCardView.
     */
    public final SwitchMaterial dailyGiftReminderSwitch;
    public final MaterialCardView userAgreementCard;
    public final MaterialCardView clearCacheCard;
    public final MaterialCardView deleteAccountCard;
    public final MaterialToolbar toolbar;
    public final TextView tvAppearance;
    public final TextView tvLanguage;
    public final TextView dailyGiftReminderTitle;
    public final TextView tvCacheSize;
    public final MaterialCardView logoutCard;
    public final TextView tvVersion;

    /**
     * Binding is positional. Seven MaterialCardViews and five TextViews arrive as same-typed
     * arguments, so their order must match the assignments below or the wrong card or label gets
     * wired.
     */
    public SettingsPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, SwitchMaterial switchMaterial, MaterialCardView materialCardView4, MaterialCardView materialCardView5, MaterialCardView materialCardView6, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, MaterialCardView materialCardView7, TextView textView5) {
        // The 0 declares no observed fields, which matches onFieldChange() in the subclass
        // returning false.
        super(bindingComponent, view, 0);
        this.appearanceCard = materialCardView;
        this.languageCard = materialCardView2;
        this.dailyGiftReminderCard = materialCardView3;
        this.dailyGiftReminderSwitch = switchMaterial;
        this.userAgreementCard = materialCardView4;
        this.clearCacheCard = materialCardView5;
        this.deleteAccountCard = materialCardView6;
        this.toolbar = materialToolbar;
        this.tvAppearance = textView;
        this.tvLanguage = textView2;
        this.dailyGiftReminderTitle = textView3;
        this.tvCacheSize = textView4;
        // logoutCard arrives as the thirteenth parameter, after the four TextViews rather than
        // beside the other cards, so callers must keep that position.
        this.logoutCard = materialCardView7;
        this.tvVersion = textView5;
    }

    static {
        SOURCE_INDEX = 0;
    }

    /**
     * With a null parent and attachToParent false, the root is returned detached and its layout_
     * attributes are not resolved against any container.
     */
    public static SettingsPageBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutIds.activity_settings, null, false);
    }
}
