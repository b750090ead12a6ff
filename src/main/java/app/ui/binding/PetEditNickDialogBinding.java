/*
 * Wraps the pet nickname-edit dialog layout: a ConstraintLayout root with a background image, a
 * button row, an EditText and a TextView, plus an included button layout that gets its own nested
 * binding. bind looks up each child by id in field order. For the include it finds the view, then
 * delegates to IncludePetDialogButtonStyle1Binding.bind, and any exception from that nested call
 * propagates unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PetEditNickDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final IncludePetDialogButtonStyle1Binding petDialogButtonLayout;

  public PetEditNickDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull LinearLayout btnLl, @NonNull EditText nameEt, @NonNull TextView nameTv,
      @NonNull IncludePetDialogButtonStyle1Binding petDialogButtonLayout) {
    this.rootView = rootView;
    // rootLayout is an alias for rootView, set from the same argument; there is no separate
    // constructor parameter for it.
    this.rootLayout = rootView;
    this.bgIv = bgIv;
    this.btnLl = btnLl;
    this.nameEt = nameEt;
    this.nameTv = nameTv;
    this.petDialogButtonLayout = petDialogButtonLayout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetEditNickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetEditNickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pet_v2_edit_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetEditNickDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btnLl;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.petDialogButtonLayout;
      View petDialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (petDialogButtonLayout == null) {
        break missingId;
      }
      // The include's root view is passed to the nested binding's bind, and the resulting object,
      // not the raw view, is stored in petDialogButtonLayout.
      IncludePetDialogButtonStyle1Binding binding_petDialogButtonLayout = IncludePetDialogButtonStyle1Binding.bind(petDialogButtonLayout);

      // The root cast happens only after every lookup succeeded, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new PetEditNickDialogBinding((ConstraintLayout) rootView, bgIv, btnLl, nameEt, nameTv,
          binding_petDialogButtonLayout);
    }
    // Reached only through a break; id is the last value assigned before it, e.g. R.id.nameEt when
    // the EditText was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
