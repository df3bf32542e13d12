/*
 * Holds the member purchase screen's help button, benefits comparison view and purchase options
 * list as final fields. It inflates its layout through DataBindingUtil, using the layout id passed
 * in.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jz.main.ui.view.MemberBenefitsComparisonView;

public abstract class MemberBenefitsBinding extends androidx.databinding.ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final MaterialButton subscriptionHelpButton;
    public final MemberBenefitsComparisonView benefitsComparison;
    public final RecyclerView purchaseOptionsList;

    public MemberBenefitsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton subscriptionHelpButton, MemberBenefitsComparisonView benefitsComparison, RecyclerView purchaseOptionsList) {
        // Zero observable local fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.subscriptionHelpButton = subscriptionHelpButton;
        this.benefitsComparison = benefitsComparison;
        this.purchaseOptionsList = purchaseOptionsList;
    }

    /**
     * attachToParent decides whether the new root is added to parent. A parent can still be passed
     * without attaching it, so that layout parameters are taken from it.
     */
    public static MemberBenefitsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_member_purchase, parent, attachToParent);
    }
}
