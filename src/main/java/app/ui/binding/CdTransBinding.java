/*
 * Wraps the layout_cd_trans layout, holding its root plus a RoundedImageView and an ImageView
 * found by id. inflate builds the tree with the given inflater and passes it to bind; bind may
 * also be called directly on an existing tree whose root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class CdTransBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView albumImageView;

  @NonNull
  public final ImageView cdHolderView;

  @NonNull
  public static CdTransBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and left
    // unattached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cd_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CdTransBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView albumImageView, @NonNull ImageView cdHolderView) {
    this.rootLayout = rootLayout;
    this.albumImageView = albumImageView;
    this.cdHolderView = cdHolderView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CdTransBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.album_img_view;;
      // The lookup result is cast to RoundedImageView on assignment, so a view with this id of
      // another type fails with ClassCastException rather than the missing-view exception.
      RoundedImageView albumImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumImageView == null) {
        break missingId;
      }

      id = R.id.cd_holder_view;;
      ImageView cdHolderView = ViewBindings.findChildViewById(rootView, id);
      if (cdHolderView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout; it is reached only after both children are found.
      return new CdTransBinding((ConstraintLayout) rootView, albumImageView, cdHolderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
