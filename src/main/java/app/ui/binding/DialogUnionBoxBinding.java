/*
 * Binds the dialog_union_box layout into typed fields: a button image, a content ConstraintLayout,
 * a rounded image, two text views and a RendaLorImageView. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, then hands it to bind. bind resolves the six
 * children in field order and stops at the first one that is absent, reporting that id. The root
 * itself is cast to ConstraintLayout only after all the lookups succeed.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogUnionBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView unionBoxButtonIv;

  @NonNull
  public final ConstraintLayout unionBoxContentCl;

  @NonNull
  public final RoundedImageView unionBoxContentIv;

  @NonNull
  public final TextView unionBoxContentNameTv;

  @NonNull
  public final TextView unionBoxContentTimeTv;

  @NonNull
  public final RendaLorImageView unionBoxPag;

  public DialogUnionBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView unionBoxButtonIv, @NonNull ConstraintLayout unionBoxContentCl,
      @NonNull RoundedImageView unionBoxContentIv, @NonNull TextView unionBoxContentNameTv,
      @NonNull TextView unionBoxContentTimeTv, @NonNull RendaLorImageView unionBoxPag) {
    this.rootView = rootView;
    this.unionBoxButtonIv = unionBoxButtonIv;
    this.unionBoxContentCl = unionBoxContentCl;
    this.unionBoxContentIv = unionBoxContentIv;
    this.unionBoxContentNameTv = unionBoxContentNameTv;
    this.unionBoxContentTimeTv = unionBoxContentTimeTv;
    this.unionBoxPag = unionBoxPag;
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnionBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params while leaving the adding to addView. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_union_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionBoxBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup breaks out it still holds the id of
    // the view that was absent, and the message below names that view.
    int id;
    missingId: {
      id = R.id.union_box_button_iv;
      // findChildViewById searches the descendants of rootView and does not match rootView itself.
      ImageView unionBoxButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxButtonIv == null) {
        break missingId;
      }

      id = R.id.union_box_content_cl;
      ConstraintLayout unionBoxContentCl = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxContentCl == null) {
        break missingId;
      }

      id = R.id.union_box_content_iv;
      RoundedImageView unionBoxContentIv = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxContentIv == null) {
        break missingId;
      }

      id = R.id.union_box_content_name_tv;
      TextView unionBoxContentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxContentNameTv == null) {
        break missingId;
      }

      id = R.id.union_box_content_time_tv;
      TextView unionBoxContentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxContentTimeTv == null) {
        break missingId;
      }

      id = R.id.union_box_Pag;
      // As with unionBoxContentIv, a view with this id that is not a RendaLorImageView throws
      // ClassCastException here.
      RendaLorImageView unionBoxPag = ViewBindings.findChildViewById(rootView, id);
      if (unionBoxPag == null) {
        break missingId;
      }

      // The cast runs after every child is found; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new DialogUnionBoxBinding((ConstraintLayout) rootView, unionBoxButtonIv,
          unionBoxContentCl, unionBoxContentIv, unionBoxContentNameTv, unionBoxContentTimeTv,
          unionBoxPag);
    }
    // Example: with union_box_content_time_tv absent, the first four lookups succeed and id stays
    // at R.id.union_box_content_time_tv. The message then ends with that id's full resource name
    // in package:id/entry form.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
