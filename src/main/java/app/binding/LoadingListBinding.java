/*
 * Holds the three views of a loading list layout, a ConstraintLayout, a ProgressBar and a
 * RecyclerView, as final fields set once by the constructor. It observes no data fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingListBinding extends androidx.databinding.ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView recyclerView;

    public LoadingListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ProgressBar loadingProgress, RecyclerView recyclerView) {
        // The 0 is the local field count, the same as LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
    }

}
