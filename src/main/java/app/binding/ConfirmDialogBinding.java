/*
 * Exposes the confirm and cancel buttons of the fragment_delete_account_step2 layout, each
 * assigned once by the constructor, with a static inflate() that builds that layout through
 * DataBindingUtil.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public abstract class ConfirmDialogBinding extends androidx.databinding.ViewDataBinding {
    public static final int SOURCE_INDEX;
    public final Button btnConfirm;
    public final Button btnCancel;

    /**
     * Both arguments are Buttons, so their order alone decides which becomes btnConfirm; the 0
     * declares no observed fields.
     */
    public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Button button, Button button2) {
        super(bindingComponent, view, 0);
        this.btnConfirm = button;
        this.btnCancel = button2;
    }

    static {
        SOURCE_INDEX = 0;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_delete_account_step2, parent, attachToParent);
    }
}
