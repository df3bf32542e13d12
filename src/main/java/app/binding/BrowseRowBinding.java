/*
 * Declares the shared fields of a browse-row binding: two images, a title text view and the game
 * item whose name fills the title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding for a game browse row.
 */
public abstract class BrowseRowBinding extends androidx.databinding.ViewDataBinding
{
    public static final int maxId = 0;

    /**
     * Plain field: assigning it sets no dirty bit, so the title changes only at the next pass
     * after invalidateAll.
     */
    public com.app.main.data.model.GameListItem mGame;
    public final ImageView ivCornerMark;
    public final ImageView ivGameCover;
    public final TextView mTitle;

    public BrowseRowBinding(
        androidx.databinding.DataBindingComponent component,
        View view,
        final ImageView ivCornerMark,
        final ImageView ivGameCover,
        final TextView mTitle)
    {
        super(component, view, 0);
        this.ivCornerMark = ivCornerMark;
        this.ivGameCover = ivGameCover;
        this.mTitle = mTitle;
    }
}
