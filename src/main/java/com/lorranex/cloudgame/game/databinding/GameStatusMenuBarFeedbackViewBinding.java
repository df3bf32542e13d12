/*
 * Binds the feedback panel of the status menu bar: a RelativeLayout root with two
 * AppCompatEditText inputs, a RecyclerView and a TextView. bind looks each child up in declared
 * order and either returns a fully populated binding or throws, naming the first child it could
 * not resolve. The two inflate overloads create the tree and delegate to bind.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

@SuppressWarnings("all")
public final class GameStatusMenuBarFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etContact;

  @NonNull
  public final AppCompatEditText etDes;

  /**
   * This class only binds the view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvCommit;

  private GameStatusMenuBarFeedbackViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etContact, @NonNull AppCompatEditText etDes,
      @NonNull RecyclerView rvLabel, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etDes = etDes;
    this.rvLabel = rvLabel;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusMenuBarFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusMenuBarFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout root; parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(AppResourceIds.layout.game_status_menu_bar_feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusMenuBarFeedbackViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // A null result from any of the four lookups breaks out with id still holding that child's
    // resource id. For example, if et_contact and et_des are found but rv_label is not, the
    // message names rv_label and tv_commit is never looked up.
    missingId: {
      id = AppResourceIds.id.et_contact;
      AppCompatEditText etContact = (AppCompatEditText) m0_2.n(id, rootView);
      if (etContact == null) {
        break missingId;
      }

      id = AppResourceIds.id.et_des;
      AppCompatEditText etDes = (AppCompatEditText) m0_2.n(id, rootView);
      if (etDes == null) {
        break missingId;
      }

      id = AppResourceIds.id.rv_label;
      RecyclerView rvLabel = (RecyclerView) m0_2.n(id, rootView);
      if (rvLabel == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_commit;
      TextView tvCommit = (TextView) m0_2.n(id, rootView);
      if (tvCommit == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new GameStatusMenuBarFeedbackViewBinding((RelativeLayout) rootView, etContact, etDes,
          rvLabel, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
