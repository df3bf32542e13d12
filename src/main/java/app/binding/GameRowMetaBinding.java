/*
 * Declares the shared fields of a game-row binding with a metadata view, two images, a text view
 * and the search item whose name fills that text view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.data.model.SearchGameItem;
import com.jz.main.ui.view.GameRowMetadataView;

/**
 * Base binding for a game row with a metadata line.
 */
public abstract class GameRowMetaBinding extends androidx.databinding.ViewDataBinding
{
    public static final int sMaxId = 0;

    /**
     * Read only by the implementation's executeBindings; assigning it flags nothing for rebinding.
     */
    public SearchGameItem mMetadata;
    public final GameRowMetadataView gameRowMetadata;
    public final ImageView ivGameCover;
    public final ImageView ivVipCornerMark;
    public final TextView badge1;

    public GameRowMetaBinding(
        androidx.databinding.DataBindingComponent component,
        View view,
        final GameRowMetadataView gameRowMetadata,
        final ImageView ivGameCover,
        final ImageView ivVipCornerMark,
        final TextView badge1)
    {
        // Registers no observed local fields.
        super(component, view, 0);
        this.gameRowMetadata = gameRowMetadata;
        this.ivGameCover = ivGameCover;
        this.ivVipCornerMark = ivVipCornerMark;
        this.badge1 = badge1;
    }
}
