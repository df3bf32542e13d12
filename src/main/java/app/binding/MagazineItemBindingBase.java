package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.main.data.model.GameListItem;
import com.jz.main.ui.view.MagazineArtworkView;

/**
 * The artwork, VIP corner mark and text views are fixed at construction. mItem is the only changeable
 * state and can be null.
 */
public abstract class MagazineItemBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public GameListItem mItem;
   public final MagazineArtworkView artworkView;
   public final ImageView ivVipCornerMark;
   public final TextView titleText;
   public final TextView subtitleText;

   public MagazineItemBindingBase(DataBindingComponent bindingComponent, View root, MagazineArtworkView artworkView, ImageView ivVipCornerMark, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, 0);
      this.artworkView = artworkView;
      this.ivVipCornerMark = ivVipCornerMark;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   /** The adapters' item: the subclass stores it and rebinds the two texts. */
   public abstract void setItem(GameListItem item);
}
