/*
 * Holds the union_pet_congrats_dialog layout's root ConstraintLayout and three child views: two
 * text views and an image view. inflate builds the tree and passes it to bind; bind resolves the
 * ids in a fixed order and constructs the binding only when all three exist, otherwise it throws a
 * NullPointerException that names the first missing id.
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

import cn.lannenia.sweet.R;

public final class UnionPetCongratsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView unionOperatorTxt;

  @NonNull
  public final ImageView unionPetCongratsBgIv;

  @NonNull
  public final TextView unionPetCongratsTxt;

  public UnionPetCongratsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView unionOperatorTxt, @NonNull ImageView unionPetCongratsBgIv,
      @NonNull TextView unionPetCongratsTxt) {
    this.rootView = rootView;
    this.unionOperatorTxt = unionOperatorTxt;
    this.unionPetCongratsBgIv = unionPetCongratsBgIv;
    this.unionPetCongratsTxt = unionPetCongratsTxt;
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
  public static UnionPetCongratsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionPetCongratsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.union_pet_congrats_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionPetCongratsDialogBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be reported by name.
    int id;
    // Every null result breaks out to the throw; id is reassigned before each lookup, so it names
    // the one that failed.
    missingId: {
      id = R.id.unionOperatorTxt;
      TextView unionOperatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (unionOperatorTxt == null) {
        break missingId;
      }

      id = R.id.unionPetCongratsBgIv;
      ImageView unionPetCongratsBgIv = ViewBindings.findChildViewById(rootView, id);
      if (unionPetCongratsBgIv == null) {
        break missingId;
      }

      id = R.id.unionPetCongratsTxt;
      TextView unionPetCongratsTxt = ViewBindings.findChildViewById(rootView, id);
      if (unionPetCongratsTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new UnionPetCongratsDialogBinding((ConstraintLayout) rootView, unionOperatorTxt,
          unionPetCongratsBgIv, unionPetCongratsTxt);
    }
    // If unionOperatorTxt and unionPetCongratsBgIv are found but unionPetCongratsTxt is not, id
    // was last set to R.id.unionPetCongratsTxt and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
