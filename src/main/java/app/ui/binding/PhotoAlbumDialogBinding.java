/*
 * Binds the photo album dialog layout: a ConstraintLayout root with a RecyclerView, an ImageView
 * and two TextViews, all required. inflate builds the tree, and bind finds the four children by
 * id. bind constructs the binding only when every child is present, and otherwise throws with the
 * name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PhotoAlbumDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView photoAlbumRv;

  @NonNull
  public final ImageView photoClosedIv;

  @NonNull
  public final TextView photoConfirmTxt;

  @NonNull
  public final TextView photoTitleTxt;

  public PhotoAlbumDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView photoAlbumRv, @NonNull ImageView photoClosedIv,
      @NonNull TextView photoConfirmTxt, @NonNull TextView photoTitleTxt) {
    this.rootView = rootView;
    this.photoAlbumRv = photoAlbumRv;
    this.photoClosedIv = photoClosedIv;
    this.photoConfirmTxt = photoConfirmTxt;
    this.photoTitleTxt = photoTitleTxt;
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
  public static PhotoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A given parent only shapes the root's layout
    // params, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.dialog_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAlbumDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the written order, and the first null breaks out with id still set to that
    // id. If photo_confirm_txt and photo_title_txt are both absent, the message names
    // photo_confirm_txt.
    missingId: {
      id = R.id.photo_album_rv;
      // A view that has this id but is not a RecyclerView fails the implicit cast with
      // ClassCastException, before the null check is reached.
      RecyclerView photoAlbumRv = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumRv == null) {
        break missingId;
      }

      id = R.id.photo_closed_iv;
      ImageView photoClosedIv = ViewBindings.findChildViewById(rootView, id);
      if (photoClosedIv == null) {
        break missingId;
      }

      id = R.id.photo_confirm_txt;
      TextView photoConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoConfirmTxt == null) {
        break missingId;
      }

      id = R.id.photo_title_txt;
      TextView photoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoTitleTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PhotoAlbumDialogBinding((ConstraintLayout) rootView, photoAlbumRv, photoClosedIv,
          photoConfirmTxt, photoTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
