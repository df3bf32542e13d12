package androidx.datastore.preferences.protobuf;

import android.view.View;
import android.widget.Toast;
import androidx.viewbinding.ViewBindings;

/** Project helpers the binding classes and toasts share (kept under the package and name the callers use). */
public final class m0_2 {
    /** The toast shown last, cancelled before the next one shows. */
    public static Toast b_2;

    private m0_2() {}

    /** The view with this id among root's children, or null. */
    public static View n(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
