/*
 * Holds the single confirm button of fragment_delete_account_step3, set once by the constructor. A
 * static inflate() builds that layout with DataBindingUtil and adds it to parent only when
 * attachToParent is true.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public abstract class SuccessDialogBinding extends androidx.databinding.ViewDataBinding {
    public static final int SOURCE_INDEX;
    public final Button btnConfirm;

    public SuccessDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Button button) {
        // Zero observed fields; this layout exposes no handle other than btnConfirm.
        super(bindingComponent, view, 0);
        this.btnConfirm = button;
    }

    static {
        SOURCE_INDEX = 0;
    }

    public static SuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_delete_account_step3, parent, attachToParent);
    }
}
