/*
 * Holds typed references to the views of the dialog_pet_v2_feed_max_hint layout, including a
 * nested PetDialogButtonBinding for the included button layout. The inflate overloads build the
 * tree and pass its root to bind. bind finds each child by id in a fixed order, binds the included
 * view through PetDialogButtonBinding.bind, and passes everything to the constructor. A missing
 * view ends the lookup and raises NullPointerException naming that id.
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

public final class DialogPetV2FeedMaxHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView notHintIv;

  @NonNull
  public final LinearLayout notHintLl;

  /**
   * A binding object rather than a view: bind finds the include's root by id and passes it to
   * PetDialogButtonBinding.bind, whose result is stored here.
   */
  @NonNull
  public final PetDialogButtonBinding petDialogButtonLayout;

  @NonNull
  public final TextView titleTv;

  public DialogPetV2FeedMaxHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull LinearLayout btnLl, @NonNull TextView descTv,
      @NonNull ImageView notHintIv, @NonNull LinearLayout notHintLl,
      @NonNull PetDialogButtonBinding petDialogButtonLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnLl = btnLl;
    this.descTv = descTv;
    this.notHintIv = notHintIv;
    this.notHintLl = notHintLl;
    this.petDialogButtonLayout = petDialogButtonLayout;
    this.titleTv = titleTv;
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
  public static DialogPetV2FeedMaxHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is built without parent layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetV2FeedMaxHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pet_v2_feed_max_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetV2FeedMaxHintBinding bind(@NonNull View rootView) {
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

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.notHintIv;
      ImageView notHintIv = ViewBindings.findChildViewById(rootView, id);
      if (notHintIv == null) {
        break missingId;
      }

      id = R.id.notHintLl;
      LinearLayout notHintLl = ViewBindings.findChildViewById(rootView, id);
      if (notHintLl == null) {
        break missingId;
      }

      id = R.id.petDialogButtonLayout;
      // The include is first looked up as a plain View, so a missing include is reported by this
      // method's own id check before the nested bind runs.
      View petDialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (petDialogButtonLayout == null) {
        break missingId;
      }
      // Runs before titleTv is looked up, so anything thrown by the nested bind surfaces ahead of
      // a missing titleTv.
      PetDialogButtonBinding binding_petDialogButtonLayout = PetDialogButtonBinding.bind(petDialogButtonLayout);

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogPetV2FeedMaxHintBinding((ConstraintLayout) rootView, bgIv, btnLl, descTv,
          notHintIv, notHintLl, binding_petDialogButtonLayout, titleTv);
    }
    // id here is the last one assigned before the break, for example the id of notHintLl if that
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
