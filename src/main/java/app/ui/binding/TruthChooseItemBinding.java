/*
 * Binds the avatar, name text and selection image of dialog_truth_choose_mc_item, whose root must
 * be a ConstraintLayout. inflate creates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind casts the root first, then finds the three children in order and throws
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TruthChooseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both fields from the one root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RoundedImageView truthSeatAvatar;

  @NonNull
  public final TextView truthSeatName;

  @NonNull
  public final ImageView truthSelect;

  public TruthChooseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull RoundedImageView truthSeatAvatar,
      @NonNull TextView truthSeatName, @NonNull ImageView truthSelect) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.truthSeatAvatar = truthSeatAvatar;
    this.truthSeatName = truthSeatName;
    this.truthSelect = truthSelect;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so its LayoutParams fit parent;
    // calling addView with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_truth_choose_mc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthChooseItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing-child check.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported: with truthSeatAvatarIv and truthSelectView both
      // absent, the message names truthSeatAvatarIv.
      id = R.id.truthSeatAvatarIv;
      RoundedImageView truthSeatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (truthSeatAvatar == null) {
        break missingId;
      }

      id = R.id.truthSeatNameTxt;
      TextView truthSeatName = ViewBindings.findChildViewById(rootView, id);
      if (truthSeatName == null) {
        break missingId;
      }

      id = R.id.truthSelectView;
      ImageView truthSelect = ViewBindings.findChildViewById(rootView, id);
      if (truthSelect == null) {
        break missingId;
      }

      return new TruthChooseItemBinding((ConstraintLayout) rootView, rootContainer, truthSeatAvatar,
          truthSeatName, truthSelect);
    }
    // Reached only through a failed lookup, when id holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
