/*
 * Binds the views of a dialog layout, including one included sub-layout that is wrapped in its own
 * binding object. Inflation runs through inflate into bind, which finds six views by id in order
 * and throws a NullPointerException naming the first missing one. Otherwise bind wraps the
 * included view with IncludePetDialogButtonStyle1Binding.bind before building the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PetV2CarryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View nameTvPlaceholder;

  /**
   * A nested binding rather than a view; its root is the view found under the
   * petDialogButtonLayout id.
   */
  @NonNull
  public final IncludePetDialogButtonStyle1Binding petDialogButtonLayout;

  public PetV2CarryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull LinearLayout btnLl, @NonNull TextView contentTv, @NonNull TextView nameTv,
      @NonNull View nameTvPlaceholder,
      @NonNull IncludePetDialogButtonStyle1Binding petDialogButtonLayout) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnLl = btnLl;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.nameTvPlaceholder = nameTvPlaceholder;
    this.petDialogButtonLayout = petDialogButtonLayout;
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
  public static PetV2CarryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetV2CarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching stays manual, so root is the inflated layout
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pet_v2_carry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetV2CarryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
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

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nameTvPlaceholder;
      View nameTvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (nameTvPlaceholder == null) {
        break missingId;
      }

      id = R.id.petDialogButtonLayout;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding.
      View petDialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (petDialogButtonLayout == null) {
        break missingId;
      }
      // Runs only after the included root is found, so the nested bind is never handed null.
      IncludePetDialogButtonStyle1Binding binding_petDialogButtonLayout = IncludePetDialogButtonStyle1Binding.bind(petDialogButtonLayout);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PetV2CarryBinding((ConstraintLayout) rootView, bgIv, btnLl, contentTv, nameTv,
          nameTvPlaceholder, binding_petDialogButtonLayout);
    }
    // id names the lookup that failed. For example, if nameTv is absent, its name is reported, and
    // only that first missing id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
