package app.binding;

import android.view.View;
import android.widget.Button;

public abstract class SuccessDialogBinding extends androidx.databinding.h {
    public static final int SOURCE_INDEX;
    public final Button btnConfirm;

    /**
     * The confirm button is the only view exposed, and it is fixed at construction.
     */
    public SuccessDialogBinding(androidx.databinding.c_2 bindingComponent, View view, Button button) {
        super(bindingComponent, view, 0);
        this.btnConfirm = button;
    }

    static {
        SOURCE_INDEX = 0;
    }
}
