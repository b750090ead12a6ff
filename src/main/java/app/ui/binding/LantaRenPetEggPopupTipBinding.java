/*
 * Binds the voice_room_pet_egg_popup_tip layout, a FrameLayout root with two required children: a
 * plain View and an ImageView. inflate creates the tree and hands it to bind. bind checks both
 * children in order and throws, naming the first missing id, so a returned binding has no null
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenPetEggPopupTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View lantaRenPetEggBubbleCloseView;

  @NonNull
  public final ImageView lantaRenPetEggBubbleIv;

  /**
   * Stores references without checks; bind is the path that validates them.
   */
  public LantaRenPetEggPopupTipBinding(@NonNull FrameLayout rootView,
      @NonNull View lantaRenPetEggBubbleCloseView, @NonNull ImageView lantaRenPetEggBubbleIv) {
    this.rootView = rootView;
    this.lantaRenPetEggBubbleCloseView = lantaRenPetEggBubbleCloseView;
    this.lantaRenPetEggBubbleIv = lantaRenPetEggBubbleIv;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenPetEggPopupTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenPetEggPopupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; it must be non-null when attachToParent is true, for the
    // addView below.
    View root = inflater.inflate(R.layout.voice_room_pet_egg_popup_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenPetEggPopupTipBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so the throw can report which lookup failed.
    int id;
    missingId: {
      id = R.id.lantaRenPetEggBubbleCloseView;
      View lantaRenPetEggBubbleCloseView = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenPetEggBubbleCloseView == null) {
        break missingId;
      }

      id = R.id.lantaRenPetEggBubbleIv;
      ImageView lantaRenPetEggBubbleIv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenPetEggBubbleIv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException.
      return new LantaRenPetEggPopupTipBinding((FrameLayout) rootView,
          lantaRenPetEggBubbleCloseView, lantaRenPetEggBubbleIv);
    }
    // Example: with lantaRenPetEggBubbleCloseView present and lantaRenPetEggBubbleIv absent, id is
    // R.id.lantaRenPetEggBubbleIv at this point and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
