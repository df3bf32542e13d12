package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class DeleteAccountBinding extends androidx.databinding.h {
    public static final int SOURCE_INDEX;
    public final Button btnNext;
    public final TextView tvAgreementHint;

    /**
     * Only the next button and the agreement hint are exposed, and both are set once here.
     */
    public DeleteAccountBinding(androidx.databinding.c_2 bindingComponent, View view, Button button, TextView textView) {
        super(bindingComponent, view, 0);
        this.btnNext = button;
        this.tvAgreementHint = textView;
    }

    static {
        SOURCE_INDEX = 0;
    }
}
