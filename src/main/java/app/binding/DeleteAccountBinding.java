/*
 * Exposes the next button and nickname text of fragment_delete_account_step1 as final fields. A
 * static inflate() returns this type through DataBindingUtil and adds the root to parent only when
 * attachToParent is true.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class DeleteAccountBinding extends androidx.databinding.ViewDataBinding {
    public static final int SOURCE_INDEX;
    public final Button btnNext;
    public final TextView tvUserNickname;

    /**
     * Only the next button and the user nickname are exposed, and both are set once here.
     */
    public DeleteAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Button button, TextView textView) {
        // Zero observed fields, which matches the subclass's onFieldChange() handling none.
        super(bindingComponent, view, 0);
        this.btnNext = button;
        this.tvUserNickname = textView;
    }

    static {
        SOURCE_INDEX = 0;
    }

    public static DeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_delete_account_step1, parent, attachToParent);
    }
}
