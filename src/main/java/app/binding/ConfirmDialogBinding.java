package app.binding;

import android.view.View;
import android.widget.Button;

public abstract class ConfirmDialogBinding extends androidx.databinding.h {
    public static final int SOURCE_INDEX;
    public final Button btnConfirm;
    public final Button btnCancel;

    /**
     * Both arguments are Buttons, so passing confirm and cancel in reverse order compiles but
     * swaps them.
     */
    public ConfirmDialogBinding(androidx.databinding.c_2 bindingComponent, View view, Button button, Button button2) {
        super(bindingComponent, view, 0);
        this.btnConfirm = button;
        this.btnCancel = button2;
    }

    static {
        SOURCE_INDEX = 0;
    }
}
